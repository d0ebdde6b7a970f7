/*
 * Withdrawal screen for two money sources, picked with a spinner: position 0, and position 1 for
 * the qwz (轻问诊) amounts. On start WattlePresenter loads the wallet figures. loadDataSucess stores
 * both sources' amounts, and setSelectData copies the selected source's into mMoney and
 * mCanCashMoney. A TextWatcher cleans up the typed amount, and checkEtMoney enables the cash
 * button only for an amount from 1.00 up to both the balance and the monthly allowance. Tapping
 * cash sends the request to the selected source's endpoint. The presenter's callback then opens
 * CashResultActivity with "success" or "failed" and closes this screen.
 */
package com.sybelor.mfmhospital.activity.wattle;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.base.BaseActivity;
import com.sybelor.mfmhospital.bean.CashBean;
import com.sybelor.mfmhospital.bean.PwdBean;
import com.sybelor.mfmhospital.bean.WattleBean;
import com.sybelor.mfmhospital.common.BaseUrl;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.present.WattlePresenter;
import com.sybelor.mfmhospital.utils.AccHelper;
import com.sybelor.mfmhospital.utils.CustomProgress;
import com.sybelor.mfmhospital.utils.NetUtil;
import com.sybelor.mfmhospital.utils.SPUtils;
import com.sybelor.mfmhospital.view.WattleView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现页面
 */
