/*
 * Shows a recharge screen where the user picks a preset amount or types one, picks a payment
 * method, and starts an online payment. The chosen amount is kept as text in tvAllMoney with a
 * trailing currency character. The radio group listener, the text watcher on rtMoney and onClick
 * all write that text, and onClick parses it back when ll_chongzhi is tapped. That tap builds a
 * request from the launching intent's UserID and UserToken and hands it to AllPresenter; the
 * AllView callbacks below handle the loading dialog, the reply and errors. A "weixinpay" receiver
 * closes the screen on reported success.
 */
package com.melvonix.kaoshitiku.ui.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.L;
import com.melvonix.kaoshitiku.BaseActivity;
import com.melvonix.kaoshitiku.R;
import com.melvonix.kaoshitiku.api.AllHttp;
import com.melvonix.kaoshitiku.app.MyApp;
import com.melvonix.kaoshitiku.presenter.AllPresenter;
import com.melvonix.kaoshitiku.util.DialogUtils;
import com.melvonix.kaoshitiku.util.ToolAll;
import com.melvonix.kaoshitiku.view.AllView;
import com.melvonix.kaoshitiku.widget.CircleImageView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlineRrechargeActivity extends BaseActivity implements AllView {

    @Bind(R.id.circleImageView)
    CircleImageView circleImageView;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.tv_vip_user_name)
    TextView tvVipUserName;
    @Bind(R.id.tv_vip_expire)
    TextView tvVipExpire;
    @Bind(R.id.rb_three)
    RadioButton rbThree;
    @Bind(R.id.rb_five)
    RadioButton rbFive;
    @Bind(R.id.rb_one_hundred)
    RadioButton rbOneHundred;
    @Bind(R.id.rb_two_hundred)
    RadioButton rbTwoHundred;
    @Bind(R.id.rg_radioGroup)
    RadioGroup rgRadioGroup;
    @Bind(R.id.rt_money)
    EditText rtMoney;
    @Bind(R.id.weixin)
    RadioButton weixin;
    @Bind(R.id.zfb)
    RadioButton zfb;
    @Bind(R.id.tv_all_money)
    TextView tvAllMoney;
    @Bind(R.id.rg_radioGroup_zf)
    RadioGroup rgRadioGroupZf;
    @Bind(R.id.rb_gone)
    RadioButton rbGone;

    /**
     * APP_ID and api are used only by Weixin(), which creates the IWXAPI and registers APP_ID with
     * it.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static IWXAPI api;
    /**
     * Loading dialog, created on each recharge tap before the request is sent; it stays null until
     * the first tap, which the progress callbacks check for.
     */
    private Dialog dialog;
    private AllPresenter allPresenter;
    /**
     * Kept so onDestroy can unregister the same instance that guangBo registered.
     */
    private InternetDynamicBroadCastReceiver mReceiver;
    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_online_recharge;
    }

    @Override
    protected void initResource(Bundle savedInstanceState) {
        // All header text comes from the launching intent's extras: title, UserName, tvMoney and
        // UserFace are read from whatever intent started this activity.
        toolbarTitle.setText(getIntent().getStringExtra("title"));
        tvVipUserName.setText(getIntent().getStringExtra("UserName"));
       // If setting the expiry text throws, the row is hidden instead of the screen setup failing.
       try {
           tvVipExpire.setText(getIntent().getStringExtra("tvMoney"));
       }catch (Exception e){
           tvVipExpire.setVisibility(View.GONE);
       }
        // Called before ImageLoader.getInstance() is used. The avatar loads asynchronously and is
        // written to circleImageView only when loading completes, so a failed load leaves the view
        // as it was.
        MyApp.getImageLoader(this);
        ImageLoader.getInstance().loadImage(getIntent().getStringExtra("UserFace"), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                super.onLoadingComplete(s, view, bitmap);
                circleImageView.setImageBitmap(bitmap);
            }
        });
        initView();
        // Registers the pay-result receiver for the lifetime of the activity; onDestroy removes
        // it.
        guangBo();
    }

    private void initView() {
        rgRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Log.d("rgRadioGroup---", "+" + rgRadioGroup);
                ToolAll.radio_checked(rtMoney, OnlineRrechargeActivity.this);
                // Clearing the field fires the text watcher, which sets the total to just the
                // currency character. The switch runs afterwards, so a preset's text overwrites
                // that value.
                rtMoney.setText("");
                switch (checkedId) {
                    case R.id.rb_three:
                        rbThree.setChecked(true);
                        tvAllMoney.setText(rbThree.getText().toString());
                        break;
                    case R.id.rb_five:
                        rbFive.setChecked(true);
                        tvAllMoney.setText(rbFive.getText().toString());
                        break;
                    case R.id.rb_one_hundred:
                        rbOneHundred.setChecked(true);
                        tvAllMoney.setText(rbOneHundred.getText().toString());
                        break;
                    case R.id.rb_two_hundred:
                        rbTwoHundred.setChecked(true);
                        tvAllMoney.setText(rbTwoHundred.getText().toString());
                        break;
                    // Any other id, such as a button outside the four presets or -1 when the
                    // selection is cleared, moves focus to the amount field so the user can type.
                    default:
                        rtMoney.setFocusable(true);
                        rtMoney.setFocusableInTouchMode(true);
                        rtMoney.requestFocus();
                        rtMoney.findFocus();
                        break;
                }

            }
        });
        rtMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus alone opens the soft keyboard, whether it came from a tap or from the
                // default branch above.
                if (hasFocus) {
                    ToolAll.showSoftInput(rtMoney, OnlineRrechargeActivity.this);
                }
            }
        });
        rtMoney.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On finger-up every child of rgRadioGroup is unchecked, so typing replaces any
                // preset. Each child is cast to RadioButton, so the group must hold only
                // RadioButtons.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        for (int i = 0; i < rgRadioGroup.getChildCount(); i++) {
                            RadioButton rd = (RadioButton) rgRadioGroup.getChildAt(i);
                            rd.setChecked(false);
                        }
                        break;
                }

                // Returning false lets the EditText still handle the touch, so the cursor and
                // keyboard behave normally.
                return false;
            }
        });
        rtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the typed text plus the currency character: typing 50 gives 50元. An empty
                // field gives only 元, which onClick fails to parse.
                tvAllMoney.setText(s + "元");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick({R.id.btv_back, R.id.rt_money, R.id.ll_chongzhi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btv_back:
                finish();
                break;
            case R.id.rt_money:
                // Checks rbGone and then sets the total to 0元, so whatever that check triggers,
                // the total ends at zero. A recharge tap without typing is then rejected by the
                // mone <= 0 check.
                ToolAll.edit_onclick(rtMoney, this);
                rbGone.setChecked(true);
                tvAllMoney.setText("0元");
                break;
            case R.id.ll_chongzhi:
                try {
                    // Drops the last character, the currency suffix, and parses the rest: 50元
                    // gives 50. A bare 元 or non-numeric text throws, and the catch below shows the
                    // reselect toast.
                    String string = tvAllMoney.getText().toString();
                    int mone = Integer.parseInt(string.substring(0,string.length()-1));
                    // Zero or negative amounts stop here, and no request is sent.
                    if (mone <= 0) {
                        Toast.makeText(this, "充值金额不能少于10元", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // The dialog and presenter are made fresh on each tap, so showProgressDialog
                    // and hideProgressDialog act on the latest dialog.
                    dialog = DialogUtils.createLoadingDialog(this,"加载中...");
                    allPresenter=new AllPresenter(this);
                    Map<String, String> map = new HashMap<>();
                    Intent intent = getIntent();
                    String UserID = intent.getStringExtra("UserID");
                    String UserToken = intent.getStringExtra("UserToken");
                    map.put("UserID", UserID);
                    map.put("UserToken", UserToken);
                    // Money starts as the plain number; the weixin branch below replaces it.
                    map.put("Money", string.substring(0,string.length()-1));
                    // When weixin is checked, two zeros are appended to the amount string, so 50
                    // is sent as 5000 with payment id 37. Any other choice sends the plain amount
                    // with id 28.
                    if (weixin.isChecked()) {
                        map.put("PaymentID","37");
                        map.put("Money", string.substring(0,string.length()-1)+"00");
                    }else {
                        map.put("PaymentID","28");
                    }
                    allPresenter.getAllJson(AllHttp.UserPayonline,map);
                } catch (Exception e) {
                    Toast.makeText(this, "请重新选择充值金额!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void showJson(String json) {
        Log.i("sbsbsbsbsbsbsb",json);
        try {
            // Both branches pass AppPayURL through ToolAll.parseBaseAllJson and open it in
            // WebViewActivity; the other branch also logs it. A reply that is not valid JSON or
            // lacks AppPayURL throws JSONException, which is only printed, so no page opens.
            JSONObject response = new JSONObject(json);
            if (weixin.isChecked()) {
                startActivity(new Intent(this, WebViewActivity.class).putExtra("url",ToolAll.parseBaseAllJson(response.getString("AppPayURL"))));

            }else{
                startActivity(new Intent(this, WebViewActivity.class).putExtra("url",ToolAll.parseBaseAllJson(response.getString("AppPayURL"))));
                L.e("支付网址"+ ToolAll.parseBaseAllJson(response.getString("AppPayURL")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showProgressDialog() {
        // Does nothing before the first recharge tap, while dialog is still null.
        if (dialog != null)
            dialog.show();
    }

    @Override
    public void hideProgressDialog() {
        // Returns early when there is no dialog or it is not showing, so a repeated call does
        // nothing.
        if (dialog == null || !dialog.isShowing()) {
            return;
        }else{
            dialog.dismiss();

        }
    }

    @Override
    public void showError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    private void Weixin(){
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);
    }

    @Override
    protected void onStart() {
        super.onStart();


    }
    /**
     * Finishes the activity when a weixinpay broadcast carries pay=true; a false or missing pay
     * extra leaves the screen open.
     */
    public class InternetDynamicBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("weixinpay")) {
                    L.e("微信支付结果"+intent.getBooleanExtra("pay",false));
                if (intent.getBooleanExtra("pay",false)){
                    finish();
                }
            }
        }
    }
    /**
     * Registers the receiver for the weixinpay action only. Because mReceiver keeps the instance,
     * onDestroy can remove it.
     */
    private void guangBo(){
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("weixinpay");
        mReceiver=new InternetDynamicBroadCastReceiver();
        registerReceiver(mReceiver,intentFilter);
    }
    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy. Any failure to unregister is ignored, and mReceiver
        // is cleared so it is not removed twice.
        try {
            if (mReceiver != null) {
                this.unregisterReceiver(mReceiver); //反注册
                mReceiver = null;
            }
        } catch (Exception e) {}
        super.onDestroy();
    }
}
