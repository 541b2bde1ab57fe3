/*
 * Provider whose output depends on mode, with the Context taken from the delegate on every call.
 * Mode 0 returns that Context's package name. Any other mode builds a new EventDatabaseHelper over
 * the Context.
 */
package unnamed;

import android.content.Context;

public final class AppContextProvider implements Provider {
    public final int mode;
    public final Provider delegate;

    public AppContextProvider(Provider provider, int i) {
        this.mode = i;
        this.delegate = provider;
    }

    @Override
    public Object get() {
        switch (this.mode) {
            case 0:
                String packageName = ((Context) this.delegate.get()).getPackageName();
                // A null package name is passed to io.sentry.ThrowHelper.nullPointer with this message. If that
                // returns, null is still returned.
                if (packageName == null) {
                    io.sentry.ThrowHelper.nullPointer("Cannot return null from a non-@Nullable @Provides method");
                }
                return packageName;
            default:
                Context context = (Context) this.delegate.get();
                // The helper gets the schema version from EventDatabaseHelper.SCHEMA_VERSION and a
                // fixed database name. A new helper is constructed on each get call; nothing is
                // cached here.
                int schemaVersion = Integer.valueOf(EventDatabaseHelper.SCHEMA_VERSION);
                return new EventDatabaseHelper(schemaVersion, context, "com.google.android.datatransport.events");
        }
    }
}
