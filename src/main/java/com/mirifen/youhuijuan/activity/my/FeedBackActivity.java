package com.mirifen.youhuijuan.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.mirifen.youhuijuan.FatherActivity1;
import com.mirifen.youhuijuan.R;
import com.mirifen.youhuijuan.presenter.FeedBackPre;
import com.mirifen.youhuijuan.utils.ChangeBarColor;

//意见反馈
public class FeedBackActivity extends FatherActivity1 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ChangeBarColor.setTopBarColor(this, R.color.main_red);
        setTitleBar("意见反馈");
        final FeedBackPre feedBackPre = new FeedBackPre(this, this);
        final EditText contentEt = (EditText) findViewById(R.id.edt1);
        final EditText qqEt = (EditText) findViewById(R.id.edt2);
        findViewById(R.id.submit_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedBackPre.setSubmitFeedBacck(FeedBackActivity.this, contentEt.getText().toString().trim(),
                        qqEt.getText().toString().trim());
            }
        });
    }

    @Override
    public void updateUI(int one, int two, Object object) {

    }
}
