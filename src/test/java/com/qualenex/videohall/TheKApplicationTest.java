package com.qualenex.videohall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cn.trinea.android.common.config.Config;
import cn.trinea.android.common.exception.CrashHandler;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.qualenex.videohall.config.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TheKApplicationTest {

    @Test
    public void applicationFromTheManifestSetsUpItsLibraries() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof TheKApplication);
        assertTrue(ImageLoader.getInstance().isInited());
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        assertEquals(Constants.PACKAGE_NAME, Config.sharedPreferenceFile);
        TheKApplication.getPreferenceHelper().putString("k", "v");
        assertEquals("v", RuntimeEnvironment.getApplication()
                .getSharedPreferences(Constants.PACKAGE_NAME, 0).getString("k", null));
    }
}
