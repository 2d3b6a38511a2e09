// Stand-in for the device's EGL driver (Android's native EGLImpl), which a test JVM does not have.
// libGDX asks it for a GLES 2.0 config while the activity is created; it answers with one config
// that holds the attributes that were asked for. It makes no surfaces and draws nothing.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class EGLImpl implements EGL10 {
	private final EGLDisplay display = new EGLDisplay() {};
	private final EGLContext context = new EGLContextImpl(1);

	private static class Config extends EGLConfig {
		final int[] attribs;
		Config(int[] attribs) { this.attribs = attribs; }
	}

	public boolean eglChooseConfig(EGLDisplay display, int[] attribList, EGLConfig[] configs, int size, int[] numConfig) {
		if (configs != null && size > 0) configs[0] = new Config(attribList.clone());
		numConfig[0] = 1;
		return true;
	}

	/**
	 * Reports only the attributes that were asked for when the config was chosen, and false for
	 * any other, unlike real EGL, which reports every attribute a config has.
	 */
	public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) {
		if (!(config instanceof Config)) return false;
		int[] attribs = ((Config) config).attribs;
		for (int i = 0; i + 1 < attribs.length && attribs[i] != EGL_NONE; i += 2) {
			if (attribs[i] == attribute) {
				value[0] = attribs[i + 1];
				return true;
			}
		}
		return false;
	}

	public boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int size, int[] numConfig) {
		return eglChooseConfig(display, new int[] {EGL_NONE}, configs, size, numConfig);
	}

	public EGLDisplay eglGetDisplay(Object nativeDisplay) { return display; }
	public EGLDisplay eglGetCurrentDisplay() { return display; }
	public EGLContext eglGetCurrentContext() { return context; }
	public EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext share, int[] attribList) { return context; }
	public boolean eglInitialize(EGLDisplay display, int[] majorMinor) {
		if (majorMinor != null) { majorMinor[0] = 1; majorMinor[1] = 4; }
		return true;
	}
	/**
	 * Always reports success, unlike real EGL, which returns the error of the last failed call.
	 */
	public int eglGetError() { return EGL_SUCCESS; }
	public EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config, int[] attribList) { return EGL_NO_SURFACE; }
	public EGLSurface eglCreatePixmapSurface(EGLDisplay display, EGLConfig config, Object pixmap, int[] attribList) { return EGL_NO_SURFACE; }
	public EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object window, int[] attribList) { return EGL_NO_SURFACE; }
	public EGLSurface eglGetCurrentSurface(int readdraw) { return EGL_NO_SURFACE; }
	public boolean eglCopyBuffers(EGLDisplay display, EGLSurface surface, Object pixmap) { return false; }
	public boolean eglDestroyContext(EGLDisplay display, EGLContext context) { return true; }
	public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) { return true; }
	public boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) { return true; }
	public boolean eglQueryContext(EGLDisplay display, EGLContext context, int attribute, int[] value) { return false; }
	public boolean eglQuerySurface(EGLDisplay display, EGLSurface surface, int attribute, int[] value) { return false; }
	public String eglQueryString(EGLDisplay display, int name) { return ""; }
	public boolean eglReleaseThread() { return true; }
	public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) { return true; }
	public boolean eglTerminate(EGLDisplay display) { return true; }
	public boolean eglWaitGL() { return true; }
	public boolean eglWaitNative(int engine, Object bindTarget) { return true; }
}
