/*
 * Marks one family member as joined: when the reply parses as a JoinResponse with join_yn 1, that
 * member's preference key, passed in as joinTag, is set to true, so registerMember skips that
 * member afterwards.
 */
package com.qualenex.videohall.vm;

import com.qualenex.videohall.http.DefaultHttpCallback;
import com.qualenex.videohall.http.bean.JoinResponse;

class MemberJoinCallback extends DefaultHttpCallback {
    final StartActivity activity;
    final String joinTag;

    MemberJoinCallback(StartActivity activity, String joinTag) {
        this.activity = activity;
        this.joinTag = joinTag;
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        JoinResponse response = activity.parseObject(content, JoinResponse.class);
        if (response != null && response.getJoin_yn() == 1) {
            activity.preferenceHelper.putBoolean(joinTag, true);
        }
    }
}
