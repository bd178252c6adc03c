/*
 * Abstract base that gives subclasses a mutable long timestamp field.
 */
package unnamed;

public abstract class TimestampedValue {
    public long timestamp;
}
