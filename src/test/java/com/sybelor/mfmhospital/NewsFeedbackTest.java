/*
 * Exercises the message centre, the notification setting, and help and feedback, each reached from
 * the 我的 tab after a login. Seed data covers doctors 1001 and 1002. Each test taps through the
 * app, starts the captured Intent with start, and checks rows, badges and the next started Intent.
 * Server state is read through NewsArea or by fetching the feedback list over HTTP with get. The
 * helpers at the end open the recurring screens and choose a feedback type from the wheel picker.
 * They also reach the laid-out RecyclerView inside an EasyRecyclerView and write noise JPEGs of a
 * chosen size for the picture upload.
 */
package com.sybelor.mfmhospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sybelor.mfmhospital.activity.AdviceDetailActivity;
import com.sybelor.mfmhospital.activity.MainActivity;
import com.sybelor.mfmhospital.activity.NotifiActivity;
import com.sybelor.mfmhospital.activity.SettingActivity;
import com.sybelor.mfmhospital.activity.WebActivity;
import com.sybelor.mfmhospital.activity.helpfeed.FeedBackActivity;
import com.sybelor.mfmhospital.activity.helpfeed.FeedHistoryActivity;
import com.sybelor.mfmhospital.activity.helpfeed.HelpFedbkActivity;
import com.sybelor.mfmhospital.activity.news.JHNewsActivity;
import com.sybelor.mfmhospital.activity.news.NewsActivity;
import com.sybelor.mfmhospital.activity.news.SysNewsActivity;
import com.sybelor.mfmhospital.activity.news.WYNewsActivity;
import com.sybelor.mfmhospital.activity.wattle.AtteDoctorActivity;
import com.sybelor.mfmhospital.activity.wenzhen.JKDetailActivity;
import com.sybelor.mfmhospital.common.BaseUrl;
import com.sybelor.mfmhospital.photopickerwodget.fragment.PhotoPickerActivity;
import com.sybelor.mfmhospital.photopickerwodget.utils.ImageCaptureManager;
import com.sybelor.mfmhospital.weight.swiperefresh.EasyRecyclerView;
import com.sybelor.stubserver.NewsArea;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The message centre, notification state, help and feedback, each from the app's start. */
public class NewsFeedbackTest extends AppTestBase {

    // ---- message centre ----

    @Test
    public void messageCentreShowsUnreadCountsAndOpensEachList() {
        MainActivity main = loginToMain(PHONE, PASSWORD);
        // openNews returns only after the system preview has loaded, so the centre's data is in
        // before the counts are read.
        NewsActivity news = openNews(main);
        // seed: one unread system message, two monitoring reminders, one of two consult reminders
        assertEquals("1", textOf(news, R.id.sys_news_num));
        assertEquals("2", textOf(news, R.id.jh_num));
        assertEquals("1", textOf(news, R.id.wenyi_num));
        assertEquals("平台将于本周六凌晨进行系统维护，期间暂停图文咨询服务。", textOf(news, R.id.sys_news));
        // Each arrow row starts its own list screen; here only the target class of each Intent is
        // checked.
        click(news, R.id.sys_next);
        waitForStarted(news, SysNewsActivity.class);
        click(news, R.id.jianhu_next);
        waitForStarted(news, JHNewsActivity.class);
        click(news, R.id.wenyi_next);
        waitForStarted(news, WYNewsActivity.class);
    }

    // ---- system messages ----

    @Test
    public void rejectedCertificationMessageOpensTheCertificationPage() throws Exception {
        MainActivity main = loginToMain(PHONE, PASSWORD);
        // The rejected status is set after login but before the centre opens, so the URL built
        // below carries status=2.
        setAuthStatus("1001", 2); // the certification was rejected
        NewsActivity news = openNews(main);
        click(news, R.id.sys_next);
        SysNewsActivity sys = start(SysNewsActivity.class, waitForStarted(news));
        RecyclerView rv = rows(sys);
        waitFor(() -> rv.getChildCount() >= 2);
        // The second row is the certification message. With the status rejected, its text ends in
        // a re-certify link.
        assertTrue(textOf(rv.getChildAt(1), R.id.content).endsWith("重新认证>>"));
        // paged: the footer asks for page 2, which is empty, and then shows the list's end
        waitFor(() -> rows(sys).getChildCount() == 3 && findText(rv.getChildAt(2), "没有更多了") != null);
        // Tapping it builds the URL from AtteUrl1 with the doctor id, status 2 and the message id
        // 501.
        rv.getChildAt(1).performClick();
        Intent atte = waitForStarted(sys, AtteDoctorActivity.class);
        assertEquals(BaseUrl.AtteUrl1 + "?doctorid=1001&status=2&id=501", atte.getStringExtra("url"));
    }

