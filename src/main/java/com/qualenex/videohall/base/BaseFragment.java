package com.qualenex.videohall.base;

import android.app.Activity;

import cn.trinea.android.common.base.CommonFragment;

/**
 * Subclass of CommonFragment, giving one place for app-wide fragment behaviour; hostActivity is the
 * activity the fragment is attached to.
 */
public abstract class BaseFragment extends CommonFragment
{
    public Activity hostActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = activity;
    }
}
