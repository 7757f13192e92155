/*
 * Turns a click on the family-member grid into a join request and then leaves for the home screen.
 * The clicked position picks one of four fixed member profiles, and registerMember sends the
 * profile unless that member's flag is already set. fetchStartInfo then sends the start info
 * request, and IndexActivity is opened. Both requests are asynchronous, so this activity finishes
 * without waiting for their replies.
 */
package com.qualenex.videohall.vm;

import android.view.View;
import android.widget.AdapterView;

import com.qualenex.videohall.config.Constants;
import com.qualenex.videohall.http.bean.JoinRequest;
import com.qualenex.videohall.vm.index.IndexActivity;

class JoinItemClickListener implements AdapterView.OnItemClickListener {
    final StartActivity activity;

    JoinItemClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //获取成员id
        int memberId = position + 1;
        //存储到首选项中
        activity.preferenceHelper.putInt(Constants.KEY_MEM_ID, memberId);
        //加入家人
        JoinRequest request = new JoinRequest();
        String joinTag = "";
        // Position 0 gives memberId 1 and the father profile, and position 3 gives memberId 4 and
        // the daughter profile; a position past 3 matches no case, leaving joinTag empty and the
        // name, gender and birth unset.
        switch (memberId) {
            case 1:
                joinTag = Constants.KEY_JOIN_FATHER;
                request.setMem_name("爸爸");
                request.setGender(1);
                request.setBirth("1960-1970");
                break;
            case 2:
                joinTag = Constants.KEY_JOIN_MOTHER;
                request.setMem_name("妈妈");
                request.setBirth("1960-1970");
                request.setGender(2);
                break;
            case 3:
                joinTag = Constants.KEY_JOIN_SON;
                request.setMem_name("儿子");
                request.setBirth("1990-2000");
                request.setGender(1);
                break;
            case 4:
                joinTag = Constants.KEY_JOIN_DAUGHTER;
                request.setMem_name("女儿");
                request.setBirth("1990-2000");
                request.setGender(2);
                break;
        }
        // registerMember reads the device id saved by JoinGridSetupRunnable, and fetchStartInfo
        // reads the member id stored above as KEY_MEM_ID.
        activity.registerMember(request, memberId, joinTag);
        //发送查询初始信息
        activity.fetchStartInfo();
        activity.joinLayout.setVisibility(View.GONE);
        //跳转到首页
        activity.startActivity(IndexActivity.class);
        activity.finish();
    }
}
