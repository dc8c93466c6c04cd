/*
 * Shows the signed-in user's profile: name, membership badge and expiry, current subject, avatar
 * and a countdown to a chosen exam date, with entries to related screens. onStart renders the
 * cached user through initView and then asks AllPresenter for fresh data using the stored UserID
 * and UserToken. showJson takes a response, saves it through PersonalUser and renders it again.
 * Storageutil holds the subject and a per-book exam date, which onResume reads and the date dialog
 * writes under the same "bookzxdir" value.
 */
package com.melvonix.kaoshitiku.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.melvonix.kaoshitiku.R;
import com.melvonix.kaoshitiku.api.AllHttp;
import com.melvonix.kaoshitiku.app.MyApp;
import com.melvonix.kaoshitiku.bean.User;
import com.melvonix.kaoshitiku.bean.beanlist.UserList;
import com.melvonix.kaoshitiku.presenter.AllPresenter;
import com.melvonix.kaoshitiku.ui.activity.MyDownActivity;
import com.melvonix.kaoshitiku.ui.activity.MyQuestionsActivity;
import com.melvonix.kaoshitiku.ui.activity.MyWalletActivity;
import com.melvonix.kaoshitiku.ui.activity.OnlineRrechargeActivity;
import com.melvonix.kaoshitiku.ui.activity.OnlineServiceActivity;
import com.melvonix.kaoshitiku.ui.activity.SettingActivity;
import com.melvonix.kaoshitiku.ui.activity.TikuActivity;
import com.melvonix.kaoshitiku.ui.activity.VIPUpActivity;
import com.melvonix.kaoshitiku.util.PersonalUser;
import com.melvonix.kaoshitiku.util.Storageutil;
import com.melvonix.kaoshitiku.util.SystemUtil;
import com.melvonix.kaoshitiku.util.ToolAll;
import com.melvonix.kaoshitiku.util.UserUtil;
import com.melvonix.kaoshitiku.view.AllView;
import com.melvonix.kaoshitiku.widget.CircleImageView;
import com.melvonix.kaoshitiku.widget.DateChooseWheelViewDialog;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements AllView so this fragment can be handed to AllPresenter; of those callbacks only
 * showJson does any work.
 */
public class UserFragment extends Fragment implements AllView {


    @Bind(R.id.user_phote)
    CircleImageView userPhote;

    @Bind(R.id.user_name)
    TextView userName;



    @Bind(R.id.btv_vip)
    ImageView btvVip;

    /**
     * user is the cached record loaded in onStart. userLists is filled by initView, and its first
     * entry supplies the name, id and token that onClick sends to other screens.
     */
    User user;
    List<UserList> userLists;

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private AllPresenter allPresenter;

    /**
     * Registered on the host activity in onCreateView; it writes through editor, which
     * onViewCreated assigns.
     */
    private BroadcastReceiver dynamicReceiver;
    @Bind(R.id.user_tiku_name)
    TextView userTikuName;


