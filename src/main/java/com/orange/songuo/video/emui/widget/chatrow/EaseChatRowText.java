/*
 * Shows a plain-text chat message as one row. It inflates the sent or received layout, fills the
 * text view from the message body, and switches the progress bar, failure marker and read count to
 * match the message status. The base EaseChatRow drives the calls: inflate, find views, set up
 * content, then onViewUpdate when the status changes. On success the row registers a listener with
 * EaseDingMessageHelper, and that listener's later callbacks refresh the read count through
 * onAckUserUpdate.
 */
package com.orange.songuo.video.emui.widget.chatrow;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.orange.songuo.video.R;
import com.orange.songuo.video.emui.model.EaseDingMessageHelper;
import com.orange.songuo.video.emui.utils.EaseSmileUtils;

import java.util.List;

public class EaseChatRowText extends EaseChatRow{

    private TextView contentView;

    public EaseChatRowText(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // Received messages use the received layout, and any other direction gets the sent layout,
        // so both layouts need the tv_chatcontent id looked up below.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.ease_row_received_message : R.layout.ease_row_sent_message, this);
    }

    @Override
    protected void onFindViewById() {
        contentView = (TextView) findViewById(R.id.tv_chatcontent);
    }

    @Override
    public void onSetUpView() {
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        // The raw body text goes through EaseSmileUtils.getSmiledText, and the returned Spannable
        // is set as a spannable buffer so its spans are kept.
        Spannable span = EaseSmileUtils.getSmiledText(context, txtBody.getMessage());
        // 设置内容
        contentView.setText(span, TextView.BufferType.SPANNABLE);
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        // Any status other than these four leaves the views as they are.
        switch (msg.status()) {
            case CREATE:
                onMessageCreate();
                break;
            case SUCCESS:
                onMessageSuccess();
                break;
            case FAIL:
                onMessageError();
                break;
            case INPROGRESS:
                onMessageInProgress();
                break;
        }
    }

    /**
     * Handed to EaseDingMessageHelper in onMessageSuccess. Each callback reduces the acked user
     * list to its size, so a list of three ids shows a count of 3.
     */
    private EaseDingMessageHelper.IAckUserUpdateListener userUpdateListener = new EaseDingMessageHelper.IAckUserUpdateListener() {

        @Override
        public void onUpdate(List<String> userIds) {
            onAckUserUpdate(userIds.size());
        }
    };

    public void onAckUserUpdate(final int count) {
        if(ackedView != null){
            // post queues the update on the view's UI thread, so onUpdate may be called from any
            // thread.
            ackedView.post(new Runnable() {
                @Override
                public void run() {
                    ackedView.setVisibility(VISIBLE);
                    ackedView.setText(String.format(getContext().getString(R.string.group_ack_read_count), count));
                }
            });
        }
    }

    private void onMessageCreate() {
        progressBar.setVisibility(View.VISIBLE);
        statusView.setVisibility(View.GONE);
    }

    private void onMessageSuccess() {
        progressBar.setVisibility(View.GONE);
        statusView.setVisibility(View.GONE);
        if(EaseDingMessageHelper.get().isDingMessage(message)){
            if(ackedView != null) {
                ackedView.setVisibility(View.VISIBLE);
                List<String> userList = EaseDingMessageHelper.get().getAckUsers(message);
                // A missing list counts as zero acks, so the label still shows a number.
                int ackCount = userList == null ? 0 : userList.size();
                ackedView.setText(String.format(getContext().getString(R.string.group_ack_read_count), ackCount));
            }
        }
        // This is registered on every success, ding message or not, so later ack updates reach
        // this row.
        EaseDingMessageHelper.get().setUserUpdateListener(message, userUpdateListener);
    }

    private void onMessageError() {
        progressBar.setVisibility(View.GONE);
        statusView.setVisibility(View.VISIBLE);
    }

    private void onMessageInProgress() {
        progressBar.setVisibility(View.VISIBLE);
        statusView.setVisibility(View.GONE);
    }
}
