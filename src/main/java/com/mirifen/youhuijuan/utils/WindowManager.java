/*
 * Shows AlertDialogs with a fixed confirm label: one only informs, the other reports the button
 * choice to a TishiInter. It also holds a static map from String keys to WindowInter objects,
 * shared by all callers.
 */
package com.mirifen.youhuijuan.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.mirifen.youhuijuan.minterface.TishiInter;
import com.mirifen.youhuijuan.minterface.WindowInter;

import java.util.HashMap;
import java.util.Map;

//提示框及正在显示的弹窗
public class WindowManager {
    public static Map<String, WindowInter> WINDOW_INTERS = new HashMap<String, WindowInter>();

    public static void showMessage(Context context, String message) {
        // A null listener means tapping the button only closes the dialog.
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton("确定", null).show();
    }

    /**
     * tishiInter must be non-null before either button is tapped. Closing the dialog with back
     * calls neither yes nor cancle.
     */
    public static void showMessage(Context context, String message, final TishiInter tishiInter) {
        new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tishiInter.yes();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tishiInter.cancle();
                    }
                }).show();
    }
}
