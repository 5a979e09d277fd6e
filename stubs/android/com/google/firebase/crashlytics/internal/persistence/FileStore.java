// Stand-in for firebase-crashlytics' FileStore (the library is not served here): the members the
// bundled report persistence (y9/a_2.java) calls. Under one root folder it keeps a folder of open
// sessions (one sub-folder per session id) and three folders of finished reports.
package com.google.firebase.crashlytics.internal.persistence;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FileStore {
    private final File sessionsDir;
    private final File reportsDir;
    private final File priorityReportsDir;
    private final File nativeReportsDir;

    public FileStore(File rootDir) {
        sessionsDir = prepare(new File(rootDir, "open-sessions"));
        reportsDir = prepare(new File(rootDir, "reports"));
        priorityReportsDir = prepare(new File(rootDir, "priority-reports"));
        nativeReportsDir = prepare(new File(rootDir, "native-reports"));
    }

    private static File prepare(File dir) {
        dir.mkdirs();
        return dir;
    }

    public File getSessionsDir() {
        return sessionsDir;
    }

    public File getReportsDir() {
        return reportsDir;
    }

    public File getPriorityReportsDir() {
        return priorityReportsDir;
    }

    public File getNativeReportsDir() {
        return nativeReportsDir;
    }

    /** A file in the session's folder; the folder is created so the file can be written. */
    public File getSessionFile(String sessionId, String fileName) {
        return new File(prepare(new File(sessionsDir, sessionId)), fileName);
    }

    /** A listing as a list the caller may sort and add to; a failed listing (null) gives an empty one. */
    public static List<File> safeArrayToList(File[] files) {
        return files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
    }

    /** Deletes a file, or a folder with everything in it. */
    public static void recursiveDelete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                recursiveDelete(child);
            }
        }
        file.delete();
    }
}
