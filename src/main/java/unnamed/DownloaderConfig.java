/*
 * Holds an immutable set of 22 settings copied from a TrackSelectionParameters, with value-based
 * equals and hashCode over those settings. The constructor copies 20 fields directly and builds
 * the other two, retryPolicy and resumeDataStore, through the copyOf methods of those types. The
 * static initializer runs when the class loads. It builds an instance from a freshly created
 * TrackSelectionParameters, then calls Tags.toKey and StatsUtil.keys over the integers 1 through
 * 38, and it keeps none of these results.
 */
package unnamed;

public class DownloaderConfig {

    static {
        // The instance is discarded, but building it still runs the constructor and both copyOf
        // calls at class load, so an exception there fails class initialization.
        TrackSelectionParameters builder = new TrackSelectionParameters();
        new DownloaderConfig(builder);
    
        // Return values are dropped, so these calls matter only for what they do inside Tags and
        // StatsUtil.
        Tags.toKey(1);
        Tags.toKey(2);
        Tags.toKey(3);
        Tags.toKey(4);
        
        StatsUtil.keys(5, 6, 7, 8, 9);
        StatsUtil.keys(10, 11, 12, 13, 14);
        StatsUtil.keys(15, 16, 17, 18, 19);
        StatsUtil.keys(20, 21, 22, 23, 24);
        StatsUtil.keys(25, 26, 27, 28, 29);
        StatsUtil.keys(30, 31, 32, 33, 34);
        
        Tags.toKey(35);
        Tags.toKey(36);
        Tags.toKey(37);
        Tags.toKey(38);
    }
        
    public final int maxConcurrent;
    public final int maxConcurrentByHost;
    public final int maxRetries;
    public final int retryDelayMillis;
    public final boolean allowPause;
    public final int timeoutMillis;
    public final int pollIntervalMillis;
    public final boolean requireWifi;
    public final ImmutableList taskFilter;
    public final ImmutableList headersProvider;
    public final ImmutableList progressListener;
    public final ImmutableList statusListener;
    public final int notificationLimit;
    public final ImmutableList fileNameProvider;
    public final int notificationPriority;
    public final ImmutableList storageProvider;
    public final AudioOffloadPreferences cookieStore;
    public final ImmutableList logger;
    public final boolean allowResume;
    public final ImmutableList proxyProvider;
    public final RetryPolicy retryPolicy;
    public final ResumeDataStore resumeDataStore;

    /**
     * Each field takes exactly one builder value. The builder field names do not match the config
     * field names, so check each mapping when adding a setting.
     */
    public DownloaderConfig(TrackSelectionParameters builder) {
        this.maxConcurrent = builder.maxVideoWidth;
        this.maxConcurrentByHost = builder.maxVideoHeight;
        this.maxRetries = builder.maxVideoFrameRate;
        this.retryDelayMillis = builder.maxVideoBitrate;
        this.timeoutMillis = builder.minVideoFrameRate;
        this.pollIntervalMillis = builder.minVideoBitrate;
        this.requireWifi = builder.disabledTextTrackSelectionFlags;
        this.allowPause = builder.preferredAudioRolesAreSortedByLocalPreference;
        this.taskFilter = builder.preferredVideoMimeTypes;
        this.headersProvider = builder.preferredVideoLanguages;
        this.progressListener = builder.preferredVideoRoleFlags;
        this.statusListener = builder.preferredAudioLanguages;
        this.notificationLimit = builder.maxAudioChannelCount;
        this.fileNameProvider = builder.preferredAudioRoleFlags;
        this.notificationPriority = builder.maxAudioBitrate;
        this.storageProvider = builder.preferredAudioMimeTypes;
        this.cookieStore = builder.clearRenderersInfo;
        this.logger = builder.preferredTextLanguages;
        this.allowResume = builder.selectUndeterminedTextLanguage;
        this.proxyProvider = builder.preferredTextRoleFlags;
        // These two fields are built through copyOf, while every other field takes the builder's
        // value as it is.
        this.retryPolicy = RetryPolicy.copyOf(builder.selectionOverrides);
        this.resumeDataStore = ResumeDataStore.copyOf(builder.rendererDisabledFlags);
    }
    
