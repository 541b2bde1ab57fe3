// Stand-in for the shrunk profile chunk data of the Android profiler (Sentry SDK, not in this repository): what one captured chunk is made of.
package io.sentry;

import io.sentry.profilemeasurements.ProfileMeasurement;
import io.sentry.protocol.SentryId;

import java.io.File;
import java.util.Map;

public final class y1 {
    public final SentryId a;
    public final SentryId b;
    public final Map<String, ProfileMeasurement> c;
    public final File d;
    public final Double e;
    public final String f;

    public y1(SentryId profilerId, SentryId chunkId, Map<String, ProfileMeasurement> measurements, File traceFile, Double timestamp, String platform) {
        this.a = profilerId;
        this.b = chunkId;
        this.c = measurements;
        this.d = traceFile;
        this.e = timestamp;
        this.f = platform;
    }
}
