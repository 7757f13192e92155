/*
 * Checks that CrashHandler.init makes the singleton the process's default uncaught-exception
 * handler, and that the crash report text names the app version, the device model and each
 * exception in a cause chain. The report comes from the private buildReport, called through
 * reflection. The earlier default handler is restored in finally so later tests in the same JVM do
 * not run with this one.
 */
package cn.trinea.android.common.exception;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void initInstallsTheHandlerAndTheReportCarriesPackageAndDevice() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        try {
            CrashHandler.getInstance().init(context);
            assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());

            // uncaughtException ends the process, so the report is built directly.
            Method buildReport = CrashHandler.class.getDeclaredMethod("buildReport", Context.class, Throwable.class);
            buildReport.setAccessible(true);
            // A two-level cause chain; the asserts below expect the class and message of both the
            // outer and the inner exception in the text.
            String report = (String) buildReport.invoke(CrashHandler.getInstance(), context,
                    new RuntimeException("outer", new IllegalStateException("inner")));
            assertTrue(report, report.contains("versionCode="));
            // Compared against Build.MODEL itself, so the check holds for whatever device
            // Robolectric emulates.
            assertTrue(report, report.contains("MODEL=" + Build.MODEL));
            assertTrue(report, report.contains("RuntimeException: outer"));
            assertTrue(report, report.contains("IllegalStateException: inner"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }
}
