package com.mirifen.youhuijuan.minterface;

import com.mirifen.youhuijuan.presenter.ShareType;

public interface ShareInter {
    void selectShareType(ShareType shareType);
}
