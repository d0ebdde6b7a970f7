/*
 * Drives the doctor's workbench through Robolectric tests. Each test logs in through AppTestBase
 * helpers, waits for the test server's replies to fill the views, then clicks rows, icons and
 * popups and checks the Intent started next. The static helpers at the bottom are shared across
 * the tests. child polls a parent's child fragments until one of the wanted class has a view, and
 * rows waits for an EasyRecyclerView to hold enough rows, then lays it out so view holders exist.
 * waitForLastPage repeats layout until the load-more footer shows its end text, Codes collects
 * EventBus codes, and refreshListener reads a swipe layout's private listener so a refresh can be
 * fired by hand.
 */
package com.sybelor.mfmhospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sybelor.mfmhospital.activity.AdviceActivity;
import com.sybelor.mfmhospital.activity.AdviceDetailActivity;
import com.sybelor.mfmhospital.activity.GrabSheetActivity;
import com.sybelor.mfmhospital.activity.MainActivity;
import com.sybelor.mfmhospital.activity.WebActivity;
import com.sybelor.mfmhospital.activity.wenzhen.NewChatActivity;
import com.sybelor.mfmhospital.activity.wenzhen.NoChatActivity;
import com.sybelor.mfmhospital.activity.wenzhen.ZiXunSearchActivity;
import com.sybelor.mfmhospital.bean.ZiXunBean;
import com.sybelor.mfmhospital.common.BaseUrl;
import com.sybelor.mfmhospital.eventbus.EventCenter;
import com.sybelor.mfmhospital.fragment.BeingPlatformFragment;
import com.sybelor.mfmhospital.fragment.EndingPlatformFragment;
import com.sybelor.mfmhospital.fragment.JianHuFragment;
import com.sybelor.mfmhospital.fragment.LiuYanZiXunFragment;
import com.sybelor.mfmhospital.fragment.PlatformFragment;
import com.sybelor.mfmhospital.im.ui.ChatInput;
import com.sybelor.mfmhospital.utils.SPUtils;
import com.sybelor.mfmhospital.weight.base.RecyclerArrayAdapter;
import com.sybelor.mfmhospital.weight.swiperefresh.EasyRecyclerView;
import com.sybelor.mfmhospital.weight.swiperefresh.SwipeRefreshLayout;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

/** The workbench, its reading lists, the consultation lists and the search. */
public class WorkbenchTest extends AppTestBase {

    @Test
    public void workbenchShowsCountsAndOpensReadingsGrabSheetsAndConsultations() {
        MainActivity main = loginToMain(PHONE, PASSWORD);
        PlatformFragment platform = workbench(main);
        View v = platform.getView();
        TextView questions = v.findViewById(R.id.tv_question_num);
        // Waiting for the question count to turn visible gives the workbench reply time to arrive
        // before any of the three counts is read.
        waitFor(() -> questions.getVisibility() == View.VISIBLE);
        assertEquals("2", questions.getText().toString());
        assertEquals("3", ((TextView) v.findViewById(R.id.tv_advice_num)).getText().toString());
        assertEquals("3", ((TextView) v.findViewById(R.id.tv_health_advice_num)).getText().toString());

        // rows waits for at least two current readings and lays the list out; clicking the first
        // must open WebActivity with the detail URL carrying that reading's advice id.
        RecyclerView being = rows(child(platform, BeingPlatformFragment.class), R.id.rlv_being, 2);
        being.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent reading = waitForStarted(main, WebActivity.class);
        assertEquals(BaseUrl.JHDetailUrl + "?adviceid=90001", reading.getStringExtra("url"));

        // The popup is the latest one the application shadow recorded; clicking its content view
        // must start GrabSheetActivity with a questionId extra.
        PopupWindow pop = shadowOf(app()).getLatestPopupWindow();
        assertNotNull("new-questions popup", pop);
        pop.getContentView().performClick();
        Intent grab = waitForStarted(main, GrabSheetActivity.class);
        assertNotNull(grab.getStringExtra("questionId"));

        v.findViewById(R.id.ll_advice).performClick();
        waitForStarted(main, AdviceActivity.class);
    }

