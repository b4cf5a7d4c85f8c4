package com.mirifen.youhuijuan.obj;

public class MainHomeObj {
    private String android;//最新版本
    private String android_url;//安装包地址

    public String getAndroid() {
        return android;
    }

    public String getAndroid_url() {
        return android_url;
    }
}
