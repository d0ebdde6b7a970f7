/*
 * Drives the doctor app's consultation screens end to end under Robolectric against the test
 * server, from login through the workbench into a question's detail and chat. Static helpers
 * navigate to a question by id or patient name, find the chat list and its adapter data, and work
 * the input bar by button text. waitFor and main-looper idling let network answers and the chat's
 * periodic history poll arrive before assertions. Each test performs one user action and checks
 * either visible views or the adapter's history entries. Events records EventBus codes, and tests
 * unregister it in finally so the default bus does not keep it after a test.
 */
package com.sybelor.mfmhospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sybelor.mfmhospital.activity.AdviceActivity;
import com.sybelor.mfmhospital.activity.AdviceDetailActivity;
import com.sybelor.mfmhospital.activity.MainActivity;
import com.sybelor.mfmhospital.activity.RefuseActivity;
import com.sybelor.mfmhospital.activity.wenzhen.ImagePreviewActivity;
import com.sybelor.mfmhospital.activity.wenzhen.NewChatActivity;
import com.sybelor.mfmhospital.activity.wenzhen.NoChatActivity;
import com.sybelor.mfmhospital.activity.wenzhen.ZiXunSearchActivity;
import com.sybelor.mfmhospital.adapter.AdviceAdapter;
import com.sybelor.mfmhospital.adapter.NoChatAdapter;
import com.sybelor.mfmhospital.adapter.ZiXunAdapter;
import com.sybelor.mfmhospital.eventbus.EventCenter;
import com.sybelor.mfmhospital.fragment.ChatFragment;
import com.sybelor.mfmhospital.fragment.ChatNoFragment;
import com.sybelor.mfmhospital.im.model.LocalTimBean;
import com.sybelor.mfmhospital.im.ui.ChatInput;
import com.sybelor.mfmhospital.im.ui.NewChatInput;
import com.sybelor.mfmhospital.weight.LineBreakLayout;
import com.sybelor.mfmhospital.weight.swiperefresh.EasyRecyclerView;
import com.sybelor.stubserver.ConsultArea;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** A question's detail and the chat with the patient, reached from the workbench. */
public class QuestionChatTest extends AppTestBase {

