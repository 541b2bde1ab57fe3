/*
 * Rewrites HEVC samples in place before they reach the decoder, removing HDR10+ SEI messages or
 * Dolby Vision NAL units depending on which decoder the codec setup picked. onCodecInitialized
 * sets the two strip flags from the track's codecs string and the decoder's MIME type.
 * onQueueInputBuffer reads those flags for each sample, compacts the kept NAL units through a
 * reused scratch array and then hands the shortened buffer to the base renderer. Per-sample timing
 * and byte counts accumulate in counters that feed periodic debug logs, and requiresCodecReinit
 * can force a full codec re-initialization on surface changes.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Locale;

/**
 * Video renderer that can strip HDR10+ SEI and Dolby Vision NAL units from HEVC samples before they are queued.
 */
public final class DolbyVisionSanitizingRenderer extends DecoderRenderer {
    public final boolean tvSurfaceWorkaround;
    public final AudioLogger logger;

    /**
     * Both strip flags start false and are set by onCodecInitialized; while both are false,
     * onQueueInputBuffer passes samples through untouched.
     */
    public boolean stripHdr10PlusSei;
    public boolean stripDvRpu;
    public boolean tvWorkaroundLogged;

    /**
     * Running statistics over sanitized samples: the sample count, the summed and peak processing
     * time in microseconds, and the total NAL units and bytes removed.
     */
    public long sampleCount;
    public long totalTimeUs;
    public long maxTimeUs;
    public long totalStrippedNals;
    public long totalStrippedBytes;

    // Reusable scratch buffer for NAL stripping, grown as needed
    public final MessageInfoFactory scratchBuffer;

    public DolbyVisionSanitizingRenderer(
            final VideoRendererConfig config,
            final boolean tvSurfaceWorkaround,
            final PlayerLogger logger) {
        super(config);
        this.tvSurfaceWorkaround = tvSurfaceWorkaround;
        this.logger = logger;

        MessageInfoFactory messageInfoFactory = new MessageInfoFactory();
        // Starts at 256 KiB (262144 bytes); onQueueInputBuffer swaps in a larger array when a
        // sample does not fit.
        messageInfoFactory.buffer = new byte[256 * 1024];
        this.scratchBuffer = messageInfoFactory;
    }

    @Override
    public final void onCodecInitialized(
            final String codecName,
            final WorkStorage workStorage,
            final long initializedTimestampMs,
            final long initializationDurationMs
    ) {
        super.onCodecInitialized(codecName, workStorage, initializedTimestampMs, initializationDurationMs);

        // Only applies to HEVC-based DV profiles
        final TrackFormat format = (TrackFormat) workStorage.format;
        // A null codecs string becomes empty, which matches none of the prefixes, so both strip
        // flags end up false.
        final String codecs = format.codecs != null ? format.codecs.toLowerCase(Locale.ROOT) : "";
        final boolean needsSanitizing =
                ObjectEquality.areEqual(format.sampleMimeType, "video/dolby-vision")
                        && (StringMatcher.startsWith(codecs, "dvhe.", false) || StringMatcher.startsWith(codecs, "dvh1.", false));

        // Determine which NALs to strip based on the actual selected decoder
        final String decoderMime = ((MediaCodecInfo) workStorage.holder).mimeType;

        // Strip HDR10+ SEI only when the DV decoder is selected.
        final boolean shouldStripSei = needsSanitizing && decoderMime.equals("video/dolby-vision");

        // Strip Dolby Vision NALs only for profiles 7 and 8 when the HEVC decoder is selected.
        final boolean isProfile7or86 = StringMatcher.startsWith(codecs, "dvhe.07", false)
                        || StringMatcher.startsWith(codecs, "dvh1.07", false)
                        || StringMatcher.startsWith(codecs, "dvhe.08", false)
                        || StringMatcher.startsWith(codecs, "dvh1.08", false);
        // Example: codecs "dvhe.08.06" with a "video/hevc" decoder gives stripDvRpu true and
        // stripHdr10PlusSei false, and the same track on a "video/dolby-vision" decoder gives the
        // reverse. SEI stripping covers any dvhe. or dvh1. profile, while DV stripping covers only
        // the 07 and 08 prefixes.
        final boolean shouldStripDv = needsSanitizing
                && decoderMime.equals("video/hevc")
                && isProfile7or86;

        // The flags are written and logged only when one of them changes, so re-initializing with
        // the same decision logs nothing.
        if (shouldStripSei != stripHdr10PlusSei || shouldStripDv != stripDvRpu) {
            stripHdr10PlusSei = shouldStripSei;
            stripDvRpu = shouldStripDv;
            if (logger != null) {
                logger.log(
                        "info",
                        "video",
                        "DV bitstream sanitizing: stripHdr10PlusSei="
                                + shouldStripSei
                                + ", stripDvRpu="
                                + shouldStripDv
                                + " (codec="
                                + codecName
                                + ", codecs="
                                + format.codecs
                                + ")");
            }
        }
    }

