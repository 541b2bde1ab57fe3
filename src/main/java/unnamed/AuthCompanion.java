package unnamed;

/** Companion of AuthSettings. */
public final class AuthCompanion {
}
