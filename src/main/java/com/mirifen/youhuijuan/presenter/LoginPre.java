/*
 * Runs a two-stage login. First the AlibcLogin dialog authenticates the user; on success,
 * backStageLogin builds a signed form from the SDK session and posts it to the backend. A
 * successful reply stores the returned session under the "sission" key, which other presenters
 * send with their requests. It then opens MainActivity and finishes the login activity. On a
 * network failure, a retry dialog re-runs only the backend step.
 */
package com.mirifen.youhuijuan.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.android.trade.adapter.login.AlibcLogin;
import com.alibaba.baichuan.android.trade.callback.AlibcLoginCallback;
import com.google.gson.Gson;
import com.mirifen.youhuijuan.MainActivity;
import com.mirifen.youhuijuan.bean.LoginInfo;
import com.mirifen.youhuijuan.minterface.HttpReturn;
import com.mirifen.youhuijuan.minterface.TishiInter;
import com.mirifen.youhuijuan.minterface.UpdateUI;
import com.mirifen.youhuijuan.utils.DES;
import com.mirifen.youhuijuan.utils.MD5;
import com.mirifen.youhuijuan.utils.ShareData;
import com.mirifen.youhuijuan.utils.WindowManager;

import java.net.URLEncoder;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class LoginPre extends BasePre1{

    public LoginPre(Context context, UpdateUI updateUI){
        super(context,updateUI);
    }

    //淘宝登录
    public void login(final Activity activity){
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.showLogin(activity, new AlibcLoginCallback() {
            @Override
            public void onSuccess() {
                // The backend step runs only after the SDK reports success, because it reads the
                // session that the login fills in.
                backStageLogin(activity);
                Log.i("login","获取淘宝用户信息: " + AlibcLogin.getInstance().getSession());
            }

            @Override
            public void onFailure(int code, String msg) {
                Toast.makeText(context, "登录失败 ", Toast.LENGTH_LONG).show();

            }
        });
    }

    //后台登录
    public void backStageLogin(final Activity activity){
        Session session = AlibcLogin.getInstance().getSession();
        // Avatar and nickname are cached before any check, so they are saved even when the userId
        // extraction below finds nothing.
        ShareData.setShareStringData("portrait", session.avatarUrl);//头像
        ShareData.setShareStringData("username", session.nick);//昵称
        String userId = "";
        if (session != null && !session.avatarUrl.equals("")) {
            // The id is the text between "userId=" and the last "&width". For example,
            // "...?userId=123&width=80" yields "123". If either marker is missing, userId stays
            // empty and an empty tbuserid is sent.
            if (session.avatarUrl.indexOf("userId=") != -1 && session.avatarUrl.indexOf("&width") != -1) {
                userId = session.avatarUrl.substring(session.avatarUrl.indexOf("userId=") + 7, session.avatarUrl.lastIndexOf("&width"));
                Log.i("userId==",userId);
            }
        }
        // The fields are joined in a fixed order (userId, nick, openSid, openId, then a fixed
        // suffix). Changing the order or any part changes the MD5 digest.
        String st = userId + session.nick + session.openSid + session.openId + "APP_KEY_PLACEHOLDER";
        String keyId = MD5.getMd5Value(st);
        // The digest is DES-encoded with openId as the key, then URL-encoded. If either step
        // throws, the exception is only printed and keyId keeps the last value it reached, which
        // may be the raw MD5.
        try {
            keyId = DES.encode(keyId, session.openId);
            keyId = URLEncoder.encode(keyId, "UTF-8");
        }
        catch (Exception e){
            e.printStackTrace();
        }
        RequestBody requestBody = new FormBody.Builder()
                .add("tbuserid",userId)
                .add("tbusername",session.nick)
                .add("tbsession",session.openSid)
                .add("tbappkeyid",session.openId)
                .add("md5",keyId)
              .build();

        httpReqLoaPost("https://www.deals-app.example/Plug/app/login.php?t=" + System.currentTimeMillis(), requestBody, new HttpReturn() {
            @Override
            public void httpRturn(boolean sucess, String result,int tag) {
                Log.i("backStageLogin===","result:"+result);
                if(sucess){
                    if(result != null && !result.equals("")) {
                        Gson gson = new Gson();
                        LoginInfo info = gson.fromJson(result, LoginInfo.class);
                        // Only error "1011" means success. The session is saved and navigation
                        // happens only when getSession() is non-null, but the success toast is
                        // shown either way.
                        if (info.getError().equals("1011")) {
                            if(info.getSession() != null) {
                                ShareData.setShareStringData("sission",info.getSession());
                                context.startActivity(new Intent(context, MainActivity.class));
                                activity.finish();
                            }
                            Toast.makeText(context, "登录成功 ",Toast.LENGTH_LONG).show();
                        }else {
                            Toast.makeText(context, info.getInfo().toString(),Toast.LENGTH_SHORT).show();
                        }
                    }
                }else {
                    WindowManager.showMessage(context, result + ",重新请求？", new TishiInter() {
                        @Override
                        public void yes() {
                            backStageLogin(activity);
                        }
                        @Override
                        public void cancle() {
                        }
                    });
                }
            }
        });
    }


}
