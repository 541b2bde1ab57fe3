// Stand-in for the instant parse result of kotlinx-datetime's Instant parsing (not in this repository; internal there, with no public type: the Kotlin standard library's copy is kotlin.time.InstantParseResult): something that converts to an Instant.
package unnamed;

public interface InstantParseResult {
    Instant toInstant();
}
