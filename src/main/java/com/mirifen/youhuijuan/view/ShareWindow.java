/*
 * Share-target picker shown in the centre of the screen. It builds on BasicPop for registration,
 * dimming and cleanup when it closes. The five rows share one click handler, which first dismisses
 * the popup, so alpha is restored and the map entry removed, and then maps the clicked row's id to
 * a ShareType for shareInter.
 */
package com.mirifen.youhuijuan.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mirifen.youhuijuan.R;
import com.mirifen.youhuijuan.minterface.ShareInter;
import com.mirifen.youhuijuan.presenter.BasePre1;
import com.mirifen.youhuijuan.presenter.ShareType;

public class ShareWindow extends BasicPop implements View.OnClickListener {

    private LinearLayout liner_qq_zong;
    private LinearLayout liner_qq;
    private LinearLayout liner_sina;
    private LinearLayout liner_weixin;
    private LinearLayout liner_frend;
    public ShareWindow(Context context,BasePre1 basePre1) {
        super(context,basePre1);
        // mInflater and mContentView are the fields inherited from BasicPop.
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContentView = mInflater.inflate(R.layout.sharewindow, null);
        liner_qq_zong = (LinearLayout) mContentView.findViewById(R.id.liner_qq_zong);
        liner_qq = (LinearLayout) mContentView.findViewById(R.id.liner_qq);
        liner_sina = (LinearLayout) mContentView.findViewById(R.id.liner_sina);
        liner_weixin = (LinearLayout) mContentView.findViewById(R.id.liner_weixin);
        liner_frend = (LinearLayout) mContentView.findViewById(R.id.liner_frend);
        liner_qq_zong.setOnClickListener(this);
        liner_qq.setOnClickListener(this);
        liner_sina.setOnClickListener(this);
        liner_weixin.setOnClickListener(this);
        liner_frend.setOnClickListener(this);
        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The super call registers and dims before the window is centred with no offset.
     */
    @Override
    public void popShow(View view) {
        super.popShow(view);
        showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    private ShareInter shareInter;
    /**
     * With no ShareInter set, tapping a row still closes the popup but selects nothing.
     */
    public void setShareInter(ShareInter shareInter) {
        this.shareInter = shareInter;
    }


    @Override
    public void onClick(View v) {
        // Dismissal comes before the null check, so the popup closes on any row tap.
        dismiss();
        if (shareInter != null)
        {
            switch (v.getId())
            {
                case R.id.liner_qq:
                    shareInter.selectShareType(ShareType.QQ);
                    break;
                case R.id.liner_qq_zong:
                    shareInter.selectShareType(ShareType.QQZONG);
                    break;
                case R.id.liner_weixin:
                    shareInter.selectShareType(ShareType.WEIXIN);
                    break;
                case R.id.liner_frend:
                    shareInter.selectShareType(ShareType.FRIEND);
                    break;
                case R.id.liner_sina:
                    shareInter.selectShareType(ShareType.WEIBO);
                    break;
            }
        }
    }

}
