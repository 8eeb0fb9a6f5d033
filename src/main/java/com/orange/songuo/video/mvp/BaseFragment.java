/*
 * Base fragment that inflates the layout id returned by initView and binds ButterKnife fields to
 * that view. It calls initData only once the view exists. onAttach keeps the host as an Activity,
 * so getBaseActivity works only when that host is a BaseMvpActivity.
 */
package com.orange.songuo.video.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Fragment 基类：initView 返回布局，加载并绑定控件后调用 initData
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;

    protected abstract int initView();

    protected abstract void initData();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The context must be an Activity, or this cast throws.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(initView(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after bind in onCreateView, so bound fields are non-null inside initData.
        initData();
    }

    protected BaseMvpActivity getBaseActivity() {
        return (BaseMvpActivity) mActivity;
    }
}
