// Stand-in for the GL thread of the phone's GLSurfaceView, which does not run under Robolectric:
// it calls libGDX's renderer on the main thread, one frame each 100 ms of Robolectric's clock.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import java.lang.reflect.Proxy;
import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

public final class GlThread {
	private static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
		new Class<?>[] {GL10.class},
		(proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0" : null);

	private final AndroidGraphics graphics = (AndroidGraphics) Gdx.graphics;

	/** Creates the surface at the size of the game's view, which creates and sizes the game. */
	public GlThread() {
		View view = graphics.getView();
		graphics.onSurfaceCreated(GL, null);
		graphics.onSurfaceChanged(GL, view.getWidth(), view.getHeight());
	}

	/** Draws count frames; after each the main looper runs and the asset loader's thread gets time. */
	public void frames(int count) throws InterruptedException {
		for (int i = 0; i < count; ++i) {
			graphics.onDrawFrame(GL);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(5);
		}
	}
}
