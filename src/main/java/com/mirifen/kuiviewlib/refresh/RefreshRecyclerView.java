package com.mirifen.kuiviewlib.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Pull-to-refresh list: a SwipeRefreshLayout holding a RecyclerView that asks for the next page
 * when it is scrolled to its last item.
 */
public class RefreshRecyclerView extends SwipeRefreshLayout {
    private final RecyclerView recyclerView;
    private OnNextPageListener onNextPageListener;
    private boolean loadMoreEnable;
    private boolean loading;

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                RecyclerView.LayoutManager manager = view.getLayoutManager();
                int count = view.getAdapter() == null ? 0 : view.getAdapter().getItemCount();
                if (loadMoreEnable && !loading && onNextPageListener != null && count > 0
                        && manager instanceof LinearLayoutManager
                        && ((LinearLayoutManager) manager).findLastVisibleItemPosition() == count - 1) {
                    loading = true;
                    onNextPageListener.onNextPage();
                }
            }
        });
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setLoadMoreEnable(boolean loadMoreEnable) {
        this.loadMoreEnable = loadMoreEnable;
        loading = false;
    }

    public void setOnNextPageListener(OnNextPageListener onNextPageListener) {
        this.onNextPageListener = onNextPageListener;
    }

    public void setRefreshEnable(boolean enable) {
        setEnabled(enable);
    }

    public void refreshComplete() {
        setRefreshing(false);
    }
}
