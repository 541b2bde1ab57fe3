// Stand-in for Cronet's CronetException (not in this repository): a failed Cronet request.
package org.chromium.net;

import java.io.IOException;

public abstract class CronetException extends IOException {
	protected CronetException(String message, Throwable cause) {
		super(message, cause);
	}
}
