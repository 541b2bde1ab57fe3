/*
 * Mutable set of track-selection limits and preferences. The no-argument constructor sets numeric
 * limits to Integer.MAX_VALUE, lists to the shared empty list, flags to true, offload preferences
 * to DEFAULT, and makes a new override map and disabled-renderer set. copyFrom overwrites every
 * field from a DownloaderConfig. After the int constructor the map and set are null, so copyFrom
 * must run before removeOverridesForTrack or setRendererDisabled.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class TrackSelectionParameters {
    public int maxVideoWidth;
    public int maxVideoHeight;
    public int maxVideoFrameRate;
    public int maxVideoBitrate;
    public int minVideoFrameRate;
    public int minVideoBitrate;
    public boolean preferredAudioRolesAreSortedByLocalPreference;
    public boolean disabledTextTrackSelectionFlags;
    public ImmutableList preferredAudioRoleFlags;
    public ImmutableList preferredAudioLanguages;
    public ImmutableList preferredTextLanguages;
    public ImmutableList preferredVideoRoleFlags;
    public ImmutableList preferredTextRoleFlags;
    public int maxAudioChannelCount;
    public int maxAudioBitrate;
    public ImmutableList preferredAudioMimeTypes;
    public AudioOffloadPreferences clearRenderersInfo;
    public ImmutableList preferredVideoLanguages;
    public boolean selectUndeterminedTextLanguage;
    public ImmutableList preferredVideoMimeTypes;
    public HashMap selectionOverrides;
    public HashSet rendererDisabledFlags;

    public TrackSelectionParameters() {
        // The minimum limits also start at Integer.MAX_VALUE, not 0.
        maxVideoWidth = Integer.MAX_VALUE;
        maxVideoHeight = Integer.MAX_VALUE;
        maxVideoFrameRate = Integer.MAX_VALUE;
        maxVideoBitrate = Integer.MAX_VALUE;
        minVideoFrameRate = Integer.MAX_VALUE;
        minVideoBitrate = Integer.MAX_VALUE;
        preferredAudioRolesAreSortedByLocalPreference = true;
        disabledTextTrackSelectionFlags = true;
        IndexedListIterator emptyIterator = ImmutableList.EMPTY_ITERATOR;
        RegularImmutableList empty = RegularImmutableList.EMPTY;
        preferredAudioRoleFlags = empty;
        preferredAudioLanguages = empty;
        preferredTextLanguages = empty;
        preferredVideoRoleFlags = empty;
        preferredTextRoleFlags = empty;
        maxAudioChannelCount = Integer.MAX_VALUE;
        maxAudioBitrate = Integer.MAX_VALUE;
        preferredAudioMimeTypes = empty;
        clearRenderersInfo = AudioOffloadPreferences.DEFAULT;
        preferredVideoLanguages = empty;
        selectUndeterminedTextLanguage = true;
        preferredVideoMimeTypes = empty;
        selectionOverrides = new HashMap();
        rendererDisabledFlags = new HashSet();
    }

    /**
     * Removes every override whose group type equals the argument. With overrides of types 1, 2
     * and 1 and an argument of 1, only type 2 remains. Iterator.remove allows deleting while
     * iterating without ConcurrentModificationException.
     */
    public void removeOverridesForTrack(int trackIndex) {
        Iterator it = selectionOverrides.values().iterator();
        while (it.hasNext()) {
            if (((SelectionOverride) it.next()).trackGroup.type == trackIndex) {
                it.remove();
            }
        }
    }

    /**
     * Takes each value by position from the config field written beside it. List fields and
     * offload preferences are shared with the config by reference.
     */
    public final void copyFrom(DownloaderConfig config) {
        maxVideoWidth = config.maxConcurrent;
        maxVideoHeight = config.maxConcurrentByHost;
        maxVideoFrameRate = config.maxRetries;
        maxVideoBitrate = config.retryDelayMillis;
        minVideoFrameRate = config.timeoutMillis;
        minVideoBitrate = config.pollIntervalMillis;
        preferredAudioRolesAreSortedByLocalPreference = config.allowPause;
        disabledTextTrackSelectionFlags = config.requireWifi;
        preferredAudioLanguages = config.statusListener;
        preferredAudioRoleFlags = config.fileNameProvider;
        preferredTextLanguages = config.logger;
        preferredVideoRoleFlags = config.progressListener;
        preferredTextRoleFlags = config.proxyProvider;
        maxAudioChannelCount = config.notificationLimit;
        maxAudioBitrate = config.notificationPriority;
        preferredAudioMimeTypes = config.storageProvider;
        clearRenderersInfo = config.cookieStore;
        preferredVideoLanguages = config.headersProvider;
        selectUndeterminedTextLanguage = config.allowResume;
        preferredVideoMimeTypes = config.taskFilter;
        // The set and the map are copied, so later edits here do not change the config's
        // collections, and the reverse also holds.
        rendererDisabledFlags = new HashSet(config.resumeDataStore);
        selectionOverrides = new HashMap(config.retryPolicy);
    }

    /**
     * The index is boxed to an Integer key. Adding an index that is already present, or removing
     * one that is absent, changes nothing.
     */
    public void setRendererDisabled(int rendererIndex, boolean disabled) {
        HashSet rendererDisabledFlags = this.rendererDisabledFlags;
        if (!disabled) {
            rendererDisabledFlags.remove(rendererIndex);
        } else {
            rendererDisabledFlags.add(rendererIndex);
        }
    }

    // Leaves every field at its default value.
    public TrackSelectionParameters(int i) {
    }
}
