// Stand-in for androidx.profileinstaller (not in this repository): the startup initializer that schedules the profile write.
package androidx.profileinstaller;

/**
 * Empty here; the library class implements an androidx.startup Initializer whose create schedules
 * the profile write.
 */
public class ProfileInstallerInitializer {
}
