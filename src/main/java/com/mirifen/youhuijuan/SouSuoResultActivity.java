package com.mirifen.youhuijuan;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.mirifen.kuiviewlib.refresh.RefreshRecyclerView;
import com.mirifen.youhuijuan.adapter.NoticeAdapter;
import com.mirifen.youhuijuan.minterface.HttpReturn;
import com.mirifen.youhuijuan.minterface.ShaiXuanInter;
import com.mirifen.youhuijuan.obj.ProDetailsObj;
import com.mirifen.youhuijuan.obj.SousouObj;
import com.mirifen.youhuijuan.presenter.ProductPre;
import com.mirifen.youhuijuan.utils.ChangeBarColor;
import com.mirifen.youhuijuan.utils.CommonUtils;
import com.mirifen.youhuijuan.view.MyPopupWindow;
import com.mirifen.youhuijuan.view.SousuoPop;

import java.util.ArrayList;
import java.util.List;

//搜索结果：切换全网/本站，按价格区间筛选
public class SouSuoResultActivity extends FatherActivity1 implements SousuoPop.SearchSourceSelect, ShaiXuanInter, View.OnClickListener {
    private ProductPre productPre;
    private SousouObj sousouObj = new SousouObj();
    private List<ProDetailsObj> list = new ArrayList<>();
    private NoticeAdapter adapter;
    private TextView sourceTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sousuo_result);
        ChangeBarColor.setTopBarColor(this, R.color.main_red);
        setTitleBar(getIntent().getStringExtra("title"));
        productPre = new ProductPre(this, this);
        sousouObj.setQ(getIntent().getStringExtra("search"));
        sousouObj.setInner(getIntent().getBooleanExtra("INNer", false));
        sourceTv = (TextView) findViewById(R.id.tv1);
        sourceTv.setOnClickListener(this);
        findViewById(R.id.tv2).setOnClickListener(this);
        RefreshRecyclerView recyclerView = (RefreshRecyclerView) findViewById(R.id.recyle_rv);
        recyclerView.setRefreshEnable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NoticeAdapter(this, list);
        recyclerView.setAdapter(adapter);
        search();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv1) {
            SousuoPop sousuoPop = new SousuoPop(this);
            sousuoPop.setSourceSelect(this);
            sousuoPop.showPop(v);
        } else {
            new MyPopupWindow(this, productPre, this, 0).show(v);
        }
    }

    private void search() {
        sourceTv.setText(sousouObj.isInner() ? "本站" : "全网");
        productPre.souAll(sousouObj, new HttpReturn() {
            @Override
            public void httpRturn(boolean sucess, String result, int tag) {
                list.clear();
                if (sucess && !CommonUtils.isNUll(result)) {
                    ProDetailsObj detailsObj = productPre.parseJsonString(result.replaceFirst("list", "list_pile"), ProDetailsObj.class);
                    if (detailsObj != null && detailsObj.getList_pile() != null) list.addAll(detailsObj.getList_pile());
                } else if (!sucess) {
                    productPre.httpReqError();
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void selectWholeNet() {
        sousouObj.setInner(false);
        search();
    }

    @Override
    public void selectIntranet() {
        sousouObj.setInner(true);
        search();
    }

    @Override
    public void qujian(String start, String end) {
        sousouObj.setStart_price(start);
        sousouObj.setEnd_price(end);
        search();
    }

    @Override
    public void updateUI(int one, int two, Object object) {

    }
}
