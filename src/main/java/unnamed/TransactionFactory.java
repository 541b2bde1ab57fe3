package unnamed;

import android.os.Build;
import android.view.SurfaceControl;

/** Surface transactions for applyTransactionToFrame (API 34 and up). */
public final class TransactionFactory {
    private TransactionFactory() {
    }

    /** Throws where a transaction can't be applied to a SurfaceView's frame. */
    public static void ensureAvailable() {
        // Call this before any transaction is meant for applyTransactionToFrame.
        if (Build.VERSION.SDK_INT < 34) {
            throw new UnsupportedOperationException("applyTransactionToFrame needs API 34");
        }
    }

    /**
     * Each call makes a new transaction, which the caller then applies or closes.
     */
    public static SurfaceControl.Transaction newTransaction() {
        return new SurfaceControl.Transaction();
    }
}
