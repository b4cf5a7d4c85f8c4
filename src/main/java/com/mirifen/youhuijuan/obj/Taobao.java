package com.mirifen.youhuijuan.obj;

public class Taobao {
    private String title;
    private String price;
    private String url;

    public String getTitle() {
        return title;
    }
}
