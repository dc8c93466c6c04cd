/*
 * Wires an ExamMain instance to its inflated layout. bind looks up eleven ids through the Finder,
 * casts eight of them into the target's matching view fields, and gives six a debouncing listener
 * that forwards the click to the target's single onClick(View), which then switches on the view
 * id. findRequiredView throws when an id is missing, so the layout must contain every one of them.
 * unbind nulls the eight fields and must follow bind.
 */
package com.melvonix.kaoshitiku.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.kaoshitiku.R;

public class ExamMain$$ViewBinder<T extends ExamMain> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it holds the found view long enough to cast it and,
    // for clickable ids, to attach the listener.
    View view;
    // The last argument only names the target member in the exception thrown when the id is absent
    // from the layout.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.vp_zhangjie_fragments, "field 'vpZhangjieFragments'");
    target.vpZhangjieFragments = finder.castView(view, R.id.vp_zhangjie_fragments, "field 'vpZhangjieFragments'");
    view = finder.findRequiredView(source, R.id.ll_answer, "field 'llAnswer' and method 'onClick'");
    target.llAnswer = finder.castView(view, R.id.ll_answer, "field 'llAnswer'");
    // A DebouncingOnClickListener ignores further clicks until the main thread runs its queued
    // reset, so rapid taps reach onClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // toolbar_num is bound without a listener; ExamMain writes the page counter into it.
    view = finder.findRequiredView(source, R.id.toolbar_num, "field 'toolbar_num'");
    target.toolbar_num = finder.castView(view, R.id.toolbar_num, "field 'toolbar_num'");
    view = finder.findRequiredView(source, R.id.vp_zhangjie_jiazai, "field 'vp_zhangjie_jiazai'");
    target.vp_zhangjie_jiazai = finder.castView(view, R.id.vp_zhangjie_jiazai, "field 'vp_zhangjie_jiazai'");
    view = finder.findRequiredView(source, R.id.ll_collection_shoucang, "field 'll_collection_shoucang'");
    target.ll_collection_shoucang = finder.castView(view, R.id.ll_collection_shoucang, "field 'll_collection_shoucang'");
    view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onClick'");
    target.left = finder.castView(view, R.id.left, "field 'left'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.right, "field 'right' and method 'onClick'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These three ids are looked up only to receive a click listener; no field of the target keeps
    // them.
    view = finder.findRequiredView(source, R.id.btv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_answer_card, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_collection, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbarTitle = null;
    target.vpZhangjieFragments = null;
    target.llAnswer = null;
    target.toolbar_num = null;
    target.vp_zhangjie_jiazai = null;
    target.ll_collection_shoucang = null;
    target.left = null;
    target.right = null;
  }
}
