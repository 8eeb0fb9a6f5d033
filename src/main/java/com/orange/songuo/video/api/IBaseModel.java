/*
 * Generic model interface whose only member is a nested listener that reports model errors as a
 * message string.
 */
package com.orange.songuo.video.api;

public interface IBaseModel<T> {

    interface OnModelListener {
        void onModelError(String message);
    }

}
