// Stand-in for the comparators and file filter that firebase-crashlytics' report persistence passes
// as lambdas (R8 compiled them to i0.d_2 and t9.i_2; the library is not served here). Event files
// are named "event" + a ten-digit counter, with "_" after it for a high-priority event; report
// files are named after their session.
package com.google.firebase.crashlytics.internal.persistence;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Comparator;

public final class ReportFiles {
    private static final String EVENT_PREFIX = "event";
    private static final String PRIORITY_SUFFIX = "_";

    private ReportFiles() {
    }

    /** Report files by session id, the greatest first. */
    public static final Comparator<File> LATEST_SESSION_ID_FIRST =
            (a, b) -> b.getName().compareTo(a.getName());

    /** Event files by their counter, the lowest (oldest) first, whatever their priority. */
    public static final Comparator<File> OLDEST_EVENT_FIRST =
            (a, b) -> withoutPriority(a.getName()).compareTo(withoutPriority(b.getName()));

    /** The event files of a session folder. */
    public static final FilenameFilter EVENT_FILES = (dir, name) -> name.startsWith(EVENT_PREFIX);

    /** The event files of a session folder that are not marked high priority. */
    public static final FilenameFilter NORMAL_PRIORITY_EVENT_FILES =
            (dir, name) -> name.startsWith(EVENT_PREFIX) && !name.endsWith(PRIORITY_SUFFIX);

    private static String withoutPriority(String name) {
        return name.endsWith(PRIORITY_SUFFIX) ? name.substring(0, name.length() - 1) : name;
    }
}
