/*
 * Holds the settings of an audio focus request and, on API 26 and later, builds a platform
 * AudioFocusRequest from them in the constructor. Below API 26 no request object is built. The
 * caller's listener is instead wrapped in an AudioFocusTarget with the handler and stored in its
 * place. Equality and hashing cover gain, duck behaviour, stored listener, handler and attributes;
 * the delayed-gain flag only reaches the builder.
 */
package unnamed;

import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;

import java.util.Objects;

public final class AudioFocusConfig {
    public final AudioAttributesWrapper audioAttributes;
    public final int focusGain;
    public final Handler handler;
    /**
     * Declared as Object: it holds an AudioFocusRequest on API 26 and later and is null below
     * that, so readers must check for null before casting.
     */
    public final Object focusRequest;
    public final AudioManager.OnAudioFocusChangeListener listener;
    public final boolean willPauseWhenDucked;

    public AudioFocusConfig(
            int focusGain,
            AudioManager.OnAudioFocusChangeListener listener,
            Handler handler,
            AudioAttributesWrapper audioAttributes,
            boolean willPauseWhenDucked,
            boolean acceptsDelayedFocusGain) {
        this.focusGain = focusGain;
        this.handler = handler;
        this.audioAttributes = audioAttributes;
        this.willPauseWhenDucked = willPauseWhenDucked;
        // Below API 26 this field holds the AudioFocusTarget wrapper, so equality on those
        // versions compares wrappers rather than the original listeners.
        this.listener = (Build.VERSION.SDK_INT < 26) ? new AudioFocusTarget(listener, handler) : listener;
        this.focusRequest =
                (Build.VERSION.SDK_INT >= 26)
                        ? new AudioFocusRequest.Builder(focusGain)
                                .setAudioAttributes(audioAttributes.getAttributes())
                                .setWillPauseWhenDucked(willPauseWhenDucked)
                                .setOnAudioFocusChangeListener(listener, handler)
                                .setAcceptsDelayedFocusGain(acceptsDelayedFocusGain)
                                .build()
                        : null;
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AudioFocusConfig)) {
            return false;
        }
        AudioFocusConfig audioFocusConfig = (AudioFocusConfig) o;
        // acceptsDelayedFocusGain is not stored, so configs that differ only in it compare equal;
        // handler is dereferenced directly and must be non-null here.
        return this.focusGain == audioFocusConfig.focusGain
                && this.willPauseWhenDucked == audioFocusConfig.willPauseWhenDucked
                && Objects.equals(this.listener, audioFocusConfig.listener)
                && this.handler.equals(audioFocusConfig.handler)
                && Objects.equals(this.audioAttributes, audioFocusConfig.audioAttributes);
    }

    public final int hashCode() {
        return Objects.hash(
                Integer.valueOf(this.focusGain),
                this.listener,
                this.handler,
                this.audioAttributes,
                Boolean.valueOf(this.willPauseWhenDucked));
    }
}
