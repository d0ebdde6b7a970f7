/*
 * Callbacks for a news screen: the news data, a detail list, an auth status, a CodeBean result for
 * changing a news item's state, and a failure message.
 */
package com.sybelor.mfmhospital.view;

import com.sybelor.mfmhospital.base.BaseView;
import com.sybelor.mfmhospital.bean.AuthTypeBean;
import com.sybelor.mfmhospital.bean.CodeBean;
import com.sybelor.mfmhospital.bean.NewsBean;
import com.sybelor.mfmhospital.bean.NewsDetailBean;

public interface NewsView extends BaseView{
    void loadNewsData(NewsBean bean);

    void loadNewsList(NewsDetailBean bean);

    void loadDataFailed(String msg);

    void loadAuthStatus(AuthTypeBean bean);

    void changeNewsState(CodeBean bean);
}
