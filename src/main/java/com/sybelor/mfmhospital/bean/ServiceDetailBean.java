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

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ServiceBean.ResultBean.ServiceListBean> getResult() {
        return result;
    }

    public void setResult(List<ServiceBean.ResultBean.ServiceListBean> result) {
        this.result = result;
    }
}
