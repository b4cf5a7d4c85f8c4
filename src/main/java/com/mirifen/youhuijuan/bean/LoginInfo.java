package com.mirifen.youhuijuan.bean;

public class LoginInfo {
    private String error;
    private String session;
    private String info;

    public String getError() {
        return error;
    }

    public String getSession() {
        return session;
    }

    public String getInfo() {
        return info;
    }
}
