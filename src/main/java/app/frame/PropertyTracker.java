/*
 * Tracks by identity which stores are currently using a float property, firing onActivated when
 * the first store joins and onDeactivated when the last one leaves.
 */
package app.frame;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public abstract class PropertyTracker {
    public final Object activeSet;

    public PropertyTracker(String name) {
        this.activeSet = Collections.newSetFromMap(new IdentityHashMap<>());
    }

    public PropertyTracker() {
        this.activeSet = Collections.newSetFromMap(new IdentityHashMap<>());
    }

    public abstract float getValue(Object store);

    public abstract void setValue(Object store, float value);

    public abstract void onActivated();

    public abstract void onDeactivated();

    public final void setActive(Object store, boolean active) {
        Set<Object> activeSet = (Set<Object>) this.activeSet;
        int oldSize = activeSet.size();
        if (active) {
            activeSet.add(store);
            // Adding a store that is already present still sees a nonzero size, so repeats never
            // refire onActivated.
            if (oldSize == 0) {
                onActivated();
            }
        } else {
            boolean removed = activeSet.remove(store);
            // Removing an absent store changes nothing and fires nothing.
            if (removed && oldSize == 1) {
                onDeactivated();
            }
        }
    }
}
