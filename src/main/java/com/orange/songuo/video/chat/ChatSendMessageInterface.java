/*
 * Declares a callback that receives an EMMessage after a message is sent.
 */
package com.orange.songuo.video.chat;

import com.hyphenate.chat.EMMessage;

/**
 * 发送消息的操作
 */

public interface ChatSendMessageInterface {
    interface  messSendCallBack{
        void messSendCallBack(EMMessage mMessage);
    }
}
