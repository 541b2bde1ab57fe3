/*
 * Adds an external subtitle to whichever player the session uses. With mpv it sends a sub-add
 * command. With exoHost it records the subtitle once per url. It then either selects the matching
 * track group or stops the engine and prepares it again at the current position, and notifies
 * track changes only for a newly recorded url.
 */
package unnamed;

import android.net.Uri;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * Runnable carrying one add-subtitle request. run answers result with success(null) on every path except
 * a sent mpv command, where result is handed to that command's callback instead.
 */
public final class ExternalSubtitleAdder implements Runnable {
    public final PlaybackSession session;
    public final boolean select;
    public final MethodChannel.Result result;
    public final String url;
    public final String label;
    public final String language;
    public final String mimeType;

    public ExternalSubtitleAdder(PlaybackSession session, boolean select, MethodChannel.Result result, String url, String label, String language, String mimeType) {
        this.session = session;
        this.select = select;
        this.result = result;
        this.url = url;
        this.label = label;
        this.language = language;
        this.mimeType = mimeType;
    }

    @Override
    public final void run() {
        boolean isNew;
        PlaybackSession playbackSession = this.session;
        boolean select = this.select;
        MethodChannel.Result result = this.result;
        String url = this.url;
        String label = this.label;
        String language = this.language;
        String mimeType = this.mimeType;
        if (playbackSession.usingMpv) {
            // select asks mpv to make the new track current; otherwise the flag is auto, and a
            // null label becomes External.
            String flag = select ? "select" : "auto";
            MpvPlayerCore mpvPlayerCore = playbackSession.player;
            if (mpvPlayerCore == null) {
                result.success(null);
                return;
            }
            mpvPlayerCore.command(new String[]{"sub-add", url, flag, label == null ? "External" : label}, new CallbackAdapter(new FlutterResultCallback(result, 2), 3));
            return;
        }
        MapViewHost mapViewHost = playbackSession.exoHost;
        if (mapViewHost != null) {
            ArrayList subtitles = mapViewHost.subtitleTracks;
            ArrayList subtitleUris = mapViewHost.subtitleUrls;
            // subtitleUris is the dedupe key: a url already present reuses its index and stored
            // config, so a repeat call adds nothing and at most selects.
            int indexOf = subtitleUris.indexOf(url);
            if (indexOf < 0) {
                isNew = true;
            } else {
                isNew = false;
            }
            if (isNew) {
                // A new url takes the next index, subtitles.size(); both lists are appended
                // together at the end of this block, keeping an entry's index the same in each.
                // Example: with two subtitles held, the new one gets id external_2.
                indexOf = subtitles.size();
            }
            String id = StringHelper.concat(indexOf, "external_");
            if (isNew) {
                SubtitleConfig subtitleConfig = new SubtitleConfig(Uri.parse(url));
                subtitleConfig.id = id;
                subtitleConfig.label = label == null ? "External" : label;
                subtitleConfig.language = language;
                if (mimeType == null) {
                    // Without an explicit mimeType one is derived from the url; it is normalized
                    // either way.
                    mimeType = MapViewHost.mimeTypeFromUrl(url);
                }
                subtitleConfig.mimeType = MimeTypeNormalizer.normalize(mimeType);
                mapViewHost.loadAss(url, subtitleConfig.mimeType);
                subtitleConfig.selectionFlags = select ? 1 : 0;
                subtitles.add(new SubtitleConfiguration(subtitleConfig));
                subtitleUris.add(url);
            }
            ExoPlayerEngine exoPlayerEngine = mapViewHost.engine;
            String mediaUrl = mapViewHost.currentUrl;
            // Nothing is selected or reloaded unless select is true, an engine and current url
            // exist and reloadSuppressed is false; the subtitle stays recorded regardless.
            if (select && exoPlayerEngine != null && mediaUrl != null && !mapViewHost.reloadSuppressed) {
                if (!isNew) {
                    // look for the track group whose first format id carries "external_<index>"
                    Iterator it = mapViewHost.trackGroups.entrySet().iterator();
                    Object candidate;
                    Integer trackNumber;
                    do {
                        if (!it.hasNext()) {
                            candidate = null;
                            break;
                        }
                        candidate = it.next();
                        // Only each group's first format id is inspected. The text after the first
                        // ':' must start with external_, and the rest must parse to this url's
                        // index; with no ':', indexOf gives -1, so the whole id is checked.
                        // Example: 0:external_2 matches index 2.
                        String formatId = ((TrackGroup) ((Map.Entry) candidate).getValue()).formats[0].id;
                        String prefix;
                        String suffix;
                        if (formatId != null && (prefix = formatId.substring(formatId.indexOf(':') + 1)).startsWith("external_")) {
                            suffix = prefix.substring("external_".length());
                        } else {
                            suffix = null;
                        }
                        if (suffix != null) {
                            trackNumber = StringSearchBase.parseInt(suffix);
                        } else {
                            trackNumber = null;
                        }
                    } while (trackNumber == null || trackNumber.intValue() != indexOf);
                    Map.Entry entry = (Map.Entry) candidate;
                    if (entry != null) {
                        // Selection uses the map key of the matching group, not the external_ id
                        // built above.
                        id = (String) entry.getKey();
                    } else {
                        id = null;
                    }
                    if (id != null) {
                        mapViewHost.selectSubtitleTrack(id);
                    }
                } else {
                    // A newly added subtitle triggers a reload: position and play-when-ready are
                    // captured before stopPlayback, then handed to prepareEngine and
                    // setPlayWhenReady after the stop.
                    long position = exoPlayerEngine.getCurrentPosition();
                    boolean playWhenReady = exoPlayerEngine.getPlayWhenReady();
                    MapViewHost.stopPlayback(mapViewHost, "external subtitle reload", false, true, null, null, null, Boolean.FALSE, 118);
                    mapViewHost.pendingState = null;
                    mapViewHost.prepareEngine(exoPlayerEngine, mediaUrl, position);
                    exoPlayerEngine.prepare();
                    exoPlayerEngine.setPlayWhenReady(playWhenReady);
                    mapViewHost.afterReload();
                }
            }
            if (isNew) {
                // Called only when a url was actually added, not on a repeat request.
                mapViewHost.notifyTracksChanged();
            }
        }
        result.success(null);
    }
}
