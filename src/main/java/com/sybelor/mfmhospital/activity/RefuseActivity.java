/*
 * Lets a doctor reject a question, given by the "question" intent extra, with a preset reason or a
 * typed one. Setup attaches the presenter and asks it for the doctor's preset reasons.
 * reasonSuccess appends them to the list, and tapping one copies its text into the input and
 * records its position. Submitting sends the question id and the trimmed reason, with a flag when
 * the text is new. A successful answer posts an EventCenter event and closes the screen; failures
 * show the message as a toast.
 */
package com.sybelor.mfmhospital.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sybelor.mfmhospital.R;
import com.sybelor.mfmhospital.adapter.RefuseAdapter;
import com.sybelor.mfmhospital.base.BaseActivity;
import com.sybelor.mfmhospital.bean.RefuseBean;
import com.sybelor.mfmhospital.common.BaseUrl;
import com.sybelor.mfmhospital.eventbus.EventCenter;
import com.sybelor.mfmhospital.library.net.HttpParams;
import com.sybelor.mfmhospital.present.RefusePresenter;
import com.sybelor.mfmhospital.utils.AccHelper;
import com.sybelor.mfmhospital.utils.NetUtil;
import com.sybelor.mfmhospital.view.RefuseView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RefuseActivity extends BaseActivity implements RefuseView {


    @BindView(R.id.re_back)
    ImageView reBack;
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.tv_up_data)
    TextView tvUpData;
    @BindView(R.id.rlv_reason)
    RecyclerView rlvReason;
    RefuseAdapter adapter;
    RefusePresenter presenter;
    private List<RefuseBean.ResultBean> refuseList = new ArrayList<>();
    private String question;

    /**
     * 1 means the reason is typed rather than taken from a preset; it is recomputed on every
     * submit.
     */
    private int is_new_reason = 1;

    /**
     * Index into refuseList of the preset last copied into the input, or -1 when none applies.
     */
    private int itemPos = -1;
    private boolean isClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_refuse;
    }

    @Override
    protected void initViewsAndEvents() {

        presenter = new RefusePresenter();
        presenter.attachView(this);
        question = getIntent().getStringExtra("question");
        initView();
        // The back button is wired here rather than by annotation, so the binding class only
        // handles the submit click.
        reBack.setOnClickListener(view -> {
            finish();
        });

        getReason();
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvReason.setLayoutManager(manager);
        // refuseList is the list handed to the adapter, and the click position below is used as an
        // index into that same list.
        adapter = new RefuseAdapter(mContext, refuseList);
        adapter.setSetOnClick(new RefuseAdapter.setOnClick() {
            @Override
            public void onClick(int position) {
                isClick = true;
                itemPos = position;
                // Setting the text fires afterTextChanged with non-empty text, so the itemPos set
                // just above survives.
                etReason.setText(refuseList.get(position).getRefund_reason());
            }
        });

        etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only emptying the field completely forgets the selection. Editing it to other
                // non-empty text keeps itemPos, and submit tells the two cases apart by comparing
                // text.
                if(editable.toString().length()==0){
                    if(itemPos!=-1){
                        itemPos = -1;
                    }

                }
            }
        });
        rlvReason.setAdapter(adapter);
    }

    private void getReason() {
        HttpParams params = new HttpParams();
        params.put("doctor_id", AccHelper.getUserId(mContext));
        // getWTXAuth is given params, so the header is built only after doctor_id is put.
        params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
        presenter.getRefuseReason(BaseUrl.GET_REFUSE_REASON,params);
    }

    @OnClick(R.id.tv_up_data)
    public void onViewClicked() {
        // Whitespace-only input counts as empty, so nothing is sent.
        if(TextUtils.isEmpty(etReason.getText().toString().trim())){
            showToast("请输入或选择拒绝理由");
            return;
        }
        // A reason counts as a preset only when one was chosen and the input still equals its text
        // exactly. Choosing "Busy" and submitting gives 0; choosing "Busy" and typing "Busy today"
        // gives 1. The comparison uses the untrimmed text, while the reason that is sent is
        // trimmed.
        if(itemPos!=-1){
            if(refuseList.get(itemPos).getRefund_reason().equals(etReason.getText().toString())){
                is_new_reason = 0;
            }else{
                is_new_reason = 1;
            }
        }else{
            is_new_reason = 1;
        }
        HttpParams params = new HttpParams();
        params.put("question_id",question);
        params.put("reason",etReason.getText().toString().trim());
        Log.e("asdfghh", "onViewClicked: "+is_new_reason );
        // The flag is sent only when it is 1; for a preset it is left out rather than sent as 0.
        if(is_new_reason==1)
            params.put("is_new_reason",is_new_reason);
        // Built last because it is passed params, so every field above is in place first.
        params.putHeaders("Auth", NetUtil.getWTXAuth(params, mContext));
        presenter.getRefuseAnswer(BaseUrl.REFUSE_ANSWER,params);
    }

    @Override
    public void reasonSuccess(RefuseBean bean) {
        // A null or empty result leaves the list and adapter unchanged; otherwise results are
        // appended to whatever the list already holds.
        if(bean.getResult()!=null&&bean.getResult().size()>0){
            refuseList.addAll(bean.getResult());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void reasonFailed(String msg) {
        showToast(msg);
    }

    @Override
    public void answerSuccess(String msg) {
        // The event code is the only payload; the success message is not used.
        EventBus.getDefault().post(new EventCenter<>(10011));
        finish();
    }

    @Override
    public void answerFailed(String msg) {
        showToast(msg);
    }
}
