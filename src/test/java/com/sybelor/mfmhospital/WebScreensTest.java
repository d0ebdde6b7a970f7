/*
 * Exercises the app's H5 screens by playing the page's part. It calls the JavaScript bridge
 * registered as "jsObj" by reflection, sends links through the screen's WebViewClient, and sends
 * file inputs through its WebChromeClient. Each test follows a path a doctor takes, such as the
 * 孕妇管理 tab, a patient's record pager, the ranking or the consult page. It then checks the URL
 * loaded, the Intents the bridge starts and how the back key and other keys are handled. The
 * helpers js, follow, page and pickFileFor let each test work outward from a WebView without a
 * real page.
 */
package com.sybelor.mfmhospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.sybelor.mfmhospital.activity.GravidaManagerActivity;
import com.sybelor.mfmhospital.activity.LoginActivity;
import com.sybelor.mfmhospital.activity.MainActivity;
import com.sybelor.mfmhospital.activity.NoTitleWebActivity;
import com.sybelor.mfmhospital.activity.QuickQuestionActivity;
import com.sybelor.mfmhospital.activity.WardActivity;
import com.sybelor.mfmhospital.activity.WebActivity;
import com.sybelor.mfmhospital.activity.wenzhen.MineBingLiActivity;
import com.sybelor.mfmhospital.activity.wenzhen.MineInfoActivity;
import com.sybelor.mfmhospital.activity.wenzhen.ServiceDetailActivity;
import com.sybelor.mfmhospital.common.BaseUrl;
import com.sybelor.mfmhospital.utils.AccHelper;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The H5 screens inside the app's WebView, and their JavaScript bridges. */
public class WebScreensTest extends AppTestBase {

    /** What the page does: calls jsObj.method(args) the way the JavaScript bridge does. */
    static Object js(WebView web, String method, String... args) throws Exception {
        // Takes the bridge object from the shadow WebView under the name the page uses.
        Object bridge = shadowOf(web).getJavascriptInterface("jsObj");
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        // The method is looked up with one String parameter per argument, so only bridge methods
        // taking Strings can be called this way. setAccessible allows calls into a bridge class
        // that is not public.
        Method m = bridge.getClass().getMethod(method, types);
        m.setAccessible(true);
        Object r = m.invoke(bridge, (Object[]) args);
        // The wait runs before returning, so anything the bridge posted, such as starting an
        // activity, can take place before the caller checks.
        waitFor(() -> true);
        return r;
    }

    /** A link the page follows, through the WebViewClient the screen set. */
    static void follow(WebView web, String url) {
        // Calls shouldOverrideUrlLoading directly and ignores its result. The tests check instead
        // what the client did: a dialog shown, an Intent started, or the URL left unchanged.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
    }

