package com.sybelor.mfmhospital.bean;

import java.util.List;

/**
 * The doctor's service templates; result reuses ServiceBean's service entry type.
 */
public class ServiceDetailBean {

    private int code;
    private String msg;
    private List<ServiceBean.ResultBean.ServiceListBean> result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ServiceBean.ResultBean.ServiceListBean> getResult() {
        return result;
    }
}