    @Test
    public void certificationMessageOfACertifiedDoctorAndPlainMessagesOpenNothing() {
        MainActivity main = loginToMain(PHONE, PASSWORD);
        NewsActivity news = openNews(main);
        click(news, R.id.sys_next);
        SysNewsActivity sys = start(SysNewsActivity.class, waitForStarted(news));
        RecyclerView rv = rows(sys);
        waitFor(() -> rv.getChildCount() >= 2);
        rv.getChildAt(0).performClick(); // a plain notice
        rv.getChildAt(1).performClick(); // certification message; doctor 1001 is certified (status 3)
        finishRequests(); // the certification state has come back
        // Idling after the replies gives any start the certification reply might trigger a chance
        // to happen before the check that none did.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(sys).getNextStartedActivity());
        // reading the list read its rows: back in the message centre the badge is gone
        news = openNews(main);
        assertEquals(View.GONE, news.findViewById(R.id.sys_news_num).getVisibility());
    }

    // ---- monitoring reminders ----

    @Test
    public void monitoringReminderOpensItsDetailPage() {
        MainActivity main = loginToMain(PHONE, PASSWORD);
        NewsActivity news = openNews(main);
        click(news, R.id.jianhu_next);
        JHNewsActivity jh = start(JHNewsActivity.class, waitForStarted(news));
        RecyclerView rv = rows(jh);
        waitFor(() -> rv.getChildCount() >= 2);
        // The first reminder row shows its content and the time text exactly as the seed holds it.
        assertEquals("孕妇王丽的胎心监护数据待判读", textOf(rv.getChildAt(0), R.id.content));
        assertEquals("2024-05-20 09:10:00", textOf(rv.getChildAt(0), R.id.time));
        rv.getChildAt(0).performClick();
        // The detail page opens in WebActivity with the reminder's advice id appended to
        // JHDetailUrl.
        Intent web = waitForStarted(jh, WebActivity.class);
        assertEquals(BaseUrl.JHDetailUrl + "?adviceid=90001", web.getStringExtra("url"));
    }

    @Test
    public void emptyMessageListsShowTheirEmptyLayout() {
        MainActivity main = loginToMain("13800000002", "Xyz98765"); // doctor 1002: no reminders
        NewsActivity news = openNews(main);
        // With no reminders the centre hides the badge and shows its empty text instead.
        assertEquals(View.GONE, news.findViewById(R.id.jh_num).getVisibility());
        assertEquals("目前您没有监护提醒", textOf(news, R.id.jianhu_txt));
        click(news, R.id.jianhu_next);
        JHNewsActivity jh = start(JHNewsActivity.class, waitForStarted(news));
        // Each empty list hides list_view and shows no_data_layout once the empty reply arrives.
        waitFor(() -> jh.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, jh.findViewById(R.id.list_view).getVisibility());
        click(news, R.id.wenyi_next);
        WYNewsActivity wy = start(WYNewsActivity.class, waitForStarted(news));
        waitFor(() -> wy.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);
    }

    // ---- consult reminders ----

    @Test
    public void tappingAConsultReminderMarksItReadAndOpensTheConsult() {
        MainActivity main = loginToMain(PHONE, PASSWORD);
        mineTab(main).findViewById(R.id.my_message).performClick();
        ActivityController<NewsActivity> c = open(NewsActivity.class, waitForStarted(main));
        NewsActivity news = c.get();
        // The list is opened only after the centre shows one unread consult reminder.
        waitFor(() -> "1".equals(textOf(news, R.id.wenyi_num)));
        click(news, R.id.wenyi_next);
        WYNewsActivity wy = start(WYNewsActivity.class, waitForStarted(news));
        RecyclerView rv = rows(wy);
        waitFor(() -> rv.getChildCount() >= 2);
        View unread = rv.getChildAt(0);
        assertEquals(View.VISIBLE, unread.findViewById(R.id.red_point).getVisibility());
        assertEquals("来源：血压咨询", textOf(unread, R.id.from));
        // The server's unread count is taken before the tap, so the wait below shows that the tap
        // marked exactly one message read.
        int before = server.area(NewsArea.class).unreadCount("1001");
        unread.performClick();
        Intent jk = waitForStarted(wy, JKDetailActivity.class);
        // ques_id is an int extra; the default -1 would mean it was missing.
        assertEquals(5001, jk.getIntExtra("ques_id", -1));
        waitFor(() -> server.area(NewsArea.class).unreadCount("1001") == before - 1);
        // rows is called again to lay the list out after the read, so the first row is redrawn
        // before its red point is checked.
        rows(wy);
        assertEquals(View.INVISIBLE, rv.getChildAt(0).findViewById(R.id.red_point).getVisibility());
        // a picture-and-text consult opens its chat
        rv.getChildAt(1).performClick();
        // The extras carry the seed consult's patient id, choose value, group identifier and user
        // id.
        Intent advice = waitForStarted(wy, AdviceDetailActivity.class);
        assertEquals("30003", advice.getStringExtra("patient_id"));
        assertEquals("1", advice.getStringExtra("choose"));
        assertEquals("pro_30003", advice.getStringExtra("identify"));
        assertEquals("u20003", advice.getStringExtra("userid"));
        // back in the message centre the consult badge is gone
        c.pause().resume();
        waitFor(() -> news.findViewById(R.id.wenyi_num).getVisibility() == View.GONE);
    }

