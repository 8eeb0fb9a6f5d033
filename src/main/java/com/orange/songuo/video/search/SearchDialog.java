/*
 * Bottom-sheet fragment that shows the search dialog layout fully expanded, with a transparent
 * sheet background, and closes from its cancel view. onCreateDialog inflates and binds the view
 * and takes the sheet's behavior, which onStart needs. The binding is released in onDestroyView.
 */
package com.orange.songuo.video.search;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.orange.songuo.video.R;

/**
 * @Description : 搜索弹窗
 */
public class SearchDialog extends BottomSheetDialogFragment {
    private BottomSheetBehavior mBehavior;
    private Unbinder unbinder;//ButterKnife


    public static SearchDialog newInstance() {
        SearchDialog fragment = new SearchDialog();
        Bundle args = new Bundle();
        // The fragment is given an empty arguments bundle.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Set before super builds the dialog, which reads the style.
        setStyle(STYLE_NORMAL, R.style.NoTitleAllDialog);
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_search, null);
        // Binding right after inflation lets the cancel click reach onViewClick.
        unbinder = ButterKnife.bind(this, view);
        dialog.setContentView(view);
        // The view's parent is the sheet container only after setContentView, so this call must
        // follow it.
        mBehavior = BottomSheetBehavior.from((View) view.getParent());
        // Clearing the background of the material sheet frame lets the layout's own background
        // show through.
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        return dialog;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Expanding on start shows the whole content rather than the collapsed peek height.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void doclick(View v) {
        // Hides the sheet through its behavior instead of calling dismiss.
        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding made in onCreateDialog.
        unbinder.unbind();
    }

    @OnClick(R.id.dialog_search_cancel)
    public void onViewClick(View view) {
        dismiss();
    }

}
