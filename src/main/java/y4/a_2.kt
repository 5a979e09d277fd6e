package y4

/**
 * Connectivity monitor contract: a listener for changes, a current-state query and shutdown.
 */
public interface a_2 {

    public interface a_3 {
        public fun a(isConnected: Boolean)
    }

    public fun b(): Boolean
    public fun shutdown()
}
