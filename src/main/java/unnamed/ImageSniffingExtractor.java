/*
 * Extractor for still images that picks its format by type: type 1 builds a webp ImageExtractor
 * and the other types an avif one, each with a 4-byte ByteSink for sniffing. Apart from
 * construction, sniff holds the only format-specific logic. read, seek and init hand straight to
 * the single ImageExtractor, and reset, resetCache and release do nothing for any type.
 */
package unnamed;

public final class ImageSniffingExtractor implements Extractor {
    public final int type;
    public final ByteSink store;
    public final ImageExtractor extractorInput;

    public ImageSniffingExtractor(int i) {
        type = i;
        switch (i) {
            case 1:
                store = new ByteSink(4);
                extractorInput = new ImageExtractor("image/webp", -1, -1);
                return;
            default:
                store = new ByteSink(4);
                extractorInput = new ImageExtractor("image/avif", -1, -1);
                return;
        }
    }

    private void reset() {
        switch (this.type) {
            default:
                return;
        }
    }

    private void resetCache() {
        switch (this.type) {
            default:
                return;
        }
    }

    @Override
    public final int read(ExtractorInput extractorInput, PositionHolder positionHolder) {
        int i = this.type;
        ImageExtractor extractor = this.extractorInput;
        switch (i) {
            case 0:
                return extractor.read(extractorInput, positionHolder);
            default:
                return extractor.read(extractorInput, positionHolder);
        }
    }

    @Override
    public final boolean sniff(ExtractorInput extractorInput) {
        int i = this.type;
        ByteSink store = this.store;
        switch (i) {
            case 0:
                ExtractorInputReader extractorInputReader = (ExtractorInputReader) extractorInput;
                // Type 0 skips four bytes before peeking, then peeks two 4-byte words in turn and
                // compares each with a fixed value; the first mismatch returns false.
                extractorInputReader.advancePeekPosition(4, false);
                // store is reset to four bytes before each peek, so readUnsignedInt reads the word
                // just peeked.
                store.reset(4);
                extractorInputReader.peekFully(store.data, 0, 4, false);
                if (store.readUnsignedInt() != 1718909296L) {
                    return false;
                }
                store.reset(4);
                extractorInputReader.peekFully(store.data, 0, 4, false);
                return store.readUnsignedInt() == 1635150182L;
            default:
                // Other types peek and check a word first, then skip four bytes and peek again;
                // both comparisons must match.
                store.reset(4);
                extractorInputReader = (ExtractorInputReader) extractorInput;
                extractorInputReader.peekFully(store.data, 0, 4, false);
                if (store.readUnsignedInt() != 1380533830L) {
                    return false;
                }
                extractorInputReader.advancePeekPosition(4, false);
                store.reset(4);
                extractorInputReader.peekFully(store.data, 0, 4, false);
                return store.readUnsignedInt() == 1464156752L;
        }
    }

    @Override
    public final void seek(long j, long j2) {
        int i = this.type;
        ImageExtractor extractor = this.extractorInput;
        switch (i) {
            case 0:
                extractor.seek(j, j2);
                return;
            default:
                extractor.seek(j, j2);
                return;
        }
    }

    @Override
    public final void init(ExtractorOutput extractorOutput) {
        int i = this.type;
        ImageExtractor extractor = this.extractorInput;
        switch (i) {
            case 0:
                extractor.init(extractorOutput);
                return;
            default:
                extractor.init(extractorOutput);
                return;
        }
    }

    @Override
    public final void release() {
        switch (this.type) {
            default:
                return;
        }
    }
}
