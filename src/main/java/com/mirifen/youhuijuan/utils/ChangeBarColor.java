/*
 * Sets the status bar to a color resource; below API 21 it does nothing, because
 * Window.setStatusBarColor first exists there.
 */
package com.mirifen.youhuijuan.utils;

import android.app.Activity;
import android.os.Build;

public class ChangeBarColor {
    //状态栏颜色
    public static void setTopBarColor(Activity activity, int colorId) {
        if (Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorId));
        }
    }
}
