package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * Runnable carrying one add-subtitle request. run answers result with c(null) on every path except
 * a sent mpv command, where result is handed to that command's callback instead.
 */
public final class ExternalSubtitleAdder implements Runnable {
    public final PlaybackSession session;
    public final boolean select;
    public final io.flutter.plugin.common.a result;
    public final String url;
    public final String label;
    public final String language;
    public final String mimeType;

    public ExternalSubtitleAdder(PlaybackSession session, boolean select, io.flutter.plugin.common.a result, String url, String label, String language, String mimeType) {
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
        io.flutter.plugin.common.a result = this.result;
        String url = this.url;
        String label = this.label;
        String language = this.language;
        String mimeType = this.mimeType;
        // On mpv the URL goes straight to the core with sub-add. The flag is select when select is
        // set, otherwise auto, and a null label becomes External.
        if (playbackSession.usingMpv) {
            String flag = select ? "select" : "auto";
            MpvPlayerCore mpvPlayerCore = playbackSession.mpvCore;
            // With no core yet, answer null at once so the caller is not left waiting.
            if (mpvPlayerCore == null) {
                result.c(null);
                return;
            }
            mpvPlayerCore.command(new String[]{"sub-add", url, flag, label == null ? "External" : label}, new q61(new FlutterResultCallback(result, 2), 3));
            return;
        }
        MapViewHost mapViewHost = playbackSession.viewHost;
        if (mapViewHost != null) {
            ArrayList subtitles = mapViewHost.externalSubtitles;
            ArrayList subtitleUris = mapViewHost.externalSubtitleUris;
            // subtitleUris and subtitles are always appended together, so a URL's index in one is
            // its index in the other. A repeated URL reuses that index and adds nothing.
            int indexOf = subtitleUris.indexOf(url);
            if (indexOf < 0) {
                isNew = true;
            } else {
                isNew = false;
            }
            if (isNew) {
                indexOf = subtitles.size();
            }
            // The id pairs the external_ prefix with the index. For example, the third distinct
            // URL gets index 2.
            String id = StringHelper.concat(indexOf, "external_");
            if (isNew) {
                SubtitleConfig subtitleConfig = new SubtitleConfig(Uri.parse(url));
                subtitleConfig.f = id;
                subtitleConfig.e = label == null ? "External" : label;
                subtitleConfig.d = language;
                // When no mime type is given, it is inferred from the URL.
                if (mimeType == null) {
                    mimeType = MapViewHost.inferMimeType(url);
                }
                subtitleConfig.c = MimeTypes.n(mimeType);
                subtitleConfig.a = select ? 1 : 0;
                subtitles.add(new SubtitleTrack(subtitleConfig));
                subtitleUris.add(url);
            }
            ExoPlayerEngine exoPlayerEngine = mapViewHost.player;
            String mediaUrl = mapViewHost.mediaUrl;
            // Selecting needs a player, a media URL and no reload suppression. Without them the
            // subtitle is only recorded, and select has no effect.
            if (select && exoPlayerEngine != null && mediaUrl != null && !mapViewHost.reloadSuppressed) {
                if (!isNew) {
                    // look for the track group whose first format id carries "external_<index>"
                    Iterator it = mapViewHost.trackGroups.entrySet().iterator();
                    Object candidate;
                    Integer trackNumber;
                    // Stops at the first group whose parsed number equals indexOf. If none
                    // matches, candidate ends null and nothing is selected.
                    do {
                        if (!it.hasNext()) {
                            candidate = null;
                            break;
                        }
                        candidate = it.next();
                        String formatId = ((gd2) ((Map.Entry) candidate).getValue()).d[0].a;
                        String prefix;
                        String suffix;
                        if (formatId != null && z52.a0(prefix = r52.v0(formatId, ':'), "external_", false)) {
                            suffix = r52.o0(prefix, "external_");
                        } else {
                            suffix = null;
                        }
                        if (suffix != null) {
                            trackNumber = y52.W(suffix);
                        } else {
                            trackNumber = null;
                        }
                    } while (trackNumber == null || trackNumber.intValue() != indexOf);
                    Map.Entry entry = (Map.Entry) candidate;
                    if (entry != null) {
                        id = (String) entry.getKey();
                    } else {
                        id = null;
                    }
                    if (id != null) {
                        mapViewHost.selectTrack(id);
                    }
                } else {
                    // Position and playWhenReady are read before stopPlayback so the reload
                    // resumes from them.
                    long position = exoPlayerEngine.i();
                    boolean playWhenReady = exoPlayerEngine.o();
                    MapViewHost.stopPlayback(mapViewHost, "external subtitle reload", false, true, null, null, null, Boolean.FALSE, 118);
                    mapViewHost.pendingState = null;
                    mapViewHost.loadMedia(exoPlayerEngine, mediaUrl, position);
                    exoPlayerEngine.y();
                    exoPlayerEngine.E(playWhenReady);
                    mapViewHost.afterReload();
                }
            }
            // Listeners are told of a track change only when the list actually grew.
            if (isNew) {
                mapViewHost.notifyTracksChanged();
            }
        }
        result.c(null);
    }
}
