package com.sybelor.mfmhospital.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sybelor.mfmhospital.common.Constants;
import com.sybelor.mfmhospital.eventbus.EventCenter;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's callback screen: the WeChat app opens <package>.wxapi.WXEntryActivity with the result
 * of a SendAuth request (LoginActivity's WeChat login, WattleDetailActivity's withdrawal auth).
 * An authorised reply posts Event_Wx_Sucess carrying the auth code as a String; any other reply
 * posts Event_Wx_Failed. The screen shows nothing and finishes at once.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Constants.iwxapi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        Constants.iwxapi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new EventCenter<>(Constants.Event_Wx_Sucess, ((SendAuth.Resp) baseResp).code));
        } else {
            EventBus.getDefault().post(new EventCenter<>(Constants.Event_Wx_Failed));
        }
        finish();
    }
}
