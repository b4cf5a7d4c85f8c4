package com.mirifen.youhuijuan.event;

//登录失效
public class NotLoginBus {
}
