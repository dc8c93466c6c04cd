/*
 * Binds the recharge screen's views to the activity's fields and routes its clicks to the
 * activity's onClick. Each field is looked up by resource id with findRequiredView and cast to its
 * declared type, so a layout that lacks any of these ids fails during bind rather than later.
 * Three views get click listeners: rt_money, btv_back and ll_chongzhi. Each one forwards the
 * clicked view to the same target.onClick, which tells them apart by id. unbind only clears the
 * fields.
 */
package com.melvonix.kaoshitiku.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.kaoshitiku.R;
import com.melvonix.kaoshitiku.widget.CircleImageView;

public class OnlineRrechargeActivity$$ViewBinder<T extends com.melvonix.kaoshitiku.ui.activity.OnlineRrechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument is only a description, used in the error ButterKnife reports when the
    // view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.circleImageView, "field 'circleImageView'");
    target.circleImageView = finder.castView(view, R.id.circleImageView, "field 'circleImageView'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.tv_vip_user_name, "field 'tvVipUserName'");
    target.tvVipUserName = finder.castView(view, R.id.tv_vip_user_name, "field 'tvVipUserName'");
    view = finder.findRequiredView(source, R.id.tv_vip_expire, "field 'tvVipExpire'");
    target.tvVipExpire = finder.castView(view, R.id.tv_vip_expire, "field 'tvVipExpire'");
    view = finder.findRequiredView(source, R.id.rb_three, "field 'rbThree'");
    target.rbThree = finder.castView(view, R.id.rb_three, "field 'rbThree'");
    view = finder.findRequiredView(source, R.id.rb_five, "field 'rbFive'");
    target.rbFive = finder.castView(view, R.id.rb_five, "field 'rbFive'");
    view = finder.findRequiredView(source, R.id.rb_one_hundred, "field 'rbOneHundred'");
    target.rbOneHundred = finder.castView(view, R.id.rb_one_hundred, "field 'rbOneHundred'");
    view = finder.findRequiredView(source, R.id.rb_two_hundred, "field 'rbTwoHundred'");
    target.rbTwoHundred = finder.castView(view, R.id.rb_two_hundred, "field 'rbTwoHundred'");
    view = finder.findRequiredView(source, R.id.rg_radioGroup, "field 'rgRadioGroup'");
    target.rgRadioGroup = finder.castView(view, R.id.rg_radioGroup, "field 'rgRadioGroup'");
    // rt_money is both a bound field and a click source, so the same view is reused for the
    // listener below instead of being looked up twice.
    view = finder.findRequiredView(source, R.id.rt_money, "field 'rtMoney' and method 'onClick'");
    target.rtMoney = finder.castView(view, R.id.rt_money, "field 'rtMoney'");
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself on the
    // next main-thread pass, so a quick double tap calls onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.weixin, "field 'weixin'");
    target.weixin = finder.castView(view, R.id.weixin, "field 'weixin'");
    view = finder.findRequiredView(source, R.id.zfb, "field 'zfb'");
    target.zfb = finder.castView(view, R.id.zfb, "field 'zfb'");
    view = finder.findRequiredView(source, R.id.tv_all_money, "field 'tvAllMoney'");
    target.tvAllMoney = finder.castView(view, R.id.tv_all_money, "field 'tvAllMoney'");
    view = finder.findRequiredView(source, R.id.rg_radioGroup_zf, "field 'rgRadioGroupZf'");
    target.rgRadioGroupZf = finder.castView(view, R.id.rg_radioGroup_zf, "field 'rgRadioGroupZf'");
    view = finder.findRequiredView(source, R.id.rb_gone, "field 'rbGone'");
    target.rbGone = finder.castView(view, R.id.rb_gone, "field 'rbGone'");
    // btv_back and ll_chongzhi have no field; they are looked up only to attach the click
    // listener.
    view = finder.findRequiredView(source, R.id.btv_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_chongzhi, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
  }

  /**
   * Clears each bound field so the activity no longer holds the views; the click listeners set in
   * bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.circleImageView = null;
    target.toolbarTitle = null;
    target.tvVipUserName = null;
    target.tvVipExpire = null;
    target.rbThree = null;
    target.rbFive = null;
    target.rbOneHundred = null;
    target.rbTwoHundred = null;
    target.rgRadioGroup = null;
    target.rtMoney = null;
    target.weixin = null;
    target.zfb = null;
    target.tvAllMoney = null;
    target.rgRadioGroupZf = null;
    target.rbGone = null;
  }
}
