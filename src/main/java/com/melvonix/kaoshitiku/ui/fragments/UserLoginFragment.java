/*
 * Inflates a screen with a toolbar title and a login entry. ButterKnife binds toolbarTitle in
 * onCreateView and clears it in onDestroyView, and tapping tv_login opens LoginActivity.
 */
package com.melvonix.kaoshitiku.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvonix.kaoshitiku.R;
import com.melvonix.kaoshitiku.ui.activity.LoginActivity;

public class UserLoginFragment extends Fragment {


    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_userlogin, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound toolbarTitle, so the field is set by this point.
        toolbarTitle.setText("我的");
    }


    /**
     * Registered through the binder as a debounced click on tv_login.
     */
    @OnClick(R.id.tv_login)
    public void login() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
