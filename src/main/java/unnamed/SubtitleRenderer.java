package unnamed;

public final class SubtitleRenderer {
}
