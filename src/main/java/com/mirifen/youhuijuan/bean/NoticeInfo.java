package com.mirifen.youhuijuan.bean;

import java.util.List;

public class NoticeInfo {
    private String error;
    private List<lists> list;

    public String getError() {
        return error;
    }

    public List<lists> getList() {
        return list;
    }

    public static class lists {
        private String info;
        private String time;

        @Override
        public String toString() {
            return info + "\n" + time;
        }
    }
}
