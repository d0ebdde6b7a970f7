/*
 * Shows and edits a doctor's consultation-service settings: price and daily count, an on/off
 * state, a free-clinic mode with a daily limit, and a quick-question mode with its own price.
 * `initViewsAndEvents` attaches the presenter, asks for the doctor's saved service, and wires the
 * toggles and text watchers. The watchers and toggles keep the fields `isOpen`, `freeClinic`,
 * `freeClinicLimit`, `quickQuestion` and `quickQuestionPrice` in step with the screen.
 * `loadServiceSucess` fills the form from the first saved entry, or else fetches a second record
 * through `getMyServiceData` and marks the save as an add. Saving validates those fields, posts
 * them through `saveMyServiceData`, and `setSerSuccess` finishes with result 2 when the server
 * returns code 0.
 */
package com.sybelor.mfmhospital.activity.wenzhen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.activity.WebActivity;
import com.sybelor.mfmhospital.base.BaseActivity;
import com.sybelor.mfmhospital.bean.CodeBean;
import com.sybelor.mfmhospital.bean.ServiceBean;
import com.sybelor.mfmhospital.bean.ServiceDetailBean;
import com.sybelor.mfmhospital.common.BaseUrl;
import com.sybelor.mfmhospital.common.Constants;
import com.sybelor.mfmhospital.common.Control;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.present.ServicePresenter;
import com.sybelor.mfmhospital.utils.AccHelper;
import com.sybelor.mfmhospital.utils.NetUtil;
import com.sybelor.mfmhospital.view.ServiceView;
import com.umeng.analytics.MobclickAgent;

/**
 * Implements `ServiceView` so the presenter can deliver load and save results to the callbacks at
 * the bottom of the class.
 */
