package com.mirifen.youhuijuan.activity.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirifen.youhuijuan.FatherActivity1;
import com.mirifen.youhuijuan.R;
import com.mirifen.youhuijuan.bean.OrderRewardInfo;
import com.mirifen.youhuijuan.event.LoginBus;
import com.mirifen.youhuijuan.event.NotLoginBus;
import com.mirifen.youhuijuan.fragment.AliOrderRewardFrag;
import com.mirifen.youhuijuan.presenter.BasePre1;
import com.mirifen.youhuijuan.presenter.OrderRewardPre;
import com.mirifen.youhuijuan.presenter.ShareType;
import com.mirifen.youhuijuan.utils.ChangeBarColor;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Order reward screen with four tab pages; the presenter reports refresh state back through
 * OnRefresh.
 */
public class AliOrderRewardActivity extends FatherActivity1 implements BasePre1.OnRefresh{


    @Bind(R.id.image_back)
    ImageView imageBack;
    @Bind(R.id.tv_title)
    TextView titleTv;
    @Bind(R.id.head_right_iv)
    ImageView headRightIv;
    @Bind(R.id.add_rl)
    RelativeLayout addRl;
    @Bind(R.id.refresh_rl)
    RelativeLayout refreshRl;
    @Bind(R.id.refresh_tv)
    TextView refreshTv;
    @Bind(R.id.quanbu_tv)
    TextView quanbuTv;
    @Bind(R.id.genzong_tv)
    TextView genzongTv;
    @Bind(R.id.daifa_tv)
    TextView daifaTv;
    @Bind(R.id.yifa_tv)
    TextView yifaTv;

    /**
     * Tab headers in the same order as orderRewardFrags, so header i always belongs to page i.
     */
    private TextView[] textViews;
    private OrderRewardPre orderRewardPre;

    private List<AliOrderRewardFrag> orderRewardFrags;
    public static Fragment mContent;
    private FragmentManager fragmentManager;
    @Bind(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_reward);
        ChangeBarColor.setTopBarColor(this, R.color.main_red);
        // Binding must come before init(), which dereferences the bound views.
        ButterKnife.bind(this);
        // Unregistered in onDestroy; while registered, a NotLoginBus event closes this screen.
        EventBus.getDefault().register(this);
        orderRewardPre = new OrderRewardPre(this, this);
        orderRewardPre.setRefresh(this);
        orderRewardFrags = new ArrayList<>();
        fragmentManager = getSupportFragmentManager();

        // One page per tab: all, tracking, pending, paid out
        for (int i = 0; i < 4; i++) {
            AliOrderRewardFrag orderRewardFrag = new AliOrderRewardFrag();
            // Each page gets its tab index as a string, "0" to "3".
            orderRewardFrag.setData(orderRewardPre, "" + i, this);
            orderRewardFrags.add(orderRewardFrag);
        }

        init();
    }

    public void init() {
        titleTv.setText("订单奖励");
        headRightIv.setVisibility(View.VISIBLE);

        textViews = new TextView[4];
        textViews[0] = quanbuTv;
        textViews[1] = genzongTv;
        textViews[2] = daifaTv;
        textViews[3] = yifaTv;

        // Tab 0 starts highlighted to match page 0, which is committed below.
        quanbuTv.setTextColor(getResources().getColor(R.color.main_red));

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.add_rl, orderRewardFrags.get(0));
        transaction.commit();
        mContent = orderRewardFrags.get(0);
    }

    /**
     * Main thread is required because this shows a Toast and calls finish().
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMainEventBus(NotLoginBus e) {
        Toast.makeText(AliOrderRewardActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
        EventBus.getDefault().post(new LoginBus(""));
        finish();
    }

    @OnClick({R.id.image_back, R.id.head_right_iv, R.id.quanbu_tv,
            R.id.genzong_tv, R.id.daifa_tv, R.id.yifa_tv, R.id.refresh_rl})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.head_right_iv:
                WebViewActivity.type = 5;
                Intent intent = new Intent(this, WebViewActivity.class);

                startActivity(intent);
                break;
            case R.id.quanbu_tv:
                // Tab clicks pass 0 as the last argument; the refresh-complete path in setRefresh
                // passes 1.
                orderRewardPre.setTitleColors(0, textViews);
                orderRewardPre.switchPage(this, orderRewardFrags.get(0), orderRewardFrags, 0);
                break;
            case R.id.genzong_tv:
                orderRewardPre.setTitleColors(1, textViews);
                orderRewardPre.switchPage(this, orderRewardFrags.get(1), orderRewardFrags, 0);
                break;
            case R.id.daifa_tv:
                orderRewardPre.setTitleColors(2, textViews);
                orderRewardPre.switchPage(this, orderRewardFrags.get(2), orderRewardFrags, 0);
                break;
            case R.id.yifa_tv:
                orderRewardPre.setTitleColors(3, textViews);
                orderRewardPre.switchPage(this, orderRewardFrags.get(3), orderRewardFrags, 0);
                break;
            case R.id.refresh_rl:
                // The presenter reports progress through onRefresh, registered on it in onCreate.
                orderRewardPre.getOrderId(webView, 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void updateUI(int i, int i1, Object o) {

    }

    @Override
    public void onRefresh(boolean finished) {
        setRefresh(finished);
        Log.i("isRefresh==", "" + finished);
    }

    /**
     * false means a refresh is running: shows the busy label and makes refreshRl unclickable so no
     * second request starts. true restores the label and jumps to the tracking tab, index 1.
     */
    public void setRefresh(boolean finished) {
        if (!finished) {
            // Null checks cover callbacks that arrive after onDestroy, when ButterKnife.unbind has
            // set the bound views to null.
            if (refreshTv != null) {
                refreshTv.setText("正在刷新中...");
                refreshRl.setClickable(false);
            }
        } else {
            if (refreshTv != null) {
                refreshTv.setText("点此刷新跟踪订单");
                refreshRl.setClickable(true);
                orderRewardPre.setTitleColors(1, textViews);
                orderRewardPre.switchPage(this, orderRewardFrags.get(1), orderRewardFrags, 1);
            }
        }
    }

    public void setNumber(OrderRewardInfo orderRewardInfo) {

        // Only the tracking and pending counts are shown; e.g. getGrow() of 3 gives "跟踪中(3)".
        if (genzongTv != null && daifaTv != null) {
            genzongTv.setText("跟踪中(" + orderRewardInfo.getGrow() + ")");
            daifaTv.setText("待发放(" + orderRewardInfo.getFrow() + ")");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, every bound view field is null; hence the guards in setRefresh and
        // setNumber.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    public void share(Object object, String title) {

        // object must be a ShareType, or the cast throws ClassCastException.
        SHARE_MEDIA share_media = orderRewardPre.getShareType((ShareType) object);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.share);
        String des = getString(R.string.share_app_describe);
        orderRewardPre.share(this, bitmap, title, des, share_media, "http://a.app.qq.com/o/simple.jsp?pkgname=com.mirifen.youhuijuan");
    }
}
