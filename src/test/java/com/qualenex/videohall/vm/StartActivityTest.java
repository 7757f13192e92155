/*
 * Drives the start screen through AppTestCase's launch and send helpers: the splash clip, the
 * no-network exit, device registration, choosing a member and the double press of BACK.
 * Registration and member joins are kept in the library's shared-preference file, so the tests
 * count server requests across repeated launches to show what is sent once and what is sent again.
 */
package com.qualenex.videohall.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import cn.trinea.android.common.config.Config;

import com.qualenex.videohall.AppTestCase;
import com.qualenex.videohall.R;
import com.qualenex.videohall.config.Constants;
import com.qualenex.videohall.vm.index.IndexActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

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
        // The network is taken away after the launch, before send("6"), so the missing connection
        // is only found when the start screen moves on from the clip.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        send("6");
        assertEquals(View.VISIBLE, start.findViewById(R.id.tv_no_network).getVisibility());
        // performClick returns true only when a click listener ran, so this also shows the button
        // has one.
        assertTrue(start.findViewById(R.id.btn_exit).performClick());
        device.settle();
        assertNull(device.front());
    }

    @Test
    public void theDeviceRegistersOnceAndAnAlreadyRegisteredOneIsRememberedToo() throws Exception {
        launch(StartActivity.class, null);
        send("6");
        launch(StartActivity.class, null);
        send("6");
        // The second launch finds the registration in preferences and sends no dvc_reg.php
        // request.
        assertEquals(1, requests("dvc_reg.php"));
        // the app's data cleared: the server still knows the device and answers err_no 3
        RuntimeEnvironment.getApplication().getSharedPreferences(Config.sharedPreferenceFile, Context.MODE_PRIVATE)
                .edit().clear().commit();
        launch(StartActivity.class, null);
        send("6");
        launch(StartActivity.class, null);
        send("6");
        // The two launches after clearing add only one registration: the err_no 3 answer is stored
        // like a success, so the last launch sends none.
        assertEquals(2, requests("dvc_reg.php"));
    }

    @Test
    public void choosingAMemberJoinsAndOpensTheHomeScreen() throws Exception {
        launch(StartActivity.class, null);
        assertTrue(send("6", "2", "DPAD_CENTER", "2") instanceof IndexActivity);
        assertEquals(1, requests("join.php"));
        assertEquals(1, requests("start.php"));
        // each member joins once: the mother on the next start, the father not again on the third
        launch(StartActivity.class, null);
        // DPAD_RIGHT moves from the first member to the second, the one stored under
        // KEY_JOIN_MOTHER.
        send("6", "2", "DPAD_RIGHT", "DPAD_CENTER", "2");
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences(Config.sharedPreferenceFile, Context.MODE_PRIVATE)
                .getBoolean(Constants.KEY_JOIN_MOTHER, false));
        launch(StartActivity.class, null);
        assertTrue(send("6", "2", "DPAD_CENTER", "2") instanceof IndexActivity);
        // Over three starts join.php was called twice, father then mother, while start.php is
        // called on every start, including the one that needed no join.
        assertEquals(2, requests("join.php"));
        assertEquals(3, requests("start.php"));
    }

    @Test
    public void backClosesTheStartScreenOnlyWhenPressedAgainWithinTwoSeconds() throws Exception {
        StartActivity start = launch(StartActivity.class, null);
        send("6", "2", "BACK");
        Thread.sleep(2100); // the app times the presses by the wall clock
        send("BACK");
        // The second BACK came more than two seconds after the first, so it counts as a new first
        // press: the screen stays and a second toast shows.
        assertSame(start, device.front());
        assertEquals(2, ShadowToast.shownToastCount());
        // This press follows within two seconds, so the screen closes and nothing is left in
        // front.
        send("BACK");
        assertNull(device.front());
    }
}
