/*
 * An OpenGL ES 2.0 surface whose renderer sets a viewport matching the surface and clears each
 * frame to opaque black. The layers list and both sensitivity fields are plain public state that
 * callers fill in, as the preview screen does.
 */
package com.liveeffectlib.views;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import effects.LiveEffectLayer;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/** The live wallpaper's preview surface: its layers, moved by the device's tilt times sensitivity. */
public class LiveEffectGLSurfaceView extends GLSurfaceView {
    /** Clears the surface; the layers' drawing is the wallpaper engine's. */
    public static final class LayerRenderer implements GLSurfaceView.Renderer {
        public float sensitivity = 1f;
        public List<LiveEffectLayer> layers = new ArrayList<>();

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            GLES20.glClearColor(0f, 0f, 0f, 1f);
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            // This runs on every size change, such as a rotation, so the viewport always covers
            // the whole new surface.
            GLES20.glViewport(0, 0, width, height);
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        }
    }

    public float sensitivity = 1f;
    public final LayerRenderer renderer = new LayerRenderer();

    public LiveEffectGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The version has to be set before setRenderer, because GLSurfaceView throws
        // IllegalStateException once the render thread has started.
        setEGLContextClientVersion(2);
        setRenderer(renderer);
    }
}
