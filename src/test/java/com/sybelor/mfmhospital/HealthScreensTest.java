/*
 * Tests the doctor's health-consult screens: the tabbed 血压/血糖/黄疸 lists with unread badges, the
 * consult detail where a single reply is sent, and the monitoring fragment with its reading lists
 * and wallet activation. Static helpers find fragments nested in view-pager tabs, read tab labels
 * together with their badges, and reach the detail's reply bar through a private field. Each test
 * logs in first. The reply test then follows the whole round trip: it opens a row, replies,
 * returns result code 102 to the list screen, and waits for the list and badge to refresh.
 */
package com.sybelor.mfmhospital;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sybelor.mfmhospital.activity.HealthActivity;
import com.sybelor.mfmhospital.activity.MainActivity;
import com.sybelor.mfmhospital.activity.WebActivity;
import com.sybelor.mfmhospital.activity.wenzhen.JKDetailActivity;
import com.sybelor.mfmhospital.base.MyTabLayout;
import com.sybelor.mfmhospital.common.BaseUrl;
import com.sybelor.mfmhospital.fragment.JKListFragment;
import com.sybelor.mfmhospital.fragment.JianHuDetailFragment;
import com.sybelor.mfmhospital.fragment.JianHuFragment;
import com.sybelor.mfmhospital.weight.base.RecyclerArrayAdapter;
import com.sybelor.mfmhospital.weight.swiperefresh.EasyRecyclerView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Health data (blood pressure, blood sugar, jaundice) and the monitoring lists. */
public class HealthScreensTest extends AppTestBase {

    /** 工作台 → 健康咨询. */
    static HealthActivity openHealth(MainActivity main) {
        workbench(main).getView().findViewById(R.id.ll_health_advice).performClick();
        return start(HealthActivity.class, waitForStarted(main));
    }

    /**
     * A top-level fragment of the wanted class is returned whatever `position` is. Nested pager
     * fragments are matched by a tag ending in ":" plus the position, which is the tag form
     * FragmentPagerAdapter gives each page. If nothing matches, this throws AssertionError.
     */
    static Fragment child(FragmentActivity a, Class<?> cls, int position) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f;
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (cls.isInstance(c) && c.getTag().endsWith(":" + position)) return c;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    static RecyclerView rows(Fragment list) {
        return laidOut(((EasyRecyclerView) list.getView().findViewById(R.id.list_view)).getRecyclerView());
    }

    static RecyclerArrayAdapter<?> messages(JKDetailActivity a) {
        return (RecyclerArrayAdapter<?>) ((EasyRecyclerView) a.findViewById(R.id.list_view)).getRecyclerView().getAdapter();
    }

    /** The reply bar (the message rows also hold a chat_layout id). */
    static View chatBar(JKDetailActivity a) {
        // The field is read directly because `findViewById` for `chat_layout` could return a
        // message row's view instead of the bar.
        try {
            Field f = JKDetailActivity.class.getDeclaredField("chatLayout");
            f.setAccessible(true);
            return (View) f.get(a);
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the test rather than passing silently.
            throw new AssertionError(e);
        }
    }

    /** Tab i of the strip: its label and its red-point badge ("" when hidden). */
    static String tab(HealthActivity health, int i) {
        // The tab layout's first child is the strip, and each child of the strip is one tab view.
        ViewGroup strip = (ViewGroup) ((ViewGroup) health.findViewById(R.id.my_tab_layout)).getChildAt(0);
        View t = strip.getChildAt(i);
        TextView badge = t.findViewById(R.id.red_point);
        // The label and the visible badge text are joined, so "血压1" means label 血压 with badge 1,
        // and plain "血压" means the badge is hidden.
        return textOf(t, R.id.tvCustView) + (badge.getVisibility() == View.VISIBLE ? badge.getText() : "");
    }

    // 健康咨询 → 血压 list with badges → an unanswered consult → reply → back: answered, badge gone.
    @Test
    public void doctorAnswersABloodPressureConsult() {
        MainActivity main = loginToMain(PHONE, PASSWORD);
        HealthActivity health = openHealth(main);
        waitFor(() -> tab(health, 0).equals("血压1") && tab(health, 1).equals("血糖1") && tab(health, 2).equals("黄疸1"));
        Fragment list = child(health, JKListFragment.class, 0);
        // At least two laid-out rows are needed before the first one is checked.
        waitFor(() -> rows(list).getChildCount() >= 2);
        View first = rows(list).getChildAt(0);
        assertEquals("王丽", textOf(first, R.id.name));
        assertEquals("血压：142/95 mmHg。心率：88次/分钟。", textOf(first, R.id.content));
        assertEquals("未回复", textOf(first, R.id.reply_type));
        first.performClick();

        Intent open = shadowOf(health).getNextStartedActivity();
        assertEquals(5001, open.getIntExtra("ques_id", 0));
        JKDetailActivity detail = start(JKDetailActivity.class, open);
        View chat = chatBar(detail);
        // Only the patient's message is there at first, and the reply bar is visible because the
        // consult is unanswered.
        waitFor(() -> messages(detail).getCount() == 1); // the patient's question
        assertEquals(View.VISIBLE, chat.getVisibility());
        type(detail, R.id.et_chat, "建议今天去医院复测血压");
        click(detail, R.id.send);
        // A count of 2 shows the screen reloaded after the reply; the bar is then hidden so a
        // second reply cannot be sent.
        waitFor(() -> messages(detail).getCount() == 2); // reloaded with the reply: no second reply
        assertEquals(View.GONE, chat.getVisibility());
        assertEquals("", ((TextView) detail.findViewById(R.id.et_chat)).getText().toString());

        click(detail, R.id.re_back);
        // Back returns result code 102, which is handed to the list screen by hand so it reloads
        // rows and badge counts.
        assertEquals(102, shadowOf(detail).getResultCode());
        shadowOf(health).receiveResult(open, 102, null);
        waitFor(() -> "已回复".equals(textOf(rows(list).getChildAt(0), R.id.reply_type)) && tab(health, 0).equals("血压"));
    }

