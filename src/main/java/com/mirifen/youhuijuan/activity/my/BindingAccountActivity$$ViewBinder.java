package com.mirifen.youhuijuan.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirifen.youhuijuan.R;

public class BindingAccountActivity$$ViewBinder<T extends BindingAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onClick'");
    target.imageBack = finder.castView(view, R.id.image_back, "field 'imageBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tv_title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.zhifubao_et, "field 'zhifubaoEt'");
    target.zhifubaoEt = finder.castView(view, R.id.zhifubao_et, "field 'zhifubaoEt'");
    view = finder.findRequiredView(source, R.id.name_et, "field 'nameEt'");
    target.nameEt = finder.castView(view, R.id.name_et, "field 'nameEt'");
    // findRequiredView throws if submit_rl is missing from activity_binding_account.
    view = finder.findRequiredView(source, R.id.submit_rl, "field 'submitRl' and method 'onClick'");
    target.submitRl = finder.castView(view, R.id.submit_rl, "field 'submitRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Runs through ButterKnife.unbind in onDestroy; the fields stay null afterwards.
   */
  @Override public void unbind(T target) {
    target.imageBack = null;
    target.titleTv = null;
    target.zhifubaoEt = null;
    target.nameEt = null;
    target.submitRl = null;
  }
}
