package values;

/**
 * The value a Tag carries.
 */
public final class TagValue {
    public final String value;

    public TagValue(String value) {
        this.value = value;
    }
}
