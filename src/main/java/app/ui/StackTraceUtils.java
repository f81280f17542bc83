package app.ui;

public abstract class StackTraceUtils {
    public static StackTraceElement currentCallerElement() {
        // Element 0 is this method's own frame, so file and line point here, not at a caller.
        StackTraceElement top = new Exception().getStackTrace()[0];
        // kotlinx.coroutines' boundary marker class is package-private, so its name is spelled out.
        String str = "_COROUTINE._BOUNDARY";
        return new StackTraceElement(str, "_", top.getFileName(), top.getLineNumber());
    }
}
