/*
 * Pairs a value with a timestamp. The no-argument form is the shared sentinel with timestamp
 * Long.MIN_VALUE, while the other requires a non-null TagValue and leaves the timestamp at 0.
 */
package valnetra;

import com.google.android.gms.common.internal.Preconditions;
import values.TagValue;

public final class Tag {
  public final Object value;
  public long timestamp;

  public Tag() {
    this.value = "";
    this.timestamp = Long.MIN_VALUE;
  }

  public Tag(TagValue value) {
    Preconditions.checkNotNull(value);
    this.value = value;
  }
}
