/*
 * Stand-in for the TV device that runs the app: the start command (see README). Run by surefire
 * with -Dtest=AppHost, it starts the content server's stand-in, creates the Application from the
 * manifest (Robolectric), launches the launcher activity (or -Dactivity=...), sends the keys given
 * in -Dkeys=... to the window in front, and saves a PNG of the screen after each step under
 * target/apphost/. It does the device's part only: activities started with their extras and their
 * results handed back, a SurfaceView's surface created while shown, a media decoder that knows any
 * source (five seconds long), a connected Wi-Fi network and the manifest's permissions granted.
 */
package com.qualenex.videohall.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-tvdpi", shadows = ShadowShownSurfaceView.class)
public class AppHost {
    /** One activity of the task, with the one that started it and its request code. */
    private static class Entry {
        ActivityController<? extends Activity> controller;
        Activity caller;
        int requestCode;
    }

    private final List<Entry> task = new ArrayList<>();
    private final Map<SurfaceView, Boolean> surfaces = new WeakHashMap<>();
    private ContentServer server;
    private int toasts;
    /** The window that has the focus: the front activity's, or the dialog shown over it. */
    private View focused;
    /** How long the media decoder plays each source, in milliseconds. */
    public int mediaLength = 5000;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("activity", "");
        Intent intent = name.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name.startsWith(".") ? app.getPackageName() + name : name);
        File[] old = new File("target/apphost").listFiles();
        for (int i = 0; old != null && i < old.length; i++) old[i].delete();
        boot(intent);
        int step = 0;
        shot(step++, "launch");
        for (String key : System.getProperty("keys", "").trim().split("\\s+")) {
            if (key.isEmpty() || task.isEmpty()) continue;
            send(key);
            shot(step++, key);
        }
        server.stop();
    }

    /** Sets up the device (server, media decoder, network, permissions) and launches the intent's activity. */
    public void boot(Intent intent) throws Exception {
        server = ContentServer.start();
        Application app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(mediaLength, 0));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        String[] permissions = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        if (permissions != null) shadowOf(app).grantPermissions(permissions);

        ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
        launch(intent, null, -1);
        settle();
    }

    /** One step of the command line: a key (DPAD_CENTER, BACK ...) or a number of seconds to let pass. */
    public void send(String key) throws Exception {
        if (key.matches("\\d+")) {
            for (int i = 0; i < Integer.parseInt(key) * 10; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
                follow();
            }
        } else if (KeyEvent.keyCodeFromString("KEYCODE_" + key) != KeyEvent.KEYCODE_UNKNOWN) {
            press(KeyEvent.keyCodeFromString("KEYCODE_" + key));
        } else {
            throw new IllegalArgumentException("not a key: " + key);
        }
        settle();
    }

    /** The activity in front, or null once the app has closed. */
    public Activity front() {
        return task.isEmpty() ? null : top().controller.get();
    }

    public ContentServer server() {
        return server;
    }

    /** Starts the intent's activity on top of the task, as the caller's startActivityForResult would. */
    private void launch(Intent intent, Activity caller, int requestCode) throws ClassNotFoundException {
        ResolveInfo resolved = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        String className = intent.getComponent() != null ? intent.getComponent().getClassName()
                : resolved != null ? resolved.activityInfo.name : null;
        if (className == null) {
            System.out.println("no activity on this device for " + intent);
            return;
        }
        Entry top = top();
        if (top != null) top.controller.pause();
        Entry entry = new Entry();
        entry.controller = Robolectric.buildActivity(Class.forName(className).asSubclass(Activity.class), intent);
        entry.caller = caller;
        entry.requestCode = requestCode;
        task.add(entry);
        // A device lays the new window out before the app's answers come in: the server, which
        // answers under its own lock, answers once the activity is shown.
        synchronized (server) {
            entry.controller.setup();
        }
        if (top != null) top.controller.stop();
    }

    /** Pauses, stops and destroys a finished activity; its result goes back to its caller. */
    private void finish(Entry entry) {
        boolean wasTop = entry == top();
        task.remove(entry);
        if (!wasTop) {
            entry.controller.destroy();
            return;
        }
        entry.controller.pause();
        Entry below = top();
        if (below != null) {
            below.controller.restart();
            if (entry.requestCode >= 0 && entry.caller == below.controller.get()) {
                ShadowActivity finished = shadowOf(entry.controller.get());
                shadowOf(below.controller.get()).callOnActivityResult(entry.requestCode,
                        finished.getResultCode(), finished.getResultIntent());
            }
            below.controller.resume().visible();
        }
        entry.controller.stop().destroy();
    }

    /** Follows what the app did: activities it started or finished, surfaces shown or hidden. */
    public boolean follow() throws ClassNotFoundException {
        boolean changed = false;
        if (task.isEmpty()) return false;
        ShadowActivity.IntentForResult started;
        while ((started = shadowOf(top().controller.get()).getNextStartedActivityForResult()) != null) {
            launch(started.intent, top().controller.get(), started.requestCode);
            changed = true;
        }
        for (Entry entry : new ArrayList<>(task)) {
            if (entry.controller.get().isFinishing()) {
                finish(entry);
                changed = true;
            }
        }
        if (task.isEmpty()) return changed;
        List<View> shown = new ArrayList<>();
        shown.add(top().controller.get().getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (inFront(dialog)) shown.add(dialog.getWindow().getDecorView());
        }
        View front = shown.get(shown.size() - 1);
        if (front != focused) {
            if (focused != null && focused.getViewRootImpl() != null) focused.getViewRootImpl().windowFocusChanged(false);
            front.getViewRootImpl().windowFocusChanged(true);
            focused = front;
            changed = true;
        }
        for (View root : shown) findSurfaces(root);
        for (SurfaceView view : new ArrayList<>(surfaces.keySet())) {
            boolean visible = view.isShown() && shown.contains(view.getRootView());
            if (visible != surfaces.put(view, visible)) {
                SurfaceHolder holder = view.getHolder();
                for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(view).getFakeSurfaceHolder().getCallbacks())) {
                    if (visible) {
                        callback.surfaceCreated(holder);
                        callback.surfaceChanged(holder, PixelFormat.RGBX_8888, view.getWidth(), view.getHeight());
                    } else {
                        callback.surfaceDestroyed(holder);
                    }
                }
                changed = true;
            }
        }
        return changed;
    }

    private void findSurfaces(View view) {
        if (view instanceof SurfaceView && !surfaces.containsKey(view)) surfaces.put((SurfaceView) view, false);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) findSurfaces(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Lets the app's time run with the real time until the app and the server have been quiet a while. */
    public void settle() throws Exception {
        long start = System.currentTimeMillis();
        long last = start;
        long quietSince = start;
        while (!task.isEmpty() && System.currentTimeMillis() - start < 15000) {
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            if (follow() || !server.quietFor(400)) quietSince = now;
            if (now - quietSince > 400) break;
            Thread.sleep(20);
        }
    }

    /** A key press (down and up) from the remote control, to the window in front. */
    private void press(int keyCode) throws Exception {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            if (focused == null || focused.getViewRootImpl() == null) continue;
            focused.getViewRootImpl().dispatchInputEvent(new KeyEvent(now, now, action, keyCode, 0, 0,
                    KeyCharacterMap.VIRTUAL_KEYBOARD, 0, 0, InputDevice.SOURCE_DPAD));
            shadowOf(Looper.getMainLooper()).idle();
            follow();
        }
    }

    /** Saves the screen as target/apphost/NN-KEY.png and prints the activity in front. */
    private void shot(int step, String key) throws Exception {
        String front = task.isEmpty() ? "(closed)" : top().controller.get().getClass().getName();
        File file = new File("target/apphost", String.format("%02d-%s.png", step, key));
        if (!task.isEmpty()) {
            file.getParentFile().mkdirs();
            View window = top().controller.get().getWindow().getDecorView();
            Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(screen);
            dropRemoved(window);
            window.draw(canvas);
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (!inFront(dialog)) continue;
                View view = dialog.getWindow().getDecorView();
                dropRemoved(view);
                canvas.save();
                canvas.translate((window.getWidth() - view.getWidth()) / 2f, (window.getHeight() - view.getHeight()) / 2f);
                view.draw(canvas);
                canvas.restore();
            }
            try (OutputStream out = new FileOutputStream(file)) {
                screen.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        boolean toast = ShadowToast.shownToastCount() > toasts;
        toasts = ShadowToast.shownToastCount();
        System.out.println("step " + step + " " + key + ": " + front + (task.isEmpty() ? "" : " " + file)
                + (toast ? "  toast: " + ShadowToast.getTextOfLatestToast() : ""));
    }

    /**
     * Drops the views that the app removed while they animated: a device stops drawing them once
     * their animation has run, and a shot is taken after the app's time has passed it.
     */
    private void dropRemoved(View view) {
        if (!(view instanceof ViewGroup)) return;
        ((ViewGroup) view).clearDisappearingChildren();
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) dropRemoved(((ViewGroup) view).getChildAt(i));
    }

    /** A dialog shown over the activity in front. */
    private boolean inFront(Dialog dialog) {
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return dialog.isShowing() && context == top().controller.get();
    }

    private Entry top() {
        return task.isEmpty() ? null : task.get(task.size() - 1);
    }
}
