package com.orange.songuo.video.follow;

import com.orange.songuo.video.api.Rest;
import com.orange.songuo.video.api.RxSubscribe;
import com.orange.songuo.video.follow.bean.FollowUserBean;
import com.orange.songuo.video.mvp.presenter.BasePresenter;
import com.orange.songuo.video.utils.JsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FollowUserPresenter extends BasePresenter {

    private FollowUserInterface followUser;

    public FollowUserPresenter(FollowUserInterface followUserInterface) {
        this.followUser = followUserInterface;
    }

    /**
     * Requests one page of followed users. The network work runs on the io scheduler, and the
     * result is delivered on the main thread, so followUserList can touch views directly. A
     * failure reaches followUserFailed after RxSubscribe has logged it.
     */
    public void getFollowUser(int current, int size, String memberId) {
        Rest.getRestApi().getFollowListRx(JsonUtils.getList(current, size, memberId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<FollowUserBean>() {
                    @Override
                    protected void onSuccess(FollowUserBean followUserBean) {
                        followUser.followUserList(followUserBean);
                    }

                    @Override
                    protected void onFailed(int code, String message) {
                        super.onFailed(code, message);
                        followUser.followUserFailed();
                    }
                });
    }

}
