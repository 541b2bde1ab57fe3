// Stand-in for a media3 listener event (not in this repository): the player's volume changed.
package unnamed;

public final class VolumeChangedEvent {
    public final float volume;

    public VolumeChangedEvent(float volume) {
        this.volume = volume;
    }
}
