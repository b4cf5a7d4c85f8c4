package com.mirifen.youhuijuan.activity.my;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirifen.youhuijuan.R;

public class AliOrderRewardActivity$$ViewBinder<T extends AliOrderRewardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the inflated layout, so every id here must
    // exist in activity_order_reward.
    view = finder.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onClick'");
    target.imageBack = finder.castView(view, R.id.image_back, "field 'imageBack'");
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tv_title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.head_right_iv, "field 'headRightIv' and method 'onClick'");
    target.headRightIv = finder.castView(view, R.id.head_right_iv, "field 'headRightIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_rl, "field 'addRl'");
    target.addRl = finder.castView(view, R.id.add_rl, "field 'addRl'");
    view = finder.findRequiredView(source, R.id.refresh_rl, "field 'refreshRl' and method 'onClick'");
    target.refreshRl = finder.castView(view, R.id.refresh_rl, "field 'refreshRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refresh_tv, "field 'refreshTv'");
    target.refreshTv = finder.castView(view, R.id.refresh_tv, "field 'refreshTv'");
    view = finder.findRequiredView(source, R.id.quanbu_tv, "field 'quanbuTv' and method 'onClick'");
    target.quanbuTv = finder.castView(view, R.id.quanbu_tv, "field 'quanbuTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.genzong_tv, "field 'genzongTv' and method 'onClick'");
    target.genzongTv = finder.castView(view, R.id.genzong_tv, "field 'genzongTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.daifa_tv, "field 'daifaTv' and method 'onClick'");
    target.daifaTv = finder.castView(view, R.id.daifa_tv, "field 'daifaTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yifa_tv, "field 'yifaTv' and method 'onClick'");
    target.yifaTv = finder.castView(view, R.id.yifa_tv, "field 'yifaTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // webView gets no listener; it is only handed to the presenter when a refresh is requested.
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  /**
   * Called through ButterKnife.unbind in onDestroy. Listeners stay attached to the views; only the
   * fields are cleared.
   */
  @Override public void unbind(T target) {
    target.imageBack = null;
    target.titleTv = null;
    target.headRightIv = null;
    target.addRl = null;
    target.refreshRl = null;
    target.refreshTv = null;
    target.quanbuTv = null;
    target.genzongTv = null;
    target.daifaTv = null;
    target.yifaTv = null;
    target.webView = null;
  }
}
