/*
 * ButterKnife binder for SousuoPop that finds the two row views by id, casts them into linerAll
 * and linerInner, and clears both fields in unbind. A missing id makes findRequiredView fail.
 */
package com.mirifen.youhuijuan.view;

import android.view.View;

import butterknife.ButterKnife;

import com.mirifen.youhuijuan.R;

public class SousuoPop$$ViewBinder<T extends SousuoPop> implements ButterKnife.ViewBinder<T>{
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    final View linerAllView = finder.findRequiredView(source, R.id.liner_all, "field 'linerAll'");
    target.linerAll = finder.castView(linerAllView, R.id.liner_all, "field 'linerAll'");
    final View linerInnerView = finder.findRequiredView(source, R.id.liner_inner, "field 'linerInner'");
    target.linerInner = finder.castView(linerInnerView, R.id.liner_inner, "field 'linerInner'");
  }

  @Override public void unbind(T target) {
    target.linerAll = null;
    target.linerInner = null;
  }
}
