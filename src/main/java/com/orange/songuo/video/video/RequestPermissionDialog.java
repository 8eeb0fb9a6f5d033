/*
 * Shows a bottom-sheet dialog that asks the user to grant permissions. Its button is bound through
 * ButterKnife to share, which calls the registered listener's onRequest and then dismisses the
 * dialog. A caller builds it with newInstance, sets a listener, then calls showDialog.
 * onCreateView binds the views and keeps the Unbinder, and onDestroyView releases them with it.
 */
package com.orange.songuo.video.video;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.orange.songuo.video.R;

/**
 * description: 请求权限
 */
public class RequestPermissionDialog extends DialogFragment {

    /**
     * Set by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it, so it relies on
     * the view having been created first.
     */
    private Unbinder unbinder;
    private OnRequestPermissionListener onRequestPermissionListener;

    /**
     * Attaches an empty Bundle as arguments, so getArguments in onCreate returns a non-null bundle
     * with no entries.
     */
    public static RequestPermissionDialog newInstance() {
        RequestPermissionDialog fragment = new RequestPermissionDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_request_permission, container);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Returning a BottomSheetDialog here makes the view inflated in onCreateView show inside a
        // bottom sheet that uses the custom window animation.
        Dialog bottomSheetDialog = new BottomSheetDialog(getContext(), R.style.NoTitleDialogHost);
        bottomSheetDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        return bottomSheetDialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void showDialog(FragmentManager fragmentManager) {
        // The class name is used as the fragment tag.
        show(fragmentManager, getClass().getName());
    }

    @OnClick(R.id.request_permission_get_tv)
    public void share(View view) {
        // With no listener set, a click does nothing and the dialog stays open; with one set, the
        // dialog is dismissed after the id check.
        if (onRequestPermissionListener != null) {
            if (view.getId() == R.id.request_permission_get_tv) {
                // 获取权限
                onRequestPermissionListener.onRequest();
            }
            dismiss();
        }
    }

    /**
     * Must be called before the user taps the button, or the tap is ignored.
     */
    public void setOnRequestPermissionListener(OnRequestPermissionListener onRequestPermissionListener) {
        this.onRequestPermissionListener = onRequestPermissionListener;
    }

    public interface OnRequestPermissionListener {

        void onRequest();
    }
}
