/*
 * Walks through the screens reached from the 我的 tab after a login, using AppTestBase's helpers.
 * Each test taps a view, takes the Intent the tap started and opens it with open or start. It then
 * checks what the screen shows for the test server's seed data. Edits to tags, the field
 * description, the notice and the service price and size go through the app's own save buttons.
 * They are then read back, mostly by pausing and resuming the owning screen or by reopening it.
 * One test changes a seed record by reflection before logging in.
 */
package com.sybelor.mfmhospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.sybelor.mfmhospital.activity.MainActivity;
import com.sybelor.mfmhospital.activity.QrImgActivity;
import com.sybelor.mfmhospital.activity.RegardActivity;
import com.sybelor.mfmhospital.activity.wattle.AtteDoctorActivity;
import com.sybelor.mfmhospital.activity.wenzhen.FieldDescActivity;
import com.sybelor.mfmhospital.activity.wenzhen.FieldTagActivity;
import com.sybelor.mfmhospital.activity.wenzhen.MineInfoActivity;
import com.sybelor.mfmhospital.activity.wenzhen.ServiceDetailActivity;
import com.sybelor.mfmhospital.activity.wenzhen.TagAddActivity;
import com.sybelor.mfmhospital.common.BaseUrl;
import com.sybelor.mfmhospital.weight.SwipeItemLayout;
import com.sybelor.stubserver.ProfileArea;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Field tags, description and notice, service settings, QR, 心意, certification. */
public class MineScreensTest extends AppTestBase {

    /**
     * Opens the profile screen by tapping the head area on the 我的 tab. It returns the controller,
     * so callers can pause and resume that screen to make it show fresh data.
     */
    static ActivityController<MineInfoActivity> mineInfo(MainActivity main) {
        mineTab(main).findViewById(R.id.user_header).performClick();
        return open(MineInfoActivity.class, waitForStarted(main));
    }

