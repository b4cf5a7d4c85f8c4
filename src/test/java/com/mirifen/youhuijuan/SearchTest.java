/*
 * Covers the web page screen and search. WebViewActivity takes its title and page from its static
 * type or from url and title extras, and its classification page starts a search through a
 * JavaScript interface. The results screen switches between on-site and web-wide sources and
 * filters by price. ProductPre reports each outcome through one callback whose first argument is a
 * result code.
 */
package com.mirifen.youhuijuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.mirifen.youhuijuan.activity.my.AboutActivity;
import com.mirifen.youhuijuan.activity.my.WebViewActivity;
import com.mirifen.youhuijuan.obj.ProDetailsObj;
import com.mirifen.youhuijuan.obj.Taobao;
import com.mirifen.youhuijuan.presenter.ProductPre;
import com.mirifen.youhuijuan.utils.ShareData;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SearchTest extends AppTest {

    @Test
    public void webPagesTakeTheirTitleAndPageFromTheTypeOrTheExtras() {
        MainActivity main = login("olga");
        tap(main, R.id.jifen_tv);
        WebViewActivity exchange = open(WebViewActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("积分兑换", text(exchange, R.id.tv_title));
        // The expected address is built from the same stored session value that the exchange page
        // puts in its query.
        assertEquals("https://www.app-service.example/Plug/jifen/exchange.php?session=" + ShareData.getShareStringData("sission"), page(exchange));

        // type is static and keeps its value between screens, so it must be set before open. The
        // orderId extra then ends up in the order detail address.
        WebViewActivity.type = 4;
        WebViewActivity order = open(WebViewActivity.class, new Intent().putExtra("orderId", "900001"));
        assertEquals("订单详情", text(order, R.id.tv_title));
        assertEquals("https://h5.m.taobao.com/mlapp/odetail.html?bizOrderId=900001&archive=false&spm=a2141.7631731.0.i1", page(order));

        // type is still 4 from the step above, yet the url and title extras win.
        WebViewActivity given = open(WebViewActivity.class, new Intent().putExtra("url", "https://example.org/a").putExtra("title", "活动"));
        assertEquals("活动", text(given, R.id.tv_title));
        assertEquals("https://example.org/a", page(given));
    }

    @Test
    public void classificationPageSearchesThroughItsJavaScriptInterface() {
        WebViewActivity.type = 6;
        WebViewActivity classes = open(WebViewActivity.class);
        assertEquals("分类", text(classes, R.id.tv_title));
        // The interface registered as js is the activity itself, so search can be called on it
        // directly.
        WebViewActivity js = (WebViewActivity) shadowOf((WebView) classes.findViewById(R.id.webView)).getJavascriptInterface("js");
        js.search("");
        // An empty keyword starts nothing, while a real keyword starts the results screen with
        // INNer set to true.
        assertNull(shadowOf(classes).getNextStartedActivity());
        js.search("T恤");
        Intent search = shadowOf(classes).getNextStartedActivity();
        assertEquals(SouSuoResultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("T恤", search.getStringExtra("search"));
        assertEquals(true, search.getBooleanExtra("INNer", false));
    }

    @Test
    public void resultsFollowTheSearchSourceAndThePriceRange() {
        final SouSuoResultActivity results = open(SouSuoResultActivity.class,
                new Intent().putExtra("search", "T恤").putExtra("title", "T恤").putExtra("INNer", true));
        final View list = results.findViewById(R.id.recyle_rv);
        assertEquals("T恤", text(results, R.id.tv_title));
        // INNer true selects the on-site source first, which matches two products.
        waitFor(() -> rows(list).equals(Arrays.asList("纯棉短袖T恤  ¥39.9", "宽松T恤男款  ¥15.8")));
        assertEquals("本站", text(results, R.id.tv1));

        tap(results, R.id.tv1);
        popup().getContentView().findViewById(R.id.liner_all).performClick();
        waitFor(() -> rows(list).size() == 3);
        assertEquals("全网", text(results, R.id.tv1));

        tap(results, R.id.tv2);
        popup().getContentView().findViewById(R.id.tv2).performClick();
        // A preset range from the price popup leaves only the product at 15.8 of the three
        // web-wide results.
        waitFor(() -> rows(list).equals(Collections.singletonList("宽松T恤男款  ¥15.8")));

        tap(results, R.id.tv2);
        View range = popup().getContentView();
        assertEquals(View.GONE, range.findViewById(R.id.tv_shai).getVisibility());
        ((EditText) range.findViewById(R.id.edt2)).setText("30");
        ((EditText) range.findViewById(R.id.edt1)).setText("60");
        // 60 goes in edt1 and 30 in edt2. The list then keeps 39.9 and 59.0, the two products
        // between 30 and 60.
        range.findViewById(R.id.tv_yes).performClick();
        waitFor(() -> rows(list).equals(Arrays.asList("纯棉短袖T恤  ¥39.9", "速干运动T恤  ¥59.0")));
    }

    @Test
    public void productCallsReportThroughUpdateUI() throws Exception {
        AboutActivity screen = open(AboutActivity.class);
        final List<Object[]> calls = new ArrayList<>();
        // Each callback adds one entry holding its code and payload, so the size of calls marks
        // progress.
        ProductPre productPre = new ProductPre(screen, (one, two, object) -> calls.add(new Object[]{one, object}));
        productPre.getDetails("1001");
        // getDetails reports code 3 at once, before any reply, then code 2 with the details of a
        // known item. For id 42 the second report carries code 1, and with no server it carries 0.
        assertEquals(3, calls.get(0)[0]);
        waitFor(() -> calls.size() == 2);
        assertEquals(2, calls.get(1)[0]);
        assertEquals("https://item.taobao.com/item.htm?id=1001", ((ProDetailsObj) calls.get(1)[1]).getUrl());
        productPre.getDetails("42");
        waitFor(() -> calls.size() == 4);
        assertEquals(1, calls.get(3)[0]);

        productPre.getAllDetail("1004");
        waitFor(() -> calls.size() == 5);
        assertEquals("无线蓝牙耳机", ((Taobao) calls.get(4)[1]).getTitle());

        productPre.getSame("16", "T恤");
        waitFor(() -> calls.size() == 6);
        // getSame reports code 5 with a list of three products.
        assertEquals(5, calls.get(5)[0]);
        assertEquals(3, ((ProDetailsObj) calls.get(5)[1]).getList_pile().size());

        productPre.recommend("1003");
        // recommend only shows a toast. The call count goes from 6 to exactly 8 across the final
        // getDetails, so recommend added no callbacks.
        waitFor(() -> screen.getString(R.string.recommend_sucess).equals(ShadowToast.getTextOfLatestToast()));
        productPre.recommend("42");
        waitFor(() -> screen.getString(R.string.recommend_fail).equals(ShadowToast.getTextOfLatestToast()));

        withServer("http://127.0.0.1:1", () -> {
            productPre.getDetails("1001");
            waitFor(() -> calls.size() == 8);
        });
        assertEquals(0, calls.get(7)[0]);
    }
}
