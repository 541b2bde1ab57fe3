package unnamed;

/** An mpv event taken from the event queue: start-file, file-loaded, playback-restart, end-file or a log message. */
public interface PlayerEvent {
}
