/*
 * Holds a shared ErrorReporter; the static block builds "profile" and "email" Scope objects and
 * keeps neither.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;

public abstract class GoogleSignInScopes {
    public static final ErrorReporter ERROR_REPORTER = new ErrorReporter(0);

    static {
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
