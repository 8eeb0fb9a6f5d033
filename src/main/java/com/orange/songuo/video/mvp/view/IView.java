/*
 * Empty interface with no methods, so any class can implement it.
 */
package com.orange.songuo.video.mvp.view;

public interface IView {
}
