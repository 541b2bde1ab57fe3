/*
 * Deletes a given file when invoked, as a Kotlin no-argument function that returns Unit.
 */
package unnamed;

import kotlin.Unit;

import java.io.File;

import kotlin.jvm.functions.Function0;

public final class FileDeleteTask implements Function0 {
    public final int mode;
    public final File file;

    public FileDeleteTask(final File file, final int mode) {
        this.mode = mode;
        this.file = file;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        File file = this.file;
        // Both branches delete the file and ignore the boolean from File.delete, so a missing or
        // undeletable file gives no signal.
        switch (mode) {
            case 0:
                file.delete();
                return unit;
            default:
                file.delete();
                return unit;
        }
    }
}
