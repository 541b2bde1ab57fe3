/*
 * Parses a subtitle "Format:" header, a comma-separated list of field names, into the column
 * position of each named field. Layer and style are optional and stay -1 when absent.
 */
package unnamed;

import android.text.TextUtils;

/**
 * Column indices parsed from a "Format:" line.
 */
public final class SubtitleFormat {

  public final int layer;
  public final int start;
  public final int end;
  public final int style;
  public final int text;
  /**
   * Number of comma-separated entries on the line, counting names that were not recognised.
   */
  public final int fieldCount;

  public SubtitleFormat(int layer, int start, int end, int style, int text, int fieldCount) {
    this.layer = layer;
    this.start = start;
    this.end = end;
    this.style = style;
    this.text = text;
    this.fieldCount = fieldCount;
  }

  public static SubtitleFormat parse(String formatLine) {
    ErrorReporter.checkArgument(formatLine.startsWith("Format:"));
    // Seven characters is the length of "Format:", so only the field list is split.
    String[] split = TextUtils.split(formatLine.substring(7), ",");
    int layer = -1;
    int start = -1;
    int end = -1;
    int style = -1;
    int text = -1;
    for (int i = 0; i < split.length; i++) {
      // Names match case-insensitively after trimming; a repeated name keeps its last index and
      // unknown names are skipped.
      String key = MathUtils.toLowerCase(split[i].trim());
      switch (key) {
        case "layer":
          layer = i;
          break;
        case "start":
          start = i;
          break;
        case "end":
          end = i;
          break;
        case "style":
          style = i;
          break;
        case "text":
          text = i;
          break;
      }
    }
    // For example "Format: Start, End, Text" gives start 0, end 1, text 2, layer and style -1,
    // fieldCount 3; a missing Start, End or Text yields null.
    return (start == -1 || end == -1 || text == -1)
        ? null
        : new SubtitleFormat(layer, start, end, style, text, split.length);
  }
}
