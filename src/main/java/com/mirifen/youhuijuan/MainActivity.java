package com.mirifen.youhuijuan;

import android.os.Bundle;
import android.webkit.WebView;

import com.mirifen.youhuijuan.fragment.MyFrag;
import com.mirifen.youhuijuan.presenter.MainPre;
import com.mirifen.youhuijuan.utils.CommonUtils;
import com.mirifen.youhuijuan.utils.ShareData;

//启动页，承载个人页
public class MainActivity extends FatherActivity1 {
    private MainPre mainPre;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        webView = (WebView) findViewById(R.id.webView);
        //后台登录成功后保存了session，个人页据此按已登录加载
        if (!CommonUtils.isNUll(ShareData.getShareStringData("sission"))) {
            ShareData.setShareBooleanData("login", true);
        }
        mainPre = new MainPre(this, this);
        MyFrag myFrag = new MyFrag();
        myFrag.setData(this);
        myFrag.setMainPre(mainPre);
        getSupportFragmentManager().beginTransaction().add(R.id.add_rl, myFrag).commit();
        mainPre.getMainData();
    }

    //上传淘宝订单跟踪
    public void orderGenZong() {
        mainPre.getOrderId(webView, 0);
    }

    @Override
    public void updateUI(int one, int two, Object object) {

    }
}
