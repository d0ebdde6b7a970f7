package com.sybelor.mfmhospital.bean;

import java.util.List;

/**
 * The doctor's expertise tags.
 */
public class FieldTagBean {

    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private int id;
        private String label_name;
        /**
         * Local only: marks the trailing "add a tag" cell. The server never sends it.
         */
        private boolean isAdd;

        public int getId() {
            return id;
        }

        public String getLabel_name() {
            return label_name;
        }

        public boolean isAdd() {
            return isAdd;
        }

        public void setAdd(boolean isAdd) {
            this.isAdd = isAdd;
        }
    }
}
