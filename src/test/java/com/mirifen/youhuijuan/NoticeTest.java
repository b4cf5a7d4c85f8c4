/*
 * Drives the notice list end to end. Each backEnd call records one account action, and the login
 * adds one more, so six notices are expected, newest first. The list must page, refresh back to
 * its first page without appending to it, and close itself when the session has expired.
 */
package com.mirifen.youhuijuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mirifen.youhuijuan.activity.my.NoticeActivity;
import com.mirifen.youhuijuan.utils.ShareData;

import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class NoticeTest extends AppTest {

    /** On a short screen only the first rows show, so the next page waits until the list is scrolled to its end. */
    @Test
    @Config(qualifiers = "h200dp")
    public void noticesListNewestFirstLoadTheNextPageAndRefreshWithoutDoubling() throws Exception {
        login("mona");
        backEnd("report.php", session());
        backEnd("setpay.php", session() + "&zhifubao_id=mona@example.com&zhifubao_name=Mona");
        backEnd("tixian.php", session() + "&money=1");
        // Two tracking calls, with two ids and then one, produce the top two rows in reverse
        // order. The later call, with one id, is the newest.
        backEnd("order.php", session() + "&ids=1,2");
        backEnd("order.php", session() + "&ids=3");
        final NoticeActivity notices = open(NoticeActivity.class);
        assertEquals("通知", text(notices, R.id.tv_title));
        final View list = notices.findViewById(R.id.recyle_rv);
        waitFor(() -> rows(list).size() == 5);
        scrollToEnd(list);
        waitFor(() -> rows(list).size() == 6);
        List<String> rows = rows(list);
        String[] newestFirst = {"跟踪订单 1 个", "跟踪订单 2 个", "提现 1 集分宝到支付宝 mona@example.com",
                "绑定支付宝账户 mona@example.com", "签到：积分+10 集分宝+1 惠豆+5", "登录成功"};
        for (int i = 0; i < newestFirst.length; i++) assertTrue(rows.get(i), rows.get(i).startsWith(newestFirst[i] + "\n"));

        recyclerView(list).scrollBy(0, -10000);//a pull starts at the top
        notices.onRefresh();
        // After the refresh only the first five rows of the earlier list may show. A refresh that
        // appended instead of replacing would make the list longer and never equal this sublist.
        waitFor(() -> rows(list).equals(rows.subList(0, 5)));
        scrollToEnd(list);
        waitFor(() -> rows(list).equals(rows));
    }

    private static void scrollToEnd(View list) {
        recyclerView(list).scrollBy(0, 10000);
    }

    @Test
    public void expiredSessionClosesNoticesAndLogsOut() {
        login("nick");
        // Overwriting the stored session key with a value the back end rejects makes the screen's
        // first request fail as an expired login would.
        ShareData.setShareStringData("sission", "expired");
        final NoticeActivity notices = open(NoticeActivity.class);
        waitFor(notices::isFinishing);
        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
