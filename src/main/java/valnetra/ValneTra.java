/*
 * Picks the implementation once, when the class is first loaded. It loads a named implementation
 * class reflectively and builds it with the shared empty tag, and falls back to the default
 * ValneTraImpl on any failure. A missing class is logged at FINE and any other error at WARNING.
 */
package valnetra;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class ValneTra {
  public static ValneTraImpl impl;

  static {
    Level level = Level.WARNING;
    Class<?> clazz = null;
    Throwable error = null;
    try {
      String className = "io.valnetra.impl.SecretValneTraImpl$ValneTraImpl";
      clazz = Class.forName(className);
    } catch (ClassNotFoundException e) {
      level = Level.FINE;
      error = e;
    } catch (Throwable t) {
      error = t;
    }
    Tag rootTag = ValneTraImpl.emptyTag;
    ValneTraImpl ret = null;
    if (clazz != null) {
      try {
        // Any failure here, including the subclass check or the constructor lookup, is recorded,
        // leaves ret null, and so selects the fallback below.
        ret = clazz.asSubclass(ValneTraImpl.class).getConstructor(Tag.class).newInstance(rootTag);
      } catch (Throwable t) {
        error = t;
      }
    }
    if (ret != null) {
      impl = ret;
    } else {
      impl = new ValneTraImpl();
    }
    // Logged only once the fallback is in place. A failure after the class was found keeps the
    // WARNING level.
    if (error != null) {
      Logger logger = Logger.getLogger(ValneTra.class.getName());
      logger.log(level, "Error during ValneTra.<clinit>", error);
    }
  }

  // These only touch the implementation instance.
  public static void startTask() {
    impl.getClass();
  }

  public static void stopTask() {
    impl.getClass();
  }

  public static void attachTag() {
    impl.getClass();
  }

  public static void event() {
    impl.getClass();
  }

  public static void subtaskEvent() {
    impl.getClass();
  }
}
