package cn.trinea.android.common.base;

import android.os.Bundle;

/**
 * Initialization callbacks of {@link CommonFragment} and {@link CommonRefreshFragment},
 * called in order initBoot, initViews, initData, initEvents.
 */
public interface FragmentInitializer {

    /** init something before find view */
    public void initBoot();

    /** find views */
    public void initViews();

    /** init properties passed in as fragment arguments */
    public void initData(Bundle bundle);

    /** bind events */
    public void initEvents();
}
