/*
 * Describes an audio format either by an explicit set of channel masks or by a plain maximum
 * channel count. With a mask set, the maximum is derived as the largest number of set bits in any
 * mask. The shared default uses format 2. On API 33 and above it carries the masks that
 * getChannelMask gives for 1 to 10; below that it carries only a count of 10. Equality and hashing
 * cover the format, the count and the mask set.
 */
package unnamed;

import android.os.Build;

import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public final class AudioProfile {
    public static final AudioProfile DEFAULT_PROFILE;
    public final int format;
    public final ChannelMaskSet channelMasks;
    public final int maxChannelCount;

    static {
        if (Build.VERSION.SDK_INT >= 33) {
            SetBuilder setBuilder = new SetBuilder(4);
            for (int i = 1; i <= 10; i++) {
                setBuilder.add(InflaterHelper.getChannelMask(i));
            }
            DEFAULT_PROFILE = new AudioProfile(2, setBuilder.build());
        } else {
            DEFAULT_PROFILE = new AudioProfile(2, 10);
        }
    }

    public AudioProfile(int i, int i2) {
        this.format = i;
        this.maxChannelCount = i2;
        // In the count-only form the mask set is null. equals and hashCode handle that through
        // Objects.equals and a hash contribution of 0.
        this.channelMasks = null;
    }

    public AudioProfile(int i, Set set) {
        this.format = i;
        ChannelMaskSet masks = ChannelMaskSet.copyOf(set);
        this.channelMasks = masks;
        Iterator it = masks.valueIterator();
        // Starting at 0 means an empty set yields a maxChannelCount of 0.
        int max = 0;
        while (it.hasNext()) {
            // The number of set bits in a mask is its channel count. For example, a mask with 6
            // bits set raises the maximum to 6.
            max = Math.max(max, Integer.bitCount(((Integer) it.next()).intValue()));
        }
        this.maxChannelCount = max;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioProfile)) {
            return false;
        }
        AudioProfile audioProfile = (AudioProfile) obj;
        return this.format == audioProfile.format && this.maxChannelCount == audioProfile.maxChannelCount && Objects.equals(this.channelMasks, audioProfile.channelMasks);
    }

    @Override
    public int hashCode() {
        // Combines format and count with the multiplier 31, then adds the mask set's hash.
        int i = ((this.format * 31) + this.maxChannelCount) * 31;
        ChannelMaskSet channelMaskSet = this.channelMasks;
        return i + (channelMaskSet == null ? 0 : channelMaskSet.hashCode());
    }

    @Override
    public String toString() {
        return "AudioProfile[format=" + this.format + ", maxChannelCount=" + this.maxChannelCount + ", channelMasks=" + this.channelMasks + "]";
    }
}
