package unnamed;

import org.apache.tika.metadata.Metadata;
import org.apache.tika.parser.external.ExternalParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The work ExternalParser runs on its helper threads, done through its public patterns. */
public final class ExternalParserTasks {
    private ExternalParserTasks() {
    }

    /**
     * Reads the tool's output line by line and adds a metadata value for each pattern that matches:
     * under the pattern's name with group 1, or, for an unnamed pattern, group 1 as name and group 2
     * as value.
     */
    public static void extractMetadata(ExternalParser parser, InputStream stream, Metadata metadata) {
        Map<Pattern, String> patterns = parser.getMetadataExtractionPatterns();
        // The output is decoded as UTF-8 whatever charset the tool writes; try-with-resources
        // closes the stream on every exit.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
            String line;
            // Every pattern is tried on every line, so one line can add several values, and a
            // pattern matching many lines adds one value per line.
            while ((line = reader.readLine()) != null) {
                for (Map.Entry<Pattern, String> entry : patterns.entrySet()) {
                    Matcher matcher = entry.getKey().matcher(line);
                    // find, not matches: the pattern may sit anywhere in the line, and only its
                    // first match per line counts.
                    if (matcher.find()) {
                        String name = entry.getValue();
                        if (name != null && !name.isEmpty()) {
                            metadata.add(name, matcher.group(1));
                        } else {
                            // An unnamed pattern needs at least two groups; with fewer, group(2)
                            // throws IndexOutOfBoundsException.
                            metadata.add(matcher.group(1), matcher.group(2));
                        }
                    }
                }
            }
        } catch (IOException ignored) {
            // The tool's output ended early; what was read is kept.
        }
    }
}
