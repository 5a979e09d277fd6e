/*
 * Holds attribute ID arrays for navigation elements, each mixing platform IDs with app attributes,
 * and a stateless ValueSupplier singleton. Its get() returns the result of a chained call on y8_2.
 */
package app.navigation;

import app.config.ConfigValues;
import app.config.ValueSupplier;

import az.unibank.mbanking.corporate.R;

import com.google.android.gms.internal.measurement.y8_2;

import java.util.List;

public final class NavigationAttributes implements ValueSupplier {

    /**
     * Entry order sets the index used to read each attribute from a TypedArray built with this
     * array: destination is index 1 and popUpToInclusive is index 8.
     */
    public static final int[] navigatorAttrs = {16842960, R.attr.destination, R.attr.enterAnim, R.attr.exitAnim, R.attr.launchSingleTop, R.attr.popEnterAnim, R.attr.popExitAnim, R.attr.popUpTo, R.attr.popUpToInclusive};
    public static final int[] argumentAttrs = {16842755, 16843245, R.attr.argType, R.attr.nullable};
    public static final int[] deepLinkAttrs = {16844014, R.attr.action, R.attr.mimeType, R.attr.uri};
    public static final int[] startDestinationAttrs = {R.attr.startDestination};
    public static final int[] popAttrs = {16842753, 16842960};
    public static final NavigationAttributes instance = new NavigationAttributes();

    @Override
    public Object get() {
        List values = ConfigValues.values;
        return y8_2.r.a().q();
    }
}
