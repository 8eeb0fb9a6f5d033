/*
 * Holds one page of followed users. Each record pairs a user's basic profile with their counts,
 * reusing PersonalUserBean's nested types.
 */
package com.orange.songuo.video.follow.bean;

import com.orange.songuo.video.personal.bean.PersonalUserBean;

import java.util.List;

/**
 * 我关注的用户列表（分页）
 */
public class FollowUserBean {

    private List<RecordsBean> records;

    /**
     * Returns the field itself, not a copy.
     */
    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * 一个关注的用户：基本信息和统计数据（与 PersonalUserBean 相同的结构）
     */
    public static class RecordsBean {
        private PersonalUserBean.MemberBasicResponseBean memberBasicResponse;
        private PersonalUserBean.MemberCollectResponseBean memberCollectResponse;

        public PersonalUserBean.MemberBasicResponseBean getMemberBasicResponse() {
            return memberBasicResponse;
        }

        public PersonalUserBean.MemberCollectResponseBean getMemberCollectResponse() {
            return memberCollectResponse;
        }
    }
}
