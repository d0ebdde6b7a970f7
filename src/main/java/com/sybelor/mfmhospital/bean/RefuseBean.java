/*
 * Gson fills code and a result list of refusal reasons, each entry holding only its text in
 * refund_reason.
 */
package com.sybelor.mfmhospital.bean;

import java.util.List;

/**
 * Preset reasons for refusing a consultation.
 */
public class RefuseBean {

    private int code;
    /**
     * Null if the reply has no result key.
     */
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String refund_reason;

        public String getRefund_reason() {
            return refund_reason;
        }
    }
}
