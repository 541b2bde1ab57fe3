/*
 * Wraps cue text in a Cue built from the given text, alignment and size values, with fixed values
 * for the other fields, and keeps a rank beside it.
 */
package unnamed;

import android.text.Layout;
import android.text.SpannableStringBuilder;

public final class TextCue {

  public static final SortComparator DEFAULT = new SortComparator(2);

  public final Cue layout;
  public final int rank;

  public TextCue(
      SpannableStringBuilder text,
      Layout.Alignment textAlignment,
      float size,
      int textSizeType,
      float sizeUnit,
      int lineType,
      boolean hasColor,
      int color,
      int rank) {
    // Without hasColor the color argument is ignored and a fixed fallback color is passed instead.
    int textColor = hasColor ? color : -16777216;
    layout = new Cue(
        text,
        textAlignment,
        null,
        null,
        size,
        0,
        textSizeType,
        sizeUnit,
        lineType,
        Integer.MIN_VALUE,
        -3.4028235E38f,
        -3.4028235E38f,
        -3.4028235E38f,
        hasColor,
        textColor,
        Integer.MIN_VALUE,
        0.0f,
        0);
    this.rank = rank;
  }
}
