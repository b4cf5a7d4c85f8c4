/*
 * Adds nothing to BasePre1; its only constructor passes the context and UpdateUI straight up to
 * the superclass.
 */
package com.mirifen.youhuijuan.presenter;

import android.content.Context;

import com.mirifen.youhuijuan.minterface.UpdateUI;

public class WithdrawalsPre extends BasePre1{
    public WithdrawalsPre(Context context, UpdateUI updateUI){
        super(context,updateUI);
    }
}
