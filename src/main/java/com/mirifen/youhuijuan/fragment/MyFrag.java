/*
 * Shows the user's account page. onCreateView inflates and binds the layout and registers the
 * fragment on EventBus; onViewCreated then reads the screen metrics, and init restores the switch
 * from ShareData, sets up pull-to-refresh and either fetches the profile or shows logged-out
 * placeholders. getInfo posts the stored session through mainPre and, when the reply says success,
 * fills the name, balance and point views, sets the login flag and enables refresh. Taps,
 * PersonalBus and LoginBus events and pulls all end in getInfo, mainPre.login, mainPre.exitLogin
 * or a new activity. activity and mainPre come in through setData and setMainPre and are
 * dereferenced without checks, so both must be set before onViewCreated; page visibility is
 * reported to MobclickAgent.
 */
package com.mirifen.youhuijuan.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SwitchCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirifen.kuiviewlib.refresh.RefreshRecyclerView;
import com.mirifen.youhuijuan.MainActivity;
import com.mirifen.youhuijuan.R;
import com.mirifen.youhuijuan.activity.my.AboutActivity;
import com.mirifen.youhuijuan.activity.my.AliOrderActivity;
import com.mirifen.youhuijuan.activity.my.AliOrderRewardActivity;
import com.mirifen.youhuijuan.activity.my.CollectionActivity;
import com.mirifen.youhuijuan.activity.my.FeedBackActivity;
import com.mirifen.youhuijuan.activity.my.InvitationActivity;
import com.mirifen.youhuijuan.activity.my.NoticeActivity;
import com.mirifen.youhuijuan.activity.my.WebViewActivity;
import com.mirifen.youhuijuan.activity.my.WithdrawalsJfbActivity;
import com.mirifen.youhuijuan.bean.PersonalInfo;
import com.mirifen.youhuijuan.event.LoginBus;
import com.mirifen.youhuijuan.event.PersonalBus;
import com.mirifen.youhuijuan.minterface.HttpReturn;
import com.mirifen.youhuijuan.presenter.MainPre;
import com.mirifen.youhuijuan.utils.ImageUtil;
import com.mirifen.youhuijuan.utils.ShareData;
import com.mirifen.youhuijuan.utils.WindowManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * Implementing OnRefreshListener lets init pass this fragment to refreshRecyclerView, so a pull
 * gesture arrives in onRefresh.
 */
