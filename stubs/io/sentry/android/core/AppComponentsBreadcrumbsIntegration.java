// Stand-in for Sentry's Android AppComponentsBreadcrumbsIntegration (not in this repository): adds breadcrumbs for system events to the scopes it was registered with.
package io.sentry.android.core;

import io.sentry.Hint;
import io.sentry.IScopes;

public final class AppComponentsBreadcrumbsIntegration {
    /** The hint sent with each breadcrumb. */
    public static final Hint EMPTY_HINT = new Hint();
    /** The scopes once registered; null before. */
    public IScopes scopes;
}
