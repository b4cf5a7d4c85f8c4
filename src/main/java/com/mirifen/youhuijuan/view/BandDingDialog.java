/*
 * A dialog in the CustomDialog style that shows a title, a hint, an account and a name, with two
 * buttons that close it and report the choice. The text setters write into views that onCreate
 * assigns, so calling one before the first show throws a NullPointerException. setTishiInter must
 * be called before any button is tapped.
 */
package com.mirifen.youhuijuan.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mirifen.youhuijuan.R;
import com.mirifen.youhuijuan.minterface.TishiInter;

/**
 * Confirmation dialog for binding an account. Its views are found in onCreate, which runs the first
 * time the dialog is shown.
 */
public class BandDingDialog extends Dialog implements View.OnClickListener {
    private TishiInter tishiInter;
    private TextView tvTitle;
    private TextView tvTishi;
    private TextView tvZhangHu;
    private TextView tvName;

    public BandDingDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_banding);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTishi = (TextView) findViewById(R.id.tv1);
        tvZhangHu = (TextView) findViewById(R.id.tv2);
        tvName = (TextView) findViewById(R.id.name_tv);
        findViewById(R.id.tv_yes).setOnClickListener(this);
        // tv_yes and tv3 share this listener; onClick treats tv_yes as confirm and any other id as
        // cancel.
        findViewById(R.id.tv3).setOnClickListener(this);
    }

    public void setTishiInter(TishiInter tishiInter) {
        this.tishiInter = tishiInter;
    }

    public void setTvTitle(String text) {
        tvTitle.setText(text);
    }

    public void setTvTishi(String text) {
        tvTishi.setText(text);
    }

    public void setTvZhangHu(String text) {
        tvZhangHu.setText(text);
    }

    public void setTvName(String text) {
        tvName.setText(text);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the callback runs, so it is already closed if the
        // callback throws or opens another dialog.
        dismiss();
        if (v.getId() == R.id.tv_yes) tishiInter.yes();
        else tishiInter.cancle();
    }
}
