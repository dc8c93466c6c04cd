/*
 * Binds the views and click handlers of ExamMain5 through Butter Knife. bind() looks up each
 * required view by id in source, casts it into the matching field on the activity, and for
 * clickable ids attaches a DebouncingOnClickListener that forwards to target.onClick, so one
 * handler serves all six buttons. unbind() clears the seven view fields. A missing id makes
 * findRequiredView fail right away, using the quoted description to name the field or method that
 * needed it.
 */
package com.melvonix.kaoshitiku.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.kaoshitiku.R;
import com.melvonix.kaoshitiku.widget.BaseTextView;

public class ExamMain5$$ViewBinder<T extends ExamMain5> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.vp_zhangjie_fragments, "field 'vpZhangjieFragments'");
    target.vpZhangjieFragments = finder.castView(view, R.id.vp_zhangjie_fragments, "field 'vpZhangjieFragments'");
    // The same view fills the llAnswer field and also gets the click listener, which is why the
    // description names both the field and the method.
    view = finder.findRequiredView(source, R.id.ll_answer, "field 'llAnswer' and method 'onClick'");
    target.llAnswer = finder.castView(view, R.id.ll_answer, "field 'llAnswer'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap does not run onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.vp_zhangjie_jiazai, "field 'vp_zhangjie_jiazai'");
    target.vp_zhangjie_jiazai = finder.castView(view, R.id.vp_zhangjie_jiazai, "field 'vp_zhangjie_jiazai'");
    view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onClick'");
    target.left = finder.castView(view, R.id.left, "field 'left'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.right, "field 'right' and method 'onClick'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar_num, "field 'toolbar_num'");
    target.toolbar_num = finder.castView(view, R.id.toolbar_num, "field 'toolbar_num'");
    // The back button, answer card and collection views only get a listener and have no field, so
    // unbind() has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.btv_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_answer_card, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_collection, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Sets to null only the fields that bind() assigned, so the activity no longer holds those
   * views.
   */
  @Override
  public void unbind(T target) {
    target.toolbarTitle = null;
    target.vpZhangjieFragments = null;
    target.llAnswer = null;
    target.vp_zhangjie_jiazai = null;
    target.left = null;
    target.right = null;
    target.toolbar_num = null;
  }
}
