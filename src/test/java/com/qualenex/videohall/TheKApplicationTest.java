/*
 * Checks, under Robolectric, that the application class named in the manifest sets up its
 * libraries at start: the image loader, a crash handler installed as the default uncaught
 * exception handler, the download manager and the shared-preference file name. Private fields are
 * read by reflection so that the context each singleton holds can be compared, by identity, with
 * the Application now running.
 */
package com.qualenex.videohall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.trinea.android.common.config.Config;
import cn.trinea.android.common.downloader.DownloadManager;
import cn.trinea.android.common.exception.CrashHandler;
import cn.trinea.android.common.util.PreferencesUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.qualenex.videohall.config.Constants;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TheKApplicationTest {

    @Test
    public void applicationFromTheManifestSetsUpItsLibraries() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof TheKApplication);
        assertTrue(ImageLoader.getInstance().isInited());
        // the singletons hold this Application, not one of an earlier test
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        // assertSame compares identity, so a context held over from an earlier test's Application
        // fails here even though it is also a TheKApplication.
        assertSame(app, field(CrashHandler.getInstance(), "context"));
        // The download manager keeps its context one level deeper, inside its private config
        // object, hence the nested lookups.
        assertSame(app, field(field(DownloadManager.getInstance(), "config"), "context"));
        assertEquals(Constants.PACKAGE_NAME, Config.sharedPreferenceFile);
        // Writing through the library helper and then reading the file named by the package shows
        // both sides use the same preference file; mode 0 is MODE_PRIVATE.
        new PreferencesUtils(app).putString("k", "v");
        assertEquals("v", app.getSharedPreferences(Constants.PACKAGE_NAME, 0).getString("k", null));
    }

    /**
     * getDeclaredField looks only at the owner's exact runtime class, so a field declared on a
     * superclass throws NoSuchFieldException here.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
