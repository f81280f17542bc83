/*
 * Comparator whose $r8$classId picks either file modification-time order or natural Comparable
 * order.
 */
package queue;

import java.io.File;
import java.util.Comparator;

public final class FileAgeComparator implements Comparator {
    public final int $r8$classId;

    public FileAgeComparator(int i) {
        this.$r8$classId = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                // Oldest first: files modified at 1000 and 2000 compare as negative. Long.compare
                // also avoids subtraction overflow.
                return Long.compare(((File) obj).lastModified(), ((File) obj2).lastModified());
            default:
                return ((Comparable) obj).compareTo((Comparable) obj2);
        }
    }
}
