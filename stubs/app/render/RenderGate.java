package app.render;

// Compile-only stand-in for a first-draw gate: nothing in the app reaches it.
import java.util.concurrent.atomic.AtomicBoolean;

public final class RenderGate {

    private static final RenderGate INSTANCE = new RenderGate();

    public final AtomicBoolean unblocked = new AtomicBoolean();

    public static RenderGate getInstance() {
        return INSTANCE;
    }
}
