/*
 * Logging base: subclasses implement log with a level, a message and format arguments.
 */
package logging;

public abstract class LogTree {
    public final ThreadLocal threadLocal = new ThreadLocal();

    public abstract void log(int level, String message, Object... args);
}
