package unnamed;

import kotlin.Unit;

import io.flutter.plugin.common.MethodChannel;

import java.util.Collections;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * Answers an mpv query of the plugin (stats, getProperty) on its method channel result.
 * Kind 0 answers with a map, any other kind with a string, but only while index is still
 * owner.initGeneration and owner.player is still session.
 */
public final class MpvQueryReply implements Function1 {
   public final int kind;
   public final int index;
   public final MpvPlayerPlugin owner;
   public final MpvPlayerCore session;
   public final MethodChannel.Result result;

   public MpvQueryReply(int index, MpvPlayerPlugin owner, MpvPlayerCore session, MethodChannel.Result result,
         int kind) {
      this.kind = kind;
      this.index = index;
      this.owner = owner;
      this.session = session;
      this.result = result;
   }

   @Override
   public final Object invoke(Object value) {
      Unit unit = Unit.INSTANCE;
      MethodChannel.Result result = this.result;
      MpvPlayerCore session = this.session;
      MpvPlayerPlugin owner = this.owner;
      int index = this.index;
      switch (this.kind) {
      case 0: {
         // Kind 0 needs value to be a Map, and any other kind a String. A wrong type throws
         // ClassCastException before any reply is sent.
         Map map = (Map) value;
         // Both branches call success, so the pending Dart call always completes. A changed
         // initGeneration or a replaced owner.core only changes the payload.
         if (index == owner.initGeneration && owner.core == session) {
            result.success(map);
         } else {
            // A stale player gets a map holding only playerType "mpv".
            Map fallback = Collections.singletonMap("playerType", "mpv");
            result.success(fallback);
         }
         return unit;
      }
      default: {
         String text = (String) value;
         // This is the same staleness test as kind 0, so a stale text query is answered with null
         // rather than left unanswered.
         if (index == owner.initGeneration && owner.core == session) {
            result.success(text);
         } else {
            // A stale player gets null.
            result.success(null);
         }
         return unit;
      }
      }
   }
}
