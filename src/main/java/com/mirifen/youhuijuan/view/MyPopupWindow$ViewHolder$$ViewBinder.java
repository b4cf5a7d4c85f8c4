/*
 * ButterKnife binder for MyPopupWindow.ViewHolder that looks up seven views in the popup's content
 * view by id and stores each in the matching holder field. unbind clears the same seven fields.
 */
package com.mirifen.youhuijuan.view;

import android.view.View;

import butterknife.ButterKnife;

import com.mirifen.youhuijuan.R;

public class MyPopupWindow$ViewHolder$$ViewBinder<T extends MyPopupWindow.ViewHolder> implements ButterKnife.ViewBinder<T>{
  /**
   * findRequiredView fails when the id is missing from source, and castView converts the view to
   * the field's declared type, such as CheckBox for tvShai.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    final View tv1View = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(tv1View, R.id.tv1, "field 'tv1'");
    final View tv2View = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
    target.tv2 = finder.castView(tv2View, R.id.tv2, "field 'tv2'");
    final View tv3View = finder.findRequiredView(source, R.id.tv3, "field 'tv3'");
    target.tv3 = finder.castView(tv3View, R.id.tv3, "field 'tv3'");
    final View edt1View = finder.findRequiredView(source, R.id.edt1, "field 'edt1'");
    target.edt1 = finder.castView(edt1View, R.id.edt1, "field 'edt1'");
    final View edt2View = finder.findRequiredView(source, R.id.edt2, "field 'edt2'");
    target.edt2 = finder.castView(edt2View, R.id.edt2, "field 'edt2'");
    final View tvYesView = finder.findRequiredView(source, R.id.tv_yes, "field 'tvYes'");
    target.tvYes = finder.castView(tvYesView, R.id.tv_yes, "field 'tvYes'");
    final View tvShaiView = finder.findRequiredView(source, R.id.tv_shai, "field 'tvShai'");
    target.tvShai = finder.castView(tvShaiView, R.id.tv_shai, "field 'tvShai'");
  }

  /**
   * Nulls every field that bind set, releasing the views.
   */
  @Override public void unbind(T target) {
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.edt1 = null;
    target.edt2 = null;
    target.tvYes = null;
    target.tvShai = null;
  }
}
