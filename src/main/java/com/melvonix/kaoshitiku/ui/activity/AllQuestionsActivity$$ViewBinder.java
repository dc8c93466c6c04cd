/*
 * Wires an AllQuestionsActivity to its layout for ButterKnife. bind looks up the title text,
 * refresh layout and list view by id and assigns them to the target's fields, and it routes clicks
 * on the back button to the target's OnClick. unbind clears the three fields again.
 */
package com.melvonix.kaoshitiku.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.kaoshitiku.R;

public class AllQuestionsActivity$$ViewBinder<T extends com.melvonix.kaoshitiku.ui.activity.AllQuestionsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.lv_all_questions, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv_all_questions, "field 'lv'");
    // Only a click listener is attached to this view, so unbind has nothing to clear for it. The
    // debouncing wrapper ignores repeated clicks that arrive in quick succession.
    view = finder.findRequiredView(source, R.id.btv_back, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.mRefreshLayout = null;
    target.lv = null;
  }
}
