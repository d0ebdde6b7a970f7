/*
 * Drives the doctor's wallet through the app's own screens under Robolectric: setting a pay
 * password in two entries, withdrawing through WeChat authorization, reading the bills, and
 * changing or recovering the pay password, along with the refusals around each of these. The
 * static helpers chain into one another, so a test can go from the main screen to the 我的 tab, the
 * wallet, the pay-password dialog, WeChat's answer, CashActivity and the result screen, each step
 * waiting for the activity the previous step started. The amounts, bill counts and attempts left
 * that the tests assert depend on each doctor's seeded server state and on the steps a test takes
 * before it asserts.
 */
package com.sybelor.mfmhospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentTabHost;
import androidx.recyclerview.widget.RecyclerView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.sybelor.mfmhospital.activity.MainActivity;
import com.sybelor.mfmhospital.activity.WebActivity;
import com.sybelor.mfmhospital.activity.wattle.CashActivity;
import com.sybelor.mfmhospital.activity.wattle.CashResultActivity;
import com.sybelor.mfmhospital.activity.wattle.ChangePayPwdActivity;
import com.sybelor.mfmhospital.activity.wattle.ForgetPayPwdActivity;
import com.sybelor.mfmhospital.activity.wattle.PayDetailActivity;
import com.sybelor.mfmhospital.activity.wattle.PayDetailsActivity;
import com.sybelor.mfmhospital.activity.wattle.PayManageActivity;
import com.sybelor.mfmhospital.activity.wattle.SetPsw1Activity;
import com.sybelor.mfmhospital.activity.wattle.SetPsw2Activity;
import com.sybelor.mfmhospital.activity.wattle.VerifiCardActivity;
import com.sybelor.mfmhospital.activity.wattle.WattleDetailActivity;
import com.sybelor.mfmhospital.adapter.PayDetailAdapter;
import com.sybelor.mfmhospital.common.BaseUrl;
import com.sybelor.mfmhospital.utils.SPUtils;
import com.sybelor.mfmhospital.weight.swiperefresh.EasyRecyclerView;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The wallet of doctor 1001 (404.5 in two pools, no pay password in the seed). */
public class WalletTest extends AppTestBase {
    /**
     * This exact dialog text appears once the fifth wrong pay password locks the wallet, and it is
     * checked both on the change-password screen and on the withdraw dialog that follows.
     */
    static final String LOCKED = "支付密码错误次数过多，钱包已锁定，请通过忘记密码找回";

    // ---- helpers: the way a doctor reaches the screens ----

    /** The 我的 tab, once it has (re)loaded the doctor's state (certification, pay password). */
    static View mine(MainActivity main) {
        FragmentTabHost host = tabHost(main);
        // Moving to tab 0 and idling the main looper before selecting tab 2 makes 我的 be entered
        // again instead of staying current. Without this detour the fragment would not resume, and
        // the view could still show the state from before a pay password was set or a withdrawal
        // was made.
        host.setCurrentTab(0);
        shadowOf(Looper.getMainLooper()).idle();
        host.setCurrentTab(2); // re-entering the tab resumes MineFragment, which reloads
        // Lets the reload's server replies arrive before the caller reads money_num or clicks
        // my_wallet.
        waitForReplies();
        return main.getSupportFragmentManager().findFragmentByTag("我的").getView();
    }

    /** 我的 → my wallet: the screen the app opens. */
    static <T extends Activity> T openWallet(MainActivity main, Class<T> expected) {
        // In these tests the wallet entry opens SetPsw1Activity for a doctor with no pay password
        // and WattleDetailActivity otherwise, which is why the caller passes the expected class.
        mine(main).findViewById(R.id.my_wallet).performClick();
        return next(main, expected);
    }

    /**
     * Fills the screen's pwd_view grid in one call; the tests then wait for whatever the screen
     * starts or shows after the entry.
     */
    static void enter(Activity a, String digits) {
        ((GridPasswordView) a.findViewById(R.id.pwd_view)).setPassword(digits);
    }

