/*
 * Shows a bottom sheet of account actions for the user whose profile arrives as JSON in the
 * arguments: one row opens the settings screen, one shares the profile, one cancels, and row b is
 * hidden. onCreate decodes the profile. It runs before onCreateDialog, which builds the sheet and
 * keeps its behavior. onStart then runs after both and expands the sheet. A click on any of the
 * four bound rows closes the dialog after its case has run.
 */
package com.orange.songuo.video.personal;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.orange.songuo.video.R;
import com.orange.songuo.video.personal.bean.PersonalUserBean;
import com.orange.songuo.video.setting.SettingActivity;
import com.orange.songuo.video.share.ShareHelper;

public class SettingShareDialog extends BottomSheetDialogFragment {

    @BindView(R.id.dialog_personal_more_tv_b)
    TextView tvImVis;
    @BindView(R.id.dialog_personal_more_tv_a)
    TextView tvSetting;

    private BottomSheetBehavior mBehavior;
    private Unbinder unbinder;
    private PersonalUserBean mUserBean;


    /**
     * The profile goes into the arguments as a JSON string so that it survives when the dialog is
     * re-created; onCreate turns it back into a PersonalUserBean.
     */
    public static SettingShareDialog newInstance(String info) {
        SettingShareDialog fragment = new SettingShareDialog();
        Bundle args = new Bundle();
        args.putString("user_info", info);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style is set before super.onCreateDialog so that the dialog built there uses it.
        setStyle(STYLE_NORMAL, R.style.NoTitleAllDialog);
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_personal_more, null);
        unbinder = ButterKnife.bind(this, view);

        dialog.setContentView(view);

        // The behavior belongs to the bottom-sheet container that setContentView just placed the
        // view in, so this must come after setContentView; onStart and doclick drive it.
        mBehavior = BottomSheetBehavior.from((View) view.getParent());
        // Clears the container's own background so that only the inflated layout's background
        // shows.
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            String userInfo = bundle.getString("user_info");
            // Without arguments, mUserBean stays null.
            mUserBean = new Gson().fromJson(userInfo,PersonalUserBean.class);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Opens the sheet fully instead of at its peek height.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        setCancelable(true);

        // Hiding row b leaves settings, share and cancel as the only visible rows.
        tvImVis.setVisibility(View.GONE);
        tvSetting.setText(getString(R.string.setting));
    }

    public void doclick(View view) {
        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.dialog_personal_more_tv_a, R.id.dialog_personal_more_tv_b,R.id.dialog_personal_more_tv_c,R.id.dialog_personal_more_tv_cancel})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_personal_more_tv_a://个人设置
                SettingActivity.start(getActivity(),mUserBean);
                break;
            case R.id.dialog_personal_more_tv_b:

                break;
            case R.id.dialog_personal_more_tv_c:
                // Passes share type "1" together with the member's icon, id as a string, nickname
                // and signature.
                ShareHelper.shareAllView(getActivity(), "1", mUserBean.getMemberBasicResponse().getIcon(),
                        String.valueOf(mUserBean.getMemberBasicResponse().getMemberId()),
                        mUserBean.getMemberBasicResponse().getNickname(),
                        mUserBean.getMemberBasicResponse().getSignature(), new ShareHelper.onShareCallBack() {

                            @Override
                            public void onCallBack(int code, String result) {
                            }
                        });
                break;

        }
        // Runs after every case, cancel included, so each click closes the dialog.
        dismiss();
    }
}