public class MyFrag extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * The bound fields are assigned by MyFrag$$ViewBinder during ButterKnife.bind in onCreateView
     * and set to null by ButterKnife.unbind in onDestroy. They are package-private so the binder
     * can write them.
     */
    @Bind(R.id.recyle_rv)
    RefreshRecyclerView refreshRecyclerView;
    @Bind(R.id.portrait_iv)
    ImageView portraitIv;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.jidou_tv)
    TextView jidouTv;
    @Bind(R.id.bao_tv)
    TextView baoTv;
    @Bind(R.id.every_ll)
    LinearLayout everyLl;
    @Bind(R.id.qiandao_iv)
    ImageView qiandaoIv;
    @Bind(R.id.tixian_ll)
    LinearLayout tixianLl;
    @Bind(R.id.jifen_tv)
    TextView jifenTv;
    @Bind(R.id.order_ll)
    LinearLayout orderLl;
    @Bind(R.id.shopping_ll)
    LinearLayout shoppingLl;
    @Bind(R.id.ordel_reward_ll)
    LinearLayout ordelGzll;
    @Bind(R.id.notice_rl)
    RelativeLayout noticeRl;
    @Bind(R.id.shoucang_ll)
    LinearLayout shoucangLl;
    @Bind(R.id.share_rl)
    RelativeLayout shareRl;
    @Bind(R.id.invitation_rl)
    RelativeLayout invitationRl;
    @Bind(R.id.yijian_rl)
    RelativeLayout yijianRl;
    @Bind(R.id.guanyu_rl)
    RelativeLayout guanyuRl;
    @Bind(R.id.exit_rl)
    RelativeLayout exitRl;
    @Bind(R.id.jifenbao_ll)
    LinearLayout jifenbaoLl;
    @Bind(R.id.jinfen_ll)
    LinearLayout jinfenLl;
    @Bind(R.id.huidou_ll)
    LinearLayout huidouLl;
    @Bind(R.id.login_ll)
    RelativeLayout loginLl;
    @Bind(R.id.login)
    LinearLayout loginBtn;
    @Bind(R.id.open_mode_rl)
    RelativeLayout openModeRl;
    @Bind(R.id.switch_sw)
    SwitchCompat switchOpen;

    /**
     * Holds the latest parse result of a successful request and may be null. It is passed as an
     * extra when tixian_ll is tapped.
     */
    private PersonalInfo info;

    private View view;
    private DisplayMetrics metric;
    private int width;// 屏幕宽度
    private int height;// 屏幕高度
    /**
     * Injected through setData. It is used for the display metrics, for every presenter call and
     * for orderGenZong.
     */
    MainActivity activity;

    /**
     * Blocks onRefresh from starting a second getInfo while one is in flight. Every reply clears
     * it, success or failure, as long as the views are still bound.
     */
    private boolean isRefresing = false;
    private MainPre mainPre;

    public void setData(MainActivity activity) {
        this.activity = activity;
    }

    public void setMainPre(MainPre mainPre) {
        this.mainPre = mainPre;
    }

    /**
     * 获取用户信息EventBus
     *
     * @param events
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMainEventBus(PersonalBus events) {
        // Forwards the event's type unchanged: 1 also runs activity.orderGenZong after a
        // successful reply, and any other value does not.
        getInfo(events.type);
    }

    /**
     * 退出登录
     *
     * @param events
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMainEventBus(LoginBus events) {
        // Passes 1 as the last argument, where the exit_rl tap passes 0.
        mainPre.exitLogin(activity, this, 1);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root of frag_my is not given layout params from
        // container.
        view = View.inflate(getActivity(), R.layout.frag_my, null);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroy; from here on, PersonalBus and LoginBus posts
        // reach the two onMainEventBus methods on the main thread.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        metric = new DisplayMetrics();
        // Reads the metrics through the injected activity, which is why setData must have run
        // before the view is created.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        width = metric.widthPixels;
        height = metric.heightPixels;
        // init runs after ButterKnife.bind, so switchOpen and refreshRecyclerView are already
        // non-null when it uses them.
        init();
    }

    private void init() {
        // The saved state is applied before the listener is attached just below, so restoring it
        // does not trigger a write back to ShareData.
        if (ShareData.getShareBooleanData("switch_mode")) {
            switchOpen.setChecked(true);
        } else {
            switchOpen.setChecked(false);
        }
        switchOpen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.i("isChecked==", isChecked + "");
                if (isChecked) {
                    ShareData.setShareBooleanData("switch_mode", true);
                } else {
                    ShareData.setShareBooleanData("switch_mode", false);
                }
            }
        });
        refreshRecyclerView.setOnRefreshListener(this);
        // Pull-to-refresh starts disabled and is enabled only inside a successful getInfo reply,
        // so a logged-out page cannot start a profile request by pulling.
        refreshRecyclerView.setRefreshEnable(false);
        refreshRecyclerView.setColorSchemeColors(Color.GREEN, Color.RED, Color.GRAY, Color.BLUE);
        isLogin();
    }

    /**
     * Branches on the persisted login flag: true fetches the profile with type 1, and false writes
     * placeholder values. onClick compares nameTv against that same placeholder name text to
     * decide whether the user counts as logged out.
     */
    public void isLogin() {
        if (ShareData.getShareBooleanData("login")) {
            getInfo(1);
        } else {
            nameTv.setText("点击淘宝账号登录");
            baoTv.setText("0（提现）");
            jifenTv.setText("0（兑换）");
            jidouTv.setText("0");
            portraitIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_moren_tou));
        }
    }

    @OnClick({R.id.portrait_iv, R.id.name_tv, R.id.login, R.id.order_ll, R.id.every_ll, R.id.huidou_ll,
            R.id.qiandao_iv, R.id.jifenbao_ll, R.id.tixian_ll, R.id.jinfen_ll, R.id.jifen_tv, R.id.ordel_reward_ll,
            R.id.shopping_ll, R.id.shoucang_ll, R.id.notice_rl, R.id.share_rl, R.id.invitation_rl, R.id.yijian_rl,
            R.id.guanyu_rl, R.id.exit_rl, R.id.login_ll})
    public void onClick(View view) {
        // Both the stored flag and the shown name must indicate a login. For example, if the flag
        // is true but nameTv still shows the placeholder because no profile loaded, every tap
        // except share_rl and exit_rl goes to mainPre.login. portrait_iv and name_tv have no case
        // in the switch, so when logged in their taps do nothing.
        if (ShareData.getShareBooleanData("login") && !nameTv.getText().equals("点击淘宝账号登录")) {
            switch (view.getId()) {
                case R.id.login:
                    mainPre.login(activity, this);
                    break;
                case R.id.order_ll:
                    startActivity(new Intent(getActivity(), AliOrderActivity.class).putExtra("title", "淘宝订单"));
                    break;
                case R.id.every_ll:
                    // WebViewActivity.type is static, so each branch assigns it just before
                    // starting the activity; otherwise it would keep whatever value the previous
                    // tap set. every_ll and jifenbao_ll both use 2.
                    WebViewActivity.type = 2;
                    startActivity(new Intent(getActivity(), WebViewActivity.class));
                    break;
                case R.id.huidou_ll:
                    WebViewActivity.type = 1;
                    startActivity(new Intent(getActivity(), WebViewActivity.class));
                    break;
                case R.id.qiandao_iv:
                    mainPre.sign(activity, shareRl, this);
                    break;
                case R.id.jifenbao_ll:
                    WebViewActivity.type = 2;
                    startActivity(new Intent(getActivity(), WebViewActivity.class));
                    break;
                case R.id.tixian_ll:
                    // Passes the last parsed profile as an extra; for this putExtra call to
                    // compile, PersonalInfo has to be Serializable or Parcelable.
                    startActivity(new Intent(getActivity(), WithdrawalsJfbActivity.class).putExtra("PersonalInfo", info));
                    break;
                case R.id.jinfen_ll:
                    WebViewActivity.type = 3;
                    startActivity(new Intent(getActivity(), WebViewActivity.class));
                    break;
                case R.id.jifen_tv:
                    WebViewActivity.type = 7;
                    startActivity(new Intent(getActivity(), WebViewActivity.class));
                    break;
                case R.id.ordel_reward_ll:
                    startActivity(new Intent(getActivity(), AliOrderRewardActivity.class));
                    break;
                case R.id.shopping_ll:
                    startActivity(new Intent(getActivity(), AliOrderActivity.class).putExtra("title", "淘宝购物车"));
                    break;
                case R.id.shoucang_ll:
                    startActivity(new Intent(getActivity(), CollectionActivity.class));
                    break;
                case R.id.notice_rl:
                    startActivity(new Intent(getActivity(), NoticeActivity.class));
                    break;
                case R.id.share_rl:
                    mainPre.selectShareType(view, activity);
                    break;
                case R.id.invitation_rl:
                    startActivity(new Intent(getActivity(), InvitationActivity.class));
                    break;
                case R.id.yijian_rl:
                    startActivity(new Intent(getActivity(), FeedBackActivity.class));
                    break;
                case R.id.guanyu_rl:
                    startActivity(new Intent(getActivity(), AboutActivity.class));
                    break;
                case R.id.exit_rl:
                    mainPre.exitLogin(activity, this, 0);
                    break;
                case R.id.login_ll:
                    mainPre.login(activity, this);
                    break;
            }
        } else {
            if (view.getId() == R.id.share_rl) {
                mainPre.selectShareType(view, activity);
            } else if (view.getId() == R.id.exit_rl) {
                mainPre.exitLogin(activity, this, 0);
            } else {
                mainPre.login(activity, this);
            }
        }
    }

    /**
     * type only matters on success: 1, coming from isLogin or a PersonalBus event, also calls
     * activity.orderGenZong, while 0, coming from onRefresh, does not.
     */
    public void getInfo(final int type) {
        // The form carries one field, the session string stored in ShareData under the key
        // sission.
        RequestBody requestBody = new FormBody.Builder().add("session", ShareData.getShareStringData("sission"))
                .build();
        mainPre.httpReqNoLoaPost("https://www.coupon-app.example/Plug/app/userinfo.php", requestBody,
                new HttpReturn() {
                    @Override
                    public void httpRturn(boolean sucess, String result, int tag) {
                        // A reply after onDestroy finds the views unbound (null): the page is gone.
                        if (refreshRecyclerView == null) return;
                        // The in-flight flag is cleared and the spinner stopped before success is
                        // checked, so a failed request still lets the next pull through.
                        isRefresing = false;
                        refreshRecyclerView.refreshComplete();
                        Log.i("getInfo===", result);
                        if (sucess) {
                            info = mainPre.parseJsonString(result, PersonalInfo.class);
                            if (info != null) {
                                // An error value of 1 is the success case and 990114 goes to
                                // mainPre.loginNoInfo. Any other code leaves the views unchanged
                                // and shows no message.
                                if (info.getError() == 1) {
                                    // The portrait URL comes from ShareData rather than from this
                                    // reply, with icon_moren_tou as the fallback image.
                                    ImageLoader.getInstance().displayImage(ShareData.getShareStringData("portrait"),
                                            portraitIv, ImageUtil.getOptionYuan(R.drawable.icon_moren_tou));
                                    nameTv.setText(info.getName());
                                    baoTv.setText(info.getMoney() + "（提现）");
                                    jifenTv.setText(info.getJifen() + "（兑换）");
                                    jidouTv.setText(info.getDoudou());
                                    // Hiding the login row and setting the flag here, together
                                    // with the real name in nameTv, is what lets onClick treat
                                    // later taps as logged in.
                                    loginLl.setVisibility(View.GONE);
                                    ShareData.setShareBooleanData("login", true);
                                    refreshRecyclerView.setRefreshEnable(true);
                                    if (type == 1) {
                                        activity.orderGenZong();
                                    }
                                } else if (info.getError() == 990114) {
                                    mainPre.loginNoInfo(activity);
                                }
                            } else {
                                WindowManager.showMessage(mainPre.getContext(), "哎呀，出错了！");
                            }
                        } else {
                            WindowManager.showMessage(mainPre.getContext(), "亲，请检查网络");
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume and onPause report only while the visible hint is set, and setUserVisibleHint
        // reports only while resumed. A lifecycle pause and a pager page change therefore each
        // produce one start or end call.
        if (getUserVisibleHint()) {
            onVisibilityChangedToUser(true, false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            onVisibilityChangedToUser(false, false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            onVisibilityChangedToUser(isVisibleToUser, true);
        }
    }

    /**
     * Set once at construction from the runtime class, so a subclass is tracked under its own
     * simple name.
     */
    private String pageName = this.getClass().getSimpleName();

    /**
     * The second parameter only changes the log text; the MobclickAgent start or end call is the
     * same either way.
     */
    public void onVisibilityChangedToUser(boolean isVisibleToUser, boolean isHappenedInSetUserVisibleHintMethod) {
        if (isVisibleToUser) {
            if (pageName != null) {
                MobclickAgent.onPageStart(pageName);
                Log.i("UmengPageTrack", pageName + " - display - "
                        + (isHappenedInSetUserVisibleHintMethod ? "setUserVisibleHint" : "onResume"));
            }
        } else {
            if (pageName != null) {
                MobclickAgent.onPageEnd(pageName);
                Log.w("UmengPageTrack", pageName + " - hidden - "
                        + (isHappenedInSetUserVisibleHintMethod ? "setUserVisibleHint" : "onPause"));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After unbind the bound fields are null, and the null check on refreshRecyclerView in the
        // getInfo callback depends on that to drop replies that arrive later.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // A pull that arrives while a request is still in flight is ignored; the flag is reset in
        // the reply handler, not here.
        if (!isRefresing) {
            isRefresing = true;
            getInfo(0);
        }
    }
}
