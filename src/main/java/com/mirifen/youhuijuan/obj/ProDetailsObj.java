package com.mirifen.youhuijuan.obj;

import java.util.List;

public class ProDetailsObj {
    private String url;
    private String title;
    private String price;
    private List<ProDetailsObj> list_pile;//相似商品

    public String getUrl() {
        return url;
    }

    public List<ProDetailsObj> getList_pile() {
        return list_pile;
    }

    @Override
    public String toString() {
        return title + "  ¥" + price;
    }
}
