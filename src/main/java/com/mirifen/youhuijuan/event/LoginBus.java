package com.mirifen.youhuijuan.event;

//需要重新登录
public class LoginBus {
    public String msg;

    public LoginBus(String msg) {
        this.msg = msg;
    }
}