    @Test
    public void endedReadingsPageToTheLastPageAndRefresh() {
        MainActivity main = loginToMain(PHONE, PASSWORD);
        Fragment ended = child(workbench(main), EndingPlatformFragment.class);
        RecyclerView rv = rows(ended, R.id.rlv_being, 2);
        // the "more" footer asks for page 2, which is empty: the footer turns to "no more"
        waitForLastPage(rv);
        // getItemCount counts the footer row too, which is why waitForLastPage looks at position
        // itemCount - 1: two readings plus the footer give 3, while getCount after the refresh
        // counts the two readings alone.
        assertEquals(3, rv.getAdapter().getItemCount());

        EasyRecyclerView erv = ended.getView().findViewById(R.id.rlv_being);
        // The swipe layout is the EasyRecyclerView's first child. The test sets refreshing by hand
        // and then calls the listener directly because no pull gesture is simulated. refreshing
        // turning false marks the end of the reload.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) erv.getChildAt(0);
        swipe.setRefreshing(true);
        refreshListener(swipe).onRefresh();
        waitFor(() -> !swipe.isRefreshing());
        assertEquals(2, ((RecyclerArrayAdapter<?>) rv.getAdapter()).getCount());
    }

    @Test
    public void doctorWithoutReadingsSeesTheEmptyState() {
        // This doctor has no current readings, so the list must be hidden and the empty layout
        // shown.
        MainActivity main = loginToMain("13800000002", "Xyz98765");
        Fragment being = child(workbench(main), BeingPlatformFragment.class);
        View empty = being.getView().findViewById(R.id.no_data_layout);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, being.getView().findViewById(R.id.rlv_being).getVisibility());
    }

    @Test
    public void searchFromWorkbenchListsMatchesAndRefusesAnEmptyQuery() {
        MainActivity main = loginToMain(PHONE, PASSWORD);
        workbench(main).getView().findViewById(R.id.iv_search).performClick();
        Intent open = waitForStarted(main, ZiXunSearchActivity.class);
        ZiXunSearchActivity search = start(ZiXunSearchActivity.class, open);
        EditText key = search.findViewById(R.id.et_search);
        // A key of only spaces counts as empty and must be refused with a toast, with no search
        // sent.
        key.setText("  ");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForToast("搜索关键字不能为空");

        key.setText("王丽");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rv = rows(search.findViewById(R.id.list_view), 2);
        RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) rv.getAdapter();
        // Every row must carry the searched nick name, and the key is stored in the history under
        // zx_search_his.
        assertEquals(2, adapter.getCount());
        for (Object row : adapter.getAllData()) {
            assertEquals("王丽", ((ZiXunBean.ResultBean.ListBean) row).getNick_name());
        }
        assertEquals(Arrays.asList("王丽"), SPUtils.getStrListValue(search, "zx_search_his"));
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitForStarted(search, NewChatActivity.class);
        // the search button does what the keyboard's search key does
        key.setText("陈静");
        search.findViewById(R.id.imbtn_search).performClick();
        waitFor(() -> adapter.getCount() == 1
                && "陈静".equals(((ZiXunBean.ResultBean.ListBean) adapter.getItem(0)).getNick_name()));
        // The history holds the newest key first: searching 王丽 and then 陈静 leaves the list as 陈静,
        // 王丽.
        assertEquals(Arrays.asList("陈静", "王丽"), SPUtils.getStrListValue(search, "zx_search_his"));
    }

    /** The search screen as PlatformFragment's search icon opens it (see the test above). */
    @Test
    public void searchRowFollowsTheChatAndANewSearchStartsAfresh() {
        loginToMain(PHONE, PASSWORD);
        ZiXunSearchActivity search = start(ZiXunSearchActivity.class,
                new Intent(app(), ZiXunSearchActivity.class).putExtra("list_type", 0));
        EditText key = search.findViewById(R.id.et_search);
        key.setText("王丽");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rv = rows(search.findViewById(R.id.list_view), 2);
        waitForLastPage(rv); // the "more" footer asked for page 2, which is empty
        RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) rv.getAdapter();
        // The two matching rows can arrive in either order, so the row with id 30001 is picked,
        // and it must start in the unreplied state.
        int row = ((ZiXunBean.ResultBean.ListBean) adapter.getItem(0)).getId() == 30001 ? 0 : 1;
        assertEquals("未回复", ((ZiXunBean.ResultBean.ListBean) adapter.getItem(row)).getQuestion_state());

        rv.findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent open = waitForStarted(search);
        NewChatActivity chat = start(NewChatActivity.class, open);
        // Codes is registered before the question is accepted and the reply sent, so the event
        // posted after that reply is caught instead of missed.
        Codes codes = new Codes();
        EventBus.getDefault().register(codes);
        chat.findViewById(R.id.tv_accept).performClick();
        ChatInput input = chat.findViewById(R.id.input_panel);
        input.setText("您好，请问哪里不舒服？");
        findText(input, "发送").performClick();
        waitFor(() -> codes.seen.contains(98387)); // the first reply was sent and announced
        chat.findViewById(R.id.re_back).performClick();
        // Robolectric does not pass a finished activity's result back by itself, so the result
        // code and intent that the chat's back button left are handed to the search screen with
        // receiveResult.
        shadowOf(search).receiveResult(open, shadowOf(chat).getResultCode(), shadowOf(chat).getResultIntent());
        // the stand-in moved the question to 咨询中 on the first reply; the row is fetched again
        waitFor(() -> "咨询中".equals(((ZiXunBean.ResultBean.ListBean) adapter.getItem(row)).getQuestion_state()));

        key.setText("陈静");
        // A new search replaces the earlier rows: exactly one row, for 陈静, must remain.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> adapter.getCount() == 1
                && "陈静".equals(((ZiXunBean.ResultBean.ListBean) adapter.getItem(0)).getNick_name()));
    }

    @Test
    public void failedSearchShowsNoResults() {
        loginToMain(PHONE, PASSWORD);
        // The route throws on the search endpoint of doctor 1001, so the request fails and the
        // screen must fall back to the empty layout with the list hidden.
        server.route("/qwz/api/doctor_question/find_all_question/1001", r -> {
            throw new IllegalStateException("database down");
        });
        ZiXunSearchActivity search = start(ZiXunSearchActivity.class,
                new Intent(app(), ZiXunSearchActivity.class));
        EditText key = search.findViewById(R.id.et_search);
        key.setText("王丽");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> search.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.findViewById(R.id.list_view).getVisibility());
    }

    /** JianHuFragment is hosted by nothing in the app: hosted directly here. */
    @Test
    public void jianHuSearchIconOpensTheSearch() {
        loginToMain(PHONE, PASSWORD);
        JianHuFragment f = new JianHuFragment();
        FragmentActivity host = hosted(f);
        f.getView().findViewById(R.id.search_layout).performClick();
        waitForStarted(host, ZiXunSearchActivity.class);
    }

    @Test
    public void adviceListOpensAConsultation() {
        MainActivity main = loginToMain(PHONE, PASSWORD);
        workbench(main).getView().findViewById(R.id.ll_advice).performClick();
        // Robolectric records started activities without launching them, so the captured Intent is
        // used to start AdviceActivity directly.
        AdviceActivity advice = start(AdviceActivity.class, waitForStarted(main));
        RecyclerView rv = rows(advice.findViewById(R.id.rlv_advice), 4);
        assertEquals("每日可咨询人次：20人", ((TextView) advice.findViewById(R.id.ask_num)).getText().toString());
        assertEquals("咨询费：30.0元", ((TextView) advice.findViewById(R.id.tv_price)).getText().toString());
        ZiXunBean.ResultBean.ListBean first =
                (ZiXunBean.ResultBean.ListBean) ((RecyclerArrayAdapter<?>) rv.getAdapter()).getItem(0);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = waitForStarted(advice, AdviceDetailActivity.class);
        // The detail screen must receive the row's id as a string in patient_id, its group id in
        // identify and its nick name in title.
        assertEquals(first.getId() + "", detail.getStringExtra("patient_id"));
        assertEquals(first.getGroup_id(), detail.getStringExtra("identify"));
        assertEquals(first.getNick_name(), detail.getStringExtra("title"));
    }

    /** LiuYanZiXunFragment is hosted by nothing in the app: hosted directly here. */
    @Test
    public void liuYanListOpensChatsByChoice() {
        loginToMain(PHONE, PASSWORD);
        LiuYanZiXunFragment f = LiuYanZiXunFragment.getInstance(0);
        FragmentActivity host = hosted(f);
        RecyclerView rv = rows(f.getView().findViewById(R.id.list_view), 4);
        RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) rv.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            ZiXunBean.ResultBean.ListBean row = (ZiXunBean.ResultBean.ListBean) adapter.getItem(i);
            laidOut(rv).findViewHolderForAdapterPosition(i).itemView.performClick(); // a reload may have dropped the rows
            Intent chat = waitForStarted(host);
            // Each row is clicked in turn: a choose value of 1 must open NoChatActivity, any other
            // value NewChatActivity, each with the row id as patient_id.
            assertEquals((row.getChoose() == 1 ? NoChatActivity.class : NewChatActivity.class).getName(),
                    chat.getComponent().getClassName());
            assertEquals("" + row.getId(), chat.getStringExtra("patient_id"));
        }
    }

    // ---- helpers ----

    static Fragment child(Fragment parent, Class<? extends Fragment> cls) {
        // The one-element array lets the lambda store the match, because a lambda may capture only
        // effectively final locals. When several fragments match, the last one with a view wins,
        // and waitFor repeats the scan until one exists.
        Fragment[] found = new Fragment[1];
        waitFor(() -> {
            for (Fragment f : parent.getChildFragmentManager().getFragments()) {
                if (cls.isInstance(f) && f.getView() != null) found[0] = f;
            }
            return found[0] != null;
        });
        return found[0];
    }

    static RecyclerView rows(Fragment f, int id, int atLeast) {
        return rows(f.getView().findViewById(id), atLeast);
    }

    /** Waits until the list holds atLeast rows, then lays it out so its rows exist. */
    static RecyclerView rows(View easy, int atLeast) {
        // The adapter may not be set yet when polling starts, so it is checked for null before the
        // cast and count; getCount counts data rows, not the footer.
        RecyclerView rv = ((EasyRecyclerView) easy).getRecyclerView();
        waitFor(() -> rv.getAdapter() != null && ((RecyclerArrayAdapter<?>) rv.getAdapter()).getCount() >= atLeast);
        return laidOut(rv);
    }

    static void waitForLastPage(RecyclerView rv) {
        waitFor(() -> {
            laidOut(rv);
            // The footer is the adapter's last item, and its holder exists only after layout. Each
            // poll therefore lays the list out again before looking for the end text, and a null
            // holder just means another poll.
            RecyclerView.ViewHolder last = rv.findViewHolderForAdapterPosition(rv.getAdapter().getItemCount() - 1);
            return last != null && findText(last.itemView, "没有更多了") != null;
        });
    }

    /** Records the app's event codes. */
    public static class Codes {
        /**
         * Subscribers in EventBus's default mode run on whichever thread posts, while waitFor
         * reads on the test thread; the copy-on-write list lets both use it without locking.
         */
        final List<Integer> seen = new CopyOnWriteArrayList<>();

        @Subscribe
        public void on(EventCenter<?> e) {
            seen.add(e.getEventCode());
        }
    }

    static androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener refreshListener(SwipeRefreshLayout s) {
        try {
            // mListener is declared on the androidx SwipeRefreshLayout class, so the lookup is
            // made there: getDeclaredField does not search superclasses.
            Field f = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            return (androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) f.get(s);
        } catch (ReflectiveOperationException e) {
            // A missing or unreadable field is rethrown unchecked, so the test fails at this
            // point.
            throw new RuntimeException(e);
        }
    }
}
