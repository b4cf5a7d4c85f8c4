package com.mirifen.youhuijuan.bean;

import java.io.Serializable;

public class PersonalInfo implements Serializable {
    private int error;
    private String name;
    private String money;
    private String jifen;
    private String doudou;

    public int getError() {
        return error;
    }

    public String getName() {
        return name;
    }

    public String getMoney() {
        return money;
    }

    public String getJifen() {
        return jifen;
    }

    public String getDoudou() {
        return doudou;
    }
}
