package com.mirifen.youhuijuan.presenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.mirifen.youhuijuan.MainActivity;
import com.mirifen.youhuijuan.R;
import com.mirifen.youhuijuan.event.LoginBus;
import com.mirifen.youhuijuan.fragment.MyFrag;
import com.mirifen.youhuijuan.minterface.HttpReturn;
import com.mirifen.youhuijuan.minterface.ShareInter;
import com.mirifen.youhuijuan.minterface.UpdateUI;
import com.mirifen.youhuijuan.obj.SousouObj;
import com.mirifen.youhuijuan.utils.CommonUtils;
import com.mirifen.youhuijuan.utils.ShareData;
import com.mirifen.youhuijuan.utils.Tools;
import com.mirifen.youhuijuan.utils.WindowManager;
import com.mirifen.youhuijuan.view.ShareWindow;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

//所有presenter的基类：网络请求、解析、分享、登录
public class BasePre1 {
    private static final OkHttpClient client = new OkHttpClient();
    protected Context context;
    protected UpdateUI updateUI;
    private OnRefresh onRefresh;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BasePre1(Context context, UpdateUI updateUI) {
        this.context = context;
        this.updateUI = updateUI;
    }

    public interface OnRefresh {
        void onRefresh(boolean finished);
    }

    public void setRefresh(OnRefresh onRefresh) {
        this.onRefresh = onRefresh;
    }

    public Context getContext() {
        return context;
    }

    //带加载框的GET
    public void httpReqLoa(String url, Map<String, String> params, HttpReturn httpReturn) {
        request(get(url, params), true, httpReturn);
    }

    public void httpReqNoLoa(String url, Map<String, String> params, HttpReturn httpReturn) {
        request(get(url, params), false, httpReturn);
    }

    public void httpReqLoaPost(String url, RequestBody body, HttpReturn httpReturn) {
        request(post(url, body), true, httpReturn);
    }

    public void httpReqNoLoaPost(String url, RequestBody body, HttpReturn httpReturn) {
        request(post(url, body), false, httpReturn);
    }

    private Request post(String url, RequestBody body) {
        return new Request.Builder().url(CommonUtils.toServer(url)).post(body).build();
    }

    private Request get(String url, Map<String, String> params) {
        HttpUrl.Builder builder = HttpUrl.parse(CommonUtils.toServer(url)).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) builder.addQueryParameter(e.getKey(), e.getValue());
        }
        return new Request.Builder().url(builder.build()).build();
    }

    //子线程请求，主线程回调
    private void request(Request request, boolean loading, final HttpReturn httpReturn) {
        final ProgressDialog dialog = loading ? ProgressDialog.show(context, null, "加载中...") : null;
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                reply(false, "网络连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                reply(response.code() == 200, response.code() == 200 ? body : "请求失败" + response.code());
            }

            private void reply(final boolean sucess, final String result) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null && dialog.isShowing()) dialog.dismiss();
                        httpReturn.httpRturn(sucess, result, 0);
                    }
                });
            }
        });
    }

    public <T> T parseJsonString(String json, Class<T> cls) {
        try {
            return new Gson().fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    public void httpReqError() {
        WindowManager.showMessage(context, "亲，请检查网络");
    }

    //登录失效：通知个人页退出登录，并关闭当前页面
    public void loginNoInfo(Activity activity) {
        EventBus.getDefault().post(new LoginBus(""));
        if (!(activity instanceof MainActivity)) activity.finish();
    }

    public void login(MainActivity activity, MyFrag myFrag) {
        new LoginPre(activity, updateUI).login(activity);
    }

    public String getDeviceId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) + "";
    }

    public String getVersionName() {
        return Tools.getVersionName(context);
    }

    public void changActivityAlpa(float alpha) {
        if (context instanceof Activity) {
            LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(lp);
        }
    }

    public Map<String, String> getMapFromSousou(SousouObj sousouObj) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("q", sousouObj.getQ());
        if (!CommonUtils.isNUll(sousouObj.getStart_price())) map.put("start_price", sousouObj.getStart_price());
        if (!CommonUtils.isNUll(sousouObj.getEnd_price())) map.put("end_price", sousouObj.getEnd_price());
        if (sousouObj.isInner()) map.put("inner", "1");
        return map;
    }

    public SHARE_MEDIA getShareType(ShareType shareType) {
        switch (shareType) {
            case QQ:
                return SHARE_MEDIA.QQ;
            case QQZONG:
                return SHARE_MEDIA.QZONE;
            case WEIXIN:
                return SHARE_MEDIA.WEIXIN;
            case WEIBO:
                return SHARE_MEDIA.SINA;
            default:
                return SHARE_MEDIA.WEIXIN_CIRCLE;
        }
    }

    public void share(Activity activity, Bitmap bitmap, String title, String des, SHARE_MEDIA shareMedia, String url) {
        new ShareAction(activity).setPlatform(shareMedia).withTitle(title).withText(des).withTargetUrl(url).share();
    }

    //选择分享平台，分享本应用
    public void selectShareType(View view, final Activity activity) {
        ShareWindow shareWindow = new ShareWindow(activity, this);
        shareWindow.setShareInter(new ShareInter() {
            @Override
            public void selectShareType(ShareType shareType) {
                Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.share);
                share(activity, bitmap, activity.getString(R.string.app_name), activity.getString(R.string.share_app_describe),
                        getShareType(shareType), "http://a.app.qq.com/o/simple.jsp?pkgname=com.mirifen.youhuijuan");
            }
        });
        shareWindow.popShow(view);
    }

    //打开淘宝订单页，读取订单号上传跟踪；type为1时通过OnRefresh报告刷新状态
    public void getOrderId(WebView webView, final int type) {
        if (type == 1 && onRefresh != null) onRefresh.onRefresh(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void orderIds(final String ids) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        uploadOrders(ids, type);
                    }
                });
            }
        }, "order");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                view.loadUrl("javascript:window.order.orderIds(Array.prototype.map.call("
                        + "document.querySelectorAll('[data-orderid]'),function(e){return e.getAttribute('data-orderid')}).join(','))");
            }
        });
        webView.loadUrl("https://h5.m.taobao.com/mlapp/olist.html");
    }

    private void uploadOrders(String ids, final int type) {
        RequestBody body = new FormBody.Builder()
                .add("session", ShareData.getShareStringData("sission"))
                .add("ids", ids)
                .build();
        httpReqNoLoaPost("https://www.deals-app.example/Plug/app/order.php", body, new HttpReturn() {
            @Override
            public void httpRturn(boolean sucess, String result, int tag) {
                if (!sucess && type == 1) httpReqError();
                if (type == 1 && onRefresh != null) onRefresh.onRefresh(true);
            }
        });
    }
}