    // ---- notification state ----

    @Test
    public void notificationScreenShowsWhetherTheAppMayPost() throws Exception {
        MainActivity main = loginToMain(PHONE, PASSWORD);
        mineTab(main).findViewById(R.id.setting).performClick();
        SettingActivity setting = start(SettingActivity.class, waitForStarted(main));
        click(setting, R.id.news_layout);
        Intent notifi = waitForStarted(setting, NotifiActivity.class);
        // By default the app may post notifications, so a fresh NotifiActivity shows the enabled
        // text.
        assertEquals("已开启", textOf(start(NotifiActivity.class, notifi), R.id.new_msg_notify));

        Application app = app();
        // OP_POST_NOTIFICATION is not public API, so its value is read by reflection rather than
        // written as a number.
        int op = AppOpsManager.class.getDeclaredField("OP_POST_NOTIFICATION").getInt(null);
        // Setting the app's mode for that op to MODE_IGNORED makes notifications count as off. The
        // screen is started again from the same Intent so that it reads the new mode.
        shadowOf(app.getSystemService(AppOpsManager.class))
                .setMode(op, app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_IGNORED);
        assertEquals("已关闭", textOf(start(NotifiActivity.class, notifi), R.id.new_msg_notify));
    }

    // ---- help ----

    @Test
    public void helpListsTheCommonQuestionsAndOpensAnAnswer() {
        HelpFedbkActivity help = openHelp(loginToMain(PHONE, PASSWORD));
        RecyclerView rv = rows(help);
        waitFor(() -> rv.getChildCount() >= 2);
        // Rows follow the seed's order of common questions.
        assertEquals("如何提现？", textOf(rv.getChildAt(0), R.id.title));
        // the seed's staff reply is unread
        assertEquals(View.VISIBLE, help.findViewById(R.id.red_point).getVisibility());
        rv.getChildAt(1).performClick();
        Intent web = waitForStarted(help, WebActivity.class);
        // The answer opens in WebActivity with the question's page URL and the help title as
        // extras.
        assertEquals("https://weblink.example/weiInquiry/faq/service.html", web.getStringExtra("url"));
        assertEquals("帮助", web.getStringExtra("title"));
    }

    // ---- send feedback ----

