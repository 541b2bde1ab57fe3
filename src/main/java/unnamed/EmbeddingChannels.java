package unnamed;

import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

/**
 * The embedding's own channels on an engine's messenger: restoration ("flutter/restoration") and
 * spell check ("flutter/spellcheck", answered by the system spell checker).
 */
public final class EmbeddingChannels {
    public static final String SPELL_CHECK_CHANNEL = "flutter/spellcheck";

    public final RestorationChannel restoration;
    public final MethodChannel spellCheck;

    private EmbeddingChannels(RestorationChannel restoration, MethodChannel spellCheck) {
        this.restoration = restoration;
        this.spellCheck = spellCheck;
    }

    /** Sets up both channels; restoration data is answered at once (no wait for the engine's). */
    public static EmbeddingChannels attach(BinaryMessenger messenger, Context context) {
        RestorationChannel restoration = new RestorationChannel(messenger, false);
        StreamHolder holder = new StreamHolder();
        holder.spellChecker = new SystemSpellChecker(context);
        MethodChannel spellCheck = new MethodChannel(messenger, SPELL_CHECK_CHANNEL, MethodCallCodec.INSTANCE);
        spellCheck.b(new SpellCheckMethodHandler(holder));
        return new EmbeddingChannels(restoration, spellCheck);
    }
}
