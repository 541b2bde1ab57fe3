package com.beldevex.plezy.exoplayer;

import android.os.Build;
import android.view.SurfaceControl;

import kotlin.jvm.functions.Function1;

/**
 * Reports when surface transactions are committed: each attached transaction hands its sink a
 * report (the frame's requested release time, the layer order and the commit time in
 * nanoseconds) once committed.
 */
public final class SurfaceTxProbe {
    /**
     * The field is volatile, so a sink set on one thread is seen by commit callbacks on another.
     */
    private static volatile Function1 sink;

    private SurfaceTxProbe() {
    }

    /** Sets the receiver of the reports; null stops them. */
    public static void setSink(Function1 newSink) {
        sink = newSink;
    }

    /** Asks the transaction to report its commit (API 31 and up; earlier nothing is reported). */
    public static void nativeAttach(SurfaceControl.Transaction transaction, long withRefresh, int relativeLayerOrder) {
        if (Build.VERSION.SDK_INT < 31) {
            return;
        }
        // Runnable::run runs the callback on whichever thread delivers the commit.
        transaction.addTransactionCommittedListener(Runnable::run, () -> {
            // The sink is read once, so a concurrent setSink(null) between the check and the call
            // cannot null it. The layer order is widened to long in the report.
            Function1 current = sink;
            if (current != null) {
                current.invoke(new long[]{withRefresh, relativeLayerOrder, System.nanoTime()});
            }
        });
    }
}
