// Stand-in for the phone's GL, which Robolectric has not. robolectric.properties instruments
// AndroidGL20's package, so its natives do nothing; this shadow gives shaders and programs ids,
// lets them compile and link, and names the GL version.
package host;

import com.badlogic.gdx.backends.android.AndroidGL20;
import com.badlogic.gdx.graphics.GL20;

import java.nio.IntBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidGL20.class)
public class ShadowAndroidGL20 {
	@Implementation
	protected int glCreateShader(int type) {
		return 1;
	}

	@Implementation
	protected int glCreateProgram() {
		return 1;
	}

	@Implementation
	protected void glGetShaderiv(int shader, int name, IntBuffer params) {
		params.put(0, name == GL20.GL_COMPILE_STATUS ? 1 : 0);
	}

	@Implementation
	protected void glGetProgramiv(int program, int name, IntBuffer params) {
		params.put(0, name == GL20.GL_LINK_STATUS ? 1 : 0);
	}

	@Implementation
	protected String glGetString(int name) {
		return "OpenGL ES 2.0";
	}
}
