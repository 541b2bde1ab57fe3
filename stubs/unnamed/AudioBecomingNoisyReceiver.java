// Stand-in for media3's AudioBecomingNoisyReceiver (not in this repository): on a noisy-audio broadcast the player is paused (reason 3) while registered.
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

public final class AudioBecomingNoisyReceiver extends BroadcastReceiver {
	public final AudioBecomingNoisyManager holder;
	public final PlayerWrapper owner;
	public final Handler handler;

	public AudioBecomingNoisyReceiver(AudioBecomingNoisyManager holder, PlayerWrapper owner, Handler handler) {
		this.holder = holder;
		this.owner = owner;
		this.handler = handler;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
			this.handler.post(new ScheduledRunner(this, 2));
		}
	}
}
