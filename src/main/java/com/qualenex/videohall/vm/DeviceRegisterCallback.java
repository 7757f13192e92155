/*
 * Handles the reply to the device registration request sent from
 * StartActivity.checkNetworkAndStart by setting the KEY_FIRST_REGISTER preference, so later
 * launches skip that request. A success body is parsed as JoinResponse and counts when join_yn is
 * 1. A failure body is parsed as BaseResponse, and err_no 3 also sets the flag. Any other outcome
 * leaves the flag unset, so registration is sent again on the next network check.
 */
package com.qualenex.videohall.vm;

import com.qualenex.videohall.config.Constants;
import com.qualenex.videohall.http.BaseResponse;
import com.qualenex.videohall.http.DefaultHttpCallback;
import com.qualenex.videohall.http.bean.JoinResponse;

class DeviceRegisterCallback extends DefaultHttpCallback {
    final StartActivity activity;

    DeviceRegisterCallback(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        if (activity.isNotEmpty(content)) {
            JoinResponse response = activity.parseObject(content, JoinResponse.class);
            if (response != null) {
                //注册成功
                if (response.getJoin_yn() == 1) {
                    activity.preferenceHelper.putBoolean(Constants.KEY_FIRST_REGISTER, true);
                }
            }
        }
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        super.onFailure(statusCode, content, error);
        BaseResponse response = activity.parseObject(content, BaseResponse.class);
        if (response != null) {
            //已经注册了，返回的错误码是3
            if (response.getErr_no() == 3) {
                activity.preferenceHelper.putBoolean(Constants.KEY_FIRST_REGISTER, true);
            }
        }
    }
}
