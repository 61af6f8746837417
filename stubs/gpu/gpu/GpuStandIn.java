// GPU stand-in (test and run class path only): plays the GL device and the GL thread for the
// libGDX Android backend under Robolectric. Every GL call is accepted and draws nothing.
package gpu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

public final class GpuStandIn {
    private static final AtomicInteger NAMES = new AtomicInteger();

    /** GL20 and GL10 at once: new names from glGen and glCreate, and every shader and program builds. */
    public static final Object GL = Proxy.newProxyInstance(GpuStandIn.class.getClassLoader(),
            new Class<?>[]{GL20.class, GL10.class}, (proxy, method, args) -> {
                String name = method.getName();
                Class<?> type = method.getReturnType();
                if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                    int pname = (Integer) args[1];
                    ((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
                } else if (name.startsWith("glGen") && type == void.class) {
                    IntBuffer names = (IntBuffer) args[1];
                    for (int i = 0; i < (Integer) args[0]; i++) {
                        names.put(names.position() + i, NAMES.incrementAndGet());
                    }
                }
                if (type == int.class) {
                    return name.startsWith("glGen") || name.startsWith("glCreate") ? NAMES.incrementAndGet() : 0;
                }
                if (type == String.class) {
                    return name.equals("glGetString") ? "OpenGL ES 2.0" : "";
                }
                return type == boolean.class ? Boolean.FALSE : null;
            });

    private GpuStandIn() {
    }

    private static AndroidGraphics graphics() {
        return (AndroidGraphics) Gdx.graphics;
    }

    /** The GL thread's part once the wallpaper's surface exists: this GL, then the surface's size. */
    public static void surface(int width, int height) {
        graphics().setGL20((GL20) GL);
        graphics().onSurfaceCreated((GL10) GL, null);
        resize(width, height);
    }

    /** A new size of the surface, as after a turn of the screen. */
    public static void resize(int width, int height) {
        graphics().onSurfaceChanged((GL10) GL, width, height);
    }

    public static void frame() {
        graphics().onDrawFrame((GL10) GL);
    }
}
