/*
 * Gson fills status, msg and data, which gives the newest release: its number, display name,
 * notes, force flag and download address.
 */
package com.sybelor.mfmhospital.bean;

/**
 * Newest app version. hasForce 1 means the update cannot be skipped.
 */
public class UpdateBean {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * An int, so it compares numerically with an installed version code; if absent, it reads
         * 0.
         */
        private int versionCode;
        private String versionName;
        private String updateExplain;
        private int hasForce;
        /**
         * Kept as sent text; it is not checked here.
         */
        private String downloadUrl;

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getUpdateExplain() {
            return updateExplain;
        }

        public int getHasForce() {
            return hasForce;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }
    }
}
