package descriptor;

/**
 * Encodes a single value of one registered type into the given context.
 */
public interface Invoker {
    void invoke(Object value, Object context);
}
