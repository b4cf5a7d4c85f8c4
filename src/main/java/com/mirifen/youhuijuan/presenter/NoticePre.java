/*
 * Notice-screen presenter that only passes context and UpdateUI to BasePre1.
 */
package com.mirifen.youhuijuan.presenter;

import android.content.Context;

import com.mirifen.youhuijuan.minterface.UpdateUI;

public class NoticePre extends BasePre1{
    public NoticePre(Context context, UpdateUI updateUI){
        super(context,updateUI);
    }
}
