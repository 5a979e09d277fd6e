package y9;

import aa.f_2;

import android.util.Log;

import ha.c_2;

import i0.d_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import t9.i_2;

import v9.k_2;

/**
 * Stores each event as a JSON file in its session directory and keeps each session to at most the
 * configured number of event files.
 */
public final class a_2 {
    public static final int e = 15;
    public static final w9.a_2 f = new w9.a_2();
    public static final d_2 g = new d_2(3);
    public static final i_2 h = new i_2(2);
    public static final Charset d = Charset.forName("UTF-8");

    public final AtomicInteger a = new AtomicInteger(0);
    public final b_2 b;
    public final f_2 c;

    public a_2(b_2 fileStorage, aa.d_2 settingsData) {
        this.b = fileStorage;
        this.c = settingsData;
    }

    /**
     * Reads the whole file and decodes it as UTF-8. The loop stops at the first read that returns
     * 0 or less, so an empty file gives an empty string.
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

    /**
     * Files from fs.e and fs.f are sorted together with g. Files from fs.d are sorted on their own
     * and appended, so they always come after both of the other groups.
     */
    public final ArrayList<File> b() {
        ArrayList<File> allFiles = new ArrayList<>();
        b_2 fs = this.b;
        allFiles.addAll(b_2.d(((File) fs.e).listFiles()));
        allFiles.addAll(b_2.d(((File) fs.f).listFiles()));
        Collections.sort(allFiles, g);
        List<File> preApiFiles = b_2.d(((File) fs.d).listFiles());
        Collections.sort(preApiFiles, g);
        allFiles.addAll(preApiFiles);
        return allFiles;
    }

    /**
     * Writes one event file and then trims the session directory. The trim runs even if the write
     * failed.
     */
    public final void c(k_2 event, String sessionId, boolean highPriority) {
        b_2 fs = this.b;
        int maxEvents = ((aa.d_2) this.c).h.get().a.a;
        f.getClass();
        c_2 encoder = w9.a_2.a;
        StringWriter writer = new StringWriter();
        try {
            encoder.a(event, writer);
        } catch (IOException ignored) {
            // whatever was encoded so far is still written out
        }
        String jsonString = writer.toString();
        // The counter belongs to this instance and starts at 0. getAndIncrement gives concurrent
        // callers distinct numbers. "%010d" zero-pads to ten digits, so 7 becomes "0000000007".
        int i = this.a.getAndIncrement();
        String fileName = androidx.activity.result.d_2.b("event",
                String.format(Locale.US, "%010d", Integer.valueOf(i)), highPriority ? "_" : "");
        // A failed write is only logged, so the caller never sees the exception.
        try {
            e(fs.a(sessionId, fileName), jsonString);
        } catch (IOException e) {
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, e);
        }
        i_2 sessionFileFilter = new i_2(1);
        fs.getClass();
        File session = new File((File) fs.c, sessionId);
        // Creates the session directory before it is listed. A missing directory would make
        // listFiles return null.
        session.mkdirs();
        List<File> sessionFiles = b_2.d(session.listFiles(sessionFileFilter));
        Collections.sort(sessionFiles, new d_2(2));
        int size = sessionFiles.size();
        // Deletes files from the front of the d_2(2) order until no more than maxEvents remain.
        // With 20 files and a limit of 15, the first 5 are removed.
        for (File file : sessionFiles) {
            if (size <= maxEvents) {
                break;
            }
            b_2.c(file);
            size--;
        }
    }

    /**
     * The result of each delete is ignored, so a file that cannot be removed is skipped without
     * notice.
     */
    public static void a(List<File> files) {
        for (File file : files) {
            file.delete();
        }
    }

    /**
     * Replaces any existing contents with the text in UTF-8. Try-with-resources closes the stream
     * even when the write throws.
     */
    public static void e(File file, String text) throws IOException {
        try (OutputStreamWriter outputStream = new OutputStreamWriter(new FileOutputStream(file), d)) {
            outputStream.write(text);
        }
    }
}
