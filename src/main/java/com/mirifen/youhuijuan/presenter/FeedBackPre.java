/*
 * Validates and submits the feedback form. It checks the message and contact fields, then posts
 * them with the stored session token through the BasePre1 loading POST helper. The parsed
 * ResultInfo then leads to one of three outcomes: a re-login, a success toast that also closes the
 * screen, or an error dialog.
 */
package com.mirifen.youhuijuan.presenter;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.mirifen.youhuijuan.activity.my.FeedBackActivity;
import com.mirifen.youhuijuan.bean.ResultInfo;
import com.mirifen.youhuijuan.minterface.HttpReturn;
import com.mirifen.youhuijuan.minterface.UpdateUI;
import com.mirifen.youhuijuan.utils.ShareData;
import com.mirifen.youhuijuan.utils.WindowManager;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class FeedBackPre extends BasePre1{
    public FeedBackPre(Context context, UpdateUI updateUI){
        super(context,updateUI);
    }

    //意见反馈
    public void setSubmitFeedBacck(final FeedBackActivity feedBackActivity,String content,String qq){
        // Only an exactly empty string is rejected here. Whitespace-only input passes, and so does
        // a null value, because "".equals(null) is false.
        if("".equals(content)){
            Toast.makeText(context,"请输入您的意见",Toast.LENGTH_SHORT).show();
            return;
        }
        if("".equals(qq)){
            Toast.makeText(context,"请输入您的联系方式",Toast.LENGTH_SHORT).show();
            return;
        }
        // The session comes from the "sission" key, which LoginPre writes after a successful
        // backend login.
        RequestBody body = new FormBody.Builder()
                .add("q",content)
                .add("qq",qq)
                .add("session", ShareData.getShareStringData("sission"))
                .build();
        httpReqLoaPost("https://www.deals-app.example/Plug/app/back.php", body, new HttpReturn() {
            @Override
            public void httpRturn(boolean sucess, String result, int tag) {
                Log.i("setSubmitFeedBacck==",result);
                if(sucess){
                    if(result != null){
                        ResultInfo info = parseJsonString(result,ResultInfo.class);
                        // Error 990114 hands off to loginNoInfo. Any other error value counts as
                        // success, so the activity is finished.
                        if(info.getError() == 990114){
                            loginNoInfo(feedBackActivity);
                        }else {
                            Toast.makeText(context,"提交成功!",Toast.LENGTH_SHORT).show();
                            feedBackActivity.finish();
                        }
                    }else {
                        WindowManager.showMessage(context,"哎呀，出错了！");
                    }
                }else {
                    WindowManager.showMessage(context,"亲，请检查网络");
                }

            }
        });



    }

}
