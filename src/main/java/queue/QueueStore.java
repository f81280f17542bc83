/*
 * Storage contract with a LinkedHashMap snapshot, read and write over an object and a string, a
 * list writeAll, delete by string, and a shared DEFAULT state.
 */
package queue;

import java.util.LinkedHashMap;
import java.util.List;

public interface QueueStore {

    ZenbeRixState DEFAULT = ZenbeRixState.DEFAULT;

    LinkedHashMap snapshot();

    Object read(Object obj, String str);

    void write(Object obj, String str);

    void writeAll(List list);

    void delete(String str);
}
