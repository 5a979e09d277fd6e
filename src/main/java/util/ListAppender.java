/*
 * Appends a list's string form, e.g. `[a, b]`, and then the separator to the builder, and returns
 * all of the builder's text.
 */
package util;

import java.util.List;

public final class ListAppender {
    public static <T> String appendList(StringBuilder builder, List<T> strList, char splitter) {
        builder.append(strList);
        builder.append(splitter);
        return builder.toString();
    }
}
