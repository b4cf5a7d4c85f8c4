/*
 * Drives the home screen. It fetches the home feed, passes it to UpdateUI, and offers an update
 * when the server's Android version differs from the installed one. As the DownLoadInter listener
 * for DownloaderManager, it shows a progress dialog on start and updates it during the download.
 * On success it opens the installer only for an APK whose package name and signatures match the
 * running app. It also handles AlibcLogin logout, which clears the stored login data, and daily
 * sign-in, which posts the stored session and shows the result in a popup.
 */
package com.mirifen.youhuijuan.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.ali.auth.third.login.callback.LogoutCallback;
import com.alibaba.baichuan.android.trade.adapter.login.AlibcLogin;
import com.google.gson.Gson;
import com.mirifen.youhuijuan.MainActivity;
import com.mirifen.youhuijuan.R;
import com.mirifen.youhuijuan.bean.SignInfo;
import com.mirifen.youhuijuan.fragment.MyFrag;
import com.mirifen.youhuijuan.minterface.DownLoadInter;
import com.mirifen.youhuijuan.minterface.HttpReturn;
import com.mirifen.youhuijuan.minterface.TishiInter;
import com.mirifen.youhuijuan.minterface.UpdateUI;
import com.mirifen.youhuijuan.obj.MainHomeObj;
import com.mirifen.youhuijuan.utils.DownloaderManager;
import com.mirifen.youhuijuan.utils.ShareData;
import com.mirifen.youhuijuan.utils.Tools;
import com.mirifen.youhuijuan.utils.WindowManager;
import com.mirifen.youhuijuan.view.DownLoadingDialog;
import com.mirifen.youhuijuan.view.SignPopupWindow;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;

public class MainPre extends BasePre1 implements DownLoadInter{
    /**
     * Created in startDoload and then used by the progress and success callbacks, which assume
     * startDoload has already run.
     */
    private DownLoadingDialog downLoadingDialog;
    public MainPre(Context context, UpdateUI updateUI){
        super(context,updateUI);
    }

