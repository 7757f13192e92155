package com.qualenex.videohall.base;

import android.app.Activity;

import cn.trinea.android.common.base.CommonFragment;

/**
 * Subclass of CommonFragment, giving one place for app-wide fragment behaviour; c is the activity
 * the fragment is attached to.
 */
public abstract class BaseFragment extends CommonFragment
{
    public Activity c;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        c = activity;
    }
}
