package com.pellevel.catgame;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.List;
import java.util.stream.Collectors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts AndroidLauncher as Android would and does the GL thread's part, which Robolectric has
 * not: it creates and sizes the surface, then draws frames through a GL stand-in that answers
 * handles and statuses and draws nothing. Touches and keys go in on the game's view; libGDX hands
 * them to the screen on the next frame.
 */
public class GameHarness {
	public static final int WIDTH = 480, HEIGHT = 800;
	public final AndroidLauncher launcher;
	public final MyGdxGame game;
	private final AndroidGraphics graphics;
	private final Object gl = glStandIn();

	public GameHarness() {
		launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
		game = (MyGdxGame) launcher.getApplicationListener();
		graphics = (AndroidGraphics) Gdx.graphics;
		EGL10 egl = (EGL10) EGLContext.getEGL();
		EGLConfig[] configs = new EGLConfig[1];
		egl.eglChooseConfig(egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY), new int[] {EGL10.EGL_NONE}, configs, 1, new int[1]);
		graphics.onSurfaceCreated((GL10) gl, configs[0]);
		graphics.setGL20((GL20) gl);
		graphics.onSurfaceChanged((GL10) gl, WIDTH, HEIGHT);
		idle();
	}

	private static Object glStandIn() {
		AtomicInteger handles = new AtomicInteger(1);
		return Proxy.newProxyInstance(GameHarness.class.getClassLoader(), new Class<?>[] {GL20.class, GL10.class}, (proxy, method, args) -> {
			String name = method.getName();
			if (name.equals("glGetString")) return (Integer) args[0] == GL20.GL_VERSION ? "OpenGL ES 2.0" : "stand-in";
			if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
				int pname = (Integer) args[1];
				((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
			}
			if (name.startsWith("glCreate") || name.startsWith("glGen")) return handles.getAndIncrement();
			Class<?> type = method.getReturnType();
			if (type == String.class) return "";
			if (type == int.class) return 0;
			if (type == boolean.class) return false;
			return null;
		});
	}

	/** Reads a private field, for state that the game shows only on screen. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) throws ReflectiveOperationException {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(owner);
	}

	public static void setField(Object owner, String name, Object value) throws ReflectiveOperationException {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		field.set(owner, value);
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The banner container that the launcher lays over the game view. */
	public ViewGroup bannerContainer() {
		ViewGroup content = (ViewGroup) launcher.findViewById(android.R.id.content);
		return (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(1);
	}

	/** What the game and the launcher logged under "MouseApp". */
	public static List<String> log() {
		return ShadowLog.getLogsForTag("MouseApp").stream().map(l -> l.msg).collect(Collectors.toList());
	}

	public Screen screen() {
		return game.getScreen();
	}

	public void frame() {
		graphics.onDrawFrame((GL10) gl);
		idle();
	}

	/** Draws a frame every 20 ms until the game shows a screen of the given type. */
	public void framesUntil(Class<? extends Screen> type) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!type.isInstance(screen()) && System.currentTimeMillis() < end) {
			frame();
			Thread.sleep(20);
		}
		if (!type.isInstance(screen())) throw new AssertionError("no " + type.getSimpleName() + ", still " + screen());
	}

	/** Waits, idling the main thread, until AsyncTasks and ad loads have come through. */
	public static void settle() throws InterruptedException {
		for (int i = 0; i < 25; i++) {
			Thread.sleep(20);
			idle();
		}
	}

	/** Sends a touch at screen pixels (y downwards) and draws the frame that takes it. */
	public void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		graphics.getView().dispatchTouchEvent(event);
		event.recycle();
		frame();
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Screen pixel of a world point, the camera being centred on the origin of a 480x800 view. */
	public static float screenX(float worldX) {
		return worldX + WIDTH / 2;
	}

	public static float screenY(float worldY) {
		return HEIGHT / 2 - worldY;
	}

	public void back() {
		graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frame();
	}
}