    /** Second step of setting a pay password, with the Intent SetPsw1Activity builds. */
    static SetPsw2Activity confirm(Intent fromStep1, String digits) {
        // Step two is started from the Intent that step one built, whose "password" extra holds
        // the first entry. On finish a different second entry sends the doctor back to step one
        // with psw_not_same shown, while a matching entry saves the password.
        SetPsw2Activity step2 = start(SetPsw2Activity.class, fromStep1);
        enter(step2, digits);
        click(step2, R.id.finish);
        return step2;
    }

    /** Sets the pay password (from step 2's Intent); the app then opens the wallet. */
    static WattleDetailActivity walletWithPwd(MainActivity main, String pwd) {
        // Skips step one by building step two's Intent directly, with the same "password" extra
        // that step one puts, so a single call gives the doctor a pay password.
        SetPsw2Activity step2 = confirm(new Intent(main, SetPsw2Activity.class).putExtra("password", pwd), pwd);
        return next(step2, WattleDetailActivity.class);
    }

    /** Wallet → withdraw → the pay password typed into pop_pay_pwd (WeChat installed). */
    static void askWithdrawal(WattleDetailActivity wallet, String pwd) {
        // Registers a package under WeChat's package name, with a one-byte signature, in the
        // shadow package manager, so the withdrawal gets past the app's WeChat-installed check and
        // reaches the password dialog.
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new Signature[] {new Signature(new byte[] {1})};
        shadowOf(wallet.getPackageManager()).installPackage(wx);
        // The pay-password grid belongs to the dialog's window, not the activity's, so it is
        // reached through dialogView.
        click(wallet, R.id.getCash);
        ((GridPasswordView) dialogView(R.id.pwd_view)).setPassword(pwd);
    }

    /** The app has sent WeChat a request (the SDK logs each sendReq). */
    static void waitForWeChatRequest() {
        // Counts the SDK log lines that already exist, so a sendReq logged by an earlier attempt
        // in the same test cannot satisfy the wait; only lines after that index are searched.
        int seen = ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").size();
        waitFor(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().skip(seen)
                .anyMatch(l -> l.msg.contains("sendReq")));
    }

    /** Wallet → withdraw → pay password → WeChat authorization: the CashActivity the app opens. */
    static CashActivity toCash(WattleDetailActivity wallet, String pwd) {
        askWithdrawal(wallet, pwd);
        // The request to WeChat is only sent after the pay password passes the server's check. The
        // ERR_OK answer with the code "wx-code-1001" then leads the wallet to start CashActivity,
        // and that code is what ends up stored under "wxcode".
        waitForWeChatRequest();
        wechatAnswers(BaseResp.ErrCode.ERR_OK, "wx-code-1001");
        return next(wallet, CashActivity.class);
    }

    /** Withdraws `amount` from the source the spinner shows; returns the result screen. */
    static CashResultActivity withdraw(CashActivity cash, int source, String amount) {
        waitFor(() -> !textOf(cash, R.id.balance_money).equals("账户余额：￥0.0")); // the layout's text
        ((Spinner) cash.findViewById(R.id.spinner)).setSelection(source);
        shadowOf(Looper.getMainLooper()).idle();
        type(cash, R.id.et_cash_money, amount);
        // Confirms that the amount passed the screen's own checks, so any later failure lies
        // beyond the input rules.
        assertTrue(cash.findViewById(R.id.cash).isClickable());
        click(cash, R.id.cash);
        return next(cash, CashResultActivity.class);
    }

    static PayManageActivity payManage(WattleDetailActivity wallet) {
        // pay_management opens 支付管理, which leads to the bills, the password change and the
        // password recovery.
        click(wallet, R.id.pay_management);
        return next(wallet, PayManageActivity.class);
    }

    /** 支付管理 → 修改支付密码, opened with the Intent PayManageActivity builds (class only). */
    static ChangePayPwdActivity changePwd(Activity from) {
        // Starts the screen with a bare class Intent, so a test can come back to the old-password
        // check without going through the wallet again.
        return start(ChangePayPwdActivity.class, new Intent(from, ChangePayPwdActivity.class));
    }