    /**
     * Created once per view in onCreateView. onResume reads the exam date from it and the date
     * dialog writes it, both keyed by its stored "bookzxdir" string.
     */
    private Storageutil storageutil;
    @Bind(R.id.tv_endDate)
    TextView tvEndDate;
    @Bind(R.id.user_kaoshi_time)
    TextView user_kaoshi_time;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user, container, false);
        ButterKnife.bind(this, view);
        // On each tiku-name broadcast, the received "bookid" is committed to preferences and the
        // subject label is re-read from Storageutil.
        dynamicReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("com.ppkao.tikuname")) {


                    String name = intent.getStringExtra("booktname");
                    String bookId = intent.getStringExtra("bookid");


                    editor.putString("bookid", bookId).commit();
                    try {
                        // Any exception while reading the subject is caught, and the label keeps
                        // its old text.
                        userTikuName.setText("【" + new Storageutil(getActivity()).readKemu() + "】");

                    } catch (Exception e) {

                    }


                }

            }


        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ppkao.tikuname");
        getActivity().registerReceiver(dynamicReceiver, intentFilter);

        storageutil=new Storageutil(getActivity());

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        preferences = ToolAll.readSharedPreferences(getActivity());
        editor = ToolAll.accessSharedPreferences(getActivity());

    }
    @Override
    public void onResume() {
        // Read again on every resume, so the name matches whatever UserUtil holds when the
        // fragment returns to the foreground.
        userName.setText(UserUtil.getUser(getActivity()).getRealName());

        try {

            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd");
            Date cl = null;
            Date endDate=null;
            try {
                // Both dates use the same yyyy-MM-dd pattern, so the gap is in whole days. A parse
                // failure only prints the trace and leaves that date null.
                cl = sdf.parse(SystemUtil.getCurrentDateOnly());
                endDate =sdf.parse(storageutil.readExamTime(storageutil.readString("bookzxdir")));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // A positive gap is shown as a day count, and zero or a negative gap (exam date
            // already past) shows 0 days. An exception anywhere in this block leaves the text
            // unchanged.
            if (SystemUtil.getGapCount( cl, endDate)>0){
                user_kaoshi_time.setText("距考试倒计时"+ SystemUtil.getGapCount( cl, endDate)+"天");
            }else {
                user_kaoshi_time.setText("距考试倒计时0天");
            }




        }catch (Exception e){

        }







        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (dynamicReceiver!=null){
        }
    }

    /**
     * Renders a user record from its list's entry 0; an empty list throws. The badge is set in
     * three passes, and later passes win. First, group "17" picks svip, "24" picks vip and any
     * other group picks no_vip. Then an end date on or before today forces no_vip, and finally
     * EDays of zero or less forces no_vip and the not-a-member text.
     */
    private void initView(User user) {
        userLists = ToolAll.parseBaseAllJson(user.getUserList());
        userName.setText(userLists.get(0).getRealName());
        if ("17".equals(userLists.get(0).getGroupID())){
            btvVip.setImageResource(R.drawable.svip);
        }else if ("24".equals(userLists.get(0).getGroupID())){
            btvVip.setImageResource(R.drawable.vip);
        }else {
            btvVip.setImageResource(R.drawable.no_vip);
        }

        //会员是否到期
        if (Integer.parseInt(userLists.get(0).getEndDate().replace("-", "")) <= Integer.parseInt(SystemUtil.getCurrentDateOnly().replace("-", ""))) {
            // Removing the dashes turns both yyyy-MM-dd dates into yyyyMMdd integers. The fields
            // are fixed width, so numeric order matches calendar order, and an end date equal to
            // today already counts as expired.
            btvVip.setImageResource(R.drawable.no_vip);
        }


        //过期时间
        if (Integer.parseInt(userLists.get(0).getEDays()) <= 0) {
            // EDays is parsed as an int; a non-numeric value throws NumberFormatException, which
            // only onStart's try catches.
            tvEndDate.setText("您暂未开通会员");
            btvVip.setImageResource(R.drawable.no_vip);
        } else {
            tvEndDate.setText(ToolAll.showDate(userLists.get(0).getEndDate()) + "日到期");
        }

        userTikuName.setText("【" + new Storageutil(getActivity()).readKemu() + "】");

        Log.i("asdasdasd", userLists.get(0).getUserFace() + " ======");


        // 初始化Imageloader
        MyApp.getImageLoader(getActivity());


        // The avatar loads asynchronously and is set only when loading completes. The try drops
        // the bitmap if userPhote was already cleared by unbind.
        ImageLoader.getInstance().loadImage(userLists.get(0).getUserFace(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                try {
                    userPhote.setImageBitmap(loadedImage);
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-reads the subject on every hide or show, so a change made while the fragment was
        // hidden appears once it is visible.
        userTikuName.setText("【" + new Storageutil(getActivity()).readKemu() + "】");
    }

    @Override
    public void onStart() {
        super.onStart();

        try {
            {
                // The cached record is rendered first so the screen fills before the network
                // reply. Any exception in this block, including one from initView, is swallowed,
                // and the request is then not sent.
                user = UserUtil.getUser1(getActivity());
                initView(user);
                allPresenter = new AllPresenter(this);
                //传输用户信息 获取用户信息

                Map<String, String> paramers = new HashMap<>();
                // Both credentials come from the cached record's first list entry and pass through
                // ToolAll.parseBaseAllJson before they are sent.
                paramers.put("UserID", ToolAll.parseBaseAllJson(user.getUserList().get(0).getUserID()));
                paramers.put("UserToken", ToolAll.parseBaseAllJson(user.getUserList().get(0).getUserToken()));

                allPresenter.getAllJson(AllHttp.GetUserModel, paramers);
            }
        } catch (Exception e) {
        }


    }

    @OnClick({R.id.ll_myquestions, R.id.tv_change_tiku, R.id.ll_setting, R.id.ll_message,
            R.id.ll_mywellet, R.id.ll_vip_up, R.id.ll_user_Pay, R.id.ll_user_setting,
            R.id.ll_user_time,R.id.ll_user_download,R.id.ll_online_service})
    public void onClick(View view) {
        // Every clickable id arrives here, and ll_setting and ll_user_setting share one branch.
        // Branches that read userLists.get(0) or pass userLists depend on initView having run.
        switch (view.getId()) {
            case R.id.ll_myquestions:
                Intent intent = new Intent(getActivity(), MyQuestionsActivity.class).putExtra("title", "我的题库");
                intent.putExtra("userLists", (Serializable) userLists);
                startActivity(intent);
                break;
            case R.id.tv_change_tiku:
                startActivity(new Intent(getActivity(), TikuActivity.class));

                break;
            case R.id.ll_setting:
            case R.id.ll_user_setting:
                Intent intent2 = new Intent(getActivity(), SettingActivity.class).putExtra("title", "账号设置");
                intent2.putExtra("userLists", (Serializable) userLists);
                startActivity(intent2);
                break;
            case R.id.ll_message:
                Toast.makeText(getActivity(), "暂时没有数据!", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ll_mywellet:
                Intent intent3 = new Intent(getActivity(), MyWalletActivity.class).putExtra("title", "我的钱包");
                intent3.putExtra("userLists", (Serializable) userLists);
                startActivity(intent3);
                break;
            case R.id.ll_vip_up:
                startActivity(new Intent(getActivity(), VIPUpActivity.class).putExtra("title", "会员升级")
                        .putExtra("UserName", userLists.get(0).getRealName()));
                break;
            case R.id.ll_user_Pay://在线充值
                Intent onLinePayintent = new Intent(getActivity(), OnlineRrechargeActivity.class);
                onLinePayintent.putExtra("title", "在线充值");
                onLinePayintent.putExtra("UserName", userLists.get(0).getRealName());
                onLinePayintent.putExtra("UserID", userLists.get(0).getUserID());
                onLinePayintent.putExtra("UserToken", userLists.get(0).getUserToken());
                onLinePayintent.putExtra("UserFace", userLists.get(0).getUserFace());

                getActivity().startActivity(onLinePayintent);
                break;

            case R.id.ll_user_time:

                // The callback parses the picked date with yyyy-MM-dd and updates the countdown
                // the same way onResume does. It then stores the date under the current
                // "bookzxdir" value, so the next onResume shows it.
                DateChooseWheelViewDialog dateChooseWheelViewDialog = new DateChooseWheelViewDialog(getActivity(), new DateChooseWheelViewDialog.DateChooseInterface() {
                    @Override
                    public void getDateTime(String time, boolean longTimeChecked) {


                        SimpleDateFormat sdf = new SimpleDateFormat(
                                "yyyy-MM-dd");
                        Date cl = null;
                        Date endDate=null;
                        try {
                            cl = sdf.parse(SystemUtil.getCurrentDateOnly());
                            endDate =sdf.parse(time);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }


                        if (SystemUtil.getGapCount( cl, endDate)>0){
                            user_kaoshi_time.setText("距考试倒计时"+ SystemUtil.getGapCount( cl, endDate)+"天");
                        }else {
                            user_kaoshi_time.setText("距考试倒计时0天");
                        }

                        storageutil.writeExamTime(storageutil.readString("bookzxdir"),time);

                    }
                });



                dateChooseWheelViewDialog.setTimePickerGone(true);
                dateChooseWheelViewDialog.setDateDialogTitle("选择考试日期");
                dateChooseWheelViewDialog.showDateChooseDialog();
                break;
            case R.id.ll_user_download:
                startActivity(new Intent(getActivity(), MyDownActivity.class));
                break;
            case R.id.ll_online_service:
                startActivity(new Intent(getActivity(), OnlineServiceActivity.class).putExtra("title", "客服中心"));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The receiver is registered in onCreateView, so it is released with the view.
        getActivity().unregisterReceiver(dynamicReceiver);
        // After this the bound view fields are null, so later callbacks such as the avatar loader
        // must not assume they are set.
        ButterKnife.unbind(this);
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showJson(String json) {

        Log.i("qweqe", json);

        // Only a response whose status S parses to "1" is saved and rendered; any other status
        // leaves the cached record and the screen as they were. initView runs outside any try
        // here, so a malformed record throws.
        User user = ToolAll.parseJsonAllGson(json, User.class);
        if ("1".equals(ToolAll.parseBaseAllJson(user.getS()))) {
            PersonalUser.writeUser(json, getActivity());
            initView(user);
        }

    }


}
