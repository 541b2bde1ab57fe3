/*
 * Foreground-service actions, with NONE meaning nothing to do.
 */
package unnamed;

public enum ForegroundAction {
    START_FOREGROUND_SERVICE,
    PROMOTE_TO_FOREGROUND,
    DEMOTE_KEEP_NOTIFICATION,
    STOP_SERVICE_AND_CANCEL,
    NONE
}
