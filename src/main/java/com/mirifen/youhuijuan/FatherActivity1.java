package com.mirifen.youhuijuan;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.mirifen.youhuijuan.minterface.UpdateUI;

//页面基类
public abstract class FatherActivity1 extends FragmentActivity implements UpdateUI {

    public Activity getActivity() {
        return this;
    }

    //标题栏：标题及返回键
    protected void setTitleBar(String title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