    @Test
    public void feedbackWithPicturesIsSentAsMultipart() throws Exception {
        HelpFedbkActivity help = openHelp(loginToMain(PHONE, PASSWORD));
        FeedBackActivity feed = openFeedback(help);
        pickType(feed, "程序错误");
        type(feed, R.id.et_sug, "图片上传后显示不全");
        // the add tile opens the picker, which may hand back up to 3 pictures
        RecyclerView grid = rows(feed, R.id.grid_photos);
        // With no pictures yet, the grid holds only the add tile at position 0.
        grid.getChildAt(0).findViewById(R.id.iv_upload).performClick();
        Intent pick = shadowOf(feed).getNextStartedActivity();
        assertEquals(PhotoPickerActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<String> photos = new ArrayList<>();
        photos.add(jpeg("a", 1600, 1200)); // above Luban's 100 KB: compressed before it is sent
        photos.add(jpeg("b", 64, 48));
        photos.add(jpeg("c", 64, 48));
        // Delivers the picker's result to the activity as an OK result carrying three paths in
        // SELECTED_PHOTOS.
        shadowOf(feed).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
        rows(feed, R.id.grid_photos);
        // Three pictures reach the grid's limit, so no add tile is appended, and each tile shows
        // its delete button.
        assertEquals(3, grid.getChildCount()); // three pictures, no add tile left
        for (int i = 0; i < 3; i++) {
            assertEquals(View.VISIBLE, grid.getChildAt(i).findViewById(R.id.iv_delete).getVisibility());
        }
        click(feed, R.id.send_sug);
        Dialog done = waitForDialogWith("反馈提交成功");
        assertNotNull(findText(done.getWindow().getDecorView(), "反馈提交成功"));
        // the server keeps the feedback with its three pictures
        JsonObject mine = JsonParser.parseString(get("/CoreServer/feedback/record/list?userId=1001&pageNo=1&pageSize=10&appType=1"))
                .getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        // The newest record comes first in data, so index 0 is the feedback just sent.
        assertEquals("图片上传后显示不全", mine.get("content").getAsString());
        assertEquals(3, mine.getAsJsonArray("questionImgs").size());
        // the large picture went through Luban: the server got a smaller JPEG of it
        try (InputStream sent = new URL(mine.getAsJsonArray("questionImgs").get(0).getAsString()).openStream()) {
            // Reads the stored picture back from its URL. Its byte count is below that of the 1600
            // by 1200 original file, which shows it was compressed before sending.
            assertTrue(sent.readAllBytes().length < new File(photos.get(0)).length());
        }
        // the dialog empties the form: the next feedback goes without those pictures
        done.findViewById(R.id.posButton).performClick();
        sendSuggestion(feed, "再补充一句");
        JsonObject next = JsonParser.parseString(get("/CoreServer/feedback/record/list?userId=1001&pageNo=1&pageSize=10&appType=1"))
                .getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("再补充一句", next.get("content").getAsString());
        // Zero pictures on the newer record shows that the dialog's button cleared the grid.
        assertEquals(0, next.getAsJsonArray("questionImgs").size());
    }

    /** The picker's camera tile: the camera app gets a content Uri it can write the photo to. */
    @Test
    public void pickerCameraWritesThePhotoThroughTheAppsFileProvider() throws Exception {
        PhotoPickerActivity picker = start(PhotoPickerActivity.class, new Intent(app(), PhotoPickerActivity.class));
        installCamera();
        // as on a phone, the public Pictures folder lies under the external storage root
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        ImageCaptureManager manager = new ImageCaptureManager(picker);
        // dispatchTakePictureIntent returns the capture Intent, whose EXTRA_OUTPUT is the Uri the
        // camera writes the photo to.
        Uri output = manager.dispatchTakePictureIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // a file:// Uri ends the capture with FileUriExposedException on Android 7 and later
        assertEquals("content", output.getScheme());
        // Writing three bytes through the resolver plays the camera's part. The file at
        // getCurrentPhotoPath then has exactly three bytes, so the Uri and that path name the same
        // file.
        try (OutputStream out = picker.getContentResolver().openOutputStream(output)) {
            out.write(new byte[]{1, 2, 3});
        }
        assertEquals(3, new File(manager.getCurrentPhotoPath()).length());
    }

    @Test
    public void feedbackWithoutTypeOrTextOrRefusedIsNotSent() {
        HelpFedbkActivity help = openHelp(loginToMain(PHONE, PASSWORD));
        FeedBackActivity feed = openFeedback(help);
        type(feed, R.id.et_sug, "没有选择类型");
        // Without a type the send is refused before any request, so the toast is read at once.
        click(feed, R.id.send_sug);
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());
        pickType(feed, "功能建议");
        type(feed, R.id.et_sug, "");
        click(feed, R.id.send_sug);
        // An empty text is refused on the device too, with a prompt to type something.
        assertEquals("请输入这一刻你的想法...", ShadowToast.getTextOfLatestToast());
        // blanks pass the app's check but the server refuses them: the upload fails
        type(feed, R.id.et_sug, "   ");
        click(feed, R.id.send_sug);
        waitForToast("提交失败，请重试");
        // After the failed upload the send button takes taps again, so the doctor can retry.
        assertTrue(feed.findViewById(R.id.send_sug).isClickable());
    }

    // ---- feedback history ----