    @Test
    public void setsPayPasswordInTwoSteps() {
        MainActivity main = loginToMain(PHONE, PASSWORD);
        // Doctor 1001 starts without a pay password, so the wallet entry opens step one of setting
        // it.
        SetPsw1Activity step1 = openWallet(main, SetPsw1Activity.class);
        enter(step1, "246810");
        Intent toStep2 = waitForStarted(step1);
        // a different second entry goes back to step one with the mismatch hint
        SetPsw2Activity step2 = confirm(toStep2, "246811");
        // The mismatch makes step two start step one again. Replaying that Intent produces the
        // fresh instance on which the hint is checked.
        SetPsw1Activity again = start(SetPsw1Activity.class, waitForStarted(step2));
        assertEquals(View.VISIBLE, again.findViewById(R.id.psw_not_same).getVisibility());
        enter(again, "246810");
        step2 = confirm(waitForStarted(again), "246810");
        waitFor(() -> ShadowToast.showedToast("密码设置成功"));
        waitForStarted(step2, WattleDetailActivity.class);
        // Now that the password is stored on the server, the reloaded 我的 tab opens the wallet
        // itself instead of step one.
        openWallet(main, WattleDetailActivity.class);
    }

    @Test
    public void walletShowsBalanceAndWithdrawAsksPasswordThenWeChat() {
        WattleDetailActivity wallet = walletWithPwd(loginToMain(PHONE, PASSWORD), "135790");
        // The balance arrives from the server after the wallet opens, so it is waited for. It is
        // the sum of both pools.
        waitFor(() -> textOf(wallet, R.id.money).equals("404.5")); // 268 + 136.5
        click(wallet, R.id.common_problem);
        // 常见问题 opens the generic WebActivity and passes the FAQ address in its "url" extra.
        assertEquals(BaseUrl.FAQUrl, next(wallet, WebActivity.class).getIntent().getStringExtra("url"));
        // the doctor refuses in WeChat: nothing opens
        askWithdrawal(wallet, "135790");
        waitForWeChatRequest();
        // A cancelled authorization shows the retry toast and starts nothing, and the same wallet
        // is then used for the successful run below.
        wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertEquals("授权失败，请重试～～", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(wallet).getNextStartedActivity());
        CashActivity cash = toCash(wallet, "135790");
        // The pay password reaches CashActivity only as an Intent extra, whereas the WeChat code
        // is saved to SPUtils.
        assertEquals("135790", cash.getIntent().getStringExtra("pay_pwd"));
        assertEquals("", SPUtils.getString(cash, "pay_pwd", "")); // the pay password is not stored
        assertEquals("wx-code-1001", SPUtils.getString(cash, "wxcode", ""));
    }

    @Test
    public void withdrawLowersTheBalance() {
        MainActivity main = loginToMain(PHONE, PASSWORD);
        CashActivity cash = toCash(walletWithPwd(main, "135790"), "135790");
        // Withdrawing 80 from 轻问诊 leaves 404.5 − 80 = 324.5 in total. mine() forces the tab to
        // reload so that it shows the new figure.
        CashResultActivity result = withdraw(cash, 1, "80"); // 轻问诊: 136.5, 100 withdrawable
        assertEquals("提现成功", textOf(result, R.id.title));
        TextView money = mine(main).findViewById(R.id.money_num);
        waitFor(() -> "324.5".equals(money.getText().toString()));
    }

    @Test
    public void billsListTheWithdrawal() {
        MainActivity main = loginToMain(PHONE, PASSWORD);
        WattleDetailActivity wallet = walletWithPwd(main, "135790");
        // 150 is within the 200 that can be withdrawn out of the 268 in this pool.
        withdraw(toCash(wallet, "135790"), 0, "150"); // 胎心监护: 268, 200 withdrawable
        PayManageActivity manage = payManage(wallet);
        click(manage, R.id.pay_detail);
        PayDetailActivity bills = next(manage, PayDetailActivity.class);
        PayDetailAdapter adapter = adapterOf(bills);
        // The adapter fills from the server, so the count is polled. Six is the seeded bills plus
        // this withdrawal.
        waitFor(() -> adapter.getCount() == 6);
        click(bills, R.id.chuzhang); // withdrawals only, newest first
        // The 出账 filter reloads the list, and index 0 is the withdrawal just made, as its -150.00
        // shows.
        waitFor(() -> adapter.getCount() == 2);
        assertEquals("-150.00", adapter.getItem(0).getChange_money());
        // The RecyclerView is laid out first so that findViewHolderForAdapterPosition has a holder
        // for row 0.
        RecyclerView rv = laidOut(((EasyRecyclerView) bills.findViewById(R.id.list_view)).getRecyclerView());
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("胎心监护判读收入提现到微信", ((TextView) row.findViewById(R.id.detail_name)).getText().toString());
        assertEquals("提现成功", ((TextView) row.findViewById(R.id.detail_type)).getText().toString());
        row.performClick();
        PayDetailsActivity bill = next(bills, PayDetailsActivity.class);
        assertEquals("-150.00", textOf(bill, R.id.change_money));
        assertEquals("出账金额", textOf(bill, R.id.change_name));
        assertTrue(textOf(bill, R.id.pay_num).startsWith("TX"));
        // The balance after the bill is 268 − 150 = 118.00, taken from the 胎心监护 pool alone.
        assertEquals("118.00", textOf(bill, R.id.balanceMoney));
    }

