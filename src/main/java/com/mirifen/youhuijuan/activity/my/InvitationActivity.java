package com.mirifen.youhuijuan.activity.my;

import android.os.Bundle;
import android.view.View;

import com.mirifen.youhuijuan.FatherActivity1;
import com.mirifen.youhuijuan.R;
import com.mirifen.youhuijuan.presenter.InvitationPre;
import com.mirifen.youhuijuan.utils.ChangeBarColor;

//邀请好友
public class InvitationActivity extends FatherActivity1 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation);
        ChangeBarColor.setTopBarColor(this, R.color.main_red);
        setTitleBar("邀请好友");
        final InvitationPre invitationPre = new InvitationPre(this, this);
        findViewById(R.id.share_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invitationPre.selectShareType(v, InvitationActivity.this);
            }
        });
    }

    @Override
    public void updateUI(int one, int two, Object object) {

    }
}
