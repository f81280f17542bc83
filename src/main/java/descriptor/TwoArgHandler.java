package descriptor;

/**
 * Encodes a value of one registered type into the given context; a type it cannot encode is
 * rejected by throwing.
 */
public interface TwoArgHandler {
    void reject(Object value, Object context);
}
