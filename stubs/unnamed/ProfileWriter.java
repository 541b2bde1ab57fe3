// Stand-in for androidx.profileinstaller's ProfileInstaller (not in this repository): the app ships no baseline
// profile, so writing one only reports that there is none.
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.Executor;

public final class ProfileWriter {
	/** Gets the write's result code. */
	public interface Callback {
		void onResult(int code, Object data);
	}

	/** The result code when the app has no profile to write. */
	public static final int RESULT_NOT_WRITTEN = 6;

	public static final Callback defaultCallback = (code, data) -> Log.d("ProfileInstaller", "result " + code);

	private ProfileWriter() {
	}

	public static void writeProfile(Context context, Executor executor, Callback callback, boolean force) {
		executor.execute(() -> callback.onResult(RESULT_NOT_WRITTEN, null));
	}
}
