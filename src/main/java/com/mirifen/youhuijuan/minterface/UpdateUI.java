package com.mirifen.youhuijuan.minterface;

public interface UpdateUI {
    void updateUI(int one, int two, Object object);
}