    @Override
    public boolean equals(Object object) {
        if (this != object) {
            // Comparing with getClass() means an instance of a subclass is never equal to a
            // DownloaderConfig, even when every field matches.
            if (object != null && getClass() == object.getClass()) {
                DownloaderConfig preset = (DownloaderConfig) object;
                // Compares all 22 fields. Primitives use ==, the lists and other objects use
                // equals, and retryPolicy goes through ContextOps.equal with its arguments in
                // reversed order.
                return this.maxConcurrent == preset.maxConcurrent
                        && this.maxConcurrentByHost == preset.maxConcurrentByHost
                        && this.maxRetries == preset.maxRetries
                        && this.retryDelayMillis == preset.retryDelayMillis
                        && this.allowPause == preset.allowPause
                        && this.timeoutMillis == preset.timeoutMillis
                        && this.pollIntervalMillis == preset.pollIntervalMillis
                        && this.requireWifi == preset.requireWifi
                        && this.taskFilter.equals(preset.taskFilter)
                        && this.headersProvider.equals(preset.headersProvider)
                        && this.progressListener.equals(preset.progressListener)
                        && this.statusListener.equals(preset.statusListener)
                        && this.notificationLimit == preset.notificationLimit
                        && this.fileNameProvider.equals(preset.fileNameProvider)
                        && this.notificationPriority == preset.notificationPriority
                        && this.storageProvider.equals(preset.storageProvider)
                        && this.cookieStore.equals(preset.cookieStore)
                        && this.proxyProvider.equals(preset.proxyProvider)
                        && this.logger.equals(preset.logger)
                        && this.allowResume == preset.allowResume
                        && ContextOps.equal(preset.retryPolicy, this.retryPolicy)
                        && this.resumeDataStore.equals(preset.resumeDataStore);
            }
        
            return false;
        }
    
        return true;
    }
    
    @Override
    public int hashCode() {
        // Standard 31-based hash, with repeated factors folded together: 28629151 is 31^5, so that
        // one multiplication stands for four extra ×31 steps that add zero. The int arithmetic may
        // overflow and wrap, which is harmless for a hash.
        int hashCode = ((((((((this.maxConcurrent + 31) * 31 + this.maxConcurrentByHost) * 31 + this.maxRetries) * 31
                + this.retryDelayMillis) * 28629151 + (this.allowPause ? 1 : 0)) * 31
                + this.timeoutMillis) * 31 + this.pollIntervalMillis) * 31 + (this.requireWifi ? 1 : 0)) * 31;
        hashCode = (this.taskFilter.hashCode() + hashCode) * 31;
        hashCode = (this.headersProvider.hashCode() + hashCode) * 31;
        // The factor 961 is 31^2, one ×31 step plus one step that adds zero.
        hashCode = (this.progressListener.hashCode() + hashCode) * 961;
        hashCode = ((this.statusListener.hashCode() + hashCode) * 961 + this.notificationLimit) * 31;
        hashCode = ((this.fileNameProvider.hashCode() + hashCode) * 31 + this.notificationPriority) * 31;
        hashCode = (this.storageProvider.hashCode() + hashCode) * 31;
        // getClass() here only makes a null cookieStore throw, since its own hash is not mixed in.
        // Equal configs still hash equally, because equals also checks cookieStore.
        this.cookieStore.getClass();
        // Adds a fixed 29791 (31^3) term, then two more ×961 steps around logger and allowResume.
        hashCode = ((this.logger.hashCode() + (hashCode + 29791) * 961) * 961 + (this.allowResume ? 1 : 0)) * 31;
        // The factor 887503681 is 31^6, covering five steps that add zero before retryPolicy.
        hashCode = (this.proxyProvider.hashCode() + hashCode) * 887503681;
        hashCode = (this.retryPolicy.hashCode() + hashCode) * 31;
        return this.resumeDataStore.hashCode() + hashCode;
    }
}
