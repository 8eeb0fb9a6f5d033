/*
 * Callbacks the profile editing screen receives for a profile load and a field update.
 */
package com.orange.songuo.video.editing;

import com.orange.songuo.video.personal.bean.PersonalUserBean;

public interface EditUserInfoView {

    void getUserinfoSucc(PersonalUserBean data);

    void modifyUserInfoSucc(boolean success, String message);
}
