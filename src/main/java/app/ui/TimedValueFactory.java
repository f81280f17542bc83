/*
 * Helpers for TimedValue: its duration in milliseconds, and construction with the velocity
 * converted to a vector first.
 */
package app.ui;

import app.support.TimedValue;
import app.support.ValueConverter;
import app.support.ValueSpec;
import app.support.ValueVector;

public abstract class TimedValueFactory {
    public static final long durationMillis(TimedValue timedValue) {
        // Long division truncates, so 1,999,999 ns reports 1 ms.
        return timedValue.durationNanos() / 1000000L;
    }

    public static final TimedValue createTimedValue(ValueSpec spec, ValueConverter converter, Object initial, Object target, Object velocity) {
        return new TimedValue(spec, converter, initial, target, (ValueVector) converter.toVector.invoke(velocity));
    }
}
