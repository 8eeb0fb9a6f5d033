/*
 * Data source for the login presenter; adds nothing to the inherited default implementation.
 */
package com.orange.songuo.video.login;

import com.orange.songuo.video.mvp.impl.DefaultSongKeDataSourceImpl;

public class LoginDataSource extends DefaultSongKeDataSourceImpl {
}
