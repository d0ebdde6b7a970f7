/*
 * Checks the 我的 tab and the profile screen against the test server's seed data. This covers the
 * balance and counts, the rows that open the message, record and wallet screens, and the wallet's
 * pay-password step. It also covers changing the head picture. For the album route, Gallery is
 * registered as the MediaStore provider, so the picked Uri resolves to a small file made by
 * pictureFile. For the camera route, the bytes given to answerCamera are the photo. Each upload's
 * outcome is checked both in AccHelper's stored head and in the server's doctor record.
 */
package com.sybelor.mfmhospital;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sybelor.mfmhospital.activity.MainActivity;
import com.sybelor.mfmhospital.activity.news.NewsActivity;
import com.sybelor.mfmhospital.activity.wattle.SetPsw1Activity;
import com.sybelor.mfmhospital.activity.wenzhen.MineBingLiActivity;
import com.sybelor.mfmhospital.utils.AccHelper;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** The 我的 tab, and the profile with its head picture. */
public class MineTabTest extends AppTestBase {

    /** A small JPEG-named picture file (under Luban's 100 KB limit, so it is sent as it is). */
    static File pictureFile(String name) throws Exception {
        File f = new File(app().getCacheDir(), name);
        // Eight bytes are written, so the file stays tiny.
        Files.write(f.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9});
        return f;
    }

    /** The gallery: answers MediaStore's DATA column with the file path given as the Uri's last segment. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, so the test can set the path before Robolectric builds the provider; query reads
         * it on every call.
         */
        static String path;

        @Override public boolean onCreate() { return true; }
        /**
         * Every query returns one row whose DATA column holds path, whatever the Uri, projection
         * or selection. The app's lookup of any picked image therefore yields that file.
         */
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            c.addRow(new Object[]{path});
            return c;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        /**
         * Writes are not kept: insert returns null, and delete and update report zero rows.
         */
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void mineTabShowsDoctorWalletAndServices() {
        MainActivity main = loginToMain(PHONE, PASSWORD);
        View mine = mineTab(main);
        TextView money = mine.findViewById(R.id.money_num);
        // The balance is polled because the wallet reply arrives after the tab is shown.
        waitFor(() -> "404.5".equals(money.getText().toString())); // balance 268.0 + 问诊 136.5
        waitFor(() -> "128".equals(textOf(mine, R.id.follow_num))); // the services reply comes on its own
        assertEquals("张敏", textOf(mine, R.id.user_name));
        assertEquals("市妇幼保健院", textOf(mine, R.id.hospital_name));
        // The tab lists one seed service. Its price text is awaited on its own before the size is
        // read.
        RecyclerView services = rowsShown(mine.findViewById(R.id.my_service), 1);
        waitFor(() -> "30.0元/次".equals(textOf(services.getChildAt(0), R.id.service_price)));
        assertEquals("20人/天", textOf(services.getChildAt(0), R.id.service_size));

        mine.findViewById(R.id.my_message).performClick();
        waitForStarted(main, NewsActivity.class);
        mine.findViewById(R.id.my_bingli).performClick();
        waitForStarted(main, MineBingLiActivity.class);
        // doctor 1001 has no pay password yet: the wallet asks for one first
        shadowOf(Looper.getMainLooper()).idle();
        mine.findViewById(R.id.my_wallet).performClick();
        waitForStarted(main, SetPsw1Activity.class);
    }

    @Test
    public void walletOfADoctorCertifiedSinceLoginAsksForAPayPasswordFirst() throws Exception {
        MainActivity main = smsLoginToMain("13800000003"); // uncertified when he logs in, no pay password
        View mine = mineTab(main);
        // Waiting for every pending reply first means the login-time state, uncertified, has been
        // handled before the server's status changes.
        waitForReplies();
        setAuthStatus("1003", 3); // then the CMS certifies him: the wallet tap asks the server again
        mine.findViewById(R.id.my_wallet).performClick();
        waitForStarted(main, SetPsw1Activity.class);
    }

    @Test
    public void profileShowsAndHeadPictureIsUploadedFromTheAlbum() throws Exception {
        MainActivity main = loginToMain(PHONE, PASSWORD);
        mineTab(main).findViewById(R.id.user_header).performClick();
        Activity info = open(com.sybelor.mfmhospital.activity.wenzhen.MineInfoActivity.class, waitForStarted(main)).get();
        waitFor(() -> "擅长妊娠期高血压、妊娠期糖尿病的孕期管理。".equals(textOf(info, R.id.lingyu_desc)));
        assertEquals("张敏", textOf(info, R.id.user_name));
        assertEquals("主治医师", textOf(info, R.id.user_level));
        assertEquals("工作日晚8点后统一回复咨询。", textOf(info, R.id.tv_notice));

        // Gallery answers with this file's path, so the upload sends these eight bytes.
        Gallery.path = pictureFile("album.jpg").getPath();
        // Registering under MediaStore.AUTHORITY routes the app's query for the picked content Uri
        // to Gallery.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        grant(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(info, R.id.header_layout);
        choosePicture("从相册选择");
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The result carries an Uri under the external images collection. Its last segment, 7,
        // does not matter, because Gallery ignores the Uri.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")));
        // After a successful upload the stored head becomes the URL the server returned, which
        // starts with http.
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
        click(info, R.id.header_layout);
        choosePicture("拍照");
        // A marker is stored just before the camera answers. An empty head afterwards can then
        // only come from handling the refused upload.
        AccHelper.saveUserHead(info, "stale");
        answerCamera(info, new byte[0]); // the camera wrote nothing: the server refuses the picture
        waitFor(() -> "".equals(AccHelper.getUserHead(info))); // the head the server still has
        // The server's head for doctor 1001 is still empty, and the stored head was reset to that
        // value rather than kept at the marker.
        assertEquals("", server.doctorById("1001").headpic);
    }
}
