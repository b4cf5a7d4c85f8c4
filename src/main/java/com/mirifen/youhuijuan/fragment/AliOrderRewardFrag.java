package com.mirifen.youhuijuan.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mirifen.kuiviewlib.refresh.RefreshRecyclerView;
import com.mirifen.youhuijuan.R;
import com.mirifen.youhuijuan.activity.my.AliOrderRewardActivity;
import com.mirifen.youhuijuan.adapter.NoticeAdapter;
import com.mirifen.youhuijuan.bean.OrderRewardInfo;
import com.mirifen.youhuijuan.event.NotLoginBus;
import com.mirifen.youhuijuan.minterface.HttpReturn;
import com.mirifen.youhuijuan.presenter.OrderRewardPre;
import com.mirifen.youhuijuan.utils.ShareData;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import okhttp3.FormBody;
import okhttp3.RequestBody;

//订单奖励的一页：type 0全部 1跟踪中 2待发放 3已发放
public class AliOrderRewardFrag extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private OrderRewardPre orderRewardPre;
    private String type;
    private AliOrderRewardActivity activity;
    private RefreshRecyclerView recyclerView;
    private List<OrderRewardInfo.lists> list = new ArrayList<>();
    private NoticeAdapter adapter;

    public void setData(OrderRewardPre orderRewardPre, String type, AliOrderRewardActivity activity) {
        this.orderRewardPre = orderRewardPre;
        this.type = type;
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_order_reward, container, false);
        recyclerView = (RefreshRecyclerView) view.findViewById(R.id.recyle_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new NoticeAdapter(activity, list);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnRefreshListener(this);
        onRefresh();
        return view;
    }

    @Override
    public void onRefresh() {
        if (recyclerView == null) return;
        RequestBody body = new FormBody.Builder()
                .add("session", ShareData.getShareStringData("sission"))
                .add("type", type)
                .build();
        orderRewardPre.httpReqNoLoaPost("https://www.deals-app.example/Plug/app/orderlist.php", body, new HttpReturn() {
            @Override
            public void httpRturn(boolean sucess, String result, int tag) {
                recyclerView.refreshComplete();
                if (!sucess) {
                    orderRewardPre.httpReqError();
                    return;
                }
                OrderRewardInfo info = orderRewardPre.parseJsonString(result, OrderRewardInfo.class);
                if (info == null) return;
                if (info.getError() == 990114) {
                    EventBus.getDefault().post(new NotLoginBus());
                } else {
                    list.clear();
                    list.addAll(info.getList());
                    adapter.notifyDataSetChanged();
                    activity.setNumber(info);
                }
            }
        });
    }
}
