package unnamed;

/**
 * The background downloader plugin as the engine registers it; its state and calls are those of
 * BackgroundDownloader.
 */
public class DownloaderPlugin extends BackgroundDownloader {
    /** Cancels tasks by id where no plugin is attached. */
    public static final CancelHelper cancelHelper = new CancelHelper();
}
