/*
 * Covers helpers of the ad library under Robolectric. GifLoader fetches an image from the local
 * content server, delivers it on the main thread and answers a second request for the same url
 * with the same bytes. The preroll and splash video views remember a volume. ArkApplication
 * finishes every activity registered with it. ResourceHelper looks resource ids up by name.
 */
package com.letv;

import static com.letv.LetvTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;

import com.letv.adlib.model.download.GifLoader;
import com.letv.adlib.model.download.GifLoadingListener;
import com.letv.adlib.sdk.utils.ArkApplication;
import com.letv.adlib.view.PrerollVideoView;
import com.letv.adlib.view.SplashVideoView;
import com.letv.res.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryHelpersTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void imageBytesArriveOnTheMainThreadAndFromTheCacheTheSecondTime() throws Exception {
        String url = LetvTestSupport.server().address() + "/img/ad.gif";
        final List<byte[]> delivered = new ArrayList<byte[]>();
        GifLoadingListener listener = new GifLoadingListener() {
            @Override
            public void onLoadingComplete(String url, View view, byte[] bytes) {
                // Fails inside the callback if delivery happens on any thread but the main looper.
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                delivered.add(bytes);
            }
        };
        View view = new View(context);
        GifLoader.getInstance().startDownload(url, view, listener);
        // The first download is asynchronous, so the main looper is run until one result arrives.
        waitFor(() -> delivered.size() == 1);
        GifLoader.getInstance().startDownload(url, view, listener);
        // Checked without waiting, so the second request must be answered synchronously, with the
        // very same array as the first.
        assertEquals(2, delivered.size());
        assertSame(delivered.get(0), delivered.get(1));
        assertTrue(delivered.get(0).length > 0);
    }

    @Test
    public void adViewsRememberTheVolume() {
        PrerollVideoView preroll = new PrerollVideoView(context);
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Before any setVoice call the preroll view reports -2.
        assertEquals(-2, preroll.getVoice(context));
        preroll.setVoice(7, context, audio);
        assertEquals(7, preroll.getVoice(context));
        // setVoice also applies the level to the music stream of the AudioManager passed in.
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        preroll.setVoice(0, context, audio);
        // Storing 0 reads back as -1, not 0.
        assertEquals(-1, preroll.getVoice(context));

        SplashVideoView splash = new SplashVideoView(context);
        splash.setVoice(5, context);
        // A negative level leaves the stored 5 in place.
        splash.setVoice(-3, context);
        assertEquals(5, splash.getVoice(context));
    }

    @Test
    public void registeredActivitiesFinishTogether() {
        Activity first = Robolectric.buildActivity(Activity.class).create().get();
        Activity second = Robolectric.buildActivity(Activity.class).create().get();
        ArkApplication.getInstance().addActivity(first);
        ArkApplication.getInstance().addActivity(second);
        // One call finishes every activity added before it.
        ArkApplication.getInstance().finishActivity();
        assertTrue(first.isFinishing() && second.isFinishing());
    }

    @Test
    public void resourcesAreFoundByName() {
        // the ids res/values/public.xml pins
        assertEquals(0x7f030011, ResourceHelper.getLayoutId(context, "activity_start"));
        assertEquals(0x7f0b0078, ResourceHelper.getViewId(context, "btn_cmtCommit"));
        // A view id's name asked for as a layout gives 0, so each lookup is bound to its resource
        // type.
        assertEquals(0, ResourceHelper.getLayoutId(context, "btn_cmtCommit"));
    }
}
