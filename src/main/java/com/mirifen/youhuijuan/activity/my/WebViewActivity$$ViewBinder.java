/*
 * Links the web page screen's back button, title and WebView fields to their views, makes the back
 * button call the activity's onClick, and nulls those fields on unbind.
 */
package com.mirifen.youhuijuan.activity.my;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirifen.youhuijuan.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup fails with this description if the id is absent, which applies to both layouts
    // WebViewActivity can inflate.
    view = finder.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onClick'");
    target.imageBack = finder.castView(view, R.id.image_back, "field 'imageBack'");
    // Repeated rapid taps are collapsed into one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tv_title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing these references stops the fields from holding views after the activity is
    // destroyed.
    target.imageBack = null;
    target.titleTv = null;
    target.webView = null;
  }
}
