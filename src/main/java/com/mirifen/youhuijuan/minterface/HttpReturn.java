package com.mirifen.youhuijuan.minterface;

public interface HttpReturn {
    void httpRturn(boolean sucess, String result, int tag);
}
