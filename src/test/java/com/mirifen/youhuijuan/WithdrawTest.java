/*
 * Tests withdrawing 集分宝 to a bound Alipay account. withdrawScreen signs in, earns one unit through
 * the daily sign-in and opens the withdraw screen, keeping the main activity so tests can check
 * the account page afterwards. The tests cover the empty-amount and unbound-account checks, the
 * binding screen's field checks, its confirm dialog, a refused account, the result handed back to
 * the withdraw screen, and withdrawals above and at the balance.
 */
package com.mirifen.youhuijuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.mirifen.youhuijuan.activity.my.BindingAccountActivity;
import com.mirifen.youhuijuan.activity.my.WithdrawalsJfbActivity;
import com.mirifen.youhuijuan.fragment.MyFrag;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WithdrawTest extends AppTest {

    /**
     * Set by withdrawScreen so a test can check that the account page balance follows a
     * withdrawal.
     */
    private MainActivity main;

    /** Signs in, earns one 集分宝 with the daily sign-in, and opens 提现 from the account page. */
    private WithdrawalsJfbActivity withdrawScreen(String nick) throws Exception {
        main = login(nick);
        backEnd("report.php", session());
        ((MyFrag) main.getSupportFragmentManager().getFragments().get(0)).onRefresh();
        waitFor(() -> "1（提现）".equals(text(main, R.id.bao_tv)));
        tap(main, R.id.tixian_ll);
        return open(WithdrawalsJfbActivity.class, shadowOf(main).getNextStartedActivity());
    }

    private static void submit(WithdrawalsJfbActivity screen, String amount) {
        ((EditText) screen.findViewById(R.id.amount_et)).setText(amount);
        tap(screen, R.id.submit_rl);
    }

    @Test
    public void withdrawingNeedsAnAmountAndABoundAccount() throws Exception {
        WithdrawalsJfbActivity screen = withdrawScreen("jack");
        assertEquals("提现", text(screen, R.id.tv_title));
        assertEquals("1", text(screen, R.id.money_tv));
        submit(screen, "");
        assertEquals("请输入提现数量", ShadowToast.getTextOfLatestToast());
        submit(screen, "1");
        // The empty amount is refused at once, but the unbound account is known only from the
        // server reply, hence the wait.
        waitFor(() -> "请先绑定支付宝账户".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", text(screen, R.id.money_tv));
    }

    @Test
    public void bindingChecksTheFieldsConfirmsAndHandsTheAccountBack() throws Exception {
        WithdrawalsJfbActivity withdraw = withdrawScreen("kate");
        tap(withdraw, R.id.bind_rl);
        Intent bindIntent = shadowOf(withdraw).getNextStartedActivityForResult().intent;
        final BindingAccountActivity bind = open(BindingAccountActivity.class, bindIntent);
        assertEquals("绑定收款账户", text(bind, R.id.tv_title));
        tap(bind, R.id.submit_rl);
        assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.zhifubao_et)).setText("kate@example.com");
        tap(bind, R.id.submit_rl);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.name_et)).setText("张三");
        tap(bind, R.id.submit_rl);
        // The same dialog instance is shown on every later submit, which the isShowing check
        // further down relies on.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("绑定支付宝账户", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("你确定输入无误吗?", ((TextView) dialog.findViewById(R.id.tv1)).getText().toString());
        assertEquals("支付宝：kate@example.com", ((TextView) dialog.findViewById(R.id.tv2)).getText().toString());
        // tv3 cancels: the dialog closes, and the binding screen stays open with its fields.
        tap(dialog.findViewById(R.id.tv3));
        assertFalse(dialog.isShowing());
        assertFalse(bind.isFinishing());

        ((EditText) bind.findViewById(R.id.zhifubao_et)).setText("blocked@example.com");
        tap(bind, R.id.submit_rl);
        // A refused account keeps the binding screen open so it can be corrected.
        tap(dialog.findViewById(R.id.tv_yes));
        waitFor(() -> "该支付宝账户不可用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());

        ((EditText) bind.findViewById(R.id.zhifubao_et)).setText("kate@example.com");
        tap(bind, R.id.submit_rl);
        assertTrue(dialog.isShowing());
        tap(dialog.findViewById(R.id.tv_yes));
        waitFor(bind::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        ShadowActivity shadowBind = shadowOf(bind);
        // Result code 2 with the account in its intent is what the withdraw screen reads.
        // receiveResult delivers it by hand because the test opened the two screens separately.
        assertEquals(2, shadowBind.getResultCode());
        shadowOf(withdraw).receiveResult(bindIntent, shadowBind.getResultCode(), shadowBind.getResultIntent());
        assertEquals("kate@example.com  张三", text(withdraw, R.id.account_tv));
    }

    @Test
    public void withdrawingAfterBindingLowersTheBalance() throws Exception {
        final WithdrawalsJfbActivity screen = withdrawScreen("liam");
        // Binding directly through the back end skips the binding screen for this test.
        backEnd("setpay.php", session() + "&zhifubao_id=liam@example.com&zhifubao_name=Liam");
        // 5 is more than the balance of 1, so it is refused. Withdrawing 1 then brings both the
        // screen and the account page to 0.
        submit(screen, "5");
        waitFor(() -> "集分宝余额不足".equals(ShadowToast.getTextOfLatestToast()));
        submit(screen, "1");
        waitFor(() -> "0".equals(text(screen, R.id.money_tv)));
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> "0（提现）".equals(text(main, R.id.bao_tv)));
    }
}
