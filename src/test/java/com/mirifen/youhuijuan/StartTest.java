package com.mirifen.youhuijuan;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class StartTest extends AppTest {
    /** The README's start command: the launcher shows the logged-out account page and prints its texts. */
    @Test
    public void startShowsLoggedOutAccountPage() {
        MainActivity main = open(MainActivity.class);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        String page = text(main, R.id.name_tv) + "\n" + text(main, R.id.bao_tv) + "\n"
                + text(main, R.id.jifen_tv) + "\n" + text(main, R.id.jidou_tv);
        System.out.println(page);
        assertEquals("点击淘宝账号登录\n0（提现）\n0（兑换）\n0", page);
    }
}
