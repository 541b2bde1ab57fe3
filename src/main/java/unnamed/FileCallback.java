/*
 * Runs a file action chosen by kind. Only kind 1 does anything: it deletes the file and ignores
 * the result.
 */
package unnamed;

import java.io.File;

/**
 * Acts on a file; kind 1 deletes it.
 */
public final class FileCallback implements Runnable {
    public final File file;
    public final int kind;

    public FileCallback(File file, int kind) {
        this.file = file;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            file.delete();
        }
    }
}