public class CashActivity extends BaseActivity implements WattleView {
    @BindView(R.id.re_back)
    ImageView reBack;
    @BindView(R.id.cash)
    TextView cash;
    @BindView(R.id.et_cash_money)
    EditText etCashMoney;
    @BindView(R.id.balance_money)
    TextView balanceMoney;
    @BindView(R.id.allow_money)
    TextView allowMoney;
    @BindView(R.id.tips)
    TextView tips;
    @BindView(R.id.spinner)
    Spinner spinner;
    private double mBalanceMoney;//账户余额
    private double mAllowMoney;//本月可提现金额
    private double mQwzAllowMoney;//轻问诊--可提现金额
    private double mUnAllowMoney;//本月不可提现金额
    private double mUnQwzAllowMoney;//轻问诊--本月不可提现金额
    private double mQwzMoney;//轻问诊--账户余额
    private WattlePresenter mPresenter;
    /**
     * Both values are filled in loadDataSucess and stay null until wallet data has arrived.
     */
    private String pwd;
    private String wxCode;
    @BindView(R.id.cash_all)
    TextView cashAll;
    private int cashFrom=0;//默认为0,1为轻问诊
    /**
     * Amounts for the currently selected source, copied by setSelectData. checkEtMoney and the
     * cash_all button read mMoney and mCanCashMoney.
     */
    private double mCanCashMoney;
    private double mUnCanCashMoney;
    private double mMoney;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_cash;
    }

    @Override
    protected void initViewsAndEvents() {
        // The view is attached before getWattleData so the presenter's callbacks can reach this
        // activity.
        mPresenter = new WattlePresenter();
        mPresenter.attachView(this);
        //获取余额information
        getWattleData();
        initSpinner();
        etCashMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps at most two decimals. For "12.345", the dot is at index 2 and 6-1-2 = 3 >
                // 2, so the text is cut to 5 chars, "12.34". Calling setText here runs the watcher
                // again on the shortened text.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 2 + 1);
                        etCashMoney.setText(s);
                        etCashMoney.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0.", with the cursor placed after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etCashMoney.setText(s);
                    etCashMoney.setSelection(2);
                }

                // A leading zero followed by a digit is cut back to the zero: "05" becomes "0".
                // The return skips checkEtMoney here, but the setText re-runs the watcher on "0".
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etCashMoney.setText(s.subSequence(0, 1));
                        etCashMoney.setSelection(1);
                        return;
                    }
                }
                checkEtMoney();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Checks run in this order: empty or below 1.00, then above the balance, then above the
     * allowance. Each failure disables the button with its own tip. Example: balance 50, allowance
     * 30, typed 40 gives "exceeds withdrawable amount".
     */
    private void checkEtMoney() {
        String s = etCashMoney.getText().toString();
        if (!TextUtils.isEmpty(s)) {
            if (1.00 <= Double.parseDouble(s) ) {
                if (mMoney >= Double.parseDouble(s)) {
                    if (mCanCashMoney >= Double.parseDouble(s)) {
                        tips.setText("（最低提现额度：1.00元）");
                        setCanCash();
                    }else{
                        setCanNotCash();
                        tips.setText("（提现金额超出可提现金额）");
                    }
                } else {
                    setCanNotCash();
                    tips.setText("（提现金额超出账户余额）");
                }
            }else{
                setCanNotCash();
                tips.setText("（最低提现额度：1.00元）");
            }
        }else{
            setCanNotCash();
            tips.setText("（最低提现额度：1.00元）");
        }
    }

    private void initSpinner() {
        List<String> data_list = new ArrayList<String>();
        data_list.add("胎心监护");
        data_list.add("轻问诊");
        //适配器
        ArrayAdapter<String> arr_adapter = new ArrayAdapter<String>(this, R.layout.spinner_layout, data_list);
        //设置样式
        arr_adapter.setDropDownViewResource(R.layout.spinner_dropdown_layout);
        //加载适配器
        spinner.setAdapter(arr_adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Records a separate analytics event for each source.
                if(position==0){
                    MobclickAgent.onEvent(mContext,"wallet_other_choose");
                }else{
                    MobclickAgent.onEvent(mContext,"wallet_qwz_choose");
                }
                setSelectData(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Can run when the spinner first shows item 0, before wallet data arrives, while all amounts
     * are still 0.0. checkEtMoney runs again at the end because the limits have changed.
     */
    private void setSelectData(int position) {
        cashFrom=position;
        if(position==0){
            mCanCashMoney = mAllowMoney;
            mMoney=mBalanceMoney;
            mUnCanCashMoney=mUnAllowMoney;
        }else{
            mCanCashMoney = mQwzAllowMoney;
            mMoney=mQwzMoney;
            mUnCanCashMoney=mUnQwzAllowMoney;
        }
        // Doubles are concatenated as they are, so 12.5 shows as "12.5", not "12.50".
        balanceMoney.setText("账户余额：￥" + mMoney);
        allowMoney.setText("（本月可提现金额：¥" + mCanCashMoney + "）");
        checkEtMoney();
    }

    @OnClick({R.id.re_back, R.id.cash,R.id.cash_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_back:
                finish();
                //返回事件
                break;
            case R.id.cash_all:
                // Puts the allowance into the field as text, e.g. 30.0 becomes "30.0", and the
                // TextWatcher then validates it.
                etCashMoney.setText(""+mCanCashMoney);
                break;
            case R.id.cash:
                String money = etCashMoney.getText().toString();
                //初步提现价钱
                cash.setClickable(false);
                CustomProgress.show(mContext,"",false,null);
                cashMoney(money);
                MobclickAgent.onEvent(mContext,"tixian_click");
                break;
        }
    }

    /**
     * 提现事件
     *
     * @param money
     */
    private void cashMoney(String money) {
        // The amount is sent as typed and type is fixed at 1. The Auth header is built from params
        // after all the other values have been put.
        HttpParams params = new HttpParams();
        params.put("doctorId", AccHelper.getUserId(mContext));
        params.put("money", money);
        params.put("payPwd", pwd);
        params.put("type", 1);
        params.put("code", wxCode);
        params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
        String path;
        // cashFrom picks the endpoint and is also passed to the presenter.
        if (cashFrom==0) {
            path = BaseUrl.CashUrl;
        } else {
            path = BaseUrl.CashQWZUrl;
        }
        mPresenter.cashMoney(path, params, cashFrom);

    }

    /**
     * 提现成功回调--胎心监护
     *
     * @param data
     */
    @Override
    public void cashSucess(CashBean data) {
        cash.setClickable(true);
        CustomProgress.dismissDia();
        Intent intent = new Intent();
        Log.e("cashSucess","111");
        intent.setClass(mContext, CashResultActivity.class);
        // For this source, success means status == 1. A null bean or any other status counts as
        // failed and passes on the server's msg. The screen closes either way.
        if (data != null&&data.getStatus()==1) {
            intent.putExtra("result", "success");
            Log.e("cashSucess","222");
            startActivity(intent);
            finish();
        } else {
            intent.putExtra("result", "failed");
            Log.e("cashSucess","333");
            intent.putExtra("msg", data != null ? data.getMsg() : null);
            startActivity(intent);
            finish();
        }
    }
    /**
     * 提现回调--就是轻问诊的
     *
     * @param data
     */
    @Override
    public void cashQWzSucess(CashBean data) {
        cash.setClickable(true);
        CustomProgress.dismissDia();
        Intent intent = new Intent();
        Log.e("cashSucess","111");
        intent.setClass(mContext, CashResultActivity.class);
        // For the qwz source, success is judged by code == 0 instead of status.
        if (data != null&&data.getCode()==0) {
            intent.putExtra("result", "success");
            Log.e("cashSucess","222");
            startActivity(intent);
            finish();
        } else {
            intent.putExtra("result", "failed");
            Log.e("cashSucess","333");
            intent.putExtra("msg", data != null ? data.getMsg() : null);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 检取密码校验
     *
     * @param data
     */
    @Override
    public void checkCash(PwdBean data) {
        // Only makes the button clickable again; nothing else is done with the result.
        cash.setClickable(true);
    }

    /**
     * 加载数据成功回调
     *
     * @param data
     */
    @Override
    public void loadDataSucess(WattleBean data) {
        // Null data or a null result leaves every stored amount unchanged.
        if (data != null && data.getResult() != null) {
            mBalanceMoney = data.getResult().getBalance_money();
            mAllowMoney = data.getResult().getAllow_drawal_money();
            mQwzMoney = data.getResult().getQwz_money();
            mQwzAllowMoney=data.getResult().getQwz_allow_money();
            mUnAllowMoney=data.getResult().getUn_allow_drawal_money();
            mUnQwzAllowMoney=data.getResult().getQwz_un_allow_money();
            // Re-applies the current source so the labels and the button state match the new
            // amounts.
            setSelectData(cashFrom);
            // The pay password comes from the wallet screen's intent, never from storage. A missing
            // stored WeChat code defaults to "". Both are sent, as payPwd and code.
            pwd = getIntent().getStringExtra("pay_pwd");
            wxCode = SPUtils.getString(mContext, "wxcode", "");
        }
    }

    @Override
    public void loadDataFailed(String msg) {
        // Any load failure sends the user to the result screen as "failed" and closes this screen.
        CustomProgress.dismissDia();
        Log.e("cash_onFailure",msg);
        Intent intent = new Intent();
        intent.setClass(mContext, CashResultActivity.class);
        intent.putExtra("msg", msg);
        intent.putExtra("result", "failed");
        startActivity(intent);
        finish();
    }

    //设置变灰色不可点击
    private void setCanNotCash() {
        // Clickability and background colour are always changed together.
        cash.setClickable(false);
        cash.setBackgroundResource(R.drawable.corner_login_hui);
    }

    //设置点击变绿色
    private void setCanCash() {
        cash.setBackgroundResource(R.drawable.corner_login_green);
        cash.setClickable(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 加载钱包布局内容
     */
    private void getWattleData() {
        HttpParams params = new HttpParams();
        // The Auth header is computed from an empty params object, and the user id goes into the
        // URL path instead.
        params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
        mPresenter.getWattleData(BaseUrl.WallteUrl + AccHelper.getUserId(mContext)
                , params);
    }


}
