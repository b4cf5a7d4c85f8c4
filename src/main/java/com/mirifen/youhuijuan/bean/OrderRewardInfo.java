package com.mirifen.youhuijuan.bean;

import java.util.List;

public class OrderRewardInfo {
    private int error;
    private String grow;//跟踪中
    private String frow;//待发放
    private List<lists> list;

    public int getError() {
        return error;
    }

    public String getGrow() {
        return grow;
    }

    public String getFrow() {
        return frow;
    }

    public List<lists> getList() {
        return list;
    }

    public static class lists {
        private String id;
        private String state;
        private String reward;

        @Override
        public String toString() {
            return id + "  " + state + "  +" + reward;
        }
    }
}
