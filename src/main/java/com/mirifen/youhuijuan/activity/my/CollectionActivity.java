package com.mirifen.youhuijuan.activity.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.mirifen.kuiviewlib.refresh.RefreshRecyclerView;
import com.mirifen.youhuijuan.FatherActivity1;
import com.mirifen.youhuijuan.R;
import com.mirifen.youhuijuan.adapter.NoticeAdapter;
import com.mirifen.youhuijuan.bean.CollectionInfo;
import com.mirifen.youhuijuan.minterface.HttpReturn;
import com.mirifen.youhuijuan.presenter.CollectionPre;
import com.mirifen.youhuijuan.utils.ChangeBarColor;
import com.mirifen.youhuijuan.utils.ShareData;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

//我的收藏
public class CollectionActivity extends FatherActivity1 {
    private List<CollectionInfo.lists> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        ChangeBarColor.setTopBarColor(this, R.color.main_red);
        setTitleBar("我的收藏");
        RefreshRecyclerView recyclerView = (RefreshRecyclerView) findViewById(R.id.recyle_rv);
        recyclerView.setRefreshEnable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final NoticeAdapter adapter = new NoticeAdapter(this, list);
        recyclerView.setAdapter(adapter);
        final CollectionPre collectionPre = new CollectionPre(this, this);
        collectionPre.httpReqLoaPost("https://www.deals-app.example/Plug/app/collect.php",
                new FormBody.Builder().add("session", ShareData.getShareStringData("sission")).build(), new HttpReturn() {
                    @Override
                    public void httpRturn(boolean sucess, String result, int tag) {
                        CollectionInfo info = sucess ? collectionPre.parseJsonString(result, CollectionInfo.class) : null;
                        if (!sucess) {
                            collectionPre.httpReqError();
                        } else if (info != null && info.getError() == 990114) {
                            collectionPre.loginNoInfo(CollectionActivity.this);
                        } else if (info != null && info.getList() != null) {
                            list.addAll(info.getList());
                            collectionPre.sortIntMethod(list);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void updateUI(int one, int two, Object object) {

    }
}
