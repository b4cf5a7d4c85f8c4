package com.mirifen.youhuijuan.bean;

public class ResultInfo {
    private int error;

    public int getError() {
        return error;
    }
}
