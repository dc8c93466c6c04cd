/*
 * Binds the online service screen. toolbarTitle is looked up and cast as a required view, and
 * btv_back and ll_customer_service each get a debouncing click listener. That listener forwards
 * the clicked view to the activity's OnClick, which switches on the id. unbind clears only
 * toolbarTitle, the one bound field.
 */
package com.melvonix.kaoshitiku.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.kaoshitiku.R;

public class OnlineServiceActivity$$ViewBinder<T extends com.melvonix.kaoshitiku.ui.activity.OnlineServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // These two views have no field; they are fetched only to attach the listener.
    view = finder.findRequiredView(source, R.id.btv_back, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.OnClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_customer_service, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.OnClick(clicked);
        }
      });
  }

  @Override public void unbind(T target) {
    target.toolbarTitle = null;
  }
}
