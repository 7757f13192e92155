package com.qualenex.videohall;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.qualenex.videohall.config.Constants;
import com.qualenex.videohall.host.AppHost;
import com.qualenex.videohall.host.ContentServer;
import com.qualenex.videohall.host.ShadowShownSurfaceView;
import com.qualenex.videohall.vm.detail.VideoDetailActivity;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's job tests: the device of the start command (AppHost) runs the real Application and
 * the activities as the app starts them, against the content server's stand-in on a local port.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-tvdpi", shadows = ShadowShownSurfaceView.class)
public abstract class AppTestCase {

    protected final AppHost device = new AppHost();
    protected ContentServer server;

    @Before
    public void startServer() throws Exception {
        server = ContentServer.start();
        server.reset();
        // a newly started process: Robolectric keeps static fields from test to test, so the
        // Application's helpers would still hold the last test's Application and preferences
        for (String name : new String[] {"httpClient", "preferenceHelper"}) {
            Field helper = TheKApplication.class.getDeclaredField(name);
            helper.setAccessible(true);
            helper.set(null, null);
        }
    }

    /** launches the activity as the device would, with the intent's extras */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T launch(Class<T> activity, Intent extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), activity);
        if (extras != null) {
            intent.putExtras(extras);
        }
        device.boot(intent);
        return (T) device.front();
    }

    /** the keys or seconds of the start command, one by one */
    protected Activity send(String... keys) throws Exception {
        for (String key : keys) {
            device.send(key);
        }
        return device.front();
    }

    /** a finger drawn across the screen in front from fromX to toX (pixels), at height y */
    protected void swipe(float fromX, float toX, float y) throws Exception {
        long now = SystemClock.uptimeMillis();
        Activity front = device.front();
        front.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, y, 0));
        front.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, toX, y, 0));
        front.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, y, 0));
        device.settle();
    }

    /** the content the detail screen in front shows; BACK returns from it */
    protected String detailShown() throws Exception {
        Activity detail = device.front();
        assertTrue(detail instanceof VideoDetailActivity);
        send("BACK");
        return detail.getIntent().getStringExtra(Constants.EXTRA_CATEGORY_ID);
    }

    /** how many requests the server received for this endpoint, e.g. "join.php" */
    protected int requests(String endpoint) {
        int count = 0;
        for (String request : server.requests()) {
            if (request.contains("/" + endpoint)) {
                count++;
            }
        }
        return count;
    }
}
