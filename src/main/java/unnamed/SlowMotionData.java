/*
 * Metadata entry holding a list of slow-motion segments. Construction fails the check when any
 * segment starts before the previous one ends, and equality, hashing and text output all come from
 * the list.
 */
package unnamed;

import java.util.ArrayList;

public final class SlowMotionData implements MetadataEntry {
   public final ArrayList segments;

   public SlowMotionData(ArrayList segments) {
      this.segments = segments;
      // Each segment's start is compared with the previous segment's end, so segments must come in
      // time order. [0–100, 100–200] passes because touching ends are allowed, [0–100, 50–150]
      // fails the check, and an empty list passes.
      boolean segmentsOverlap = false;
      if (!segments.isEmpty()) {
         long endTimeUs = ((SlowMotionSegment)segments.get(0)).endUs;

         for(int i = 1; i < segments.size(); ++i) {
            long startTimeUs = ((SlowMotionSegment)segments.get(i)).startUs;
            if (startTimeUs < endTimeUs) {
               segmentsOverlap = true;
               break;
            }

            endTimeUs = ((SlowMotionSegment)segments.get(i)).endUs;
         }
      }

      ErrorReporter.check(!segmentsOverlap);
   }

   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && SlowMotionData.class == other.getClass()) {
         SlowMotionData otherData = (SlowMotionData)other;
         return this.segments.equals(otherData.segments);
      } else {
         return false;
      }
   }

   public final int hashCode() {
      return this.segments.hashCode();
   }

   public final String toString() {
      return "SlowMotion: segments=" + this.segments;
   }
}
