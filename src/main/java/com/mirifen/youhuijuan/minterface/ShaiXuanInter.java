package com.mirifen.youhuijuan.minterface;

//价格区间
public interface ShaiXuanInter {
    void qujian(String start, String end);
}