    @Test
    public void healthScreenOpensAgainAfterItWasClosed() {
        MainActivity main = loginToMain(PHONE, PASSWORD);
        workbench(main).getView().findViewById(R.id.ll_health_advice).performClick();
        ActivityController<HealthActivity> first = open(HealthActivity.class, waitForStarted(main));
        waitForReplies();
        // The first screen is destroyed completely before the second one opens, so its lists must
        // not break the second screen's counts.
        first.pause().stop().destroy();
        HealthActivity again = openHealth(main); // its lists ask every health screen to refresh its counts
        waitFor(() -> tab(again, 0).equals("血压1"));
        waitForReplies();
    }

    @Test
    public void emptyReplyAnsweredConsultAndEmptyList() {
        loginToMain(PHONE, PASSWORD); // the detail screens with the Intent JKListFragment builds for a row
        // The detail is started with only the `ques_id` extra, the same Intent a list row builds,
        // so the list is not needed here.
        JKDetailActivity detail = start(JKDetailActivity.class, new Intent().putExtra("ques_id", 5001));
        waitFor(() -> messages(detail).getCount() == 1);
        type(detail, R.id.et_chat, "   ");
        click(detail, R.id.send);
        // A blank reply is refused before any request is made.
        assertEquals("回复内容不能为空", ShadowToast.getTextOfLatestToast());

        JKDetailActivity answered = start(JKDetailActivity.class, new Intent().putExtra("ques_id", 5002));
        // Consult 5002 already has a reply, so it loads two messages with the reply bar hidden.
        waitFor(() -> messages(answered).getCount() == 2);
        assertEquals(View.GONE, chatBar(answered).getVisibility());

        // doctor 1002 has blood-pressure consults only: the 血糖 list shows its empty view
        HealthActivity health = openHealth(loginToMain("13800000002", "Xyz98765"));
        Fragment sugar = child(health, JKListFragment.class, 1);
        // Tab position 1 is the 血糖 list. It shows `no_data_layout` and hides the list when the
        // server returns no rows.
        waitFor(() -> sugar.getView().findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, sugar.getView().findViewById(R.id.list_view).getVisibility());
    }

    // Nothing in the app hosts JianHuFragment; hosted directly after login.
    @Test
    public void monitoringTabListsReadingsAndActivatesTheWallet() throws Exception {
        loginToMain(PHONE, PASSWORD);
        JianHuFragment jianHu = new JianHuFragment();
        FragmentActivity host = hosted(jianHu);
        MyTabLayout tabs = host.findViewById(R.id.my_tab_layout);
        // Three tabs are expected for this doctor, counted from the children of the strip.
        assertEquals(3, ((ViewGroup) tabs.getChildAt(0)).getChildCount()); // 外院已判 for a transfer-in doctor
        // The notice count of 4 comes from the server after the fragment loads.
        waitFor(() -> "4".equals(textOf(host, R.id.news_num)));

        Fragment waiting = child(host, JianHuDetailFragment.class, 0); // 待复判读: DataUrl type_t=1
        // Tab 0's adapter count, not its laid-out children, is what shows both readings arrived.
        waitFor(() -> ((RecyclerArrayAdapter<?>) rows(waiting).getAdapter()).getCount() == 2); // 90001, 90002
        assertEquals("王丽", textOf(rows(waiting).getChildAt(0), R.id.user_name));
        rows(waiting).getChildAt(0).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        WebActivity page = start(WebActivity.class, detail);
        // The row opens the web page for that reading, with the reading id as the `adviceid`
        // parameter.
        assertEquals(BaseUrl.JHDetailUrl + "?adviceid=90001", url(web(page, "webview")));

        // The latest dialog is stored first, so the wait below can tell the wallet dialog apart
        // from dialogs already open on the main screen.
        android.app.Dialog mainScreens = ShadowDialog.getLatestDialog(); // the main screen's own start dialogs
        host.findViewById(R.id.iv_act).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != mainScreens && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.atte);
        assertEquals("激活", ((TextView) dialog).getText().toString());
        dialog.performClick();
        // The dialog's title changes to the success text once activation succeeds, and the notice
        // bar on the host is then hidden.
        waitFor(() -> "恭喜您，激活成功".equals(textOf(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.title)));
        assertEquals(View.GONE, host.findViewById(R.id.ll_notice).getVisibility());
    }
}
