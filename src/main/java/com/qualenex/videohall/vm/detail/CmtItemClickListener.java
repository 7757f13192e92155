/*
 * Handles item clicks on the CmtListActivity comment list; the handler body is empty, so tapping a
 * comment does nothing.
 */
package com.qualenex.videohall.vm.detail;

import android.view.View;
import android.widget.AdapterView;

/**
 * 跟帖项目点击事件
 */
class CmtItemClickListener implements AdapterView.OnItemClickListener{

    final CmtListActivity activity;

    CmtItemClickListener(CmtListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

}
