/*
 * Checks BasePre1's shared request helper and two parsing and routing rules. A request to a path
 * the test server doesn't serve must report failure with the HTTP status in its message and close
 * the loading dialog it opened. A body that isn't JSON must parse to null. CommonUtils.toServer
 * must send the app's back-end URLs to the configured test server while leaving Taobao pages
 * unchanged.
 */
package com.mirifen.youhuijuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.mirifen.youhuijuan.bean.PersonalInfo;
import com.mirifen.youhuijuan.presenter.BasePre1;
import com.mirifen.youhuijuan.utils.CommonUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class BasePre1Test extends AppTest {
    @Test
    public void nonOkReplyIsAFailureAndTheLoadingDialogCloses() {
        MainActivity main = open(MainActivity.class);
        // Slot 0 receives the success flag and slot 1 the result. Using an array lets the lambda
        // write them. Slot 0 stays null until the callback runs, which is exactly what waitFor
        // polls.
        final Object[] reply = new Object[2];
        new BasePre1(main, main).httpReqLoa("https://www.deals-app.example/Plug/app/none.php", null, (sucess, result, tag) -> {
            reply[0] = sucess;
            reply[1] = result;
        });
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        waitFor(() -> reply[0] != null);
        assertEquals(false, reply[0]);
        assertEquals("请求失败404", reply[1]);
        assertFalse(loading.isShowing());
    }

    @Test
    public void parsingAndRedirectRules() {
        MainActivity main = open(MainActivity.class);
        assertNull(new BasePre1(main, main).parseJsonString("<html>busy</html>", PersonalInfo.class));
        assertEquals("https://h5.m.taobao.com/mlapp/olist.html", CommonUtils.toServer("https://h5.m.taobao.com/mlapp/olist.html"));
        // Only the host changes here: the path is kept and appended to the server named by the
        // youhuijuan.server property.
        assertEquals(System.getProperty("youhuijuan.server") + "/Plug/app/userinfo.php",
                CommonUtils.toServer("https://www.coupon-app.example/Plug/app/userinfo.php"));
    }
}
