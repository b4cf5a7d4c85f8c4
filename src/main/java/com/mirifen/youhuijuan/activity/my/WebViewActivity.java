/*
 * Shows one web page in a WebView and picks its title and address from intent extras or, failing
 * that, from the static type field. A "url" extra wins, and otherwise types 1 to 7 select fixed
 * pages. Type 4 builds a shop order page from the "orderId" extra and uses its own layout. Type 6
 * exposes this activity to page scripts as "js", whose search call opens SouSuoResultActivity.
 * Resume and pause are reported to the analytics library.
 */
package com.mirifen.youhuijuan.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirifen.youhuijuan.R;
import com.mirifen.youhuijuan.SouSuoResultActivity;
import com.mirifen.youhuijuan.utils.ChangeBarColor;
import com.mirifen.youhuijuan.utils.CommonUtils;
import com.mirifen.youhuijuan.utils.ShareData;
import com.umeng.analytics.MobclickAgent;

public class WebViewActivity extends Activity {
    @Bind(R.id.image_back)
    ImageView imageBack;

    @Bind(R.id.tv_title)
    TextView titleTv;

    @Bind(R.id.webView)
    WebView webView;
    /**
     * Static, so it is shared by every instance and keeps its value between launches; it has to
     * hold the wanted type before the activity is created, because onCreate and init read it.
     */
    public static  int type = 0;
    private String url = "";
    private String orderId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Type 4 inflates activity_webview2; both layouts need image_back, tv_title and webView
        // for binding to succeed.
        if (type == 4){
            setContentView(R.layout.activity_webview2);
        }else
        setContentView(R.layout.activity_webview);
        ChangeBarColor.setTopBarColor(this, R.color.main_red);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Page scripts call this as js.search(...), but only after type 6 registers the interface;
     * WebView runs it on its script bridge thread, not the main thread.
     */
    @JavascriptInterface
    public void search(String titles) {
        // An empty title is ignored here; startSou also rejects keys that CommonUtils.isNUll
        // flags, showing a toast instead.
        if (titles.equals(""))return;
            startSou(titles, true);
    }

    public void startSou(String key, boolean isinner) {
        if (CommonUtils.isNUll(key)) {
            CommonUtils.showToast("获取分类失败", this);
        } else {
            // The key is sent both as the search term and as the title, with save set to true and
            // the caller's isinner flag passed as "INNer".
            Intent intent = new Intent();
            intent.putExtra("search", key);
            intent.putExtra("title", key);
            intent.putExtra("save", true);
            intent.putExtra("INNer", isinner);
            intent.setClass(this, SouSuoResultActivity.class);
            startActivity(intent);
        }
    }

    public void init() {
        // JavaScript is turned on for every page, whichever type is shown.
        webView.getSettings().setJavaScriptEnabled(true);
        if (getIntent().getStringExtra("orderId") != null) {
            orderId = getIntent().getStringExtra("orderId");
        }
        // An explicit url extra overrides type; without a title extra, the title is left blank.
        if (getIntent().getStringExtra("url") != null) {
            if (getIntent().getStringExtra("title") != null) {
                titleTv.setText(getIntent().getStringExtra("title"));
            } else {
                titleTv.setText("");
            }
            url = getIntent().getStringExtra("url");
        } else if (type == 1) {
            titleTv.setText("惠豆说明");
            url = "https://www.app-service.example/Plug/html/doudou.php";

        } else if (type == 2) {
            titleTv.setText("集分宝说明");
            url = "https://www.app-service.example/Plug/html/jfb.php";

        } else if (type == 3) {
            titleTv.setText("积分说明");
            url =  "https://www.app-service.example/Plug/html/jifen.php";

        } else if (type == 4) {
            titleTv.setText("订单详情");
            // orderId holds the "orderId" extra if one was given, and its initial value otherwise.
            url = "https://h5.m.taobao.com/mlapp/odetail.html?bizOrderId=" + orderId + "&archive=false&spm=a2141.7631731.0.i1";

        }else if (type == 5){
            titleTv.setText("订单奖励说明");
            url = "https://www.app-service.example/Plug/html/order.php";

        }else if (type == 6){
            // Only type 6 gets a WebChromeClient and the "js" bridge.
            webView.setWebChromeClient(new WebChromeClient());
            //java与js交互
            webView.addJavascriptInterface(this, "js");
            titleTv.setText("分类");
            url = "https://www.app-service.example/Plug/webapp/classification.php";

        }else if (type == 7){
            titleTv.setText("积分兑换");
            // The session comes from shared data under "sission" and is passed in the query
            // string.
            url = "https://www.app-service.example/Plug/jifen/exchange.php?session="+ShareData.getShareStringData("sission");

        }
        webView.loadUrl(url);
    }


    @OnClick({R.id.image_back})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.image_back: {
                this.finish();
            }
            break;

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onResume and onPause are reported in pairs so the analytics library can measure time
        // spent on this page.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views after the activity is torn down.
        ButterKnife.unbind(this);

    }
}
