package com.mirifen.youhuijuan.minterface;

public interface TishiInter {
    void yes();
    void cancle();
}
