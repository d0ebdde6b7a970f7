package com.sybelor.mfmhospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;
import androidx.recyclerview.widget.RecyclerView;

import com.sybelor.mfmhospital.activity.MainActivity;
import com.sybelor.mfmhospital.activity.news.NewsActivity;
import com.sybelor.mfmhospital.library.config.AppDir;
import com.sybelor.mfmhospital.activity.wattle.SetPsw1Activity;
import com.sybelor.mfmhospital.utils.AccHelper;
import com.sybelor.mfmhospital.weight.swiperefresh.EasyRecyclerView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Issue 10, job 1 (the 我的 tab) and job 2 (profile and head picture). Helpers for MineScreensTest. */
public class MineTabTest extends AppTestBase {

    /** Switches MainActivity to the 我的 tab and returns the tab's view. */
    static View mineTab(MainActivity main) {
        FragmentTabHost host = main.findViewById(android.R.id.tabhost);
        host.setCurrentTab(2); // Robolectric's TabHost keeps no indicator views to click
        shadowOf(Looper.getMainLooper()).idle();
        Fragment f = main.getSupportFragmentManager().findFragmentByTag("我的");
        return f.getView();
    }

    /** The list's rows, laid out so they can be clicked. */
    static RecyclerView rows(EasyRecyclerView list, int count) {
        RecyclerView rv = list.getRecyclerView();
        waitFor(() -> {
            int w = rv.getWidth() > 0 ? rv.getWidth() : 1080;
            int h = rv.getHeight() > 0 ? rv.getHeight() : 1920;
            rv.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            rv.layout(rv.getLeft(), rv.getTop(), rv.getLeft() + w, rv.getTop() + h);
            return rv.getChildCount() == count;
        });
        return rv;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static <T extends Activity> ActivityController<T> open(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** Clicks the row of the latest ChoosePictureDialog with this text (从相册选择 / 拍照 / 取消). */
    static void choosePicture(String item) {
        ViewGroup content = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ViewGroup items = (ViewGroup) content.getChildAt(0);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (item.equals(((TextView) items.getChildAt(i)).getText().toString())) {
                items.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no " + item);
    }

    static void grant(String... permissions) {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Answers the camera intent the activity started: writes bytes to its EXTRA_OUTPUT file. */
    static void answerCamera(Activity a, byte[] picture) throws Exception {
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the app names the photo AppDir.CAMERA.path() + time + ".jpg": "camera2026….jpg" beside the camera folder
        File file = new File(new File(AppDir.CAMERA.path()).getParentFile(), out.getLastPathSegment());
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), picture);
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    /** A small JPEG-named picture file (under Luban's 100 KB limit, so it is sent as it is). */
    static File pictureFile(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9});
        return f;
    }

    /** The gallery: answers MediaStore's DATA column with the file path given as the Uri's last segment. */
    public static class Gallery extends ContentProvider {
        static String path;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            c.addRow(new Object[]{path});
            return c;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void clicksEnabled() throws Exception {
        debouncedClicks(true);
    }

    /**
     * ButterKnife drops a click while its static flag is off; a click turns it off until the main
     * looper runs the post that turns it on again, a post the end of a test may discard.
     */
    static void debouncedClicks(boolean on) throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, on);
    }

    /** Clicks a view of the activity once the previous click has been handled. */
    static void press(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        click(a, id);
    }

    @Test
    public void mineTabShowsDoctorWalletAndServices() {
        MainActivity main = loginToMain(PHONE, PASSWORD);
        View mine = mineTab(main);
        TextView money = mine.findViewById(R.id.money_num);
        waitFor(() -> "404.5".equals(money.getText().toString())); // balance 268.0 + 问诊 136.5
        assertEquals("张敏", text(mine, R.id.user_name));
        assertEquals("市妇幼保健院", text(mine, R.id.hospital_name));
        assertEquals("128", text(mine, R.id.follow_num));
        RecyclerView services = rows(mine.findViewById(R.id.my_service), 1);
        waitFor(() -> "30.0元/次".equals(text(services.getChildAt(0), R.id.service_price)));
        assertEquals("20人/天", text(services.getChildAt(0), R.id.service_size));

        mine.findViewById(R.id.my_message).performClick();
        assertEquals(NewsActivity.class.getName(), waitForStarted(main).getComponent().getClassName());
        // doctor 1001 has no pay password yet: the wallet asks for one first
        shadowOf(Looper.getMainLooper()).idle();
        mine.findViewById(R.id.my_wallet).performClick();
        assertEquals(SetPsw1Activity.class.getName(), waitForStarted(main).getComponent().getClassName());
    }

    @Test
    public void profileShowsAndHeadPictureIsUploadedFromTheAlbum() throws Exception {
        MainActivity main = loginToMain(PHONE, PASSWORD);
        mineTab(main).findViewById(R.id.user_header).performClick();
        Activity info = open(com.sybelor.mfmhospital.activity.wenzhen.MineInfoActivity.class, waitForStarted(main)).get();
        waitFor(() -> "擅长妊娠期高血压、妊娠期糖尿病的孕期管理。".equals(text(info, R.id.lingyu_desc)));
        assertEquals("张敏", text(info, R.id.user_name));
        assertEquals("主治医师", text(info, R.id.user_level));
        assertEquals("工作日晚8点后统一回复咨询。", text(info, R.id.tv_notice));

        Gallery.path = pictureFile("album.jpg").getPath();
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        grant(Manifest.permission.READ_EXTERNAL_STORAGE);
        press(info, R.id.header_layout);
        choosePicture("从相册选择");
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")));
        waitFor(() -> AccHelper.getUserHead(info).startsWith("http"));
        // the new picture is the doctor's head everywhere the server shows it
        assertEquals(AccHelper.getUserHead(info), server.doctorById("1001").headpic);
    }

    @Test
    public void failedUploadKeepsTheOldHead() throws Exception {
        MainActivity main = loginToMain(PHONE, PASSWORD);
        mineTab(main).findViewById(R.id.user_header).performClick();
        Activity info = open(com.sybelor.mfmhospital.activity.wenzhen.MineInfoActivity.class, waitForStarted(main)).get();
        grant(Manifest.permission.CAMERA);
        press(info, R.id.header_layout);
        choosePicture("拍照");
        AccHelper.saveUserHead(info, "stale");
        answerCamera(info, new byte[0]); // the camera wrote nothing: the server refuses the picture
        waitFor(() -> "".equals(AccHelper.getUserHead(info))); // the head the server still has
        assertEquals("", server.doctorById("1001").headpic);
    }
}