    /** Drags the row at y from x0 to x1 on the list, the way a finger does. */
    static void drag(RecyclerView rv, float y, float x0, float x1) {
        // Every event shares the down time t. The moves are spaced 10 ms apart and the up comes at
        // t + 60, so the list sees one continuous drag rather than separate taps.
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        // Four moves split the distance evenly. With x0 = 900 and x1 = 100 they land at 700, 500,
        // 300 and 100, so the last move already reaches x1 before the up event.
        for (int i = 1; i <= 4; i++) {
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 4, y, 0));
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x1, y, 0));
    }

    @Test
    public void fieldTagIsAddedAndSwipedAway() {
        MainActivity main = loginToMain(PHONE, PASSWORD);
        MineInfoActivity info = mineInfo(main).get();
        click(info, R.id.lingyu_tag);
        ActivityController<FieldTagActivity> tagsCtl = open(FieldTagActivity.class, waitForStarted(info));
        FieldTagActivity tags = tagsCtl.get();
        // The third row is the add row tapped below; only the first tag's title is checked before
        // the add.
        RecyclerView rv = rowsShown(tags.findViewById(R.id.list_view), 3); // two tags and the add row
        assertEquals("妊娠期高血压", textOf(rv.getChildAt(0), R.id.title));

        rv.getChildAt(2).performClick();
        TagAddActivity add = open(TagAddActivity.class, waitForStarted(tags)).get();
        type(add, R.id.et_desc, "胎儿监护");
        click(add, R.id.tv_save);
        waitForToast("添加成功");
        assertTrue(add.isFinishing());
        // Pausing and resuming the tag list is what brings the new tag in. The wait that follows
        // expects four items: three tags and the add row.
        tagsCtl.pause().resume();
        waitFor(() -> rv.getAdapter().getItemCount() == 4);

        View first = rv.getChildAt(0);
        // The drag runs across the middle of the first row, from 90% to 10% of the list's width,
        // right to left. A positive scrollX afterwards shows the row slid open to expose its
        // delete button.
        drag(rv, first.getTop() + first.getHeight() / 2f, rv.getWidth() * 0.9f, rv.getWidth() * 0.1f);
        assertTrue("the row slid open", ((SwipeItemLayout) first).getScrollX() > 0);
        first.findViewById(R.id.delete).performClick();
        waitForToast("删除成功");
        // After the delete the list is back to three rows. The first tag is gone, so the remaining
        // seed tag moves up and the tag added above sits second.
        rowsShown(tags.findViewById(R.id.list_view), 3);
        assertEquals("产前检查", textOf(rv.getChildAt(0), R.id.title));
        assertEquals("胎儿监护", textOf(rv.getChildAt(1), R.id.title));
    }

    /** TagAddActivity started with the Intent the list's add row builds. */
    @Test
    public void emptyOrDuplicateTagIsRefused() {
        loginToMain(PHONE, PASSWORD);
        TagAddActivity add = start(TagAddActivity.class,
                new Intent(app(), TagAddActivity.class).putExtra("type", 0));
        // An empty text is refused on the device, so the toast is already there and is read
        // directly, without waiting for a reply.
        click(add, R.id.tv_save);
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_desc, "产前检查"); // doctor 1001 has this tag already
        click(add, R.id.tv_save);
        // A duplicate passes the local check and is refused by the server. This toast therefore
        // comes asynchronously, and the screen stays open.
        waitForToast("添加失败");
        assertFalse(add.isFinishing());
    }

    @Test
    public void fieldDescriptionAndNoticeShowOnReturn() {
        MainActivity main = loginToMain(PHONE, PASSWORD);
        ActivityController<MineInfoActivity> infoCtl = mineInfo(main);
        MineInfoActivity info = infoCtl.get();
        // The editor is opened only after the profile has loaded the seed description, so it
        // starts with that text.
        waitFor(() -> textOf(info, R.id.lingyu_desc).startsWith("擅长"));

        click(info, R.id.lingyu_desc_layout);
        FieldDescActivity desc = open(FieldDescActivity.class, waitForStarted(info)).get();
        // 21 is the length of the seed description, counting its Chinese comma and full stop, out
        // of a 1000-character limit. It shows the editor opened with the loaded text.
        assertEquals("21/1000", textOf(desc, R.id.desc_size));
        type(desc, R.id.et_desc, "擅长产前诊断。");
        click(desc, R.id.tv_save);
        waitForToast("保存成功");
        assertTrue(desc.isFinishing());

        // The notice editor is the same FieldDescActivity opened from another row; its title tells
        // the two uses apart.
        click(info, R.id.notice_layout);
        FieldDescActivity notice = open(FieldDescActivity.class, waitForStarted(info)).get();
        assertEquals("医生公告", textOf(notice, R.id.title));
        type(notice, R.id.et_desc, "周三全天停诊。");
        click(notice, R.id.tv_save);
        waitFor(() -> notice.isFinishing());

        // Resuming the profile is what makes the saved notice and description appear. The wait
        // covers the reply to that reload.
        infoCtl.pause().resume();
        waitFor(() -> "周三全天停诊。".equals(textOf(info, R.id.tv_notice)));
        assertEquals("擅长产前诊断。", textOf(info, R.id.lingyu_desc));
    }

    @Test
    public void serviceSettingsAreSavedAndReadBack() {
        MainActivity main = loginToMain(PHONE, PASSWORD);
        View mine = mineTab(main);
        RecyclerView services = rowsShown(mine.findViewById(R.id.my_service), 1);
        services.getChildAt(0).performClick();
        ServiceDetailActivity s = open(ServiceDetailActivity.class, waitForStarted(main)).get();
        // The price field shows a decimal text (30.0) while the size shows a whole number (20).
        // The saved 45 therefore reads back as 45.0 below.
        waitFor(() -> "30.0".equals(textOf(s, R.id.et_price)));
        assertEquals("20", textOf(s, R.id.et_size));
        assertEquals(View.VISIBLE, s.findViewById(R.id.ll_quick).getVisibility());
        type(s, R.id.et_price, "45");
        type(s, R.id.et_size, "8");
        // This tap changes the setting whose saved state is checked after reopening: ll_quick is
        // visible before the save and gone after it.
        click(s, R.id.iv_quick_off);
        click(s, R.id.tv_save);
        waitForToast("保存成功");
        assertTrue(s.isFinishing());

        // Runs the main-thread work pending from the save and the finish before the service row is
        // tapped again.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        services.getChildAt(0).performClick();
        ServiceDetailActivity again = open(ServiceDetailActivity.class, waitForStarted(main)).get();
        waitFor(() -> "45.0".equals(textOf(again, R.id.et_price)));
        assertEquals("8", textOf(again, R.id.et_size));
        assertEquals(View.GONE, again.findViewById(R.id.ll_quick).getVisibility());
    }

    @Test
    public void serviceWithACmsStatusHidesMessagesAndStillSaves() throws Exception {
        // the CMS sets the status; no route of the app's does
        Method serviceInfo = ProfileArea.class.getDeclaredMethod("serviceInfo", String.class);
        // serviceInfo is private on ProfileArea, so reflection reaches doctor 1001's seed record.
        // setStubInt then sets its cms_open_status to 1 before the login loads it.
        serviceInfo.setAccessible(true);
        setStubInt(serviceInfo.invoke(server.area(ProfileArea.class), "1001"), "cms_open_status", 1);
        MainActivity main = loginToMain(PHONE, PASSWORD);
        rowsShown(mineTab(main).findViewById(R.id.my_service), 1).getChildAt(0).performClick();
        ServiceDetailActivity s = open(ServiceDetailActivity.class, waitForStarted(main)).get();
        waitFor(() -> "30.0".equals(textOf(s, R.id.et_price)));
        // With that status set, the message section is hidden, yet a price change still saves.
        assertEquals(View.GONE, s.findViewById(R.id.liuyan_layout).getVisibility());
        type(s, R.id.et_price, "45");
        click(s, R.id.tv_save);
        waitForToast("保存成功");
    }

    @Test
    public void qrCodeShowsAndIsSavedToTheGallery() {
        MainActivity main = loginToMain(PHONE, PASSWORD);
        View mine = mineTab(main);
        waitFor(() -> mine.findViewById(R.id.money_num).getVisibility() == View.VISIBLE); // certification known
        mine.findViewById(R.id.ll_qr).performClick();
        Intent qr = waitForStarted(main);
        // The picture handed to QrImgActivity is served from the test server's files route.
        assertTrue(qr.getStringExtra("img").startsWith(server.baseUrl() + "/files/"));
        QrImgActivity q = open(QrImgActivity.class, qr).get();
        assertEquals("张敏", textOf(q, R.id.doc_name));
        assertEquals("主治医师   |   市妇幼保健院", textOf(q, R.id.doc_content));

        // Once storage permissions are granted, the save writes through the content resolver
        // within the click. The toast and the first insert's JPEG MIME type can therefore be
        // checked without waiting.
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(q, R.id.download_img);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("image/jpeg", shadowOf(q.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
    }

    @Test
    public void thanksReceivedAreListedNewestFirst() {
        MainActivity main = loginToMain(PHONE, PASSWORD);
        // Waiting on the count also makes sure the 我的 tab has loaded before ll_xinyi is tapped.
        waitFor(() -> "2次".equals(textOf(mineTab(main), R.id.send_num))); // as many as the list holds
        mineTab(main).findViewById(R.id.ll_xinyi).performClick();
        RegardActivity regard = open(RegardActivity.class, waitForStarted(main)).get();
        assertEquals("心意", textOf(regard, R.id.tv_title));
        // Two rows. Names arrive masked, and the amount shows two decimals followed by 元.
        RecyclerView rv = rowsShown(regard.findViewById(R.id.list_view), 2);
        assertEquals("陈**", textOf(rv.getChildAt(0), R.id.name));
        assertEquals("10.00元", textOf(rv.getChildAt(0), R.id.price));
        assertEquals("医生辛苦了", textOf(rv.getChildAt(0), R.id.content));
        assertEquals("王**", textOf(rv.getChildAt(1), R.id.name));
        // The last row's divider line is gone.
        assertEquals(View.GONE, rv.getChildAt(1).findViewById(R.id.line).getVisibility());
    }

    @Test
    public void certificationPageGetsACameraPicture() throws Exception {
        MainActivity main = smsLoginToMain("13800000003"); // doctor 1003: uncertified, password too weak to log in with
        mineTab(main).findViewById(R.id.shenhe_img).performClick();
        Intent next = waitForStarted(main);
        assertEquals(BaseUrl.AtteUrl0 + "?doctorid=1003&status=0&id=0", next.getStringExtra("url"));
        AtteDoctorActivity atte = open(AtteDoctorActivity.class, next).get();
        WebView web = atte.findViewById(R.id.web_view);
        assertEquals(next.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());

        // A one-element array lets the callback lambda store the chosen Uris, since a lambda can
        // only capture effectively final locals.
        Uri[][] chosen = new Uri[1][];
        // Calls the page's file chooser the way the WebView does when the page asks for a file.
        // The callback receives the Uris the app hands back; the chooser parameters are passed as
        // null.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> chosen[0] = uris, null);
        grant(Manifest.permission.CAMERA);
        // The camera entry is chosen by its label and answerCamera supplies the photo bytes. The
        // callback then receives exactly one Uri, naming a file that exists.
        choosePicture("拍照");
        answerCamera(atte, "photo".getBytes(StandardCharsets.UTF_8));
        assertEquals(1, chosen[0].length);
        assertTrue(new File(chosen[0][0].getPath()).exists());
    }
}
