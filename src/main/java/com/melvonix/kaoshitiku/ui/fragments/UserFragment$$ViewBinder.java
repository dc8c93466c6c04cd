/*
 * Connects UserFragment's layout to the fragment. bind looks up each required view by id from
 * source through the Finder, casts it to the field's type and stores it on target. It then
 * attaches a click listener to eleven clickable ids, and every one forwards to the single
 * target.onClick(View), so that method must tell them apart by view id. unbind clears the six view
 * fields again. bind must run before the fragment touches any of those fields.
 */
package com.melvonix.kaoshitiku.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.kaoshitiku.R;
import com.melvonix.kaoshitiku.widget.CircleImageView;

public class UserFragment$$ViewBinder<T extends UserFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails instead of returning null when an id is missing from source, and the
   * quoted string names the field or method in that failure. Every id here must exist in the
   * inflated layout, and the first missing one stops binding and leaves the later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_phote, "field 'userPhote'");
    target.userPhote = finder.castView(view, R.id.user_phote, "field 'userPhote'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.btv_vip, "field 'btvVip'");
    target.btvVip = finder.castView(view, R.id.btv_vip, "field 'btvVip'");
    view = finder.findRequiredView(source, R.id.user_tiku_name, "field 'userTikuName'");
    target.userTikuName = finder.castView(view, R.id.user_tiku_name, "field 'userTikuName'");
    view = finder.findRequiredView(source, R.id.tv_endDate, "field 'tvEndDate'");
    target.tvEndDate = finder.castView(view, R.id.tv_endDate, "field 'tvEndDate'");
    view = finder.findRequiredView(source, R.id.user_kaoshi_time, "field 'user_kaoshi_time'");
    target.user_kaoshi_time = finder.castView(view, R.id.user_kaoshi_time, "field 'user_kaoshi_time'");
    // Clickable views are fetched only so a listener can be attached; nothing is stored on target
    // for them, so unbind has nothing to clear.
    view = finder.findRequiredView(source, R.id.tv_change_tiku, "method 'onClick'");
    // DebouncingOnClickListener ignores a click that comes while an earlier click is still being
    // handled, so a fast double tap opens one screen, not two. doClick receives the tapped view,
    // and onClick switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_user_setting, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_myquestions, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mywellet, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_message, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_online_service, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_setting, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_vip_up, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_user_download, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_user_Pay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_user_time, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields assigned in bind are reset, so the fragment drops its view references along
   * with its layout; the listeners stay on their views. Touching these fields after this throws a
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.userPhote = null;
    target.userName = null;
    target.btvVip = null;
    target.userTikuName = null;
    target.tvEndDate = null;
    target.user_kaoshi_time = null;
  }
}
