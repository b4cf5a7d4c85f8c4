/*
 * Loads product data and reports it through UpdateUI with a numbered kind. Kind 3 is sent before
 * the details request; the results are details (2), no details (1), request failure (0), full
 * detail object (4) and similar items (5). It also posts to a second detail endpoint without
 * reading the reply, and sends a home-page recommendation that ends in a toast chosen from the
 * reply code. Searches hand their reply directly to a callback supplied by the caller.
 */
package com.mirifen.youhuijuan.presenter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.mirifen.youhuijuan.R;
import com.mirifen.youhuijuan.minterface.HttpReturn;
import com.mirifen.youhuijuan.minterface.UpdateUI;
import com.mirifen.youhuijuan.obj.ProDetailsObj;
import com.mirifen.youhuijuan.obj.SousouObj;
import com.mirifen.youhuijuan.obj.Taobao;
import com.mirifen.youhuijuan.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class ProductPre extends BasePre1{
    public ProductPre(Context context, UpdateUI updateUI){
        super(context,updateUI);
    }


    //获取商品详情
    public void getDetails(String productId){
        // Kind 3 is sent before the request starts, ahead of any result kind.
        updateUI.updateUI(3,0,null);
        String detailsUrl = "https://www.deals-app.example/Plug/coupon/hg.php?act=info";
        Map<String,String> paramsMap = new HashMap<String,String>();
        paramsMap.put("vid",getDeviceId());
        paramsMap.put("v",getVersionName());
        paramsMap.put("id",productId);//商品id
        Log.i("getDetails","id:"+productId);
        Log.i("getDetails","vid:"+getDeviceId());
        Log.i("getDetails","v:"+getVersionName());
        httpReqNoLoa(detailsUrl, paramsMap, new HttpReturn() {
            @Override
            public void httpRturn(boolean sucess, String result,int tag) {
                if(sucess){
                    Log.i("getDetails","result:"+result);
                    ProDetailsObj detailsObj = parseJsonString(result,ProDetailsObj.class);
                    // Details count as found only when parsing succeeded and the URL is non-empty
                    // according to CommonUtils.isNUll. Otherwise kind 1 is sent.
                    if(detailsObj != null && !CommonUtils.isNUll(detailsObj.getUrl()))
                        updateUI.updateUI(2,0, detailsObj);
                    else updateUI.updateUI(1,0,null);
                }else {
                    updateUI.updateUI(0,0,null);
                }
            }
        });
    }

    //主页推荐
    public void recommend(String productId){
        // When the id is empty, the request is skipped with no message.
        if(!CommonUtils.isNUll(productId)) {
            String recommendUrl = "https://www.deals-app.example/Plug/coupon/hg.php?act=set_top";
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("vid", getDeviceId());
            paramsMap.put("id", productId);
            // Unix time in seconds: 1700000000123 ms becomes "1700000000".
            paramsMap.put("time", System.currentTimeMillis() / 1000 + "");
            httpReqLoa(recommendUrl, paramsMap, new HttpReturn() {
                @Override
                public void httpRturn(boolean sucess, String result,int tag) {
                    if (sucess) {
                       String code = CommonUtils.parseJsonStringFromKey(result,"code");
                        // Only a "code" equal to "1" counts as success. Any other value, or a
                        // missing field, shows the failure toast.
                        if("1".equals(code)) CommonUtils.showToast(context.getString(R.string.recommend_sucess),context);
                        else CommonUtils.showToast(context.getString(R.string.recommend_fail),context);
                    }else httpReqError();
                }
            });
        }
    }


    //所有的搜索数据
    public void souAll(SousouObj sousouObj,HttpReturn httpReturn){
        String mainUrl = "https://www.deals-app.example/Plug/coupon/hg.php?act=tksoso";
        // getMapFromSousou builds the query map from the search object.
        Map<String,String> paramsMap = getMapFromSousou(sousouObj);
        httpReqNoLoa(mainUrl, paramsMap,httpReturn);
    }

    //获取商品详情
    public void getAllDetail(String itemId){
        RequestBody body = new FormBody.Builder()
                .add("itemId",itemId)
                .build();
        Log.i("getAllDetail","itemId:"+itemId);
        httpReqLoaPost("https://www.deals-app.example/Plug/app/tkinfo.php?", body, new HttpReturn() {
            @Override
            public void httpRturn(boolean sucess, String result,int tag) {
                Log.i("getAllDetail","result:"+result);
                if(sucess){
                    Taobao taobao = parseJsonString(result,Taobao.class);
                    // Kind 4 receives the parse result as it is; a failed request sends kind 0
                    // instead.
                    updateUI.updateUI(4,0,taobao);
                }else {
                    updateUI.updateUI(0,0,null);
                }
            }
        });
    }

    //获取商品详情
    public void getAllDetailDoNothing(String itemId){
        RequestBody body = new FormBody.Builder()
                .add("itemId",itemId)
                .build();
        // Posts to a separate endpoint and ignores the reply, whether it succeeds or fails.
        httpReqLoaPost("https://www.deals-app.example/Plug/app/infocoupn.php?", body, new HttpReturn() {
            @Override
            public void httpRturn(boolean sucess, String result,int tag) {
            }
        });
    }

    public void getSame(String types,String search){
        // Both values must be non-empty. search is URI-encoded, but types is appended unchanged.
        if(!CommonUtils.isNUll(types) && !CommonUtils.isNUll(search)){
        String mainUrl = "https://www.deals-app.example/Plug/coupon/hg.php?act=tksoso&q=" + Uri.encode(search) +"&catIds="+types;
        Log.i("getSame","url:"+mainUrl);
        httpReqNoLoa(mainUrl, null,new HttpReturn() {
            @Override
            public void httpRturn(boolean sucess, String result,int tag) {
                // Failed or empty replies send nothing to the UI.
                if(sucess && !CommonUtils.isNUll(result)) {
                    Log.i("getSame", "result:" + result);
                    // Only the first "list" in the text is renamed, so {"list":[...]} becomes
                    // {"list_pile":[...]} before it is parsed into ProDetailsObj.
                    String s = result.replaceFirst("list", "list_pile");
                    ProDetailsObj detailsObj = parseJsonString(s,ProDetailsObj.class);
                    updateUI.updateUI(5, 0, detailsObj);
                }
            }
        });
        }
    }

}
