/*
 * Declares an empty bean type with no fields or methods.
 */
package com.orange.songuo.video.comment.bean;

public class LikeCommentBean {
}
