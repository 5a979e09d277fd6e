/*
 * Builds an Icon from a drawable resource id looked up in the named package.
 */
package app.fragment;

import android.graphics.drawable.Icon;

public final class ResourceIconFactory {
    public static Icon createIcon(int iconRes, String packageName) {
        return Icon.createWithResource(packageName, iconRes);
    }
}
