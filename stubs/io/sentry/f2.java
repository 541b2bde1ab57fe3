// Stand-in for a shrunk Sentry enum (not in the Sentry jar): a mode whose default is AUTO.
package io.sentry;

public enum f2 {
	AUTO
}
