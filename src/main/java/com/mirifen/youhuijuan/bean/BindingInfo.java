package com.mirifen.youhuijuan.bean;

public class BindingInfo {
    private int error;
    private String info;

    public int getError() {
        return error;
    }

    public String getInfo() {
        return info;
    }
}
