package com.mirifen.youhuijuan.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mirifen.youhuijuan.R;

/**
 * ButterKnife binder for SousuoPop. It throws if pop_sousuo_switch lacks liner_all or liner_inner.
 */
public class SousuoPop$$ViewBinder<T extends SousuoPop> implements ButterKnife.ViewBinder<T>{
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    final View linerAllView = (View) finder.findRequiredView(source, R.id.liner_all, "field 'linerAll'");
    target.linerAll = (LinearLayout) finder.castView(linerAllView, R.id.liner_all, "field 'linerAll'");
    final View linerInnerView = (View) finder.findRequiredView(source, R.id.liner_inner, "field 'linerInner'");
    target.linerInner = (LinearLayout) finder.castView(linerInnerView, R.id.liner_inner, "field 'linerInner'");
  }

  /**
   * Nulls both fields after unbinding.
   */
  @Override public void unbind(T target) {
    target.linerAll = null;
    target.linerInner = null;
  }
}
