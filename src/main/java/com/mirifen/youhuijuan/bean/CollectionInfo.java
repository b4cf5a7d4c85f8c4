package com.mirifen.youhuijuan.bean;

import java.util.List;

public class CollectionInfo {
    private int error;
    private List<lists> list;

    public int getError() {
        return error;
    }

    public List<lists> getList() {
        return list;
    }

    public static class lists {
        private String i;
        private String title;
        private String price;

        public String getI() {
            return i;
        }

        @Override
        public String toString() {
            return title + "  ¥" + price;
        }
    }
}
