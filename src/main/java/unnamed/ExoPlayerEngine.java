package unnamed;

public final class ExoPlayerEngine {
}
