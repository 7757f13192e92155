/*
 * Empty abstract subclass of CommonActivity, giving the app's activities one shared base type.
 */
package com.qualenex.videohall.base;

import cn.trinea.android.common.base.CommonActivity;

public abstract class BaseActivity extends CommonActivity
{

}
