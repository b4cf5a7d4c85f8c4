package com.mirifen.youhuijuan.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mirifen.youhuijuan.FatherActivity1;
import com.mirifen.youhuijuan.R;
import com.mirifen.youhuijuan.bean.BindingInfo;
import com.mirifen.youhuijuan.bean.PersonalInfo;
import com.mirifen.youhuijuan.event.PersonalBus;
import com.mirifen.youhuijuan.minterface.HttpReturn;
import com.mirifen.youhuijuan.presenter.WithdrawalsPre;
import com.mirifen.youhuijuan.utils.ChangeBarColor;
import com.mirifen.youhuijuan.utils.ShareData;

import java.math.BigDecimal;

import de.greenrobot.event.EventBus;
import okhttp3.FormBody;
import okhttp3.RequestBody;

//集分宝提现
public class WithdrawalsJfbActivity extends FatherActivity1 implements View.OnClickListener {
    private WithdrawalsPre withdrawalsPre;
    private TextView moneyTv;
    private TextView accountTv;
    private EditText amountEt;
    private String money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawals);
        ChangeBarColor.setTopBarColor(this, R.color.main_red);
        setTitleBar("提现");
        withdrawalsPre = new WithdrawalsPre(this, this);
        PersonalInfo info = (PersonalInfo) getIntent().getSerializableExtra("PersonalInfo");
        money = info == null ? "0" : info.getMoney();
        moneyTv = (TextView) findViewById(R.id.money_tv);
        moneyTv.setText(money);
        accountTv = (TextView) findViewById(R.id.account_tv);
        amountEt = (EditText) findViewById(R.id.amount_et);
        findViewById(R.id.bind_rl).setOnClickListener(this);
        findViewById(R.id.submit_rl).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bind_rl) {
            startActivityForResult(new Intent(this, BindingAccountActivity.class), 1);
        } else {
            withdraw(amountEt.getText().toString().trim());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2 && data != null) {
            accountTv.setText(data.getStringExtra("acount") + "  " + data.getStringExtra("name"));
        }
    }

    public void withdraw(final String amount) {
        if ("".equals(amount)) {
            Toast.makeText(this, "请输入提现数量", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestBody body = new FormBody.Builder()
                .add("session", ShareData.getShareStringData("sission"))
                .add("money", amount)
                .build();
        withdrawalsPre.httpReqLoaPost("https://api.shop-service.example/Plug/app/tixian.php", body, new HttpReturn() {
            @Override
            public void httpRturn(boolean sucess, String result, int tag) {
                if (!sucess) {
                    withdrawalsPre.httpReqError();
                    return;
                }
                BindingInfo info = withdrawalsPre.parseJsonString(result, BindingInfo.class);
                if (info == null) return;
                if (info.getError() == 990114) {
                    withdrawalsPre.loginNoInfo(WithdrawalsJfbActivity.this);
                    return;
                }
                Toast.makeText(WithdrawalsJfbActivity.this, info.getInfo(), Toast.LENGTH_SHORT).show();
                if (info.getError() == 1) {
                    money = new BigDecimal(money).subtract(new BigDecimal(amount)).toPlainString();
                    moneyTv.setText(money);
                    EventBus.getDefault().post(new PersonalBus(0));//个人页刷新余额
                }
            }
        });
    }

    @Override
    public void updateUI(int one, int two, Object object) {

    }
}