    static Fragment page(FragmentActivity a, int id, int position) {
        // The current item is set first so the pager has created that page's fragment. Fragments
        // the pager adds carry tags ending in ":" and their position, which is what the loop
        // matches.
        ViewPager pager = a.findViewById(id);
        pager.setCurrentItem(position);
        waitFor(() -> true);
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getTag() != null && f.getTag().endsWith(":" + position)) return f;
        }
        throw new AssertionError("no page " + position);
    }

    // 孕妇管理 tab → its page → the page opens an order's details.
    @Test
    public void gravidaTabLoadsItsPageAndOpensOrderDetails() throws Exception {
        MainActivity main = loginToMain(PHONE, PASSWORD);
        WebView web = web(showTab(main, 1, "孕妇管理"), "webView");
        assertEquals(BaseUrl.GravidaSupervision_23, url(web));
        // The bridge hands the page the signed-in doctor's id.
        assertEquals("1001", js(web, "getUserid")); // the page takes the doctor's id from the bridge

        js(web, "recordDetails", "orderId=77");
        Intent order = shadowOf(main).getNextStartedActivity();
        assertEquals(NoTitleWebActivity.class.getName(), order.getComponent().getClassName());
        NoTitleWebActivity details = start(NoTitleWebActivity.class, order);
        // recordDetails opens the details screen at RecordDetails_23, with "?" and the bridge
        // argument appended.
        assertEquals(BaseUrl.RecordDetails_23 + "?orderId=77", url(web(details, "webView")));
        assertEquals("订单详情", textOf(details, R.id.tv_title));
        // The details page gets back the same query string the screen was opened with.
        assertEquals("orderId=77", js(web(details, "webView"), "getOrderDetails"));
        // a link to another site opens outside, away from the bridge and its order details
        follow(web(details, "webView"), "https://elsewhere.example/offer.html");
        // An outside link is handed to the system as ACTION_VIEW with its URL, and the WebView
        // stays on the details page.
        Intent out = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("https://elsewhere.example/offer.html", out.getDataString());
        assertEquals(BaseUrl.RecordDetails_23 + "?orderId=77", url(web(details, "webView")));
    }

    @Test
    public void gravidaBridgeOpensProfileServiceLoginPhoneAndCloses() throws Exception {
        MainActivity main = loginToMain(PHONE, PASSWORD);
        WebView web = web(showTab(main, 1, "孕妇管理"), "webView");
        js(web, "goProfile", "");
        // While signed in, goProfile and openService start the profile and service screens.
        assertEquals(MineInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        js(web, "openService", "");
        assertEquals(ServiceDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        follow(web, "tel:4001234567");
        // A tel: link asks for confirmation in a dialog that shows the number.
        android.app.AlertDialog call = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否拨打电话？4001234567", shadowOf(call).getMessage().toString());
        // CALL_PHONE is granted before confirming, so the call Intent can start.
        grant(android.Manifest.permission.CALL_PHONE);
        call.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick(); // 确认
        assertEquals("tel:4001234567", waitForStarted(main).getDataString());
        // A link to one of the app's own pages loads in the same WebView.
        follow(web, BaseUrl.RecordDetails_23);
        assertEquals(BaseUrl.RecordDetails_23, url(web));

        AccHelper.saveUserId(main, ""); // signed out: both go to the login screen
        js(web, "goProfile", "");
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        js(web, "openService", "");
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        js(web, "isFinish", "");
        // isFinish finishes whichever activity hosts the page, here MainActivity itself.
        assertTrue(main.isFinishing());
    }

    /** The page's file input: the picker opens, and the picked picture goes back to the page. */
    static void pickFileFor(WebView web, Activity host) throws Exception {
        // One-element holder, so the callback lambda can store the URIs it receives.
        Uri[][] got = new Uri[1][];
        // The params' createIntent gives an ACTION_GET_CONTENT Intent for images, and the screen
        // is expected to start a picker of that kind.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, picked -> got[0] = picked,
                new WebChromeClient.FileChooserParams() {
                    public int getMode() { return MODE_OPEN; }
                    public String[] getAcceptTypes() { return new String[]{"image/*"}; }
                    public boolean isCaptureEnabled() { return false; }
                    public CharSequence getTitle() { return null; }
                    public String getFilenameHint() { return null; }
                    public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
                });
        Intent pick = waitForStarted(host);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A real file in the cache dir gives a file URI whose path can be compared after the
        // result comes back.
        File picture = new File(host.getCacheDir(), "scan.jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // Delivering the picker's result to the host must reach the page's callback with the same
        // path.
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(picture.getPath(), got[0][0].getPath());
    }

    @Test
    public void gravidaAndWardPagesUploadAPickedPicture() throws Exception {
        MainActivity main = loginToMain(PHONE, PASSWORD);
        WebView gravida = web(showTab(main, 1, "孕妇管理"), "webView");
        pickFileFor(gravida, main);
        // userInfo with a patient id starts GravidaManagerActivity. Page 0 of its pager has its
        // own WebView and file chooser, with ward as host.
        js(gravida, "userInfo", "u20001");
        GravidaManagerActivity ward = start(GravidaManagerActivity.class, shadowOf(main).getNextStartedActivity());
        pickFileFor(web(page(ward, R.id.viewpager, 0), "webView"), ward);
    }

    // A patient picked on the 孕妇管理 page → her record (WardDetailFragment) → common replies.
    @Test
    public void wardDetailOpensCommonRepliesAndHistory() throws Exception {
        MainActivity main = loginToMain(PHONE, PASSWORD);
        js(web(showTab(main, 1, "孕妇管理"), "webView"), "userInfo", "u20001");
        GravidaManagerActivity ward = start(GravidaManagerActivity.class, shadowOf(main).getNextStartedActivity());
        // Page 1 loads the package records and page 0 the patient's page, both with ?userId= and
        // the id the bridge received.
        assertEquals(BaseUrl.JHPackageRecordUrl + "?userId=u20001", url(web(page(ward, R.id.viewpager, 1), "webView")));
        WebView web = web(page(ward, R.id.viewpager, 0), "webView");
        assertEquals(BaseUrl.JHUserUrl + "?userId=u20001", url(web));

        // The bridge drops the quotes before appending, which gives ?adviceid=90001.
        js(web, "common_reply", "\"adviceid=90001\""); // the page passes a quoted string
        Intent replies = shadowOf(ward).getNextStartedActivity();
        assertEquals(BaseUrl.JHCommon_Reply + "?adviceid=90001", replies.getStringExtra("webViewUrl"));
        NoTitleWebActivity screen = start(NoTitleWebActivity.class, replies);
        assertEquals(BaseUrl.JHCommon_Reply + "?adviceid=90001", url(web(screen, "webView")));
        assertEquals(View.GONE, screen.findViewById(R.id.rl_title).getVisibility()); // no title extra

        js(web, "history", "\"userId=u20001\"");
        // history handles its quoted argument the same way, leading to the history page.
        assertEquals(BaseUrl.JHDetaihistorylUrl + "?userId=u20001",
                shadowOf(ward).getNextStartedActivity().getStringExtra("webViewUrl"));
        // orderDetails differs: the URL is passed with no query, and the argument travels
        // separately in "values".
        js(web, "orderDetails", "orderId=5");
        Intent order = shadowOf(ward).getNextStartedActivity();
        assertEquals(BaseUrl.RecordDetails_23, order.getStringExtra("webViewUrl"));
        assertEquals("orderId=5", order.getStringExtra("values"));
        follow(web, "https://elsewhere.example/offer.html"); // another site opens outside
        assertEquals("https://elsewhere.example/offer.html", shadowOf(ward).getNextStartedActivity().getDataString());
        // After the outside link the patient's page is still loaded.
        assertEquals(BaseUrl.JHUserUrl + "?userId=u20001", url(web));
    }

    // WardActivity: nothing in the app starts it; started with the extras its code reads.
    @Test
    public void wardActivityOpensOnConsultTabAndAReportHoldsBack() throws Exception {
        loginToMain(PHONE, PASSWORD);
        Intent i = new Intent().putExtra("title", "王丽").putExtra("userid", "u20001")
                .putExtra("url", BaseUrl.JHDetailUrl + "?adviceid=90001");
        // recreate() destroys and rebuilds the activity, so the checks below cover what survives a
        // restore.
        WardActivity ward = open(WardActivity.class, i.setClass(app(), WardActivity.class)).recreate().get();
        assertEquals("王丽", textOf(ward, R.id.tv_title));
        WebView web = web(page(ward, R.id.viewpager, 1), "webView"); // restored pages keep their page
        assertEquals(BaseUrl.JHDetailUrl + "?adviceid=90001", url(web));

        ward.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(ward.isFinishing()); // only back closes the screen
        // showReport marks a report as open, and while it is open the back key leaves the screen
        // in place. closeReport clears that, and the next back finishes it.
        js(web, "showReport", ""); // a report is open: back is held
        ward.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(ward.isFinishing());
        js(web, "closeReport", "");
        ward.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ward.isFinishing());
    }

    // 我的 → 医生排行 opens the web screen with only the "url" extra (the former CommonH5Activity).
    @Test
    public void doctorRankOpensWebScreen() throws Exception {
        MainActivity main = loginToMain(PHONE, PASSWORD);
        // 医生排行 on the 我的 tab starts the web screen with only a "url" extra.
        mineTab(main).findViewById(R.id.my_doc_rank).performClick();
        Intent rank = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), rank.getComponent().getClassName());
        WebActivity webActivity = start(WebActivity.class, rank);
        WebView web = web(webActivity, "webview");
        // The ranking address ends with selector set to the doctor's id, 1001.
        assertTrue(url(web), url(web).endsWith("/weiInquiry/html/index.html?selector=1001"));
        // With this entry tv_auth stays hidden.
        assertEquals(View.GONE, webActivity.findViewById(R.id.tv_auth).getVisibility());

        // tel: links get the same confirmation dialog as on the 孕妇管理 page.
        follow(web, "tel:4001234567");
        assertEquals("是否拨打电话？4001234567", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        webActivity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(webActivity.isFinishing()); // only back closes the screen
        // re_back finishes the screen.
        click(webActivity, R.id.re_back);
        assertTrue(webActivity.isFinishing());
    }

    // 工作台 → 图文咨询 for a doctor with no service: the web page with the 开通 button.
    @Test
    public void consultPageOpensServiceSetupForCertifiedDoctor() throws Exception {
        MainActivity main = loginToMain("13800000002", "Xyz98765");
        // 图文咨询 on the 工作台 starts WebActivity with a "title" extra.
        workbench(main).getView().findViewById(R.id.ll_advice).performClick();
        Intent consult = waitForStarted(main);
        assertEquals("图文咨询", consult.getStringExtra("title"));
        WebActivity page = start(WebActivity.class, consult);
        assertEquals("https://weblink.example/weiInquiry/consult.html", url(web(page, "webview")));
        // On this entry the 开通 button tv_auth is shown.
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_auth).getVisibility());
        // The click is retried on each poll until it starts ServiceDetailActivity. Polls where
        // nothing has started yet see null and try again.
        waitFor(() -> {
            page.findViewById(R.id.tv_auth).performClick();
            Intent next = shadowOf(page).getNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(ServiceDetailActivity.class.getName());
        });
    }

    // Registered, started by nothing: each opens its layout.
    @Test
    public void quickQuestionAndRecordsOpenTheirLayouts() {
        // Started with an empty Intent; the checks only confirm that each layout inflated and that
        // re_back closes the quick-question screen.
        QuickQuestionActivity quick = start(QuickQuestionActivity.class, new Intent());
        assertTrue(textOf(quick, R.id.tv_title_one).contains("医生信息显示"));
        click(quick, R.id.re_back);
        assertTrue(quick.isFinishing());
        Activity records = start(MineBingLiActivity.class, new Intent());
        assertTrue(records.findViewById(R.id.re_back) != null); // activity_mine_bing_li, 我的病例
    }
}
