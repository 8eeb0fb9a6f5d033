/*
 * Shows a bottom sheet of actions for one video row that is passed in as JSON: edit, delete, share
 * and cancel. The released list opens it with type 0 and page true, and the unpublished list with
 * type 1 and page false. Type decides whether the edit row is shown and which share code is sent.
 * Page and index are passed with the delete request. onCreate reads the arguments and the
 * presenter of the host MainActivity, onCreateDialog builds the sheet, and onStart expands it; any
 * click then dismisses it.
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
import com.orange.songuo.video.bean.VideoListBean;
import com.orange.songuo.video.home.MainActivity;
import com.orange.songuo.video.home.MainPresenter;
import com.orange.songuo.video.share.ShareHelper;
import com.orange.songuo.video.utils.PreferenceUtils;
import com.orange.songuo.video.video.VideoEditingMessageActivity;

/**
 * 视频未通过和视频已发布编辑
 */
public class VideoEditDialog extends BottomSheetDialogFragment {

    @BindView(R.id.dialog_personal_more_tv_a)
    TextView tvEditing;


    private BottomSheetBehavior mBehavior;
    private Unbinder unbinder;
    private int type;

    private VideoListBean.RecordsBean mVideoInfo;
    private MainPresenter presenter;
    private MainActivity activity;
    private int index;
    private String memberID;
    private boolean page;

    /**
     * info is the row serialised by Gson; index is the row's position in the caller's list, which
     * is passed on to the delete and share calls.
     */
    public static VideoEditDialog newInstance(int typeId, String info, int index, boolean page) {
        VideoEditDialog fragment = new VideoEditDialog();
        Bundle args = new Bundle();
        args.putString("video_id", info);
        args.putInt("to_type_id", typeId);
        args.putInt("index", index);
        args.putBoolean("page", page);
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

        // The behavior comes from the container that setContentView placed the view in, so this
        // must come after setContentView.
        mBehavior = BottomSheetBehavior.from((View) view.getParent());
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            String info = bundle.getString("video_id");
            // Without arguments, mVideoInfo stays null and type, index and page keep their
            // defaults of 0, 0 and false.
            mVideoInfo = new Gson().fromJson(info, VideoListBean.RecordsBean.class);
            type = bundle.getInt("to_type_id");
            index = bundle.getInt("index");
            page = bundle.getBoolean("page");
        }
        // The cast requires the host to be MainActivity; its presenter carries out the delete and
        // share requests.
        activity = (MainActivity) getActivity();
        presenter = activity.getPresenter();
        memberID = PreferenceUtils.getString(activity, "memberId");
    }

    @Override
    public void onStart() {
        super.onStart();
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        setCancelable(true);
        // Type 0, which the released list sends, hides the edit row; any other type, such as 1
        // from the unpublished list, shows it.
        if (type == 0) {
            tvEditing.setVisibility(View.GONE);
        } else {

            tvEditing.setVisibility(View.VISIBLE);
        }

    }

    public void doclick(View view) {
        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.dialog_personal_more_tv_a, R.id.dialog_personal_more_tv_b, R.id.dialog_personal_more_tv_c, R.id.dialog_personal_more_tv_cancel})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_personal_more_tv_a:
                //编辑视频
                VideoEditingMessageActivity.start(getActivity(), 1, String.valueOf(mVideoInfo.getSource().getSourceId()), "", "", "");
                break;
            case R.id.dialog_personal_more_tv_b:
                //删除视频
                activity.showLoading();
                // The loading view is shown before the request starts; the presenter receives page
                // and index unchanged, along with the video's source id and the stored member id.
                presenter.deleteVideo(page, index, String.valueOf(mVideoInfo.getSource().getSourceId()), memberID);

                break;
            case R.id.dialog_personal_more_tv_c:
                // Declared final so that the share callback, which runs later, can use the same
                // id.
                final String sourceId = String.valueOf(mVideoInfo.getSource().getSourceId());
                // Passes share type "0" together with the video's cover URL, source id, title and
                // content.
                ShareHelper.shareAllView(activity, "0", mVideoInfo.getVideo().getCoverUrl(), sourceId,
                        mVideoInfo.getSource().getTitle(), mVideoInfo.getSource().getContent(), new ShareHelper.onShareCallBack() {

                            @Override
                            public void onCallBack(int code, String channel) {
                                //分享回调成功刷新分享数量，并存入当前点的对象
                                if (code == 0) {
                                    // Only code 0 leads to a request. Type 0 maps to 117 and any
                                    // other type to 118; for example, a released row shared on
                                    // some channel sends 117 with that channel, the source id and
                                    // the row index.
                                    presenter.shareVideo(memberID, channel, sourceId, type == 0 ? 117 : 118, index);
                                }
                            }
                        });
                break;

        }
        // Runs after every case, so the sheet closes right after the edit screen, delete request
        // or share is started.
        dismiss();
    }
}
