package timing;

/**
 * A point in time as a plain long; Long.MIN_VALUE stands for "none".
 */
public final class Timestamp {
    public final long value;

    public Timestamp(long value) {
        this.value = value;
    }
}
