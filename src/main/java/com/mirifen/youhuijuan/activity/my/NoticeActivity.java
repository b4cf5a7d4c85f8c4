/*
 * Shows the user's notices as a paged list that can be pulled to refresh and grows as the user
 * scrolls. init wires the refreshing list to an adapter over the shared list field and loads page
 * 0. getNotice posts the session and the current page, then appends each successful reply to that
 * list. onNextPage advances the page before fetching, and onRefresh clears the list and resets the
 * page to 0 first. A reply of fewer than 5 items turns load-more off, and error code "990114"
 * hands off to noticePre.loginNoInfo.
 */
package com.mirifen.youhuijuan.activity.my;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirifen.kuiviewlib.refresh.OnNextPageListener;
import com.mirifen.kuiviewlib.refresh.RefreshRecyclerView;
import com.mirifen.youhuijuan.FatherActivity1;
import com.mirifen.youhuijuan.R;
import com.mirifen.youhuijuan.adapter.NoticeAdapter;
import com.mirifen.youhuijuan.bean.NoticeInfo;
import com.mirifen.youhuijuan.minterface.HttpReturn;
import com.mirifen.youhuijuan.presenter.NoticePre;
import com.mirifen.youhuijuan.utils.ChangeBarColor;
import com.mirifen.youhuijuan.utils.ShareData;
import com.mirifen.youhuijuan.utils.WindowManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class NoticeActivity extends FatherActivity1 implements SwipeRefreshLayout.OnRefreshListener, OnNextPageListener {

    @Bind(R.id.image_back)
    ImageView imageBack;
    @Bind(R.id.tv_title)
    TextView titleTv;

    @Bind(R.id.recyle_rv)
    RefreshRecyclerView recyclerView;
    private NoticeAdapter noticeAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Zero-based page sent as "p": for example, two next-page events after a refresh send p=2.
     */
    private int page = 0;
    private NoticePre noticePre;
    /**
     * The same instance is handed to the adapter, so adding to or clearing it changes what is
     * displayed.
     */
    private List<NoticeInfo.lists> list;
    /**
     * Guards onRefresh so that repeated pull gestures before a reply arrive do not clear and
     * refetch again; the response callback resets it.
     */
    private boolean isRefresing = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notice);
        ChangeBarColor.setTopBarColor(this,R.color.main_red);
        // Must follow setContentView, because the views are looked up in the inflated layout, and
        // precede init, which uses them.
        ButterKnife.bind(this);
        // Created before init because getNotice, called from init, sends its request through it.
        noticePre = new NoticePre(this, this);
        init();
    }

    public void init() {
        list = new ArrayList<>();
        titleTv.setText("通知");
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL); //设置 recyclerview 布局方式为纵向布局
        recyclerView.setLayoutManager(linearLayoutManager);
        noticeAdapter = new NoticeAdapter(getActivity(),list);
        recyclerView.setAdapter(noticeAdapter);
        recyclerView.setLoadMoreEnable(true); //如果不需要加载更多就设为false

        recyclerView.setOnRefreshListener(this); //设置下拉刷新的监听
        recyclerView.setColorSchemeColors(Color.BLACK, Color.RED, Color.GRAY, Color.BLUE);  //设置悬浮圈的颜色
        recyclerView.setOnNextPageListener(this); //设置加载下一页的监听
        getNotice();
    }

    @Override
    public void updateUI(int one, int two, Object object) {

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

    public void getNotice() {
        // Form fields: the session read from shared data under the key "sission", and the page
        // number as text, such as "0".
        RequestBody requestBody = new FormBody.Builder()
                .add("session", ShareData.getShareStringData("sission"))
                .add("p", "" + page)
                .build();
        noticePre.httpReqNoLoaPost("https://www.app-service.example/Plug/app/userlog.php", requestBody, new HttpReturn() {
            @Override
            public void httpRturn(boolean success, String str, int id) {
                // A reply after onDestroy finds the views unbound (null): the screen is gone.
                if (recyclerView == null) return;
                // The flag, spinner and load-more state are reset before the result is checked, so
                // a failed request still lets the user pull or scroll again.
                isRefresing = false;
                recyclerView.refreshComplete();
                recyclerView.setLoadMoreEnable(true);
                if (success) {
                    if (str != null) {
                        NoticeInfo info = noticePre.parseJsonString(str, NoticeInfo.class);
                        if (info != null) {
                            // Only "1" adds items; "990114" goes to the login handler, and any
                            // other code is ignored silently.
                            if (info.getError().equals("1")) {
                                list.addAll(info.getList());
                                noticeAdapter.notifyDataSetChanged();
                                // Treats a short page as the last one: a reply with 3 items turns
                                // load-more off, while one with 5 keeps it on.
                                if (info.getList().size() < 5){
                                    recyclerView.setLoadMoreEnable(false);
                                }else {
                                    recyclerView.setLoadMoreEnable(true);
                                }
                            } else if (info.getError().equals("990114")) {
                                noticePre.loginNoInfo(NoticeActivity.this);
                            }
                        }
                    }
                } else {
                    // Shown whenever the request itself fails, whatever the cause.
                    WindowManager.showMessage(NoticeActivity.this, "亲，请检查网络");
                }
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound views, which the response callback checks before touching
        // them.
        ButterKnife.unbind(this);
    }

    @Override
    public void onNextPage() {
        Log.i("onNextPage","加载更多");
        page++;
        getNotice();
    }

    @Override
    public void onRefresh() {
        Log.i("onRefresh","刷新");
        if (!isRefresing) {
            isRefresing = true;
            // Load-more is switched off during a refresh so that a next-page request cannot append
            // to the list while it is being cleared and reloaded.
            recyclerView.setLoadMoreEnable(false);
            list.clear();
            page = 0;
            getNotice();
            recyclerView.refreshComplete();
        }
    }
}