    public void getMainData(){
        String mainUrl = "https://www.deals-app.example/Plug/coupon/hg.php?act=index";
        Map<String,String> paramsMap = new HashMap<String,String>();
        paramsMap.put("vid",getDeviceId());
        paramsMap.put("v",getVersionName());
        // Uses the loading variant of the GET helper. refrehMainData sends the same parameters
        // through the no-loading variant with a callback supplied by the caller.
        httpReqLoa(mainUrl, paramsMap, new HttpReturn() {
            @Override
            public void httpRturn(boolean sucess, String result,int tag) {
                Log.i("getMainData","result:"+result);
                if(sucess){
                    try {
                        // 校验返回内容是否为JSON
                        new JSONObject(result);
                        // Gson parses only text that org.json has already accepted, so a non-JSON
                        // body ends up in the JSONException branch instead.
                        Gson gson = new Gson();
                        MainHomeObj mainHomeObj = gson.fromJson(result, MainHomeObj.class);
                        if(mainHomeObj != null){
                            // Kind 1 with argument 1 delivers the home object. The update check
                            // runs only after this, and only when parsing gave a non-null object.
                            updateUI.updateUI(1,1, mainHomeObj);
                            upadateApp(mainHomeObj);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A non-JSON body is fed back into this same callback as a failure. This
                        // reuses the retry dialog with a generic error message.
                        httpRturn(false, "哎呀，出错了！", tag);
                    }
                }else {
                    // The retry dialog needs a context. Choosing yes re-runs getMainData; cancel
                    // does nothing.
                    if(context != null ) {
                        WindowManager.showMessage(context, result + ",重新请求？", new TishiInter() {
                            @Override
                            public void yes() {
                                getMainData();
                            }

                            @Override
                            public void cancle() {

                            }
                        });
                    }
                }
            }
        });
    }

    //升级app提醒
    private void upadateApp(final MainHomeObj mainHomeObj){
        // Any difference triggers the prompt, not only a newer server version: an installed "1.2"
        // against a server "1.1" still asks. A null getAndroid() also makes equals false, so it
        // prompts as well.
        if(!Tools.getVersionName(context).equals(mainHomeObj.getAndroid())){//更新版本
            WindowManager.showMessage(context, "APP有新的版本，是否更新?", new TishiInter() {
                @Override
                public void yes() {
                    DownloaderManager.startDownLoade(mainHomeObj.getAndroid_url(),MainPre.this);
                }

                @Override
                public void cancle() {

                }
            });
        }
    }

    //淘宝退出
    public void exitLogin(final Activity activity, final MyFrag fragment, final int type){
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.logout(activity, new LogoutCallback() {
            @Override
            public void onSuccess() {
                // Clears the login flag, the backend session and switch_mode, then refreshes the
                // fragment's login view. Type 0 shows the logout toast; any other value shows the
                // re-login prompt.
                ShareData.setShareBooleanData("login",false);
                ShareData.remove("sission");
                ShareData.remove("switch_mode");
                fragment.isLogin();
                if(type == 0) Toast.makeText(context, "退出成功",Toast.LENGTH_LONG).show();
                else Toast.makeText(context, "请重新登录",Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(int code, String msg) {
                Toast.makeText(context, "退出失败 ", Toast.LENGTH_LONG).show();

            }
        });
    }

    //签到
    public void sign(final MainActivity activity, final View anView, final MyFrag fragment){
        RequestBody body = new FormBody.Builder()
                .add("session", ShareData.getShareStringData("sission"))
                .build();
        httpReqLoaPost("https://www.deals-app.example/Plug/app/report.php", body, new HttpReturn() {
            @Override
            public void httpRturn(boolean sucess, String result, int tag) {
                Log.i("sign==",result);
                if(sucess){
                if(result != null){
                    // A null parse result is treated as a non-JSON reply. When sucess is false,
                    // nothing at all is shown.
                    SignInfo signInfo = parseJsonString(result,SignInfo.class);
                    if(signInfo == null){//返回内容不是JSON
                        WindowManager.showMessage(context, "哎呀，出错了！");
                    }else if(signInfo.getError() == 990114){//重新登录
                        loginNoInfo(activity);
                    }else {
                        SignPopupWindow signPopupWindow = new SignPopupWindow(context, signInfo, MainPre.this, activity,anView,fragment);
                        signPopupWindow.setAnimationStyle(R.style.popwin_anim_style);
                        signPopupWindow.popShow(anView);
                    }
                }
                   }
            }
        });


    }
    private void openFile(File file) {
        Log.e("OpenFile", file.getName());
        Intent intent = new Intent();
        // 执行动作
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        // 执行的数据类型
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    //安装包需与当前应用包名及签名一致
    private boolean matchesInstalledApp(File file) {
        PackageManager pm = context.getPackageManager();
        // Reads the downloaded archive with its signatures. The file is rejected before any
        // comparison if that info is null, has no signatures, or names a different package.
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the signatures element by element and in order, so a single
            // extra or different signer makes the match fail.
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    //主页面刷新
    public void refrehMainData(HttpReturn httpReturn){
        String mainUrl = "https://www.deals-app.example/Plug/coupon/hg.php?act=index";
        Map<String,String> paramsMap = new HashMap<String,String>();
        paramsMap.put("vid",getDeviceId());
        paramsMap.put("v",getVersionName());
        httpReqNoLoa(mainUrl, paramsMap,httpReturn);
    }


    @Override
    public void other(Object obj, Object obj1) {

    }

    @Override
    public void downloading(float progress, float speed, long remainingTime) {
        // Scales the progress fraction by 100 for the dialog, so 0.42 is shown as 42.
        downLoadingDialog.setPregress(progress*100);
        Log.i("loadProcss","progress:"+progress+"----speed:"+speed);
    }

    @Override
    public void downloadSucess(long fileLength,String filePath) {
        Log.i("loadProcss","downloadSucess:"+filePath);
        try{
            File file = new File(filePath);
            // Only an existing file that passes matchesInstalledApp is opened, and the dialog is
            // left up in that case. A missing file, a mismatch or any exception falls through to
            // closing the dialog and showing the failure message.
            if(file.exists() && matchesInstalledApp(file)){
                openFile(file);
                return;
            }
        }catch (Exception e){

        }
        downLoadingDialog.loadingDismiss();
        WindowManager.showMessage(context, "安装包无法安装，更新失败");
    }

    @Override
    public void startDoload() {
        Log.i("loadProcss","startDoload:");
        //下载对话框
        downLoadingDialog = new DownLoadingDialog(context, R.style.CustomDialog,this);
        downLoadingDialog.show();
        // Dims the activity to half opacity while the dialog is showing.
        changActivityAlpa(0.5f);
    }

    @Override
    public void downloadFail(DownloadFileInfo downloadFileInfo, OnFileDownloadStatusListener.FileDownloadStatusFailReason failReason) {
        Log.i("loadProcss","downloadFail:"+failReason.getCause());
        // The dialog may be null or already hidden when a failure arrives, so it is checked before
        // closing.
        if(downLoadingDialog != null && downLoadingDialog.isShowing()){
            downLoadingDialog.loadingDismiss();
        }
    }
}
