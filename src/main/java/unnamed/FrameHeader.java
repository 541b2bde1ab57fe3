/*
 * Decodes a 32-bit MPEG audio frame header. parseHeader checks the sync bits and the reserved
 * values, then fills in the public fields: sample rate, samples per frame, table bitrate (in
 * sampleCount), frame size in bytes, and a 1-or-2 value in padding. The checks for sync, version,
 * layer, bitrate index and sample-rate index all run before any field is written.
 */
package unnamed;

import java.io.Serializable;

public final class FrameHeader {
    public int frameSize;
    public int frameSamples;
    public int sampleCount;
    public int layer;
    public Serializable sampleTable;
    public int sampleRate;
    public int padding;

    public boolean parseHeader(int headerData) {
        // The top 11 bits must all be set, which is the MPEG audio frame sync.
        if ((headerData & (-2097152)) != -2097152) {
            return false;
        }
        int versionBits = (headerData >>> 19) & 3;
        // Version bits are 3 for MPEG-1, 2 for MPEG-2 and 0 for MPEG-2.5; the value 1 is reserved
        // and rejected.
        if (versionBits == 1) {
            return false;
        }
        int layerBits = (headerData >>> 17) & 3;
        // Layer bits count down: 3 is Layer I, 2 is Layer II and 1 is Layer III; 0 is reserved.
        if (layerBits == 0) {
            return false;
        }
        int bitrateIndex = (headerData >>> 12) & 15;
        // Bitrate index 0 (free format) and 15 are rejected before anything is stored.
        if (bitrateIndex != 0 && bitrateIndex != 15) {
            int sampleRateIndex = (headerData >>> 10) & 3;
            if (sampleRateIndex == 3) {
                return false;
            }
            this.layer = versionBits;
            this.sampleTable = MpegAudioTables.mimeTypes[3 - layerBits];
            int sampleRate = MpegAudioTables.sampleRates[sampleRateIndex];
            this.sampleRate = sampleRate;
            // A table rate of 44100 would become 22050 for MPEG-2 and 11025 for MPEG-2.5.
            if (versionBits == 2) {
                sampleRate /= 2;
                this.sampleRate = sampleRate;
            } else if (versionBits == 0) {
                sampleRate /= 4;
                this.sampleRate = sampleRate;
            }
            int paddingBit = (headerData >>> 9) & 1;
            int samplesPerFrame = 1152;
            if (layerBits != 1) {
                if (layerBits != 2) {
                    if (layerBits != 3) {
                        Invariants.fail();
                        return false;
                    }
                    samplesPerFrame = 384;
                }
            } else if (versionBits != 3) {
                samplesPerFrame = 576;
            }
            this.frameSamples = samplesPerFrame;
            if (layerBits == 3) {
                if (versionBits == 3) {
                    this.sampleCount = MpegAudioTables.bitratesV1L1[bitrateIndex - 1];
                } else {
                    this.sampleCount = MpegAudioTables.bitratesV2L1[bitrateIndex - 1];
                }
                this.frameSize = (((this.sampleCount * 12) / sampleRate) + paddingBit) * 4;
            } else if (versionBits == 3) {
                if (layerBits == 2) {
                    this.sampleCount = MpegAudioTables.bitratesV1L2[bitrateIndex - 1];
                } else {
                    this.sampleCount = MpegAudioTables.bitratesV1L3[bitrateIndex - 1];
                }
                // For example, 128000 at 44100 Hz with no padding gives 144 * 128000 / 44100 = 417
                // bytes.
                this.frameSize = ((this.sampleCount * 144) / sampleRate) + paddingBit;
            } else {
                this.sampleCount = MpegAudioTables.bitratesV2L23[bitrateIndex - 1];
                this.frameSize = (((layerBits == 1 ? 72 : 144) * this.sampleCount) / sampleRate) + paddingBit;
            }
            // When mode bits 6-7 equal 3 (single channel), padding is set to 1; any other mode
            // sets it to 2.
            if (((headerData >> 6) & 3) == 3) {
                this.padding = 1;
                return true;
            }
            this.padding = 2;
            return true;
        }
        return false;
    }
}
