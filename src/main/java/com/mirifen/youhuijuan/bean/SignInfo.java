package com.mirifen.youhuijuan.bean;

public class SignInfo {
    private int error;
    private String jifen;
    private String doudou;
    private String jfb;

    public int getError() {
        return error;
    }

    public String getJifen() {
        return jifen;
    }

    public String getDoudou() {
        return doudou;
    }

    public String getJfb() {
        return jfb;
    }
}
