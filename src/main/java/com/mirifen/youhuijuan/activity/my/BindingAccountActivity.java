package com.mirifen.youhuijuan.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirifen.youhuijuan.FatherActivity1;
import com.mirifen.youhuijuan.R;
import com.mirifen.youhuijuan.bean.BindingInfo;
import com.mirifen.youhuijuan.minterface.HttpReturn;
import com.mirifen.youhuijuan.minterface.TishiInter;
import com.mirifen.youhuijuan.presenter.WithdrawalsPre;
import com.mirifen.youhuijuan.utils.ChangeBarColor;
import com.mirifen.youhuijuan.utils.ShareData;
import com.mirifen.youhuijuan.utils.WindowManager;
import com.mirifen.youhuijuan.view.BandDingDialog;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * Collects an Alipay account and a name and submits them only after the user confirms in
 * BandDingDialog, which calls back yes() or cancle().
 */
public class BindingAccountActivity extends FatherActivity1 implements TishiInter{

    @Bind(R.id.image_back)
    ImageView imageBack;
    @Bind(R.id.tv_title)
    TextView titleTv;
    @Bind(R.id.zhifubao_et)
    EditText zhifubaoEt;
    @Bind(R.id.name_et)
    EditText nameEt;
    @Bind(R.id.submit_rl)
    RelativeLayout submitRl;
    WithdrawalsPre withdrawalsPre;
    private BandDingDialog bandDingDialog = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_account);
        ChangeBarColor.setTopBarColor(this, R.color.main_red);
        ButterKnife.bind(this);

        withdrawalsPre = new WithdrawalsPre(this, this);

        init();
    }

    public void init() {
        titleTv.setText("绑定收款账户");
    }

    @OnClick({R.id.image_back, R.id.submit_rl})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.submit_rl:
                // Both fields are trimmed, so whitespace-only input counts as empty. The account
                // is checked first, so one tap shows at most one toast.
                if ("".equals(zhifubaoEt.getText().toString().trim())) {
                    Toast.makeText(this, "请输入支付宝账号", Toast.LENGTH_SHORT).show();
                } else if ("".equals(nameEt.getText().toString().trim())) {
                    Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog is created once and reused. The first time, show() runs before
                    // the text setters; later taps update the texts first and then show it again.
                    if (bandDingDialog == null) {
                        bandDingDialog = new BandDingDialog(this);
                        bandDingDialog.setTishiInter(this);
                        bandDingDialog.show();
                        bandDingDialog.setTvTitle("绑定支付宝账户");
                        bandDingDialog.setTvTishi("你确定输入无误吗?");
                        bandDingDialog.setTvZhangHu("支付宝：" + zhifubaoEt.getText().toString().trim());
                        bandDingDialog.setTvName("姓    名：" + nameEt.getText().toString().trim());
                    } else {
                        bandDingDialog.setTvTitle("绑定支付宝账户");
                        bandDingDialog.setTvTishi("你确定输入无误吗?");
                        bandDingDialog.setTvZhangHu("支付宝：" + zhifubaoEt.getText().toString().trim());
                        bandDingDialog.setTvName("姓名：" + nameEt.getText().toString().trim());
                        bandDingDialog.show();
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * The session value is read from shared data under the key "sission".
     */
    public void BinDingAccount(final String account,final String name) {
        RequestBody body = new FormBody.Builder()
                .add("session", ShareData.getShareStringData("sission"))
                .add("zhifubao_name", name)
                .add("zhifubao_id", account)
                .build();
        withdrawalsPre.httpReqLoaPost("https://api.shop-service.example/Plug/app/setpay.php", body, new HttpReturn() {
            @Override
            public void httpRturn(boolean isSucc, String result, int tag) {
                Log.i("result==", result);
                if (isSucc) {
                    BindingInfo bindingInfo = withdrawalsPre.parseJsonString(result, BindingInfo.class);
                    // A null parse result shows nothing and leaves the screen open.
                    if (bindingInfo != null) {
                        // 990114: session no longer valid
                        if (bindingInfo.getError() != 990114) {
                            Toast.makeText(BindingAccountActivity.this, bindingInfo.getInfo(), Toast.LENGTH_SHORT).show();
                            // Only 1 means the account is bound; any other code keeps the screen open.
                            if (bindingInfo.getError() == 1) {
                                Intent i = new Intent();
                                i.putExtra("acount",account);
                                i.putExtra("name",name);
                                setResult(2,i);
                                finish();
                            }
                        } else {
                            withdrawalsPre.loginNoInfo(BindingAccountActivity.this);
                        }
                    }

                } else {
                    // isSucc false is always reported as a network problem.
                    WindowManager.showMessage(BindingAccountActivity.this, "亲，请检查网络");
                }
            }
        });
    }


    @Override
    public void updateUI(int i, int i1, Object o) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void cancle() {

    }

    @Override
    public void yes() {
        // Values are read and trimmed again at confirmation time.
        BinDingAccount(zhifubaoEt.getText().toString().trim(),nameEt.getText().toString().trim());
    }
}
