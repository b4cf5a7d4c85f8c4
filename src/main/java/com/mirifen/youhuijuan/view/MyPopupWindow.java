/*
 * Price-range filter popup that drops down below an anchor view and reports the chosen bounds
 * through ShaiXuanInter.qujian as two strings. The three preset rows send fixed ranges, while the
 * confirm row sends the two trimmed EditText values. show dims the activity, shows the popup and
 * registers it in WindowManager.WINDOW_INTERS under a random key. The dismiss listener reverses
 * both steps. The tvShai checkbox is hidden when a type other than -1 is given, and setShai makes
 * it visible again with its own click handler.
 */
package com.mirifen.youhuijuan.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mirifen.youhuijuan.R;
import com.mirifen.youhuijuan.minterface.ShaiXuanInter;
import com.mirifen.youhuijuan.minterface.WindowInter;
import com.mirifen.youhuijuan.presenter.BasePre1;
import com.mirifen.youhuijuan.utils.CommonUtils;
import com.mirifen.youhuijuan.utils.WindowManager;

import java.util.UUID;

public class MyPopupWindow extends PopupWindow implements WindowInter{
    private BasePre1 mainPre;
    Context mContext;
    private ShaiXuanInter inter;
    public MyPopupWindow(Context context,BasePre1 mainPre,ShaiXuanInter inter) {
        super(context);
        this.mContext = context;
        this.mainPre = mainPre;
        this.inter = inter;
        randString = UUID.randomUUID().toString();
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null root, so setWidth and setHeight below decide the popup's size.
        mContentView = mInflater.inflate(R.layout.window_shaixuan, null);
        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // True only for ACTION_OUTSIDE, which consumes that event; all other touches go
                // through.
                return event.getAction() == MotionEvent.ACTION_OUTSIDE;
            }
        });
        initView(mContentView);
        initListener();
    }

    private String randString;
    private int type = -1;
    public MyPopupWindow(Context context,BasePre1 mainPre,ShaiXuanInter inter,int type) {
        this(context,mainPre,inter);
        // Field initializers run in the three-argument constructor, so initView there always saw
        // type as -1. Here the real type is stored afterwards and the check is repeated, which is
        // what actually hides tvShai.
        this.type = type;
        if (type != -1)
            viewHolder.tvShai.setVisibility(View.GONE);
    }

    private View mContentView;
    private LayoutInflater mInflater;
    /**
     * Dims first, then shows below the anchor, then registers; the dismiss listener undoes the
     * dimming and the registration.
     */
    public void show(View view)
    {
        mainPre.changActivityAlpa(0.5f);
        showAsDropDown(view);
        windowShowed();
    }
    @Override
    public void windowShowed() {
        WindowManager.WINDOW_INTERS.put(randString,this);
    }

    @Override
    public void disimissed() {
        WindowManager.WINDOW_INTERS.remove(randString);
    }

    @Override
    public void windowDismiss() {
        dismiss();
    }

    /**
     * An inner class so that onClick can call the popup's dismiss and reach inter directly.
     */
    class ViewHolder implements View.OnClickListener{
        @Bind(R.id.tv_shai)
        CheckBox tvShai;
        @Bind(R.id.tv1)
        TextView tv1;
        @Bind(R.id.tv2)
        TextView tv2;
        @Bind(R.id.tv3)
        TextView tv3;
        @Bind(R.id.edt1)
        EditText edt1;
        @Bind(R.id.edt2)
        EditText edt2;
        @Bind(R.id.tv_yes)
        TextView tvYes;
        ViewHolder(View view)
        {
            // Must run before the listener calls, because the generated binder is what fills these
            // fields.
            ButterKnife.bind(this, view);
            tv1.setOnClickListener(this);
            tv2.setOnClickListener(this);
            tv3.setOnClickListener(this);
            tvYes.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            // Preset rows dismiss first and then report a fixed range; tapping tv2, for example,
            // calls qujian("10","20"). The confirm row goes to edt, which dismisses the popup
            // itself.
            switch (v.getId())
            {
                case R.id.tv1:
                    dismiss();
                    inter.qujian("0","10");
                    break;
                case R.id.tv2:
                    dismiss();
                    inter.qujian("10","20");
                    break;
                case R.id.tv3:
                    dismiss();
                    inter.qujian("20","50");
                    break;
                case R.id.tv_yes:
                    edt();
                    break;
            }
        }
    }

    /**
     * Passes edt2's text first and edt1's second; with edt1 " 30 " and edt2 "5", for example, it
     * calls qujian("5","30"). A value that CommonUtils.isNUll flags is replaced with an empty
     * string before the call.
     */
    private void edt()
    {
        String s1 = viewHolder.edt1.getText().toString().trim();
        String s2 = viewHolder.edt2.getText().toString().trim();
        if (CommonUtils.isNUll(s1))
            s1 = "";
        if (CommonUtils.isNUll(s2))
            s2 = "";
        dismiss();
        inter.qujian(s2,s1);
    }
    private ViewHolder viewHolder;

    private void initView(View view)
    {
        viewHolder = new ViewHolder(view);
        // Reads type as it is at this moment, which during construction is still -1.
        if (type != -1)
            viewHolder.tvShai.setVisibility(View.GONE);
    }

    private void initListener()
    {
        // Restores full alpha and removes this popup from WINDOW_INTERS on every dismiss.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                mainPre.changActivityAlpa(1f);
                disimissed();
            }
        });
    }

    /**
     * Does nothing when the holder or checkbox is missing. The click handler it installs dismisses
     * the popup before calling the listener, and the checkbox is made visible even if type had
     * hidden it.
     */
    public void setShai(final View.OnClickListener listener)
    {
        if (viewHolder == null || viewHolder.tvShai == null)
            return;
        viewHolder.tvShai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onClick(v);
            }
        });
        viewHolder.tvShai.setVisibility(View.VISIBLE);
    }

    /**
     * Both accessors use viewHolder, which the constructor always creates.
     */
    public void setSelect(boolean b)
    {
        viewHolder.tvShai.setChecked(b);
    }

    public boolean getSelect()
    {
       return   viewHolder.tvShai.isChecked();
    }
}
