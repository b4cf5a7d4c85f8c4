/*
 * Checks five simpler screens through what they show or start: feedback validation and sending,
 * the favourites list order, sharing the app link from the share popup, the version on the about
 * page, and the orders and cart buttons, which open one order-page activity with different titles
 * and pages.
 */
package com.mirifen.youhuijuan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.mirifen.youhuijuan.activity.my.AboutActivity;
import com.mirifen.youhuijuan.activity.my.AliOrderActivity;
import com.mirifen.youhuijuan.activity.my.CollectionActivity;
import com.mirifen.youhuijuan.activity.my.FeedBackActivity;
import com.mirifen.youhuijuan.activity.my.InvitationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class ScreensTest extends AppTest {

    @Test
    public void feedbackNeedsBothFieldsThenIsSent() {
        login("pete");
        final FeedBackActivity feedback = open(FeedBackActivity.class);
        assertEquals("意见反馈", text(feedback, R.id.tv_title));
        ((EditText) feedback.findViewById(R.id.edt1)).setText("  希望多些优惠券 ");
        tap(feedback, R.id.submit_rl);
        assertEquals("请输入您的联系方式", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.edt2)).setText("12345");
        tap(feedback, R.id.submit_rl);
        // Sending succeeds only after both fields are set, and the screen then finishes on its
        // own.
        waitFor(feedback::isFinishing);
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collectionListsTheProductsInTheUsersOrder() {
        login("quinn");
        final CollectionActivity collection = open(CollectionActivity.class);
        assertEquals("我的收藏", text(collection, R.id.tv_title));
        waitFor(() -> rows(collection.findViewById(R.id.recyle_rv)).equals(Arrays.asList("纯棉短袖T恤  ¥39.9", "不锈钢保温杯  ¥29.9")));
    }

    @Test
    public void invitationSharesTheAppLink() {
        InvitationActivity invitation = open(InvitationActivity.class);
        assertEquals("邀请好友", text(invitation, R.id.tv_title));
        tap(invitation, R.id.share_rl);
        popup().getContentView().findViewById(R.id.liner_qq).performClick();
        // ShareAction wraps its ACTION_SEND intent in Intent.createChooser. The started activity
        // is therefore the chooser, and the share intent is its EXTRA_INTENT.
        Intent send = shadowOf(invitation).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("QQ", send.getStringExtra("platform"));
        // The share joins text and link with one space, so element 1 of the split is the link,
        // provided the share text itself contains no space.
        assertEquals("http://a.app.qq.com/o/simple.jsp?pkgname=com.mirifen.youhuijuan", send.getStringExtra(Intent.EXTRA_TEXT).split(" ")[1]);
    }

    @Test
    public void aboutShowsTheVersion() {
        AboutActivity about = open(AboutActivity.class);
        assertEquals("关于我们", text(about, R.id.tv_title));
        assertEquals("版本 1.0", text(about, R.id.tv2));
    }

    @Test
    public void taobaoOrdersAndCartOpenTheirPages() {
        MainActivity main = login("rita");
        tap(main, R.id.order_ll);
        // open gets the very intent the tap started, so the screen sees the extras that choose its
        // title and page.
        AliOrderActivity orders = open(AliOrderActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("淘宝订单", text(orders, R.id.tv_title));
        assertEquals("https://h5.m.taobao.com/mlapp/olist.html", page(orders));
        tap(main, R.id.shopping_ll);
        AliOrderActivity cart = open(AliOrderActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("淘宝购物车", text(cart, R.id.tv_title));
        assertEquals("https://h5.m.taobao.com/mlapp/cart.html", page(cart));
    }
}
