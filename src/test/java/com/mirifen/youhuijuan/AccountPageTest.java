/*
 * Robolectric tests of the first fragment of MainActivity, driven by taps against the stub back
 * end that AppTest starts. A sign-in is faked by setting the alibc.nick system property before
 * tapping the login row. Results are read from ShareData keys such as sission, login and
 * switch_mode, and from toasts, alert dialogs and popups. Replies arrive on OkHttp threads, so
 * most checks go through waitFor. withServer briefly points youhuijuan.server at another address
 * to force failures.
 */
package com.mirifen.youhuijuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import com.mirifen.youhuijuan.activity.my.NoticeActivity;
import com.mirifen.youhuijuan.fragment.MyFrag;
import com.mirifen.youhuijuan.utils.ShareData;
import com.mirifen.youhuijuan.view.ShareWindow;
import com.mirifen.youhuijuan.view.SignPopupWindow;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;

public class AccountPageTest extends AppTest {

    @Test
    public void loggedOutRowStartsSignInWhichFailsWithoutAnAccount() {
        MainActivity main = open(MainActivity.class);
        tap(main, R.id.order_ll);
        assertEquals("登录失败 ", ShadowToast.getTextOfLatestToast());
        assertTrue(ShareData.getShareStringData("sission").isEmpty());
    }

    @Test
    public void loginShowsTheUserAndOpensTheFullMenu() {
        MainActivity main = login("alice");
        assertEquals("0（提现）", text(main, R.id.bao_tv));
        assertEquals("0（兑换）", text(main, R.id.jifen_tv));
        assertEquals(View.GONE, main.findViewById(R.id.login_ll).getVisibility());
        assertTrue(main.findViewById(R.id.recyle_rv).isEnabled());
        tap(main, R.id.notice_rl);
        assertEquals(NoticeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedBackEndLoginShowsItsInfo() {
        // The back end refuses the nick "frozen"; the refusal comes from a request, so the test
        // waits for the toast.
        System.setProperty("alibc.nick", "frozen");
        MainActivity main = open(MainActivity.class);
        tap(main, R.id.login_ll);
        waitFor(() -> "该账号已被冻结".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShareData.getShareStringData("sission").isEmpty());
    }

    @Test
    public void exitRowLogsOut() {
        MainActivity main = login("bob");
        tap(main, R.id.exit_rl);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertEquals("点击淘宝账号登录", text(main, R.id.name_tv));
        assertFalse(ShareData.getShareBooleanData("login"));
    }

    @Test
    public void expiredSessionLogsOutThroughLoginBus() {
        MainActivity main = login("carol");
        // An unknown session value makes the refreshed user-info request come back expired, which
        // must log the page out and clear sission.
        ShareData.setShareStringData("sission", "expired");
        ((MyFrag) main.getSupportFragmentManager().getFragments().get(0)).onRefresh();
        waitFor(() -> "请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("点击淘宝账号登录", text(main, R.id.name_tv));
        assertTrue(ShareData.getShareStringData("sission").isEmpty());
    }

    @Test
    public void userInfoThatAnswersAfterThePageIsGoneIsDropped() throws Exception {
        login("erin");
        ActivityController<MainActivity> page = Robolectric.buildActivity(MainActivity.class).setup();
        ((MyFrag) page.get().getSupportFragmentManager().getFragments().get(0)).onRefresh();
        page.pause().stop().destroy();
        letRequestsAnswer();
    }

    @Test
    public void dailySignInShowsRewardOnceAThenSharesAndRefreshes() {
        final MainActivity main = login("dave");
        tap(main, R.id.qiandao_iv);
        waitFor(() -> popup() instanceof SignPopupWindow);
        View panel = popup().getContentView();
        assertEquals(View.VISIBLE, panel.findViewById(R.id.qiandao_ll).getVisibility());
        assertEquals("+10", ((android.widget.TextView) panel.findViewById(R.id.jinfen_tv)).getText().toString());
        assertEquals("+1", ((android.widget.TextView) panel.findViewById(R.id.jfb_tv)).getText().toString());
        assertEquals("+5", ((android.widget.TextView) panel.findViewById(R.id.huidou_tv)).getText().toString());
        panel.findViewById(R.id.guanbi_rl).performClick();
        assertTrue(popup() instanceof ShareWindow);
        waitFor(() -> "1（提现）".equals(text(main, R.id.bao_tv)));

        tap(main, R.id.qiandao_iv);
        waitFor(() -> "您今天已经签到过了!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, popup().getContentView().findViewById(R.id.yiqiandao_ll).getVisibility());
    }

    @Test
    public void signInReplyThatIsNotJsonShowsAnError() throws Exception {
        MainActivity main = login("fred");
        // Port 0 picks a free port. Every path gets status 200 with an HTML body, so the reply
        // succeeds but is not JSON, and the app must show its error alert.
        HttpServer errorPage = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        errorPage.createContext("/", ex -> {
            ex.sendResponseHeaders(200, 0);
            ex.getResponseBody().write("<html>502 Bad Gateway</html>".getBytes());
            ex.close();
        });
        errorPage.start();
        try {
            withServer("http://127.0.0.1:" + errorPage.getAddress().getPort(), () -> {
                tap(main, R.id.qiandao_iv);
                waitFor(() -> "哎呀，出错了！".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
            });
        } finally {
            // stop(0) shuts down without waiting, even when the steps fail.
            errorPage.stop(0);
        }
    }

    @Test
    public void shareRowSharesTheAppThroughTheChosenPlatform() {
        // No login is needed. The started intent wraps an ACTION_SEND in EXTRA_INTENT whose text
        // is the share description, a space and a fixed link.
        MainActivity main = open(MainActivity.class);
        tap(main, R.id.share_rl);
        popup().getContentView().findViewById(R.id.liner_frend).performClick();
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("WEIXIN_CIRCLE", send.getStringExtra("platform"));
        assertEquals(main.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(main.getString(R.string.share_app_describe) + " http://a.app.qq.com/o/simple.jsp?pkgname=com.mirifen.youhuijuan",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void openModeIsStoredAndShownAgain() {
        // Checking the switch must store switch_mode at once, and a new MainActivity must read it
        // back.
        MainActivity main = open(MainActivity.class);
        ((SwitchCompat) main.findViewById(R.id.switch_sw)).setChecked(true);
        assertTrue(ShareData.getShareBooleanData("switch_mode"));
        assertTrue(((SwitchCompat) open(MainActivity.class).findViewById(R.id.switch_sw)).isChecked());
    }

    @Test
    public void homeDataOffersUpdateAndRetriesWhenUnreachable() throws Exception {
        // Nothing listens on loopback port 1, so the home request fails and the retry dialog
        // appears. The retry runs after withServer restores the stub, whose answer brings the
        // update prompt.
        withServer("http://127.0.0.1:1", () -> {
            open(MainActivity.class);
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        });
        ShadowAlertDialog retry = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("网络连接失败,重新请求？", retry.getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "APP有新的版本，是否更新?".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
    }
}
