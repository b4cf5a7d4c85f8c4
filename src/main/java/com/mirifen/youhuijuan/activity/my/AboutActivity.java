package com.mirifen.youhuijuan.activity.my;

import android.os.Bundle;
import android.widget.TextView;

import com.mirifen.youhuijuan.FatherActivity1;
import com.mirifen.youhuijuan.R;
import com.mirifen.youhuijuan.utils.ChangeBarColor;
import com.mirifen.youhuijuan.utils.Tools;

//关于我们
public class AboutActivity extends FatherActivity1 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ChangeBarColor.setTopBarColor(this, R.color.main_red);
        setTitleBar("关于我们");
        ((TextView) findViewById(R.id.tv2)).setText("版本 " + Tools.getVersionName(this));
    }

    @Override
    public void updateUI(int one, int two, Object object) {

    }
}
