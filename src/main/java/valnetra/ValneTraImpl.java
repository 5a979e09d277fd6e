package valnetra;

import timing.Timestamp;

// Default implementation; also holds the shared empty tag and timestamp.
public final class ValneTraImpl {
  public static final Tag emptyTag = new Tag();
  /**
   * Long.MIN_VALUE sorts below any real timestamp, the same value the empty Tag holds.
   */
  public static final Timestamp minTimestamp = new Timestamp(Long.MIN_VALUE);
}
