package com.mirifen.youhuijuan.activity.my;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mirifen.youhuijuan.FatherActivity1;
import com.mirifen.youhuijuan.R;
import com.mirifen.youhuijuan.utils.ChangeBarColor;

//淘宝订单、淘宝购物车
public class AliOrderActivity extends FatherActivity1 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ChangeBarColor.setTopBarColor(this, R.color.main_red);
        String title = getIntent().getStringExtra("title");
        setTitleBar(title);
        WebView webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        if ("淘宝购物车".equals(title)) {
            webView.loadUrl("https://h5.m.taobao.com/mlapp/cart.html");
        } else {
            webView.loadUrl("https://h5.m.taobao.com/mlapp/olist.html");
        }
    }

    @Override
    public void updateUI(int one, int two, Object object) {

    }
}
