/*
 * Plays the bundled splash video once the activity's surface exists. It routes audio to the music
 * stream, attaches the player to the surface, loads the asset through a file descriptor, and then
 * prepares and starts playback synchronously. When playback ends, VideoCompletionListener takes
 * over. Surface size changes and destruction are ignored.
 */
package com.qualenex.videohall.vm;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.view.SurfaceHolder;

import java.io.IOException;

class VideoSurfaceCallback implements SurfaceHolder.Callback {
    final StartActivity activity;

    VideoSurfaceCallback(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        activity.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        activity.mediaPlayer.setDisplay(activity.videoHolder);
        AssetManager assetManager = activity.activity.getAssets();
        try {
            AssetFileDescriptor fd = assetManager.openFd("The-K.mp4");
            try {
                // The offset and length select the asset's bytes within the descriptor; the
                // descriptor is closed in the finally block whether or not setDataSource throws.
                activity.mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            } finally {
                fd.close();
            }
            activity.mediaPlayer.prepare();
            activity.mediaPlayer.start();
        } catch (IOException e) {
            // On an IOException, only the stack trace is printed, and the network check runs only
            // from the completion listener.
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }
}
