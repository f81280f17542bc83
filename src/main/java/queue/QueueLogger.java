/*
 * Single-method sink that receives log messages as strings.
 */
package queue;

public interface QueueLogger {
    void log(String str);
}
