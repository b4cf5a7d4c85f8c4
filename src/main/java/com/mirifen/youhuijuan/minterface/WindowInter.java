package com.mirifen.youhuijuan.minterface;

public interface WindowInter {
    void windowShowed();
    void disimissed();
    void windowDismiss();
}
