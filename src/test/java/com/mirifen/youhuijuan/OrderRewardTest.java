/*
 * Tests the order reward screen, which lists tracked Taobao orders by reward state and amount in
 * tabs. Since the order page can't load here, orderPageShows feeds order ids through the page's
 * JavaScript interface. The tests then wait on the back end and on row text. They cover tracking
 * after login, the manual refresh label and its lock while uploading, a failed upload, session
 * expiry and the help page.
 */
package com.mirifen.youhuijuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.mirifen.youhuijuan.activity.my.AliOrderRewardActivity;
import com.mirifen.youhuijuan.activity.my.WebViewActivity;
import com.mirifen.youhuijuan.utils.ShareData;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;

public class OrderRewardTest extends AppTest {

    /** Plays the part of Taobao's order page, which can't load here: it finishes loading and reports its order ids. */
    private static void orderPageShows(WebView webView, String ids) throws Exception {
        ShadowWebView page = shadowOf(webView);
        // This assertion makes the helper fail at once if the screen loaded some other page before
        // ids are reported.
        assertEquals("https://h5.m.taobao.com/mlapp/olist.html", page.getLastLoadedUrl());
        // Robolectric's WebView loads nothing, so the client's onPageFinished is called by hand
        // before the ids are reported.
        page.getWebViewClient().onPageFinished(webView, page.getLastLoadedUrl());
        Object js = page.getJavascriptInterface("order");
        // getMethod finds only public methods. setAccessible still matters when the interface
        // object's own class isn't public, for example an inner or anonymous class.
        Method orderIds = js.getClass().getMethod("orderIds", String.class);
        orderIds.setAccessible(true);
        orderIds.invoke(js, ids);
    }

    private static int color(AliOrderRewardActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void loginTracksTaobaoOrdersAndTheScreenListsThemByType() throws Exception {
        MainActivity main = login("erin");
        orderPageShows((WebView) main.findViewById(R.id.webView), "900001,900002,123456");
        // Polling the type 0 list confirms the upload made at login reached the server before the
        // screen opens, so its counts include the new id.
        waitFor(() -> backEnd("orderlist.php", session() + "&type=0").contains("123456"));
        final AliOrderRewardActivity screen = open(AliOrderRewardActivity.class);
        waitFor(() -> "跟踪中(1)".equals(text(screen, R.id.genzong_tv)));
        assertEquals("待发放(1)", text(screen, R.id.daifa_tv));
        assertEquals("订单奖励", text(screen, R.id.tv_title));
        int red = screen.getResources().getColor(R.color.main_red);
        assertEquals(red, color(screen, R.id.quanbu_tv));
        assertEquals(Arrays.asList("900001  待发放  +5", "900002  已发放  +8", "123456  跟踪中  +0"),
                rows(screen.findViewById(R.id.recyle_rv)));

        tap(screen, R.id.yifa_tv);
        assertEquals(red, color(screen, R.id.yifa_tv));
        // mContent is read statically, and its getView is null until the tab's view exists. The
        // wait checks that first to avoid a NullPointerException.
        waitFor(() -> AliOrderRewardActivity.mContent.getView() != null && rows(AliOrderRewardActivity.mContent.getView()).size() == 1);
        assertEquals(Collections.singletonList("900002  已发放  +8"), rows(AliOrderRewardActivity.mContent.getView()));
    }

    @Test
    public void refreshUploadsThePageOrdersThenShowsTheTrackingTab() throws Exception {
        login("frank");
        final AliOrderRewardActivity screen = open(AliOrderRewardActivity.class);
        tap(screen, R.id.refresh_rl);
        assertEquals("正在刷新中...", text(screen, R.id.refresh_tv));
        // While an upload runs, the refresh area can't be clicked, so a second refresh can't start
        // until the label returns.
        assertFalse(screen.findViewById(R.id.refresh_rl).isClickable());
        orderPageShows((WebView) screen.findViewById(R.id.webView), "777");
        waitFor(() -> "点此刷新跟踪订单".equals(text(screen, R.id.refresh_tv)));
        assertEquals(screen.getResources().getColor(R.color.main_red), color(screen, R.id.genzong_tv));
        waitFor(() -> rows(AliOrderRewardActivity.mContent.getView()).contains("777  跟踪中  +0"));
        assertEquals("跟踪中(1)", text(screen, R.id.genzong_tv));
    }

    @Test
    public void failedUploadBringsTheLabelBackAndAsksToCheckTheNetwork() throws Exception {
        login("gina");
        final AliOrderRewardActivity screen = open(AliOrderRewardActivity.class);
        tap(screen, R.id.refresh_rl);
        // With the server pointed at port 1 on loopback, where nothing listens, the upload fails
        // with a connection error rather than an HTTP status.
        withServer("http://127.0.0.1:1", () -> {
            orderPageShows((WebView) screen.findViewById(R.id.webView), "888");
            waitFor(() -> "点此刷新跟踪订单".equals(text(screen, R.id.refresh_tv)));
        });
        assertEquals("亲，请检查网络", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void expiredSessionClosesTheScreenAndLogsOut() {
        MainActivity main = login("hank");
        ShareData.setShareStringData("sission", "expired");
        final AliOrderRewardActivity screen = open(AliOrderRewardActivity.class);
        waitFor(screen::isFinishing);
        // The failed list request leaves its own toast before the re-login one. showedToast
        // therefore searches the whole toast history, while the latest toast is the second.
        assertTrue(ShadowToast.showedToast("获取失败"));
        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("点击淘宝账号登录", text(main, R.id.name_tv));
    }

    @Test
    public void explanationOpensTheOrderRewardPage() {
        AliOrderRewardActivity screen = open(AliOrderRewardActivity.class);
        tap(screen, R.id.head_right_iv);
        assertEquals(WebViewActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // WebViewActivity picks its page from the static type, so the help button must set it. 5
        // is the value expected for this page.
        assertEquals(5, WebViewActivity.type);
    }
}
