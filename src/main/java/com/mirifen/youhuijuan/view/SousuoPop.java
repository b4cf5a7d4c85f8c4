/*
 * Small drop-down that lets the user choose a search source: the whole network or the internal
 * scope. Each of the two rows calls the matching SearchSourceSelect method and then dismisses the
 * popup. With no selector set, taps are only logged and the popup stays open.
 */
package com.mirifen.youhuijuan.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mirifen.youhuijuan.R;

public class SousuoPop extends PopupWindow implements View.OnClickListener{
    private Context context;
    @Bind(R.id.liner_all)
    LinearLayout linerAll;
    @Bind(R.id.liner_inner)
    LinearLayout linerInner;

    public SousuoPop(Context context)
    {
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContentView = mInflater.inflate(R.layout.pop_sousuo_switch, null);
        // Binding must precede the setOnClickListener calls, which use the bound fields.
        ButterKnife.bind(this,mContentView);
        linerAll.setOnClickListener(this);
        linerInner.setOnClickListener(this);

        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        setContentView(mContentView);
        // The width is a raw 200 pixels, not density-independent pixels, while the height wraps
        // its content.
        setWidth(200);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private View mContentView;
    protected LayoutInflater mInflater;
    public void showPop(View view)
    {
        // The popup is shifted 80 pixels to the left and 10 pixels below the anchor's bottom-left
        // corner.
        showAsDropDown(view,-80,10);
    }

    private SearchSourceSelect sourceSelect;
    public SearchSourceSelect getSourceSelect() {
        return sourceSelect;
    }

    public void setSourceSelect(SearchSourceSelect sourceSelect) {
        this.sourceSelect = sourceSelect;
    }

    @Override
    public void onClick(View view) {
        Log.i("onClick","onClick");
        if (sourceSelect != null)
        {
            switch (view.getId())
            {
                case R.id.liner_inner:
                    sourceSelect.selectIntranet();
                    break;
                case R.id.liner_all:
                    sourceSelect.selectWholeNet();
                    break;
            }
            // Sits inside the null check, so the popup only closes when a selector has handled the
            // tap.
            dismiss();
        }
    }

    /**
     * Callback for the source choice. Implementations are set through setSourceSelect.
     */
    public interface SearchSourceSelect
    {
        void selectWholeNet();
        void selectIntranet();
    }
}
