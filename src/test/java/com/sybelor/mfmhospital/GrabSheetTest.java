/*
 * Drives the doctor's question flow through the real screens, starting from a login in each test:
 * the open-question list, the question detail where a question is taken, answered by text or
 * voice, or given back, and the my-answers list with its earnings. The `questions` controller is
 * set by each `openQuestions` call and is reused by `openDetail`, which pauses it, and by the
 * give-back test, which resumes it so the list reloads. Rows are found by title through forced
 * layout, because Robolectric has no real window to lay out the list.
 */
package com.sybelor.mfmhospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sybelor.mfmhospital.activity.GrabSheetActivity;
import com.sybelor.mfmhospital.activity.MainActivity;
import com.sybelor.mfmhospital.activity.MyAnswerActivity;
import com.sybelor.mfmhospital.activity.QuestionActivity;
import com.sybelor.mfmhospital.weight.swiperefresh.EasyRecyclerView;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Grab-sheet questions (抢单) and my answers, each driven from the login screen. */
public class GrabSheetTest extends AppTestBase {
    /**
     * Controller for the open-question screen most recently opened by `openQuestions`; tests must
     * call `openQuestions` before `openDetail` pauses this controller or a test resumes it.
     */
    private ActivityController<QuestionActivity> questions;

    /** Login → workbench 问答 (ll_question) → QuestionActivity, its WenDaFragment list loaded. */
    private QuestionActivity openQuestions() {
        return openQuestions(loginToMain(PHONE, PASSWORD));
    }

    /**
     * Opening is finished only once row 0 is bound, so a test that starts here sees the loaded
     * list and not the empty one.
     */
    private QuestionActivity openQuestions(MainActivity main) {
        workbench(main).getView().findViewById(R.id.ll_question).performClick();
        questions = open(QuestionActivity.class, waitForStarted(main));
        QuestionActivity q = questions.get();
        waitFor(() -> row(q, 0) != null);
        return q;
    }

