package unnamed;

import android.content.Context;
import android.view.View;

import io.flutter.embedding.engine.FlutterJNI;

/**
 * The view the Flutter UI draws into, with the engine's renderer.
 */
public class FlutterHostView extends View {
    /** The attached engine's parts this view needs. */
    public static final class Engine {
        public final Renderer renderer;

        public Engine(Renderer renderer) {
            this.renderer = renderer;
        }
    }

    /** The renderer and its native interface. */
    public static final class Renderer {
        public final Jni jni;

        public Renderer(Jni jni) {
            this.jni = jni;
        }
    }

    /** The native interface, with the software-rendering switch. */
    public static final class Jni {
        public final FlutterJNI flutterJNI;
        /**
         * False until set.
         */
        public boolean softwareRendering;

        public Jni(FlutterJNI flutterJNI) {
            this.flutterJNI = flutterJNI;
        }

        /**
         * Reports the field only; nothing here passes it to flutterJNI.
         */
        public boolean getIsSoftwareRenderingEnabled() {
            return softwareRendering;
        }
    }

    /**
     * Fixed at construction; the view keeps this engine for its whole life.
     */
    public final Engine engine;

    public FlutterHostView(Context context, Engine engine) {
        super(context);
        this.engine = engine;
    }
}