    @Test
    public void sentFeedbackAppearsInTheHistoryWithItsReply() {
        MainActivity main = loginToMain(PHONE, PASSWORD);
        HelpFedbkActivity help = openHelp(main);
        sendSuggestion(openFeedback(help), "希望增加夜间模式");
        click(help, R.id.history_feed);
        FeedHistoryActivity his = start(FeedHistoryActivity.class, waitForStarted(help));
        RecyclerView rv = rows(his);
        // At least four rows. The first three checked are the new feedback, a reply naming its
        // type, and the older seed feedback.
        waitFor(() -> rv.getChildCount() >= 4);
        assertNotNull(findText(rv.getChildAt(0), "希望增加夜间模式"));
        assertNotNull(findText(rv.getChildAt(1), "您好，您反馈的“功能建议”问题我们已收到，会尽快处理，感谢您的支持！"));
        assertNotNull(findText(rv.getChildAt(2), "消息列表加载有点慢"));
        // the replies have been read: the help screen's red dot is gone
        HelpFedbkActivity again = openHelp(main);
        // Opening the history read the replies, so a fresh help screen hides the red point;
        // INVISIBLE keeps its space in the layout.
        waitFor(() -> again.findViewById(R.id.red_point).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void emptyFeedbackHistoryShowsItsEmptyViewAndAReloadShowsTheList() {
        HelpFedbkActivity help = openHelp(loginToMain("13800000002", "Xyz98765"));
        click(help, R.id.history_feed);
        FeedHistoryActivity his = start(FeedHistoryActivity.class, waitForStarted(help));
        // Doctor 1002 has sent no feedback, so the history first shows its empty view.
        waitFor(() -> his.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, his.findViewById(R.id.list_view).getVisibility());
        // after a first feedback, a tap on the empty view reloads and shows the list
        sendSuggestion(openFeedback(help), "希望增加夜间模式");
        // The empty view takes taps. The reload it triggers now finds the feedback just sent and
        // swaps the views.
        click(his, R.id.no_data);
        waitFor(() -> his.findViewById(R.id.list_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, his.findViewById(R.id.no_data).getVisibility());
    }

    // ---- helpers ----

    private static NewsActivity openNews(MainActivity main) {
        mineTab(main).findViewById(R.id.my_message).performClick();
        NewsActivity news = start(NewsActivity.class, waitForStarted(main));
        // both seed doctors have a system message: its preview replaces the placeholder once loaded
        waitFor(() -> !"目前您没有收到系统消息".equals(textOf(news, R.id.sys_news)));
        return news;
    }

    private static HelpFedbkActivity openHelp(MainActivity main) {
        mineTab(main).findViewById(R.id.feedback).performClick();
        return start(HelpFedbkActivity.class, waitForStarted(main));
    }

    private static FeedBackActivity openFeedback(HelpFedbkActivity help) {
        click(help, R.id.perpose_feedback);
        return start(FeedBackActivity.class, waitForStarted(help));
    }

    /** Sends a 功能建议 with the given text and waits for the success dialog. */
    private static void sendSuggestion(FeedBackActivity feed, String text) {
        pickType(feed, "功能建议");
        type(feed, R.id.et_sug, text);
        click(feed, R.id.send_sug);
        waitForDialogWith("反馈提交成功");
    }

    /** Opens the type picker (OptionsPickerView via WheelPickerUtil) once the types are loaded. */
    private static void pickType(FeedBackActivity feed, String name) {
        // A one-element array lets the lambda pass the found dialog out of waitFor.
        Dialog[] picker = new Dialog[1];
        waitFor(() -> {
            // The tap is repeated on every poll, because until the types arrive a tap opens no
            // picker with that name.
            click(feed, R.id.choose_type);
            return (picker[0] = dialogWith(name)) != null; // not a start dialog of the main screen
        });
        View root = picker[0].getWindow().getDecorView();
        // The type is selected by its text and then confirmed. The chosen name then appears in
        // select_type.
        findText(root, name).performClick();
        findText(root, "确定").performClick();
        assertEquals(name, textOf(feed, R.id.select_type));
    }

    private static RecyclerView rows(Activity a) {
        // List screens hold an EasyRecyclerView with id list_view, whose inner RecyclerView
        // carries the rows.
        return rows(a, R.id.list_view);
    }

    private static RecyclerView rows(Activity a, int id) {
        // The cast requires the view with that id to be an EasyRecyclerView; any other view type
        // throws ClassCastException.
        return laidOut(((EasyRecyclerView) a.findViewById(id)).getRecyclerView());
    }

    private static String get(String pathAndQuery) throws Exception {
        // A plain GET to the test server's base URL. getInputStream throws on an error status, so
        // a failed request fails the test, and the body is decoded as UTF-8.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + pathAndQuery).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String jpeg(String name, int w, int h) throws Exception {
        // The temp file name starts with feed- plus the name. The fixed Random seed 7 gives the
        // same noise on every run, and noise compresses poorly, so large sizes stay large as JPEG.
        File f = File.createTempFile("feed-" + name, ".jpg");
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        int[] noise = new java.util.Random(7).ints(w * h).toArray();
        // setPixels fills the whole w by h area row by row with stride w; a 1600 by 1200 picture
        // takes 1,920,000 ints.
        bmp.setPixels(noise, 0, w, 0, 0, w, h);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Written as JPEG at quality 90; the returned path is what the picker result lists.
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f.getPath();
    }
}
