package unnamed;

/** Listens to the fallback AudioTrack factory of a PlayerRenderersFactory and logs what it makes. */
public final class FactoryListener {
    public final PlayerRenderersFactory factory;

    public FactoryListener(PlayerRenderersFactory factory) {
        this.factory = factory;
    }

    public void onTrackCreated(int encoding, int sampleRate, int channelConfig) {
        PlayerLogger logger = factory.analyticsListener;
        // Without an analytics listener on the factory nothing is logged.
        if (logger != null) {
            // The channel config is written in hex, e.g. 12 becomes "0xc".
            logger.log("debug", "audio", "Fallback AudioTrack: encoding=" + encoding + ", sampleRate=" + sampleRate + ", channelConfig=0x" + Integer.toHexString(channelConfig));
        }
    }
}
