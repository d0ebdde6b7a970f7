/*
 * Screen callbacks for feedback: the feedback type list, a posted item, its history, a single
 * FeedBean through loadFeedBack, and a failure message.
 */
package com.sybelor.mfmhospital.view;

import com.sybelor.mfmhospital.base.BaseView;
import com.sybelor.mfmhospital.bean.FeedBean;
import com.sybelor.mfmhospital.bean.FeedHisBean;
import com.sybelor.mfmhospital.bean.FeedTypeBean;

public interface FeedView extends BaseView{
    void loadFeedType(FeedTypeBean bean);

    void postFeedSuccess(FeedBean bean);

    void loadHisData(FeedHisBean bean);

    void loadDataFailed(String msg);

    void loadFeedBack(FeedBean bean);
}