    /** The row view at a position of the open-questions list (null until laid out). */
    private static View row(QuestionActivity q, int position) {
        // The list lives in whatever fragment sits in `fl_fragment`; each call lays the list out
        // again, so later calls see rows that have loaded since.
        Fragment f = q.getSupportFragmentManager().findFragmentById(R.id.fl_fragment);
        RecyclerView rv = ((EasyRecyclerView) f.getView().findViewById(R.id.list_view)).getRecyclerView();
        // A fixed 1080 by 4000 exact size makes the RecyclerView bind view holders without a
        // window; rows that do not fit in 4000 pixels get no holder and read as absent.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        // A position with no bound holder gives null, which callers treat as the end of the list.
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    /** The open list's row whose title is given. */
    private static View rowTitled(QuestionActivity q, String title) {
        // Stops at the first position without a bound row. Rows without a title view are skipped,
        // so a title that never matches gives null, and tests use that to show a question is not
        // offered.
        for (int i = 0; row(q, i) != null; i++) {
            if (row(q, i).findViewById(R.id.tv_item_title) != null && title.equals(textOf(row(q, i), R.id.tv_item_title))) {
                return row(q, i);
            }
        }
        return null;
    }

    /** Taps a row of the list (or its button) and opens the question detail it starts. */
    private GrabSheetActivity openDetail(QuestionActivity q, View tap) {
        tap.performClick();
        // The list is paused before the detail starts, as Android does when a new screen covers
        // it. The same controller is resumed later to make the list reload.
        Intent intent = waitForStarted(q);
        questions.pause();
        GrabSheetActivity d = start(GrabSheetActivity.class, intent);
        // A non-empty title means the detail request has come back and filled the screen.
        waitFor(() -> textOf(d, R.id.tv_item_title).length() > 0);
        return d;
    }

    /**
     * Both INVISIBLE and GONE count as not shown.
     */
    private static boolean shown(GrabSheetActivity d, int id) {
        return d.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static void confirmLatestDialog() {
        // Confirms the most recent dialog only, so callers must press the button that opens the
        // confirmation just before calling this; the assertion fails if that dialog is not
        // showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_sure).performClick();
    }

    @Test
    public void openListShowsOpenQuestionsAndMyOwn() {
        QuestionActivity q = openQuestions();
        // 705 is held by another doctor and is not offered
        assertEquals("抢单", textOf(rowTitled(q, "孕32周胎动减少怎么办"), R.id.tv_grab_sheet));
        assertEquals("抢单", textOf(rowTitled(q, "B超提示羊水偏少"), R.id.tv_grab_sheet));
        // The label follows the question's state: 抢单 when it is open, 回复 when this doctor holds
        // it, 已回复 when it is already answered.
        assertEquals("回复", textOf(rowTitled(q, "产后腰痛怎么缓解"), R.id.tv_grab_sheet));
        assertEquals("已回复", textOf(rowTitled(q, "孕早期可以喝咖啡吗"), R.id.tv_grab_sheet));
        assertNull(rowTitled(q, "宫颈糜烂需要治疗吗"));
        assertEquals("30.00元", textOf(rowTitled(q, "B超提示羊水偏少"), R.id.tv_price));
    }

    @Test
    public void detailLoadsAQuestionAndTakesIt() {
        QuestionActivity q = openQuestions();
        GrabSheetActivity d = openDetail(q, rowTitled(q, "B超提示羊水偏少"));
        assertEquals("702", d.getIntent().getStringExtra("questionId"));
        assertEquals("孕36周B超羊水指数7.5，需要住院吗？", textOf(d, R.id.tv_content));
        // Two items are expected in the detail's inner list for question 702.
        assertEquals(2, ((RecyclerView) d.findViewById(R.id.item_recycle_view)).getAdapter().getItemCount());
        assertTrue(shown(d, R.id.la_grab_sheet));
        assertFalse(shown(d, R.id.et_reply));

        click(d, R.id.tv_grab_sheet);
        // The reply box appears only after the take request succeeds. Taking also hides the take
        // bar and shows the give-back button.
        waitFor(() -> shown(d, R.id.et_reply));
        assertEquals("抢单成功", ShadowToast.getTextOfLatestToast());
        assertFalse(shown(d, R.id.la_grab_sheet));
        assertTrue(shown(d, R.id.tv_cancel_grab_sheet));
    }

    @Test
    public void uncertifiedDoctorCannotTakeAQuestionFromItsDetail() {
        QuestionActivity q = openQuestions(smsLoginToMain("13800000003"));
        GrabSheetActivity d = openDetail(q, rowTitled(q, "B超提示羊水偏少"));
        click(d, R.id.tv_grab_sheet);
        assertEquals("您未完成医生认证，不能使用此功能", ShadowToast.getTextOfLatestToast());
        // Waiting for pending replies shows that no late response shows the take bar again after
        // the refusal toast.
        waitForReplies();
        assertTrue(shown(d, R.id.la_grab_sheet));
    }

    @Test
    public void questionAlreadyTakenByAnotherDoctorIsRefused() throws Exception {
        QuestionActivity q = openQuestions();
        View row = rowTitled(q, "孕32周胎动减少怎么办");
        // doctor 1002 takes question 701 while 1001 still sees it open
        post("/grab_sheet/?id=701&is_grab_sheet=0&doctor_id=1002");
        row.findViewById(R.id.tv_grab_sheet).performClick();
        waitForToast("手慢了，该问题已被其他医生抢走");
        // A refused take must not go on to the detail screen.
        assertNull(shadowOf(q).getNextStartedActivity());
        // its detail no longer opens either
        row.performClick();
        // The row tap still starts the detail, but the detail then reports the question as taken
        // and hides the take bar.
        GrabSheetActivity d = start(GrabSheetActivity.class, waitForStarted(q));
        waitForToast("该问题已被其他医生抢走");
        assertFalse(shown(d, R.id.la_grab_sheet));
    }

    @Test
    public void answersByText() {
        QuestionActivity q = openQuestions();
        // 回复 on a question the doctor holds opens its detail (event 1002)
        GrabSheetActivity d = openDetail(q, rowTitled(q, "产后腰痛怎么缓解").findViewById(R.id.tv_grab_sheet));
        // The padding spaces are removed before sending: the expected answer text has none.
        type(d, R.id.et_reply, "  注意姿势，必要时做康复理疗。 ");
        click(d, R.id.tv_grab_sheet_send_text);
        confirmLatestDialog();
        waitFor(() -> shown(d, R.id.tv_has_grab_sheet));
        assertEquals("我的回答：注意姿势，必要时做康复理疗。", textOf(d, R.id.tv_answer_tips));
        assertFalse(shown(d, R.id.et_reply));
    }

    @Test
    public void emptyAnswerIsRefused() {
        QuestionActivity q = openQuestions();
        GrabSheetActivity d = openDetail(q, rowTitled(q, "产后腰痛怎么缓解"));
        Dialog before = ShadowDialog.getLatestDialog();
        type(d, R.id.et_reply, "   ");
        click(d, R.id.tv_grab_sheet_send_text);
        assertEquals("请输入回答内容", ShadowToast.getTextOfLatestToast());
        // The same dialog object before and after proves the blank answer opened no confirmation.
        assertTrue(ShadowDialog.getLatestDialog() == before);
        assertTrue(shown(d, R.id.et_reply));
    }

    @Test
    public void answersByVoice() throws Exception {
        QuestionActivity q = openQuestions();
        GrabSheetActivity d = openDetail(q, rowTitled(q, "产后腰痛怎么缓解"));
        grant(Manifest.permission.RECORD_AUDIO);
        // The recorder popup opens only with RECORD_AUDIO granted, which is why permission is
        // given first.
        click(d, R.id.la_record);
        PopupWindow pop = shadowOf(app()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        View save = pop.getContentView().findViewById(R.id.tv_save);
        // Advancing the main looper by 12 seconds lets the recording timer run until Save is
        // enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertTrue(save.isEnabled());
        // Robolectric's MediaRecorder writes nothing: put the bytes a recorder would have written
        Field path = GrabSheetActivity.class.getDeclaredField("voicePath");
        path.setAccessible(true);
        try (FileOutputStream out = new FileOutputStream((String) path.get(d))) {
            out.write(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'M', '4', 'A', ' '});
        }
        save.performClick();
        // Saving shows the voice row, and the send button then sends the voice answer.
        assertTrue(shown(d, R.id.la_voice));
        click(d, R.id.tv_grab_sheet_send_text);
        confirmLatestDialog();
        waitFor(() -> shown(d, R.id.tv_has_grab_sheet));
        assertTrue(shown(d, R.id.la_voice));
        // After sending, the voice row stays but its delete icon is hidden, so the answer can no
        // longer be changed.
        assertFalse(shown(d, R.id.iv_delete));
    }

    @Test
    public void givesAQuestionBackAndItIsOpenAgain() {
        QuestionActivity q = openQuestions();
        GrabSheetActivity d = openDetail(q, rowTitled(q, "产后腰痛怎么缓解"));
        click(d, R.id.tv_cancel_grab_sheet);
        confirmLatestDialog();
        // Confirming the give-back finishes the detail, so its toast is checked only after
        // `isFinishing` is true.
        waitFor(d::isFinishing);
        assertEquals("已放弃该问题", ShadowToast.getTextOfLatestToast());
        questions.resume(); // back on the list, which reloads
        // The reloaded list offers the same question again with 抢单.
        waitFor(() -> "抢单".equals(textOf(rowTitled(q, "产后腰痛怎么缓解"), R.id.tv_grab_sheet)));
    }

    @Test
    public void myAnswersListsAnsweredQuestionsWithEarnings() {
        MainActivity main = loginToMain(PHONE, PASSWORD);
        mineTab(main).findViewById(R.id.ll_answer).performClick();
        MyAnswerActivity a = start(MyAnswerActivity.class, waitForStarted(main));
        // This test reaches my answers from the mine tab, not from the question list, so it lays
        // out its own list.
        RecyclerView rv = ((EasyRecyclerView) a.findViewById(R.id.list_view)).getRecyclerView();
        // More than one item is needed because position 0 is the earnings summary and answers
        // start at position 1.
        waitFor(() -> rv.getAdapter().getItemCount() > 1);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        View summary = rv.findViewHolderForAdapterPosition(0).itemView;
        // `startsWith` allows further text after the totals line.
        assertTrue(textOf(summary, R.id.tv_tips).startsWith("收益统计：累计回答1个问题，共获得收益10.00元"));
        View answer = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("孕早期可以喝咖啡吗", textOf(answer, R.id.tv_item_title));
        assertEquals("10.00元", textOf(answer, R.id.tv_price));
    }

    /** A request to the stand-in server as another doctor would send it. */
    private static void post(String pathAndQuery) throws Exception {
        // The request runs as another doctor, outside the app's session, so the test can change
        // server state on its own.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + pathAndQuery).openConnection();
        c.setRequestMethod("POST");
        // `getResponseCode` sends the request, and anything other than 200 fails the test.
        assertEquals(200, c.getResponseCode());
        // Closing the input stream ends the exchange.
        c.getInputStream().close();
    }
}
