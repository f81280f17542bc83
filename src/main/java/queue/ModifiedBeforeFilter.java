/*
 * File filter accepting files modified at or before a fixed cutoff timestamp.
 */
package queue;

import java.io.File;
import java.io.FileFilter;

public final class ModifiedBeforeFilter implements FileFilter {

    public final long cutoff;

    public ModifiedBeforeFilter(long j) {
        this.cutoff = j;
    }

    @Override // java.io.FileFilter
    public final boolean accept(File file) {
        // Inclusive: with cutoff 5000 a file at 5000 passes and one at 5001 does not.
        // File.lastModified returns 0 for a missing file, so such a file passes any cutoff of 0 or
        // more.
        return file.lastModified() <= this.cutoff;
    }
}
