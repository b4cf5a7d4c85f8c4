package com.mirifen.kuiviewlib.refresh;

public interface OnNextPageListener {
    void onNextPage();
}
