/*
 * Base popup that puts itself in the shared WindowManager.WINDOW_INTERS map while open and dims
 * the host activity through the presenter. popShow only registers and dims, so a subclass must
 * override it, call super and then show the window itself. Every dismiss, whether through
 * windowDismiss or any other path, reaches onDismiss, which restores full alpha and removes the
 * map entry under the same randString key.
 */
package com.mirifen.youhuijuan.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.mirifen.youhuijuan.minterface.WindowInter;
import com.mirifen.youhuijuan.presenter.BasePre1;
import com.mirifen.youhuijuan.utils.WindowManager;

import java.util.UUID;

public class BasicPop extends PopupWindow implements
        WindowInter, PopupWindow.OnDismissListener {
    protected Context context ;
    protected View mContentView;
    protected LayoutInflater mInflater;
    protected BasePre1 basePre1;
    protected String randString;
    public BasicPop(Context context,BasePre1 basePre1) {
        this.context = context;
        this.basePre1 = basePre1;
        // The key is a random UUID, one per popup. It is used for both the put on show and the
        // remove on dismiss.
        randString = UUID.randomUUID().toString();
        // An empty ColorDrawable gives the popup a transparent background.
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns true only for ACTION_OUTSIDE, so the interceptor consumes that event and
                // every other touch is passed on to the popup.
                return event.getAction() == MotionEvent.ACTION_OUTSIDE;
            }
        });
        setOnDismissListener(this);
    }

    /**
     * Registers and dims at alpha 0.5 but does not display anything; subclasses show the window
     * after calling this.
     */
    public void popShow(View view)
    {
        windowShowed();
        basePre1.changActivityAlpa(0.5f);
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
     * Runs as this popup's own dismiss listener, set in the constructor, so alpha returns to 1 and
     * the map entry is removed however the popup closed.
     */
    @Override
    public void onDismiss() {
        Log.i("onDismiss","onDismiss");
        basePre1.changActivityAlpa(1f);
        disimissed();
    }
}
