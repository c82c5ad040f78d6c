// Stand-in for the device's EGL, which Robolectric has not: one display, one config, one context,
// and every call succeeds. It comes ahead of android-all on the test class path.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class EGLImpl implements EGL10 {
	private final EGLDisplay display = new EGLDisplay() {};
	private final EGLConfig config = new EGLConfig() {};
	private final EGLContext context = new EGLContextImpl(1);
	private final EGLSurface surface = new EGLSurface() {};

	public boolean eglChooseConfig(EGLDisplay d, int[] attributes, EGLConfig[] configs, int size, int[] count) {
		if (configs != null && size > 0) {
			configs[0] = config;
		}
		count[0] = 1;
		return true;
	}

	public boolean eglGetConfigs(EGLDisplay d, EGLConfig[] configs, int size, int[] count) {
		return eglChooseConfig(d, null, configs, size, count);
	}

	/**
	 * Every attribute reads 0 here, where a real EGL reports the config's values, such as its
	 * colour, depth and stencil bits. The context and surface queries share this, so a surface's
	 * width and height read 0 too.
	 */
	public boolean eglGetConfigAttrib(EGLDisplay d, EGLConfig c, int attribute, int[] value) {
		value[0] = 0;
		return true;
	}

	public boolean eglQueryContext(EGLDisplay d, EGLContext c, int attribute, int[] value) {
		return eglGetConfigAttrib(d, null, attribute, value);
	}

	public boolean eglQuerySurface(EGLDisplay d, EGLSurface s, int attribute, int[] value) {
		return eglGetConfigAttrib(d, null, attribute, value);
	}

	public EGLContext eglCreateContext(EGLDisplay d, EGLConfig c, EGLContext shared, int[] attributes) {
		return context;
	}

	public EGLSurface eglCreatePbufferSurface(EGLDisplay d, EGLConfig c, int[] attributes) {
		return surface;
	}

	public EGLSurface eglCreatePixmapSurface(EGLDisplay d, EGLConfig c, Object pixmap, int[] attributes) {
		return surface;
	}

	public EGLSurface eglCreateWindowSurface(EGLDisplay d, EGLConfig c, Object window, int[] attributes) {
		return surface;
	}

	public EGLContext eglGetCurrentContext() {
		return context;
	}

	public EGLDisplay eglGetCurrentDisplay() {
		return display;
	}

	public EGLSurface eglGetCurrentSurface(int readdraw) {
		return surface;
	}

	public EGLDisplay eglGetDisplay(Object nativeDisplay) {
		return display;
	}

	/**
	 * Always EGL_SUCCESS here, where a real EGL gives the last call's error.
	 */
	public int eglGetError() {
		return EGL_SUCCESS;
	}

	public String eglQueryString(EGLDisplay d, int name) {
		return "";
	}

	public boolean eglInitialize(EGLDisplay d, int[] version) {
		return true;
	}

	public boolean eglCopyBuffers(EGLDisplay d, EGLSurface s, Object pixmap) {
		return true;
	}

	public boolean eglDestroyContext(EGLDisplay d, EGLContext c) {
		return true;
	}

	public boolean eglDestroySurface(EGLDisplay d, EGLSurface s) {
		return true;
	}

	public boolean eglMakeCurrent(EGLDisplay d, EGLSurface draw, EGLSurface read, EGLContext c) {
		return true;
	}

	public boolean eglReleaseThread() {
		return true;
	}

	public boolean eglSwapBuffers(EGLDisplay d, EGLSurface s) {
		return true;
	}

	public boolean eglTerminate(EGLDisplay d) {
		return true;
	}

	public boolean eglWaitGL() {
		return true;
	}

	public boolean eglWaitNative(int engine, Object bindTarget) {
		return true;
	}
}
