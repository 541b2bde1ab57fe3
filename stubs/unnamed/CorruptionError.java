// Stand-in for DataStore's CorruptionException (not in this repository): the stored data could not be read back.
package unnamed;

import java.io.IOException;

public class CorruptionError extends IOException {
	public CorruptionError(String message, Throwable cause) {
		super(message, cause);
	}
}