    @Override
    public final void onQueueInputBuffer(final DecoderInputBuffer buffer) {
        if (stripHdr10PlusSei || stripDvRpu) {
            final ByteBuffer data = buffer.data;
            // Empty buffers and buffers with flag bit 1073741824 set go on unchanged and are not
            // counted in the statistics.
            if (data != null && data.hasRemaining() && !buffer.getFlag(1073741824)) {
                final int dataSize = data.remaining();
                final long start = System.nanoTime();
                final boolean strippingSei = stripHdr10PlusSei;
                final boolean strippingDv = stripDvRpu;
                final MessageInfoFactory scratch = scratchBuffer;
                final int position = data.position();
                final int length = data.limit() - position;
                int strippedNals = 0;
                if (length != 0) {
                    byte[] bytes = (byte[]) scratch.buffer;
                    if (bytes.length < length) {
                        // Growth at least doubles the array: a 300 KiB sample against the initial
                        // 256 KiB array allocates 512 KiB, which avoids a chain of small
                        // reallocations.
                        bytes = new byte[Math.max(length, bytes.length * 2)];
                        scratch.buffer = bytes;
                    }
                    // The sample is copied out and the position restored, so the buffer still
                    // reads from its original start while compaction works on the scratch copy.
                    data.get(bytes, 0, length);
                    ((Buffer) data).position(position);

                    // Compact the kept NAL units in place, remembering the first changed offset
                    int firstChanged = -1;
                    // nalStart is the offset of the pending NAL's start code, or -1 before the
                    // first one. writePos is the end of the kept output, and firstChanged marks
                    // where the output first differs from the input.
                    int nalStart = -1;
                    int pos = 0;
                    int removedNals = 0;
                    int nalStartCodeLength = 0;
                    int writePos = 0;
                    // The loop runs one step past the last byte so that pos == length closes the
                    // final NAL unit the way a start code would. A start code is 00 00 01 or 00 00
                    // 00 01, and every other byte just advances pos.
                    while (pos <= length) {
                        final boolean atEnd = pos == length;
                        int startCodeLength = 0;
                        if (!atEnd && pos + 2 < length && bytes[pos] == 0 && bytes[pos + 1] == 0) {
                            if (bytes[pos + 2] == 1) {
                                startCodeLength = 3;
                            } else if (bytes[pos + 2] == 0 && pos + 3 < length && bytes[pos + 3] == 1) {
                                startCodeLength = 4;
                            }
                        }
                        if (startCodeLength == 0 && !atEnd) {
                            pos++;
                            continue;
                        }
                        // Each start code found ends the pending NAL, which spans from nalStart up
                        // to pos and includes its own start code.
                        if (nalStart >= 0) {
                            final int header = nalStart + nalStartCodeLength;
                            boolean drop = false;
                            // A NAL needs at least its two-byte header to be classified; shorter
                            // ones are kept.
                            if (pos - header >= 2) {
                                // The HEVC NAL unit type is the six bits after the forbidden zero
                                // bit in the first header byte.
                                final int nalType = (bytes[header] & 0x7e) >> 1;
                                if (nalType == 39 || nalType == 40) {
                                    // SEI: drop only HDR10+ dynamic metadata payloads
                                    if (strippingSei) {
                                        // The SEI payload starts after the two-byte NAL header.
                                        // payloadType and payloadSize each keep summing bytes
                                        // while those bytes equal 255, so 0xFF 0x05 reads as 260.
                                        // Only the first SEI message in the NAL is inspected.
                                        int offset = header + 2;
                                        if (offset < pos) {
                                            int payloadType = 0;
                                            while (offset < pos) {
                                                final int value = bytes[offset++] & 0xff;
                                                payloadType += value;
                                                if (value != 255) {
                                                    break;
                                                }
                                            }
                                            int payloadSize = 0;
                                            while (offset < pos) {
                                                final int value = bytes[offset++] & 0xff;
                                                payloadSize += value;
                                                if (value != 255) {
                                                    break;
                                                }
                                            }
                                            // Payload type 4 carries ITU-T T.35 data, and all
                                            // seven bytes that follow must lie inside the NAL
                                            // before the country, provider, application id and
                                            // version are compared.
                                            if (payloadType == 4 && payloadSize >= 7 && offset + 7 <= pos) {
                                                final int countryCode = bytes[offset] & 0xff;
                                                final int providerCode = (bytes[offset + 1] & 0xff) << 8 | bytes[offset + 2] & 0xff;
                                                final int providerOrientedCode = (bytes[offset + 3] & 0xff) << 8 | bytes[offset + 4] & 0xff;
                                                final int applicationId = bytes[offset + 5] & 0xff;
                                                final int applicationVersion = bytes[offset + 6] & 0xff;
                                                drop = countryCode == 181 && providerCode == 60
                                                        && providerOrientedCode == 1 && applicationId == 4
                                                        && (applicationVersion == 0 || applicationVersion == 1);
                                            }
                                        }
                                    }
                                } else if (nalType == 62 || nalType == 63) {
                                    // Dolby Vision NAL units
                                    drop = strippingDv;
                                }
                            }
                            // A dropped NAL does not advance writePos, so the next kept NAL is
                            // copied down over it; firstChanged records the earliest gap.
                            if (drop) {
                                removedNals++;
                                if (firstChanged < 0) {
                                    firstChanged = writePos;
                                }
                            } else {
                                // Kept bytes move only once the output has fallen behind the
                                // input. Until then writePos equals nalStart and the bytes stay
                                // where they are.
                                if (writePos != nalStart) {
                                    if (firstChanged < 0) {
                                        firstChanged = writePos;
                                    }
                                    System.arraycopy(bytes, nalStart, bytes, writePos, pos - nalStart);
                                }
                                writePos += pos - nalStart;
                            }
                        }
                        nalStart = pos;
                        nalStartCodeLength = startCodeLength;
                        pos += startCodeLength > 0 ? startCodeLength : 1;
                    }
                    // Only bytes from firstChanged onward are written back, leaving the unchanged
                    // prefix in place. Example: NALs of 8, 7 and 9 bytes at offsets 0, 8 and 15,
                    // with the middle one dropped, give firstChanged 8 and writePos 17. The 9 kept
                    // bytes are written at position+8 and the limit is cut to position+17,
                    // shrinking the sample from 24 to 17 bytes.
                    if (writePos != length && firstChanged >= 0) {
                        ((Buffer) data).position(position + firstChanged);
                        data.put(bytes, firstChanged, writePos - firstChanged);
                        ((Buffer) data).limit(writePos + position);
                        ((Buffer) data).position(position);
                        strippedNals = removedNals;
                    }
                }
                // Timing covers the copy, the scan and the write-back, truncated from nanoseconds
                // to whole microseconds.
                final long elapsedUs = (System.nanoTime() - start) / 1_000L;

                sampleCount++;
                totalTimeUs += elapsedUs;
                if (elapsedUs > maxTimeUs) maxTimeUs = elapsedUs;
                totalStrippedNals += strippedNals;
                // Removed bytes come from the remaining size before and after, so they are 0 when
                // nothing was rewritten.
                totalStrippedBytes += dataSize - data.remaining();

                // Log first 3 samples and then every 500th
                if (sampleCount <= 3 || sampleCount % 500 == 0) {
                    if (logger != null) {
                        final int strippedSize = data.remaining();
                        // The average is integer division over every counted sample, including
                        // those where nothing was stripped.
                        final long avgUs = totalTimeUs / sampleCount;
                        StringBuilder logBuilder = new StringBuilder("Sample #");
                        logBuilder.append(sampleCount).append(": ").append(dataSize).append("B -> ").append(strippedSize).append("B, stripped=").append(strippedNals);
                        StatsUtil.append(logBuilder, ", took=", elapsedUs, "us (avg=");
                        logBuilder.append(avgUs);
                        StatsUtil.append(logBuilder, "us, max=", maxTimeUs, "us, totalNals=");
                        logger.log(
                                "debug",
                                "dv-sanitize",
                                logBuilder.append(totalStrippedNals).append(", totalBytes=").append(totalStrippedBytes).append("B)").toString());
                    }
                }
            }
        }
        // The base renderer receives each buffer after any rewrite, sanitized or not.
        super.onQueueInputBuffer(buffer);
    }

    @Override
    public final boolean requiresCodecReinit(final String codecName) {
        // With the TV workaround enabled, the codec is fully re-initialized instead of
        // swapping the output surface.
        if (tvSurfaceWorkaround) {
            // The workaround message is logged once per renderer instance; later calls return true
            // without logging.
            if (!tvWorkaroundLogged) {
                tvWorkaroundLogged = true;
                if (logger != null) {
                    logger.log("info", "video", TextUtils.join("TV setOutputSurface workaround active: codec will fully re-init on surface changes (codec=", codecName, ")"));
                }
            }
            return true;
        }
        return super.requiresCodecReinit(codecName);
    }
}
