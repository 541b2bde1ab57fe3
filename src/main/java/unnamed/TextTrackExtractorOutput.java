/*
 * An ExtractorOutput decorator that wraps each type 3 track in a TextTrack, one per id, kept in
 * textTracks so repeated calls for an id return the same wrapper. Other track types and setSeekMap
 * are forwarded unchanged. It also records whether any track other than types 3 and 5 was opened;
 * if one was, endTracks marks every cached TextTrack as ended after the delegate finishes.
 */
package unnamed;

import android.util.SparseArray;

public final class TextTrackExtractorOutput implements ExtractorOutput {
    public final ExtractorOutput delegate;
    public boolean hasNonTextTrack;
    public final TextTrackListener listener;
    public final SparseArray textTracks;

    public TextTrackExtractorOutput(ExtractorOutput delegate, TextTrackListener listener) {
        this.delegate = delegate;
        this.listener = listener;
        this.textTracks = new SparseArray();
    }

    @Override // unnamed.ExtractorOutput
    public final void endTracks() {
        this.delegate.endTracks();
        // When only type 3 or type 5 tracks were opened, the text tracks are not marked ended.
        if (this.hasNonTextTrack) {
            for (int i = 0; i < this.textTracks.size(); i++) {
                ((TextTrack) this.textTracks.valueAt(i)).ended = true;
            }
        }
    }

    @Override // unnamed.ExtractorOutput
    public final SampleOutput track(int id, int type) {
        // Type 5 neither sets the flag nor gets wrapped.
        if (type != 3 && type != 5) {
            this.hasNonTextTrack = true;
        }
        ExtractorOutput extractorOutput = this.delegate;
        if (type != 3) {
            return extractorOutput.track(id, type);
        }
        SparseArray sparseArray = this.textTracks;
        TextTrack textTrack = (TextTrack) sparseArray.get(id);
        // A cached wrapper is reused, and the delegate is not asked again for this id.
        if (textTrack != null) {
            return textTrack;
        }
        // Built once per id around the delegate's output for that id.
        TextTrack textTrack2 = new TextTrack(extractorOutput.track(id, type), this.listener);
        sparseArray.put(id, textTrack2);
        return textTrack2;
    }

    @Override // unnamed.ExtractorOutput
    public final void setSeekMap(ResultBuilder seekMap) {
        this.delegate.setSeekMap(seekMap);
    }
}