public class ServiceDetailActivity extends BaseActivity implements ServiceView {

    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.re_back)
    ImageView reBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_quick_price)
    EditText etQuickPrice;
    @BindView(R.id.iv_quick_off)
    ImageView ivQuickOff;
    @BindView(R.id.service_on_off)
    ImageView serviceOnOff;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.et_size)
    EditText etSize;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.ll_yz)
    LinearLayout llYz;
    @BindView(R.id.zi_xun_explain)
    TextView ziXunExplain;
    @BindView(R.id.iv_yz)
    ImageView ivYz;
    @BindView(R.id.et_yz_count)
    EditText etYzCount;
    @BindView(R.id.tv_yz_count)
    TextView tvYzCount;
    @BindView(R.id.ll_quick)
    LinearLayout llQuick;
    @BindView(R.id.tv_quick_question)
    TextView tvQuickQuestion;
    @BindView(R.id.tv_quick_price)
    TextView tvQuickPrice;
    @BindView(R.id.yuan)
    TextView yuan;
    @BindView(R.id.tiao)
    TextView tiao;
    @BindView(R.id.tv_quick_yuan)
    TextView tvQuickYuan;
    @BindView(R.id.liuyan_layout)
    LinearLayout liuyanLayout;
    @BindView(R.id.zhe)
    TextView zhe;
    private Context mContext;
    private ServicePresenter mPresenter;
    private boolean isAdd;
    /**
     * Upper bound for the main price, taken from the loaded entry; `tv_save` accepts a price only
     * in the range (`minPrice`, `maxPrice`].
     */
    private double maxPrice;
    private double minPrice;
    /**
     * Mirrors the on/off icon: 0 while the open icon shows and 1 while the close icon shows, and
     * it is sent as `isOpen` on save.
     */
    private int isOpen=1;
    /**
     * Lower bound from the server for the free-clinic daily limit; a save with free clinic on
     * needs `freeClinicLimit` strictly greater than this.
     */
    private int free_clinic_num;
    private int freeClinic=1;//判断是否开启义诊模式，默认开启（开启1、关闭0）
    private int freeClinicLimit;//默认每天提供量
    private double freeClinicPrice;//义诊价格
    private int quickQuestion=1;//判断是否开启快速问答 默认开启（开启1、关闭0）
    private double quickQuestionPrice=10;//默认
    /**
     * Set by either load callback and read by `saveMyServiceData` for ids and price bounds, so a
     * save needs one of the loads to have succeeded first.
     */
    private ServiceBean.ResultBean.ServiceListBean bean;//原有的数据


    /**
     * Handles back, the explanation page and save; save runs its checks in order and stops at the
     * first failing one with a toast.
     */
    @OnClick({R.id.re_back, R.id.tv_save,R.id.zi_xun_explain})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_back:
                finish();
                break;
            case R.id.zi_xun_explain:
                Intent intent = new Intent();
                intent.setClass(mContext, WebActivity.class);
                intent.putExtra("url", Control.HTTP+"://weblink.service.example/weiInquiry/docMessageIntro.html?hospitalId="+ AccHelper.getHospitalId(mContext));
                startActivity(intent);
                break;
            case R.id.tv_save:
                String price=etPrice.getText().toString();
                if (TextUtils.isEmpty(price)){
                    showToast("价格不能为空");
                    return;
                }
                if (TextUtils.isEmpty(etSize.getText().toString())){
                    showToast("咨询量不能为空");
                    return;
                }
                // The lower bound is exclusive and the upper inclusive: with min 1 and max 100,
                // "1" is rejected and "100" accepted; the empty branch means a pass.
                if (minPrice<Double.parseDouble(price)&&Double.parseDouble(price)<=maxPrice){

                }else {
                    showToast("请把价格设置在"+minPrice+"-"+maxPrice+"范围内");
                    return;
                }

                // `freeClinicLimit` comes from the `et_yz_count` watcher, so it is 0 when that
                // field is empty; with `free_clinic_num` 3, a limit of 3 fails and 4 passes.
                if (freeClinic==1){
                    if (freeClinicLimit<=0){
                        showToast("请输入义诊咨询量");
                        return;
                    }
                    if (freeClinicLimit<=free_clinic_num){
                        showToast("义诊条数不能少于"+free_clinic_num+"条");
                        return;
                    }
                }


                // `quickQuestionPrice` is kept current by the `et_quick_price` watcher; the range
                // check allows (0, 30], so 30 passes and 30.01 fails.
                if (quickQuestion==1){
                    if (quickQuestion==1&&quickQuestionPrice<=0){
                        showToast("请输入快速问答价格");
                        return;
                    }
                    if (!(0<quickQuestionPrice&&quickQuestionPrice<=30)){
                        showToast("请把价格设置在0-30范围内");
                        return;
                    }
                }

                // The raw price text is sent as typed, after the range check above.
                saveMyServiceData(price);
                break;

        }
    }

    @Override
    protected int getContentViewLayoutID() {

        return R.layout.activity_service_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the loaded entry when the screen is destroyed.
        bean=null;
    }

    @Override
    protected void initViewsAndEvents() {
        mContext = this;
        title.setText("服务设置");
        tvSave.setVisibility(View.VISIBLE);
        //创建并连接presenter
        mPresenter = new ServicePresenter();
        mPresenter.attachView(this);
        // The request is issued before the listeners in `initView` are attached; the result
        // arrives in `loadServiceSucess`.
        getAllServiceData();
        initView();
    }
    /**
     * Copies an existing saved entry into the form and fields. The `setText` calls on watched
     * fields also update `freeClinicLimit` and `quickQuestionPrice` through their watchers.
     */
    private void initData(){
        maxPrice = bean.getMax_price();
        minPrice = bean.getMin_price();
        tvPrice.setText("（建议价格" + minPrice + "-" + maxPrice + "元）");
        // The server reports the state as text; only an exact "开启" counts as open, and any other
        // value, including null, shows the closed state.
        if ("开启".equals(bean.getIs_open())) {
            //如果开启了  设置提醒开启  关闭提示为关闭
            isOpen=0;
            serviceOnOff.setImageResource(R.mipmap.open);
        } else {
            isOpen=1;
            serviceOnOff.setImageResource(R.mipmap.close);
        }
        etSize.setText("" + bean.getDoctor_ask_number());
        etPrice.setText("" + bean.getPrice());
        freeClinic=bean.getFree_clinic();
        free_clinic_num=bean.getFree_clinic_num();
        if (freeClinic==0){
            llYz.setVisibility(View.GONE);
            ivYz.setImageResource(R.mipmap.icon_choss_off);
        }else {
            llYz.setVisibility(View.VISIBLE);
            ivYz.setImageResource(R.mipmap.choose_in);
        }
        // A stored limit of 0 or less is replaced by a default of 5, so the form never starts with
        // an empty free-clinic count.
        if (bean.getFree_clinic_limit()>0){
            etYzCount.setText(""+bean.getFree_clinic_limit());
        }else {
            freeClinicLimit= 5;
            etYzCount.setText(""+freeClinicLimit);
        }

        freeClinicPrice=bean.getFree_clinic_price();

        // Same defaulting for the quick-question price: 0 or less becomes 10.0.
        if (bean.getQuick_question_price()>0f){
            etQuickPrice.setText(""+bean.getQuick_question_price());
        }else {
            quickQuestionPrice= 10.0;
            etQuickPrice.setText(""+quickQuestionPrice);
        }
        quickQuestion=bean.getQuick_question();
        if (quickQuestion==1){
            ivQuickOff.setImageResource(R.mipmap.open);
            llQuick.setVisibility(View.VISIBLE);
        }else {
            llQuick.setVisibility(View.GONE);
            ivQuickOff.setImageResource(R.mipmap.close);
        }
    }

    /**
     * Requests the doctor's saved service list; the `Auth` header is computed from the params, so
     * `doctorId` is put before the header.
     */
    private void getAllServiceData() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("doctorId", AccHelper.getUserId(mContext));
        httpParams.putHeaders("Auth", NetUtil.getWTXAuth(httpParams,mContext));
        mPresenter.getServiceDetail(BaseUrl.ServiceUrl,httpParams);
    }

    /**
     * Fallback request used when no saved entry exists; the doctor id is appended to the URL
     * instead of sent as a param, so the header is built from empty params.
     */
    private void getMyServiceData() {
        HttpParams httpParams = new HttpParams();
        httpParams.putHeaders("Auth", NetUtil.getWTXAuth(httpParams,mContext));
        mPresenter.getSerciveData(BaseUrl.FindMyServiceUrl + AccHelper.getUserId(mContext), httpParams);
    }

    /**
     * Builds the save request from the validated fields plus ids and bounds from `bean`;
     * `showDoctorInfo` and `firstAskDiscounts` are always sent as 0.
     */
    private void saveMyServiceData(String price) {
        HttpParams httpParams = new HttpParams();
        httpParams.putHeaders("Auth", NetUtil.getWTXAuth(httpParams,mContext));
        httpParams.put("price", price);
        httpParams.put("isOpen", isOpen);
        httpParams.put("manageQuestionId", bean.getManage_question_id());
        httpParams.put("showDoctorInfo", 0);
        httpParams.put("firstAskDiscounts", 0);
        httpParams.put("minPrice", "" + bean.getMin_price());
        httpParams.put("maxPrice", "" + bean.getMax_price());
        // Falls back to a count of 10 when the size field is empty.
        if (TextUtils.isEmpty(etSize.getText().toString())) {
            httpParams.put("doctorAskNumber", 10);
        } else {
            httpParams.put("doctorAskNumber", etSize.getText().toString());

        }
        httpParams.put("doctorId", AccHelper.getUserId(mContext));
        httpParams.put("freeClinic",""+freeClinic);
        if (isAdd) {
            httpParams.put("id", "");//用于判断是添加还是保存  空为添加  传具体的id为保存
        } else {
            httpParams.put("id", bean.getId());//用于判断是添加还是保存  空为添加  传具体的id为保存
        }

        // The free-clinic price is sent only when positive, and the quick-question price only
        // while that mode is on; `freeClinicLimit` and `quickQuestion` are always sent.
        if (freeClinicPrice>0){
            httpParams.put("freeClinicPrice",""+freeClinicPrice);
        }
        httpParams.put("freeClinicLimit",""+freeClinicLimit);
        httpParams.put("quickQuestion",""+quickQuestion);
        if (quickQuestion==1){
            httpParams.put("quickQuestionPrice",""+quickQuestionPrice);
        }
        mPresenter.setSerciveData(BaseUrl.SetServiceUrl, httpParams);
    }

    /**
     * Wires the three toggles, the four text watchers and the quick-question help link; each
     * toggle flips its 0/1 field and updates its icon and section visibility together.
     */
    private void initView() {

        //开启服务按钮的点击事件
        serviceOnOff.setOnClickListener(view -> {
            // Each state change also records an analytics event with a distinct event id.
            if (isOpen == 0) {
                //如果以开启  点击后  提示 关闭  提示为开启
                isOpen=1;
                //友盟请问服务设置关闭点击事件
                MobclickAgent.onEvent(mContext,"qwz_sercice_close_click");
                serviceOnOff.setImageResource(R.mipmap.close);
            } else {
                //开启
                //友盟请问服务设置开启点击事件
                MobclickAgent.onEvent(mContext,"qwz_service_open_click");
                isOpen=0;
                serviceOnOff.setImageResource(R.mipmap.open);
            }

        });
        //快速问答切换开关
        ivQuickOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (quickQuestion==0){
                    quickQuestion=1;
                    ivQuickOff.setImageResource(R.mipmap.open);
                    llQuick.setVisibility(View.VISIBLE);
                }else {
                    quickQuestion=0;
                    ivQuickOff.setImageResource(R.mipmap.close);
                    llQuick.setVisibility(View.GONE);
                }
            }
        });
        //义诊模式
        ivYz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (freeClinic==0){
                    freeClinic=1;
                    llYz.setVisibility(View.VISIBLE);
                    ivYz.setImageResource(R.mipmap.choose_in);
                }else {
                    freeClinic=0;
                    llYz.setVisibility(View.GONE);
                    ivYz.setImageResource(R.mipmap.icon_choss_off);
                }
            }
        });


        // Keeps the main price at most two decimals, turns a lone "." into "0.", and stops a
        // leading zero before a digit. Each `setText` re-enters this watcher with the corrected
        // text.
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                    //最多保留两位小数
                    if (s.toString().contains(".")) {
                        // Example: "12.345" has its dot at index 2 and length 6, so 6-1-2 = 3 > 2
                        // and the text is cut to subSequence(0, 5) = "12.34".
                        if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                            s = s.toString().subSequence(0,
                                    s.toString().indexOf(".") + 2+ 1);
                            etPrice.setText(s);
                            etPrice.setSelection(s.length());
                        }
                    }

                    if (s.toString().trim().substring(0).equals(".")) {
                        s = "0" + s;
                        etPrice.setText(s);
                        etPrice.setSelection(2);
                    }

                    // Example: "05" starts with 0, its second char is not ".", so the text becomes
                    // "0" and the rest of this call is skipped; "0.5" passes.
                    if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                        if (!s.toString().substring(1, 2).equals(".")) {
                            etPrice.setText(s.subSequence(0, 1));
                            etPrice.setSelection(1);
                            return;
                        }
                    }
                // Reads the field again because the steps above may have replaced its text.
                if (!TextUtils.isEmpty(etPrice.getText().toString())){
                    yuan.setVisibility(View.VISIBLE);
                }else {
                    yuan.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Applies the same decimal and leading-zero rules as the main price watcher, and also
        // stores the parsed value in `quickQuestionPrice`.
        etQuickPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                //最多保留两位小数
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 2+ 1);
                        etQuickPrice.setText(s);
                        etQuickPrice.setSelection(s.length());
                    }
                }

                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etQuickPrice.setText(s);
                    etQuickPrice.setSelection(2);
                }

                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etQuickPrice.setText(s.subSequence(0, 1));
                        etQuickPrice.setSelection(1);
                        return;
                    }
                }
                // An empty field sets the price to 0, which the save check then rejects while
                // quick question is on.
                String price=etQuickPrice.getText().toString();
                if (!TextUtils.isEmpty(price)){
                    quickQuestionPrice=Double.parseDouble(price);
                    tvQuickYuan.setVisibility(View.VISIBLE);
                }else {
                    quickQuestionPrice=0;
                    tvQuickYuan.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Only toggles the unit label; the count itself is read from the field at save time.
        etSize.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)){
                    tiao.setVisibility(View.VISIBLE);
                }else {
                    tiao.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etYzCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!TextUtils.isEmpty(s)){
                    // Stores the parsed count on every edit, and sets 0 when the field is emptied,
                    // so the save check sees the current text.
                    freeClinicLimit= Integer.parseInt(s.toString());
                    tvYzCount.setVisibility(View.VISIBLE);
                }else {
                    tvYzCount.setVisibility(View.GONE);
                    freeClinicLimit=0;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Opens the quick-question explanation page in `WebActivity` with a fixed title.
        tvQuickQuestion.setOnClickListener(view->{
            Intent intent=new Intent();
            intent.setClass(mContext, WebActivity.class);
            intent.putExtra(Constants.TITLE,"快速问答说明");
            intent.putExtra("url", "https://warn.service.example/answer/setAnswer.html");
            startActivity(intent);
        });
    }

    /**
     * Uses the first service entry when the list is non-empty and marks the save as an update;
     * otherwise requests a record through `getMyServiceData` and marks the save as an add.
     */
    @Override
    public void loadServiceSucess(ServiceBean bean) {
        //在这里赋值
        Log.e("service",String.valueOf(bean));
        if (bean != null&&bean.getResult() != null && bean.getResult().getService_list() != null && bean.getResult().getService_list().size() > 0) {
            //CMS状态不为0时隐藏留言设置
            this.bean=bean.getResult().getService_list().get(0);
            // Any nonzero CMS status hides the message-settings layout; it is never shown again
            // here.
            if (this.bean.getCms_open_status()!=0){
                liuyanLayout.setVisibility(View.GONE);
            }
            isAdd = false;
            //获取原来的数据
            initData();

        } else {
            //请求明细接口
            getMyServiceData();
            isAdd = true;
        }
    }

    /**
     * Fills the form from the first record of the fallback request. Unlike `initData`, it turns
     * free clinic on with a limit of 5 whatever the record holds, and leaves the price field
     * unchanged unless the price is positive.
     */
    @Override
    public void loadSerSuccess(ServiceDetailBean bean) {
        if (bean!=null){
            if (bean.getResult() != null && bean.getResult().size() > 0) {
                //拿取原有数据
                this.bean = bean.getResult().get(0);

                maxPrice = this.bean.getMax_price();
                minPrice = this.bean.getMin_price();
                tvPrice.setText("（建议价格" + minPrice + "-" + maxPrice + "元）");

                free_clinic_num=this.bean.getFree_clinic_num();

                if ("开启".equals(this.bean.getIs_open())) {
                    //如果开启了  设置提醒开启  关闭提示为关闭
                    isOpen=0;
                    serviceOnOff.setImageResource(R.mipmap.open);
                } else {
                    isOpen=1;
                    serviceOnOff.setImageResource(R.mipmap.close);
                }

                etSize.setText("" + this.bean.getDoctor_ask_number());
                if (this.bean.getPrice()>0){
                    etPrice.setText("" + this.bean.getPrice());
                }

                // The server value is read and then overwritten, so this path always starts with
                // free clinic on.
                freeClinic=this.bean.getFree_clinic();
                freeClinic=1;//默认开启
                llYz.setVisibility(View.VISIBLE);
                ivYz.setImageResource(R.mipmap.choose_in);
                freeClinicLimit=5;
                etYzCount.setText(""+freeClinicLimit);

                if (this.bean.getQuick_question_price()>0f){
                    etQuickPrice.setText(""+this.bean.getQuick_question_price());
                }else {
                    quickQuestionPrice= 10.0;
                    etQuickPrice.setText(""+quickQuestionPrice);
                }
                quickQuestion=this.bean.getQuick_question();
                if (quickQuestion==1){
                    ivQuickOff.setImageResource(R.mipmap.open);
                    llQuick.setVisibility(View.VISIBLE);
                }else {
                    llQuick.setVisibility(View.GONE);
                    ivQuickOff.setImageResource(R.mipmap.close);
                }

            }else {
                // With no records, the server's message is shown and the form stays as it was.
                showToast(bean.getMsg());
            }
        }
    }

    /**
     * Code 0 means the save succeeded: it returns result code 2 to the caller and closes. A null
     * body or any other code shows a retry toast.
     */
    @Override
    public void setSerSuccess(CodeBean bean) {
        if (bean != null) {
            if (bean.getCode() == 0) {
                //保存成功
                showToast("保存成功");
                setResult(2);
                finish();

            } else {
                showToast("保存失败，请稍后重试");
            }
        } else {
            showToast("保存失败，请稍后重试");
        }
    }

    /**
     * Load and save failures show nothing on this screen.
     */
    @Override
    public void loadDataFailed(String msg) {

    }

}
