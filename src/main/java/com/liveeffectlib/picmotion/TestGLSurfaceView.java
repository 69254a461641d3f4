/*
 * A GL preview whose renderer sets renderState.time to the seconds elapsed since its surface was
 * created, and clears the screen on each frame.
 */
package com.liveeffectlib.picmotion;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.util.AttributeSet;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import render.LiveEffectRenderState;

/** The photo-motion preview: each drawn frame moves the playback time on. */
public class TestGLSurfaceView extends GLSurfaceView {

    public static final class MotionRenderer implements GLSurfaceView.Renderer {
        public final LiveEffectRenderState renderState = new LiveEffectRenderState();
        long startTime;

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            // Restarts the clock whenever the surface is created again.
            startTime = SystemClock.uptimeMillis();
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            GLES20.glViewport(0, 0, width, height);
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            // Float division keeps the fraction: 2500 ms after creation gives 2.5.
            renderState.time = (SystemClock.uptimeMillis() - startTime) / 1000f;
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        }
    }

    public final MotionRenderer renderer = new MotionRenderer();

    public TestGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The GLES 2 context version has to be set before setRenderer.
        setEGLContextClientVersion(2);
        setRenderer(renderer);
    }

    /** Draws the preview again. */
    public void refresh() {
        // No render mode is set, so the view already draws continuously; this asks for one more
        // frame.
        requestRender();
    }
}
