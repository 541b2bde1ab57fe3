/*
 * Tracks audio focus for a player and requests it from the platform AudioManager, using
 * AudioFocusRequest on API 26 and later and the listener-based call otherwise. requestFocus builds
 * an AudioFocusConfig once, on first need, from focusState and audioAttributes. It maps the
 * platform result to 1 or -1 and records audioState 2 or 1 accordingly, and abandonFocus releases
 * the same config. setAudioState keeps volumeMultiplier in step with audioState and notifies the
 * PlaybackController handler only when the multiplier actually changes.
 */
package unnamed;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

public final class AudioFocusManager {
    public float volumeMultiplier = 1.0f;
    public int audioState;
    public PlaybackController listener;
    public final Supplier audioManagerLazy;
    public final Handler handler;
    public AudioFocusConfig focusRequest;
    public int focusState;
    public AudioAttributesWrapper audioAttributes;

    public AudioFocusManager(Context context, Looper looper, PlaybackController controller) {
        this.listener = controller;
        this.handler = new Handler(looper);
        this.audioState = 0;
        // Ленивая инициализация AudioManager
        this.audioManagerLazy = ChannelFactory.memoize(new ComponentProvider(context, 0));
    }

    public final void abandonFocus() {
        // Nothing is released while audioState is 0 or 1, or before a config has been built. The
        // config stays cached afterwards for the next request.
        if (this.audioState == 1 || this.audioState == 0) {
            return;
        }
        if (this.focusRequest == null) {
            return;
        }
        
        AudioManager audioManager = (AudioManager) this.audioManagerLazy.get();
        AudioFocusConfig config = this.focusRequest;
        
        if (Build.VERSION.SDK_INT >= 26) {
            AudioFocusRequest focusReq = (AudioFocusRequest) config.focusRequest;
            focusReq.getClass();
            audioManager.abandonAudioFocusRequest(focusReq);
        } else {
            audioManager.abandonAudioFocus(config.listener);
        }
    }

    public final void setAudioState(int state) {
        float newMultiplier;
        if (this.audioState == state) {
            return;
        }
        this.audioState = state;
        // State 4 scales volume to 0.2 and every other state to 1.0. For example, going from 4 to
        // 2 restores 1.0 and sends message 34, while going from 2 to 0 changes only audioState.
        if (state == 4) {
            newMultiplier = 0.2f;
        } else {
            newMultiplier = 1.0f;
        }
        
        if (this.volumeMultiplier != newMultiplier) {
            this.volumeMultiplier = newMultiplier;
            PlaybackController listener = this.listener;
            if (listener != null) {
                listener.handler.sendEmptyMessage(34);
            }
        }
    }

    public final int requestFocus(int focusGain, boolean allowDelayed) {
        // When focusGain is 1 or focusState is not 1, no focus is requested: any held focus is
        // released, audioState is reset to 0, and 1 is returned.
        if (focusGain == 1 || this.focusState != 1) {
            abandonFocus();
            setAudioState(0);
            return 1;
        }
        
        int result;
        
        // Without allowDelayed no request is made and the current audioState is mapped to a
        // result: 1 gives -1, 3 gives 0, and anything else gives 1. With allowDelayed, an existing
        // state 2 returns 1 immediately.
        if (allowDelayed) {
            if (this.audioState == 2) {
                return 1;
            }
        } else {
            int state = this.audioState;
            if (state == 1) {
                return -1;
            }
            if (state == 3) {
                return 0;
            }
            return 1;
        }
        
        // Создаём новый фокус запрос
        if (this.focusRequest == null) {
            FocusRequestBuilder focusBuilder;
            if (this.focusRequest == null) {
                focusBuilder = new FocusRequestBuilder(0, 0);
                AudioAttributesWrapper defaults = AudioAttributesWrapper.DEFAULT;
                focusBuilder.focusGain = this.focusState;
            } else {
                focusBuilder = new FocusRequestBuilder(0, 0);
                focusBuilder.focusGain = this.focusRequest.focusGain;
            }
            
            AudioAttributesWrapper attrs = this.audioAttributes;
            boolean speechContent;
            // speechContent is true only for non-null attributes whose contentType is 1; it is
            // passed into the config.
            if (attrs != null && attrs.contentType == 1) {
                speechContent = true;
            } else {
                speechContent = false;
            }
            
            AudioAttributesWrapper audioAttrs = this.audioAttributes;
            // audioAttributes must be set before the first request, otherwise getClass() throws
            // NullPointerException.
            audioAttrs.getClass();
            FocusChangeCallback callback = new FocusChangeCallback(this, 0);
            this.focusRequest = new AudioFocusConfig(
                    focusBuilder.focusGain,
                    callback,
                    this.handler,
                    audioAttrs,
                    speechContent,
                    true
            );
        }
        
        // Получаем AudioManager и запрашиваем фокус
        AudioManager audioManager = (AudioManager) this.audioManagerLazy.get();
        AudioFocusConfig config = this.focusRequest;
        
        if (Build.VERSION.SDK_INT >= 26) {
            AudioFocusRequest focusReq = (AudioFocusRequest) config.focusRequest;
            focusReq.getClass();
            result = audioManager.requestAudioFocus(focusReq);
        } else {
            AudioManager.OnAudioFocusChangeListener listener = config.listener;
            AudioAttributesWrapper attrs = config.audioAttributes;
            attrs.getClass();
            
            int stream = 3; // По умолчанию STREAM_MUSIC
            if (Build.VERSION.SDK_INT >= 26) {
                try {
                    stream = attrs.getAttributes().getVolumeControlStream();
                    if (stream == Integer.MIN_VALUE) {
                        stream = 3;
                    }
                } catch (RuntimeException e) {
                    stream = 3;
                }
            }
            
            result = audioManager.requestAudioFocus(listener, stream, config.focusGain);
        }
        
        // The platform reports success as AUDIOFOCUS_REQUEST_GRANTED (1) or
        // AUDIOFOCUS_REQUEST_DELAYED (2), and both count as success here. Any other value, such as
        // AUDIOFOCUS_REQUEST_FAILED (0), yields -1 and state 1.
        if (result == 1 || result == 2) {
            result = 1;
            setAudioState(2);
        } else {
            result = -1;
            setAudioState(1);
        }
        
        return result;
    }
}
