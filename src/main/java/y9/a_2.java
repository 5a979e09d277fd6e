/*
 * Persists Crashlytics session events as JSON files and lists stored report files. `c` encodes an
 * event, writes it into the session directory under a counter-based name, then trims that
 * session's normal-priority event files, oldest first, down to the settings'
 * `maxCustomExceptionEvents`. `b` returns priority and native report files sorted together,
 * followed by the plain reports directory sorted the same way. `d` and `e` read and write whole
 * files as UTF-8, and `a` deletes a list of files.
 */
package y9;

import com.google.firebase.crashlytics.internal.settings.SettingsProvider;

import android.util.Log;

import com.google.firebase.encoders.DataEncoder;

import com.google.firebase.crashlytics.internal.persistence.FileStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FilenameFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import com.google.firebase.crashlytics.internal.persistence.ReportFiles;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.crashlytics.internal.settings.SettingsController;

public final class a_2 {
    public static final int e = 15;
    public static final CrashlyticsReportJsonTransform f = new CrashlyticsReportJsonTransform();
    /**
     * Sorts files so the latest session id comes first.
     */
    public static final Comparator<File> g = ReportFiles.LATEST_SESSION_ID_FIRST;
    public static final FilenameFilter h = ReportFiles.EVENT_FILES;
    public static final Charset d = Charset.forName("UTF-8");

    /**
     * Starts at 0 for each instance and gives every event written by it a distinct, increasing
     * number.
     */
    public final AtomicInteger a = new AtomicInteger(0);
    public final FileStore b;
    public final SettingsProvider c;

    public a_2(FileStore fileStorage, SettingsController settingsData) {
        this.b = fileStorage;
        this.c = settingsData;
    }

    /**
     * Reads in 8 KB chunks until `read` returns -1, then decodes all the bytes at once as UTF-8,
     * so multi-byte characters split across chunks stay intact.
     */
    public static String d(File file) throws IOException {
        byte[] buffer = new byte[8192];
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try (FileInputStream fis = new FileInputStream(file)) {
            while (true) {
                int n = fis.read(buffer);
                if (n > 0) {
                    baos.write(buffer, 0, n);
                } else {
                    return new String(baos.toByteArray(), d);
                }
            }
        }
    }

    public final ArrayList<File> b() {
        ArrayList<File> allFiles = new ArrayList<>();
        FileStore fs = this.b;
        // Priority and native files are merged and sorted together, so they all come before any
        // file from the plain reports directory.
        allFiles.addAll(FileStore.safeArrayToList(fs.getPriorityReportsDir().listFiles()));
        allFiles.addAll(FileStore.safeArrayToList(fs.getNativeReportsDir().listFiles()));
        Collections.sort(allFiles, g);
        // Sorted on its own and appended last, even when its sessions are newer.
        List<File> preApiFiles = FileStore.safeArrayToList(fs.getReportsDir().listFiles());
        Collections.sort(preApiFiles, g);
        allFiles.addAll(preApiFiles);
        return allFiles;
    }

    public final void c(CrashlyticsReport.Session.Event event, String sessionId, boolean highPriority) {
        FileStore fs = this.b;
        // The limit is read before writing, so the new event counts toward it during the trim
        // below.
        int maxEvents = this.c.getSettingsSync().sessionData.maxCustomExceptionEvents;
        f.getClass();
        DataEncoder encoder = CrashlyticsReportJsonTransform.CRASHLYTICS_REPORT_JSON_ENCODER;
        StringWriter writer = new StringWriter();
        try {
            encoder.encode(event, writer);
        } catch (IOException ignored) {
            // whatever was encoded so far is still written out
        }
        String jsonString = writer.toString();
        // `getAndIncrement` makes the first event number 0. For counter 7 the name is
        // `event0000000007`, or `event0000000007_` when `highPriority` is true.
        int i = this.a.getAndIncrement();
        String fileName = String.join("", "event",
                String.format(Locale.US, "%010d", Integer.valueOf(i)), highPriority ? "_" : "");
        try {
            e(fs.getSessionFile(sessionId, fileName), jsonString);
        } catch (IOException e) {
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, e);
        }
        // Only files matching the normal-priority filter are counted and deleted here.
        FilenameFilter sessionFileFilter = ReportFiles.NORMAL_PRIORITY_EVENT_FILES;
        fs.getClass();
        File session = new File(fs.getSessionsDir(), sessionId);
        // Creates the session directory if it is missing, so listing it does not fail.
        session.mkdirs();
        List<File> sessionFiles = FileStore.safeArrayToList(session.listFiles(sessionFileFilter));
        Collections.sort(sessionFiles, ReportFiles.OLDEST_EVENT_FIRST);
        int size = sessionFiles.size();
        // Walks oldest first and deletes until the count reaches the limit. With 10 files and
        // `maxEvents` 8, the two oldest are removed. With `maxEvents` 10 or more, nothing is
        // removed.
        for (File file : sessionFiles) {
            if (size <= maxEvents) {
                break;
            }
            FileStore.recursiveDelete(file);
            size--;
        }
    }

    public static void a(List<File> files) {
        for (File file : files) {
            // The result of `delete` is ignored, so a file that cannot be removed is silently left
            // in place.
            file.delete();
        }
    }

    public static void e(File file, String text) throws IOException {
        // Replaces any existing content. The writer is closed, and so flushed, even if writing
        // throws.
        try (OutputStreamWriter outputStream = new OutputStreamWriter(new FileOutputStream(file), d)) {
            outputStream.write(text);
        }
    }
}
