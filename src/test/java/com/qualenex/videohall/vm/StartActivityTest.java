package com.qualenex.videohall.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.qualenex.videohall.AppTestCase;
import com.qualenex.videohall.R;
import com.qualenex.videohall.vm.index.IndexActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartActivityTest extends AppTestCase {

    @Test
    public void splashClipPlaysThenTheStartScreenShows() throws Exception {
        StartActivity start = launch(StartActivity.class, null);
        assertEquals(View.VISIBLE, start.videoView.getVisibility());
        send("6");
        assertEquals(View.GONE, start.videoView.getVisibility());
        assertEquals(View.VISIBLE, start.startLayout.getVisibility());
    }

    @Test
    public void withoutNetworkTheExitButtonClosesTheApp() throws Exception {
        StartActivity start = launch(StartActivity.class, null);
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        send("6");
        assertEquals(View.VISIBLE, start.findViewById(R.id.tv_no_network).getVisibility());
        assertTrue(start.findViewById(R.id.btn_exit).performClick());
        device.settle();
        assertNull(device.front());
    }

    @Test
    public void choosingAMemberJoinsAndOpensTheHomeScreen() throws Exception {
        launch(StartActivity.class, null);
        assertTrue(send("6", "2", "DPAD_CENTER", "2") instanceof IndexActivity);
        assertEquals(1, requests("join.php"));
        assertEquals(1, requests("start.php"));
    }
}
