package app.ui;

import coroutine.BoundaryMarker;

public abstract class StackTraceUtils {
    public static StackTraceElement currentCallerElement() {
        // Element 0 is this method's own frame, so file and line point here, not at a caller.
        StackTraceElement top = new Exception().getStackTrace()[0];
        String str = "_COROUTINE." + BoundaryMarker.class.getSimpleName();
        return new StackTraceElement(str, "_", top.getFileName(), top.getLineNumber());
    }
}
