/*
 * Part of the stand-in for the TV device (AppHost): a SurfaceView whose holder hands out a valid
 * Surface, as a shown window gives it; Robolectric's own holder has none. The tests of players that
 * check the Surface take it too (@Config(shadows = ShadowShownSurfaceView.class)).
 */
package com.qualenex.videohall.host;

import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(SurfaceView.class)
public class ShadowShownSurfaceView extends ShadowSurfaceView {
    private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
        private final Surface surface = new Surface() {
            @Override
            public boolean isValid() {
                return true;
            }
        };

        @Override
        public Surface getSurface() {
            return surface;
        }
    };

    @Implementation
    protected SurfaceHolder getHolder() {
        return holder;
    }

    @Override
    public FakeSurfaceHolder getFakeSurfaceHolder() {
        return holder;
    }
}
