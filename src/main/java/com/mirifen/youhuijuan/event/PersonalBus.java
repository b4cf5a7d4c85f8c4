package com.mirifen.youhuijuan.event;

//刷新用户信息
public class PersonalBus {
    public int type;

    public PersonalBus(int type) {
        this.type = type;
    }
}