    @Test
    public void changesPayPasswordAfterCheckingTheOldOne() {
        MainActivity main = loginToMain(PHONE, PASSWORD);
        PayManageActivity manage = payManage(walletWithPwd(main, "135790"));
        click(manage, R.id.change_pay_psw);
        ChangePayPwdActivity check = next(manage, ChangePayPwdActivity.class);
        // The old password is checked with the server, and only a correct one opens step one.
        enter(check, "135790");
        SetPsw1Activity step1 = next(check, SetPsw1Activity.class);
        enter(step1, "112233");
        confirm(waitForStarted(step1), "112233");
        waitFor(() -> ShadowToast.showedToast("支付密码修改成功"));
        check = changePwd(main); // the new one now passes the server's check
        enter(check, "112233");
        next(check, SetPsw1Activity.class);
    }

    @Test
    public void recoversPayPasswordWithSmsAndIdCard() {
        MainActivity main = loginToMain("13800000002", "Xyz98765"); // doctor 1002 has a pay password
        PayManageActivity manage = payManage(openWallet(main, WattleDetailActivity.class));
        click(manage, R.id.find_pay_psw);
        ForgetPayPwdActivity sms = next(manage, ForgetPayPwdActivity.class);
        // The phone number is shown with its middle four digits masked.
        assertEquals("138****0002", textOf(sms, R.id.phone_num));
        enter(sms, smsCode());
        VerifiCardActivity card = next(sms, VerifiCardActivity.class);
        // This is the same number that the recovery test refuses for doctor 1001, so it passes
        // here only because it matches doctor 1002's real-name record.
        type(card, R.id.et_card, "310101198807070036");
        click(card, R.id.next);
        SetPsw1Activity step1 = next(card, SetPsw1Activity.class);
        enter(step1, "864200");
        confirm(waitForStarted(step1), "864200");
        waitFor(() -> ShadowToast.showedToast("支付密码修改成功"));
        ChangePayPwdActivity check = changePwd(main); // the new one now passes the server's check
        enter(check, "864200");
        next(check, SetPsw1Activity.class);
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void wrongPayPasswordIsRefusedWithTheServersCount() {
        MainActivity main = loginToMain(PHONE, PASSWORD);
        WattleDetailActivity wallet = walletWithPwd(main, "135790");
        askWithdrawal(wallet, "000000");
        // The server keeps the count of wrong entries; after the first wrong withdrawal password
        // it reports 4 attempts left. The dialog shows no certification title, and no activity
        // starts.
        Dialog wrong = waitForDialogWith("支付密码错误，您还可以输入4次");
        assertNull(findText(wrong.getWindow().getDecorView(), "医生认证")); // no certification title
        assertNull(shadowOf(wallet).getNextStartedActivity());
        // changing it: a wrong old password is refused and offers 忘记密码
        ChangePayPwdActivity check = changePwd(main);
        enter(check, "111111");
        // The count is shared between withdrawal and change, so the second wrong entry, made on
        // the change screen, leaves 3.
        Dialog refused = waitForDialogWith("支付密码错误，您还可以输入3次");
        // Three more wrong entries give 2, then 1, then LOCKED: five wrong entries in all.
        for (String msg : new String[] {"支付密码错误，您还可以输入2次", "支付密码错误，您还可以输入1次", LOCKED}) {
            refused.findViewById(R.id.cancle).performClick(); // 取消 clears the grid
            enter(check, "111111");
            refused = waitForDialogWith(msg);
        }
        // five wrong entries lock the wallet; 忘记密码 is the way out
        Dialog last = refused;
        click(wallet, R.id.getCash);
        // Once the wallet is locked, 提现 shows a new dialog carrying LOCKED. The wait requires a
        // dialog other than the change screen's and one that is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != last && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(LOCKED, textOf(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txt));
        // atte_doctor on the change screen's dialog is the button that starts recovery.
        last.findViewById(R.id.atte_doctor).performClick();
        next(check, ForgetPayPwdActivity.class);
    }

    @Test
    public void withdrawalAmountMustBeWithinBalanceAndMonthlyAllowance() {
        MainActivity main = loginToMain(PHONE, PASSWORD);
        CashActivity cash = toCash(walletWithPwd(main, "135790"), "135790");
        // In the 胎心监护 pool the balance is 268, of which 200 can be withdrawn this month.
        waitFor(() -> textOf(cash, R.id.balance_money).equals("账户余额：￥268.0")); // 胎心监护, 200 withdrawable
        // Empty input and 0.5 fall under the 1.00 minimum. 300 exceeds the 268 balance. 250 is
        // within the balance but over the 200 allowance.
        String[][] cases = {
                {"", "（最低提现额度：1.00元）"},
                {"0.5", "（最低提现额度：1.00元）"},
                {"300", "（提现金额超出账户余额）"},
                {"250", "（提现金额超出可提现金额）"}};
        for (String[] c : cases) {
            type(cash, R.id.et_cash_money, c[0]);
            // c[0] is the assertion message, so a failure names the amount that broke.
            assertEquals(c[0], c[1], textOf(cash, R.id.tips));
            assertFalse(c[0], cash.findViewById(R.id.cash).isClickable());
        }
        // 200 equals the allowance and is accepted, so the limit includes its bound.
        type(cash, R.id.et_cash_money, "200");
        assertTrue(cash.findViewById(R.id.cash).isClickable());
    }

    @Test
    public void recoveryRefusesAWrongSmsCodeAndABadIdCard() {
        MainActivity main = loginToMain(PHONE, PASSWORD);
        // 支付管理 → 找回支付密码, with the Intent PayManageActivity builds
        ForgetPayPwdActivity sms = start(ForgetPayPwdActivity.class, new Intent(main, ForgetPayPwdActivity.class));
        String code = smsCode();
        // Picks a code that is sure to differ from the real one.
        enter(sms, code.equals("000000") ? "111111" : "000000");
        assertEquals(View.VISIBLE, sms.findViewById(R.id.code_type).getVisibility());
        // The wrong code shows code_type and clears the grid for a new try.
        assertEquals("", ((GridPasswordView) sms.findViewById(R.id.pwd_view)).getPassWord());
        assertNull(shadowOf(sms).getNextStartedActivity());
        enter(sms, code);
        VerifiCardActivity card = next(sms, VerifiCardActivity.class);
        type(card, R.id.et_card, "110101198503150022"); // wrong check digit: refused on the phone
        click(card, R.id.next);
        assertEquals("身份证格式不正确", ShadowToast.getTextOfLatestToast());
        // The VerifiCardActivity layout reuses psw_not_same as its inline error.
        assertEquals(View.VISIBLE, card.findViewById(R.id.psw_not_same).getVisibility());
        type(card, R.id.et_card, "310101198807070036"); // a valid number, not this doctor's
        click(card, R.id.next);
        // The format passes the local check, so this refusal comes from the server's match against
        // doctor 1001's record.
        waitForDialogWith("身份证号与实名信息不一致");
        assertNull(shadowOf(card).getNextStartedActivity());
    }

    static PayDetailAdapter adapterOf(PayDetailActivity bills) {
        // The bill list is an EasyRecyclerView wrapping a RecyclerView, and that RecyclerView's
        // adapter holds the loaded bills.
        return (PayDetailAdapter) ((EasyRecyclerView) bills.findViewById(R.id.list_view)).getRecyclerView().getAdapter();
    }
}