    /** Login → workbench 图文咨询 → the consultation list → the row of this question. */
    static AdviceDetailActivity openQuestion(int questionId) {
        MainActivity main = loginToMain(PHONE, PASSWORD);
        // The workbench entry must exist before it can be clicked, so waitFor retries until
        // findViewById returns it.
        waitFor(() -> main.findViewById(R.id.ll_advice) != null);
        click(main, R.id.ll_advice);
        AdviceActivity list = next(main, AdviceActivity.class);
        RecyclerView rv = ((EasyRecyclerView) list.findViewById(R.id.rlv_advice)).getRecyclerView();
        AdviceAdapter adapter = (AdviceAdapter) rv.getAdapter();
        // The consultation list loads over the network, so rows are searched only after the
        // adapter holds at least one.
        waitFor(() -> adapter.getCount() > 0);
        // Every row is scanned and the last match is kept; -1 survives only when the id is absent,
        // which the assertion below turns into a failure.
        int row = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).getId() == questionId) row = i;
        }
        assertTrue("question in the list", row >= 0);
        // scrollToPosition takes effect only at the next layout, and
        // findViewHolderForAdapterPosition returns null for rows not laid out, hence a layout on
        // both sides of the scroll.
        laidOut(rv);
        rv.scrollToPosition(row);
        laidOut(rv);
        rv.findViewHolderForAdapterPosition(row).itemView.performClick();
        return next(list, AdviceDetailActivity.class);
    }

    /**
     * Returns the first fragment of the given class among the activity's fragments, and fails the
     * test with the class name when none is attached.
     */
    static <T extends Fragment> T fragment(AdviceDetailActivity a, Class<T> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    static RecyclerView list(View root) {
        View list = root.findViewById(R.id.list);
        // Chat screens put either an EasyRecyclerView wrapper or a plain RecyclerView under the
        // same id; the wrapper is unwrapped so callers always get the RecyclerView.
        return list instanceof EasyRecyclerView ? ((EasyRecyclerView) list).getRecyclerView() : (RecyclerView) list;
    }

    static List<LocalTimBean.ResultBean> shown(View root) {
        // Reads the adapter's data list rather than the views, so checks see every history entry,
        // including rows not laid out.
        return ((NoChatAdapter) list(root).getAdapter()).getAllData();
    }

    /** The laid-out row of a chat entry. */
    static View row(View root, int position) {
        // Lays out before and after scrolling for the same reason as in openQuestion; a position
        // outside the data fails with a null view holder.
        RecyclerView rv = laidOut(list(root));
        rv.scrollToPosition(position);
        laidOut(rv);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A button of the input bar (they are built in code, without ids), found by its text. */
    static View button(View root, String label) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any TextView whose text contains the label, ignoring case,
        // so the first match in traversal order is returned.
        root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        assertFalse(label, found.isEmpty());
        return found.get(0);
    }

    static LocalTimBean.ResultBean last(View root) {
        List<LocalTimBean.ResultBean> all = shown(root);
        // Fails on an empty history, so callers wait for at least one entry first.
        return all.get(all.size() - 1);
    }

    /** Records the app's EventBus codes. */
    public static class Events {
        /**
         * Codes are kept in arrival order, duplicates included.
         */
        final List<Integer> codes = new ArrayList<>();

        /**
         * Default thread mode, so each event is recorded on the thread that posted it.
         */
        @Subscribe
        public void on(EventCenter<?> e) {
            codes.add(e.getEventCode());
        }
    }

    /** Opens the chat fragment of an open question and waits for its data and history. */
    static View openChat(int questionId) {
        AdviceDetailActivity detail = openQuestion(questionId);
        View v = fragment(detail, ChatFragment.class).getView();
        // Patient data and history come from separate requests, so the wait needs both the name
        // and a non-empty list.
        waitFor(() -> textOf(v, R.id.patient_name).length() > 0 && !shown(v).isEmpty());
        return v;
    }

    /** Lets the chat's own 3-second history poll run until the list holds n entries. */
    static void waitForHistory(View chat, int n) {
        waitFor(() -> {
            // Each retry advances the main looper's clock by 3 seconds, running one poll
            // interval's delayed work, then checks for exactly n entries; a history of 3 reaches 4
            // once the poll returns the sent message.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            return shown(chat).size() == n;
        });
    }

    static void sendText(View chat, String text) {
        NewChatInput input = chat.findViewById(R.id.input_panel);
        // The text is set directly and the send button is found by its label, as a user would type
        // and tap.
        input.getEditText().setText(text);
        button(input, "发送").performClick();
    }

    /** Login → workbench search (the question list) → a patient's name → the first row. */
    static Activity searchAndOpen(String name, Class<? extends Activity> screen) {
        MainActivity main = loginToMain(PHONE, PASSWORD);
        waitFor(() -> main.findViewById(R.id.iv_search) != null);
        click(main, R.id.iv_search);
        ZiXunSearchActivity search = next(main, ZiXunSearchActivity.class);
        EditText et = search.findViewById(R.id.et_search);
        et.setText(name);
        // Calling onEditorAction with IME_ACTION_SEARCH starts the search as the keyboard's search
        // key would.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rv = ((EasyRecyclerView) search.findViewById(R.id.list_view)).getRecyclerView();
        waitFor(() -> ((ZiXunAdapter) rv.getAdapter()).getCount() > 0);
        laidOut(rv);
        // The first result is opened, and screen names the activity the caller expects it to
        // start.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        return next(search, screen);
    }

    @Test
    public void openQuestionShowsPatientData() {
        // Question 30002 is an accepted question, so the accept and refuse bar ll_ra stays hidden.
        AdviceDetailActivity detail = openQuestion(30002);
        assertEquals("陈静", textOf(detail, R.id.tv_title));
        View v = fragment(detail, ChatFragment.class).getView();
        waitFor(() -> "陈静".equals(textOf(v, R.id.patient_name)));
        assertEquals("32", textOf(v, R.id.patient_age));
        assertEquals("有过敏史", textOf(v, R.id.guo_min_type));
        assertEquals("青霉素过敏", textOf(v, R.id.guo_min_shi));
        assertEquals("妊娠期糖尿病", textOf(v, R.id.bing_shi_txt));
        assertEquals(View.GONE, v.findViewById(R.id.ll_ra).getVisibility());
    }

    @Test
    public void historyShowsPatientLeftAndDoctorRight() {
        View v = openChat(30002);
        // Index 2 is the third entry of the history.
        assertEquals("好的，水果还能吃吗？", shown(v).get(2).getText());
        View patient = row(v, 0);
        assertEquals(View.VISIBLE, patient.findViewById(R.id.leftPanel).getVisibility());
        assertEquals(View.GONE, patient.findViewById(R.id.rightPanel).getVisibility());
        View doctor = row(v, 1);
        assertEquals(View.VISIBLE, doctor.findViewById(R.id.rightPanel).getVisibility());
        assertTrue(textOf(doctor, R.id.rightText).startsWith("少食多餐"));
    }

    @Test
    public void emptyTextIsRefusedAndSentTextStaysInTheHistory() {
        View v = openChat(30002);
        // An empty send is rejected in the app with a toast.
        sendText(v, "");
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
        sendText(v, "可以吃，选低糖水果");
        NewChatInput input = v.findViewById(R.id.input_panel);
        // The input field is cleared once a message is sent.
        assertEquals("", input.getText().toString());
        waitForHistory(v, 4);
        assertEquals("可以吃，选低糖水果", last(v).getText());
        // from_account of the new entry is the doctor's account on the test server.
        assertEquals("pro_doc_1001", last(v).getFrom_account());
        assertEquals(View.VISIBLE, row(v, 3).findViewById(R.id.rightText).getVisibility());
    }

    @Test
    public void firstReplyAcceptsTheQuestionAndPushes() {
        // Registered before the chat opens, so no event posted during the flow is missed.
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            View v = openChat(30001);
            // Question 30001 is not yet accepted: the accept and refuse bar shows and the input
            // bar stays hidden until tv_accept is tapped.
            assertEquals(View.VISIBLE, v.findViewById(R.id.ll_ra).getVisibility());
            assertEquals(View.GONE, v.findViewById(R.id.input_panel).getVisibility());
            click(v, R.id.tv_accept);
            assertEquals(View.VISIBLE, v.findViewById(R.id.input_panel).getVisibility());
            sendText(v, "建议尽快到医院复测血压");
            // loadFirstSuccess (the FirstReplyPushUrl answer) posts 98387 to refresh the lists
            waitFor(() -> events.codes.contains(98387));
            // The refresh button reloads the history, which must then reach three entries with the
            // reply last.
            click(v, R.id.iv_refresh_data);
            waitFor(() -> shown(v).size() == 3);
            assertEquals("建议尽快到医院复测血压", last(v).getText());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void imageFromTheAlbumIsPreviewedAndSent() throws Exception {
        View v = openChat(30002);
        Activity host = (Activity) v.getContext();
        // The storage permission is granted before 相册 is tapped, so the app's permission check
        // passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        NewChatInput input = v.findViewById(R.id.input_panel);
        button(input, "+").performClick();
        button(input, "相册").performClick();
        // waitForStarted returns the intent the host activity started, here the album picker.
        Intent pick = waitForStarted(host);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // the album hands back a content Uri; FileUtil copies its content to a local file
        Uri picked = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        // A 40 by 30 JPEG is encoded in memory; its byte count is later compared with the file the
        // app writes.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", image);
        byte[] jpeg = image.toByteArray();
        // The shadow content resolver returns these bytes when the app opens the picked Uri.
        shadowOf(host.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg));
        // Delivers the picker result to the host as if the album returned this Uri.
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent previewIntent = waitForStarted(host);
        // The copied file has the same length as the encoded JPEG, so the whole stream was copied.
        assertEquals(jpeg.length, new File(previewIntent.getStringExtra("path")).length());
        previewAndSend(host, previewIntent);
        waitForHistory(v, 4);
        assertEquals("TIMImageElem", last(v).getType());
        // The image's URL points under the server's /files/ path, so the picture was uploaded
        // before the message was sent.
        assertTrue(last(v).getPic_url().startsWith(server.baseUrl() + "/files/"));
    }

    @Test
    public void cameraPhotoIsPreviewedAndSent() throws Exception {
        View v = openChat(30002);
        Activity host = (Activity) v.getContext();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Installs an activity able to handle the capture intent, so 拍照 can start it.
        installCamera();
        NewChatInput input = v.findViewById(R.id.input_panel);
        button(input, "+").performClick();
        button(input, "拍照").performClick();
        Intent taken = waitForStarted(host);
        // the camera app writes the photo through the app's FileProvider Uri
        Uri output = taken.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes a 30 by 40 JPEG to the Uri from EXTRA_OUTPUT, where the app reads it after the
        // result arrives.
        try (OutputStream out = host.getContentResolver().openOutputStream(output)) {
            ImageIO.write(new BufferedImage(30, 40, BufferedImage.TYPE_INT_RGB), "jpg", out);
        }
        // The camera result carries no data intent, since the photo is already at the output Uri.
        shadowOf(host).receiveResult(taken, Activity.RESULT_OK, null);
        previewAndSend(host, waitForStarted(host));
        waitForHistory(v, 4);
        assertEquals("TIMImageElem", last(v).getType());
    }

    /** ImagePreviewActivity shows the picture; 发送 hands its path back to the chat. */
    static void previewAndSend(Activity host, Intent previewIntent) {
        // The preview starts with the chat's own intent, so it reads the same path extra.
        ImagePreviewActivity preview = start(ImagePreviewActivity.class, previewIntent);
        preview.findViewById(R.id.tv_save).performClick();
        // Hands the preview's result intent back to the host as if the preview had finished.
        shadowOf(host).receiveResult(previewIntent, Activity.RESULT_OK, shadowOf(preview).getResultIntent());
    }

    @Test
    public void heldVoiceIsSentWithItsLengthAndPlaysOnTap() throws Exception {
        View v = openChat(30002);
        NewChatInput input = v.findViewById(R.id.input_panel);
        View talk = button(input, "按住说话");
        // ACTION_DOWN on 按住说话 starts recording and shows the voice_sending overlay.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.VISIBLE, v.findViewById(R.id.voice_sending).getVisibility());
        // the shadow recorder writes nothing: stand in for the microphone at the app's path
        Field f = NewChatInput.class.getDeclaredField("voicePath");
        f.setAccessible(true);
        try (FileOutputStream out = new FileOutputStream((String) f.get(input))) {
            out.write(new byte[2048]);
        }
        // The test sleeps 2.5 seconds of real time between press and release and then expects a
        // duration of "2".
        Thread.sleep(2500);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        // Releasing hides the overlay and sends the recording.
        assertEquals(View.GONE, v.findViewById(R.id.voice_sending).getVisibility());
        waitForHistory(v, 4);
        LocalTimBean.ResultBean voice = last(v);
        assertEquals("TIMAudioElem", voice.getType());
        assertEquals("2", voice.getAudio_duration());
        // Registers media info for the voice URL, 2000 ms long with no preparation delay, so the
        // shadow MediaPlayer can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getAudio_url()),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        row(v, 3).findViewById(R.id.voice).performClick();
        // Tapping the voice row must set the entry's play status to 1.
        waitFor(() -> voice.getPlayStatus() == 1);
    }

    @Test
    public void endingAgreedByThePatientEndsTheQuestion() {
        // Question 30004 is the case whose end the patient has agreed to.
        AdviceDetailActivity detail = openQuestion(30004);
        View decor = detail.getWindow().getDecorView();
        // tv_num is waited for before tv_end is tapped, since the dialog's wording follows the
        // loaded status.
        waitFor(() -> decor.findViewById(R.id.tv_num).getVisibility() == View.VISIBLE);
        click(decor, R.id.tv_end);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog button reads 结束咨询 here, unlike the 发起结束请求 shown for question 30002.
        assertEquals("结束咨询", textOf(dialog.getWindow().getDecorView(), R.id.tv_end));
        click(dialog.getWindow().getDecorView(), R.id.tv_end);
        waitFor(() -> !dialog.isShowing());
        // the reopened question has ended: the input bar's end entry reads 服务已结束
        View v = openChat(30004);
        NewChatInput input = v.findViewById(R.id.input_panel);
        button(input, "+").performClick();
        button(input, "服务已结束");
        // The reopened history ends with the end notice.
        assertEquals("咨询已结束", last(v).getText());
    }

    @Test
    public void endRequestIsSentOnceFromTheStatusDialog() {
        AdviceDetailActivity detail = openQuestion(30002);
        View decor = detail.getWindow().getDecorView();
        click(decor, R.id.tv_end);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // For an open question the dialog offers to send an end request.
        assertEquals("发起结束请求", textOf(dialog.getWindow().getDecorView(), R.id.tv_end));
        click(dialog.getWindow().getDecorView(), R.id.tv_end);
        waitForToast("发起结束会话请求成功");
        // A successful request closes the dialog.
        assertFalse(dialog.isShowing());
        // asked again: the server's message is shown instead
        click(decor, R.id.tv_end);
        // getLatestDialog now returns the dialog opened by the second tap.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_end);
        waitForToast("已发起结束请求，请等待患者确认");
    }

    @Test
    public void endRefusedByThePatientIsShownOnTwoLines() throws Exception {
        // the patient's app refuses the end request; no route of the doctor's does
        Field consults = ConsultArea.class.getDeclaredField("consults");
        consults.setAccessible(true);
        setStubInt(((Map<?, ?>) consults.get(server.area(ConsultArea.class))).get(30002), "self_over", 4);
        AdviceDetailActivity detail = openQuestion(30002);
        View decor = detail.getWindow().getDecorView();
        waitFor(() -> decor.findViewById(R.id.tv_num).getVisibility() == View.VISIBLE);
        click(decor, R.id.tv_end);
        // The expected text holds a newline, so tv_content shows it on two lines.
        assertEquals("对方不同意结束，\n待时间到期后会自动结束",
                textOf(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_content));
    }

    @Test
    public void refusingSendsTheChosenReason() {
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            View v = openChat(30001);
            click(v, R.id.tv_refuse);
            RefuseActivity refuse = next((Activity) v.getContext(), RefuseActivity.class);
            // Submitting with no reason shows a toast, and the screen stays open.
            click(refuse, R.id.tv_up_data);
            assertEquals("请输入或选择拒绝理由", ShadowToast.getTextOfLatestToast());
            RecyclerView reasons = refuse.findViewById(R.id.rlv_reason);
            // The preset reasons load asynchronously; three are expected.
            waitFor(() -> reasons.getAdapter().getItemCount() == 3);
            laidOut(reasons);
            // Tapping the second reason copies its text into et_reason.
            reasons.findViewHolderForAdapterPosition(1).itemView.performClick();
            assertEquals("描述信息不足，建议到医院面诊", textOf(refuse, R.id.et_reason));
            click(refuse, R.id.tv_up_data);
            // The screen finishes after a successful submit, by which time code 10011 has been
            // posted.
            waitFor(refuse::isFinishing);
            assertTrue(events.codes.contains(10011));
        } finally {
            EventBus.getDefault().unregister(events);
        }
        // Opening the question again shows the saved reason with the 原因： prefix.
        View again = openChat(30001);
        assertEquals("原因：描述信息不足，建议到医院面诊", textOf(again, R.id.tv_refuse_reason));
    }

    @Test
    public void closedQuestionShowsTheEvaluation() {
        AdviceDetailActivity detail = openQuestion(30003);
        // Question 30003 is ended, so its detail hosts ChatNoFragment instead of ChatFragment.
        View v = fragment(detail, ChatNoFragment.class).getView();
        // History and evaluation may arrive separately, so the wait requires the evaluation entry
        // to be last.
        waitFor(() -> !shown(v).isEmpty() && "TIMEva".equals(last(v).getType()));
        View eva = row(v, shown(v).size() - 1);
        assertEquals(View.VISIBLE, eva.findViewById(R.id.ll_eva).getVisibility());
        assertEquals("4.0", textOf(eva, R.id.tv_speed));
        assertEquals("回复很及时，讲解很清楚", textOf(eva, R.id.eva_content));
        // Three evaluation tags are added as children of the LineBreakLayout.
        assertEquals(3, ((LineBreakLayout) eva.findViewById(R.id.eva_tips)).getChildCount());
    }

    @Test
    public void replyToAnEndedQuestionIsRefused() {
        AdviceDetailActivity detail = openQuestion(30003);
        View v = fragment(detail, ChatNoFragment.class).getView();
        waitFor(() -> !shown(v).isEmpty() && "TIMEva".equals(last(v).getType()));
        // The size before the reply is kept so it can be compared after the reload.
        int before = shown(v).size();
        boolean[] reloaded = {false};
        // onChanged fires when the adapter reports a full data change, so the flag shows that the
        // reload after the reply has happened before the size is checked.
        list(v).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloaded[0] = true;
            }
        });
        sendText(v, "还有问题可以再问我");
        // any answer to a reply reloads the history; the server refused this one
        waitFor(() -> reloaded[0]);
        assertEquals(before, shown(v).size());
        assertEquals("TIMEva", last(v).getType());
    }

    @Test
    public void chatActivityFromTheQuestionListSendsThroughChatInput() {
        // Searching by name and opening the first result starts NewChatActivity for this open
        // question.
        View v = searchAndOpen("陈静", NewChatActivity.class).getWindow().getDecorView();
        // This screen loads patient data and history on its own, so both are waited for, the
        // history at three entries.
        waitFor(() -> "陈静".equals(textOf(v, R.id.patient_name)) && shown(v).size() == 3);
        // On this screen the input bar is a ChatInput.
        assertTrue(v.findViewById(R.id.input_panel) instanceof ChatInput);
        sendText(v, "少吃高糖水果");
        // The sent text must appear as the fourth history entry.
        waitForHistory(v, 4);
        assertEquals("少吃高糖水果", last(v).getText());
    }

    @Test
    public void closedQuestionActivityShowsTheEvaluationDialog() {
        // The closed question opens NoChatActivity from the search results.
        View v = searchAndOpen("刘芳", NoChatActivity.class).getWindow().getDecorView();
        waitFor(() -> v.findViewById(R.id.rl_pingjia).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, v.findViewById(R.id.input_panel).getVisibility()); // nothing to type into
        click(v, R.id.rl_pingjia);
        // The latest dialog may be null or an earlier one until the evaluation dialog shows, so
        // the wait checks for its tv_attitude view.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_attitude) != null);
        View eva = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The evaluation dialog shows the attitude score 5.0, the comment and three tags.
        assertEquals("5.0", textOf(eva, R.id.tv_attitude));
        assertEquals("回复很及时，讲解很清楚", textOf(eva, R.id.eva_content));
        assertEquals(3, ((LineBreakLayout) eva.findViewById(R.id.eva_tips)).getChildCount());
    }
}
