/*
 * Wraps a non-null start object in a ViewModelStoreSupplier (second argument 2) and pairs it with
 * the given function in a GeneratedSequence; the class extends PreviewHelper.
 */
package sequence.util;

import app.home.ViewModelStoreSupplier;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

import preview.PreviewHelper;

public abstract class SequenceUtils extends PreviewHelper {
    // Returns the empty sequence for a null start value.
    public static Sequence sequenceOrEmpty(Object obj, Function1 function1) {
        if (obj != null) {
            return new GeneratedSequence(new ViewModelStoreSupplier(obj, 2), function1);
        }
        return EmptySequence.INSTANCE;
    }
}
