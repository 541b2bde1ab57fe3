/*
 * Runs one of seven actions chosen by kind on a target, passing an int argument. Kinds 0 to 5 are
 * a focus change, an audio session value update, ending a pending request, a resize-mode change, a
 * renderer event, and a system UI notice to a Flutter channel. Any other kind adjusts the
 * activity's system UI flags. Each constructor fixes the kind, and run casts target to the type
 * that kind expects.
 */
package unnamed;

import android.os.Looper;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import com.beldevex.plezy.PlezyActivity;

import io.flutter.plugin.common.MethodChannel;

import java.util.Arrays;

/**
 * Runs one of several UI and player actions on {@link #target}, selected by {@link #kind}.
 */
public final class UiActionRunnable implements Runnable {
   public final int kind;
   public final Object target;
   public final int argument;

   public UiActionRunnable(Object target, int argument, int kind) {
      super();
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }

   /**
    * Builds the pending-request action, kind 2. The marker is not used.
    */
   public UiActionRunnable(PendingRequests target, int argument, AppConfig marker) {
      this.kind = 2;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      int argument = this.argument;
      Object target = this.target;
      switch (kind) {
         case 0:
            ((AudioFocusTarget) target).listener.onAudioFocusChange(argument);
            return;
         case 1: {
            EventSource listener = ((EventHolder) target).listener;
            String tag = Tags.TAG;
            AudioSessionState config = ((PlayerWrapper) listener).player.audioSessionState;
            SessionAction sessionAction = new SessionAction(argument, 2);
            config.getClass();
            // This must run on the config handler's looper. It bumps the counter and queues the
            // session action before storing the new value.
            ErrorReporter.check(Looper.myLooper() == ((HandlerHolder) config.handler).handler.getLooper());
            config.count++;
            config.enqueue(new ScheduledAction(config, 9, sessionAction));
            Integer previous = (Integer) config.value;
            config.setValue(argument);
            return;
         }
         case 2: {
            PendingRequests requests = (PendingRequests) target;
            // The argument selects a key, and an unknown one does nothing. Without a callback, the
            // key leaves pending and gets a null result. With a callback, null is delivered only
            // if the key is removed from activeKeys here, so it is delivered once.
            String key = (String) requests.keys.get(argument);
            if (key != null) {
               Entry entry = (Entry) requests.entries.get(key);
               if ((entry != null ? entry.callback : null) == null) {
                  requests.pending.remove(key);
                  requests.results.put(key, null);
               } else {
                  ResultCallback callback = entry.callback;
                  if (requests.activeKeys.remove(key)) {
                     callback.onResult(null);
                  }
               }
            }
            return;
         }
         case 3: {
            MapViewHost host = (MapViewHost) target;
            AspectRatioFrameLayout view = host.aspectLayout;
            // This acts only when the mode changes. The video size is reapplied only for a known
            // size with positive width and height, and the layout is then refreshed.
            if (view != null && view.getResizeMode() != argument) {
               view.setResizeMode(argument);
               VideoSize renderSize = host.renderSize;
               if (renderSize != null && renderSize.width > 0 && renderSize.height > 0) {
                  host.applyVideoSize(renderSize.pixelRatio, renderSize.width, renderSize.height);
               }
               host.refreshLayout();
            }
            return;
         }
         case 4: {
            PlayerImpl player = (PlayerImpl) target;
            EventLogger eventLogger = player.eventLogger;
            // The argument indexes renderers, so a value out of range throws before event 1033 is
            // sent.
            player.renderers[argument].renderer.getTrackType();
            eventLogger.sendEvent(eventLogger.createEventTime(), 1033, new ListenerAction(26));
            return;
         }
         case 5: {
            ContextHolder holder = (ContextHolder) ((ChannelHolder) target).owner.value;
            // When bit value 4 of the argument is clear, true is sent; when it is set, false is
            // sent.
            if ((argument & 4) == 0) {
               ((MethodChannel) holder.channel)
                     .invokeMethod("SystemChrome.systemUIChange", Arrays.asList(new Boolean[]{Boolean.TRUE}), null);
            } else {
               ((MethodChannel) holder.channel)
                     .invokeMethod("SystemChrome.systemUIChange", Arrays.asList(new Boolean[]{Boolean.FALSE}), null);
            }
            return;
         }
         default: {
            PlezyActivity activity = (PlezyActivity) target;
            activity.pendingInsets = null;
            int systemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
            // This acts only when the argument equals the current flags with bit 2 added. If the
            // flags already equal it, the navigation bars are hidden. Otherwise the argument is
            // applied; for example, flags 0x100 with argument 0x102 sets 0x102.
            if ((systemUiVisibility | 2) == argument) {
               if (systemUiVisibility == argument) {
                  WindowInsetsController insetsController = activity.getWindow().getInsetsController();
                  if (insetsController != null) {
                     insetsController.hide(WindowInsets.Type.navigationBars());
                  }
               } else {
                  activity.getWindow().getDecorView().setSystemUiVisibility(argument);
               }
            }
            return;
         }
      }
   }

   /**
    * Builds the renderer-event action, kind 4. The boolean is not used.
    */
   public UiActionRunnable(PlayerImpl target, int argument, boolean unused) {
      this.kind = 4;
      this.target = target;
      this.argument = argument;
   }
}
