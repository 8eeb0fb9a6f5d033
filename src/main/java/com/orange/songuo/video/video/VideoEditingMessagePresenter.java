/*
 * Issues the video-editing screen's network requests through Rest's API and passes each result to
 * a VideoEditingMessageInterface callback. Every method follows one path: JsonUtils builds the
 * request body from the arguments, the call runs on the RxJava io scheduler, and the RxSubscribe
 * subscriber receives the result on the Android main thread, where it calls the matching view
 * method. The only state is the view given to the constructor, so all results go to that one
 * screen. Requests are independent of each other.
 */
package com.orange.songuo.video.video;

import com.orange.songuo.video.api.Rest;
import com.orange.songuo.video.api.RxSubscribe;
import com.orange.songuo.video.bean.TageBean;
import com.orange.songuo.video.bean.VideoListBean;
import com.orange.songuo.video.mvp.presenter.BasePresenter;
import com.orange.songuo.video.personal.bean.PersonalUserBean;
import com.orange.songuo.video.utils.JsonUtils;
import com.orange.songuo.video.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VideoEditingMessagePresenter extends BasePresenter {
    /**
     * Receiver of every result, called whenever a response arrives.
     */
    VideoEditingMessageInterface view;

    public VideoEditingMessagePresenter(VideoEditingMessageInterface view) {
        this.view = view;
    }

    public void getVideoSignaTure() {
        // The body comes from JsonUtils.getNullParameter, since this request takes no arguments.
        Rest.getRestApi().getUpdateVideoKeyRx(JsonUtils.getNullParameter())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<VideoSignatureBean>() {
                    @Override
                    protected void onSuccess(VideoSignatureBean bean) {
                        // Reads the package-private field directly, which works because the bean
                        // shares this package.
                        view.getVideoSingTure(bean.signature);


                    }
                });
    }

    public void getUserMessage(String memberId) {
        // The PersonalUserBean is passed to userMessage unchanged.
        Rest.getRestApi().getUserMessageRx(JsonUtils.getUserMessage(memberId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<PersonalUserBean>() {
                    @Override
                    protected void onSuccess(PersonalUserBean bean) {
                        view.userMessage(bean);


                    }
                });
    }

    public void getVideoTages() {
        // Uses the same parameterless body as the signature request.
        Rest.getRestApi().getTageListRx(JsonUtils.getNullParameter())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<TageBean>() {
                    @Override
                    protected void onSuccess(TageBean bean) {
                        view.getTages(bean);


                    }
                });
    }

    public void videoUpload(String address,
                            String content,
                            String coverUrl,
                            String memberId,
                            String sourceId,
                            String sourceSn,
                            String status,
                            String tags,
                            String title,
                            String videoUrl,
                            String secrecy) {
        // The eleven strings go to JsonUtils.videoUpload positionally, so their order here must
        // match its parameters.
        Rest.getRestApi().userVideoUpload(JsonUtils.videoUpload(address,
                content,
                coverUrl,
                memberId,
                sourceId,
                sourceSn,
                status,
                tags,
                title,
                videoUrl,
                secrecy))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<Object>() {
                    @Override
                    protected void onSuccess(Object bean) {
                        view.videoUpload(true);


                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // The base handler runs first, then the screen receives false, so it
                        // learns the outcome on failure as well as success.
                        super.onFailed(code, msg);
                        view.videoUpload(false);
                    }
                });
    }

    public void videoChange(String memberId,
                            String videoId,
                            String address,
                            String status,
                            String tages,
                            String videoTitle,
                            String videoContent,
                            String secrecy) {
        // Logs every argument before the request is built from them.
        LogUtils.e("memberId---------------" + memberId);
        LogUtils.e("videoId---------------" + videoId);
        LogUtils.e("address---------------" + address);
        LogUtils.e("status---------------" + status);
        LogUtils.e("tages---------------" + tages);
        LogUtils.e("videoTitle---------------" + videoTitle);
        LogUtils.e("videoContent---------------" + videoContent);
        LogUtils.e("secrecy---------------" + secrecy);
        // Unlike an upload, an edit names an existing video by videoId and sends no cover, source
        // or video URL.
        Rest.getRestApi().userVideoChange(JsonUtils.videoChange(memberId,
                videoId,
                address,
                status,
                tages,
                videoTitle,
                videoContent,
                secrecy))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<Object>() {
                    @Override
                    protected void onSuccess(Object bean) {
                        view.videoChange(true);


                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        super.onFailed(code, msg);
                        view.videoChange(false);
                    }
                });
    }

    public void getVideoDetail(String memberId, String videoId) {
        // The detail arrives as a VideoListBean.RecordsBean and is handed to videoDetail
        // unchanged.
        Rest.getRestApi().getVideoDetail(JsonUtils.getVideoDetail(memberId, videoId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<VideoListBean.RecordsBean>() {
                    @Override
                    protected void onSuccess(VideoListBean.RecordsBean bean) {
                        view.videoDetail(bean);

                    }
                });
    }
}
