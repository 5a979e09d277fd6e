/*
 * Robolectric tests call the public entry points of library code bundled with the app, using a
 * plain Application rather than the app's own. They cover startup ordering, PDF page sizing,
 * Parcelable round trips, per-thread random sources, logging, lazy sequences, collection helpers,
 * file compression and writing, network callbacks and input masks. Each test builds its own
 * objects; only the L1 test uses the shared created list, and it clears that list before use.
 */
package library;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.Uri;
import org.robolectric.RuntimeEnvironment;
import com.google.android.material.textfield.TextInputEditText;
import androidx.startup.Initializer;
import androidx.startup.StartupException;
import app.startup.AppInitializer;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.shockwave.pdfium.util.Size;
import android.os.Parcel;
import app.maps.model.CameraPositionCreator;
import app.maps.model.LatLngBoundsCreator;
import app.maps.model.LatLngCreator;
import app.api.StatusCreator;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import compressor.BitmapCompressor;
import pdf.fit.PdfPageLayout;
import file.FileWriterImpl;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.BuildersKt;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import sequence.MappingSequence;
import sequence.TakeSequence;
import ui.input.MaskTextWatcher;
import util.ListAppender;
import util.comparator.AscendingComparator;
import util.comparator.DescendingComparator;
import util.multimap.LinkedMultimap;

/** Jobs L1, L2, L3, L4, L7, L13, L14, L5, L6, L9, L15: the bundled library code's public calls. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LibraryCodeTest {

    /**
     * A fresh temporary folder for each test, deleted after the test ends.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Drains the sequence through one iterator, so every item of a lazy pipeline is computed once
     * per call.
     */
    private static <T> List<T> toList(Sequence<T> s) {
        List<T> out = new ArrayList<>();
        s.iterator().forEachRemaining(out::add);
        return out;
    }

    /**
     * Records the order of create calls. It is static because the initializer classes are handed
     * over as classes and built by AppInitializer itself.
     */
    static final List<String> created = new ArrayList<>();

    /**
     * Has no dependencies, so it can be created first.
     */
    public static class First implements Initializer<String> {
        @Override public String create(Context c) { created.add("first"); return "first"; }
        @Override public List<Class<? extends Initializer<?>>> dependencies() { return new ArrayList<>(); }
    }

    /**
     * Depends on First, so First must be created before it.
     */
    public static class Second implements Initializer<String> {
        @Override public String create(Context c) { created.add("second"); return "second"; }
        @Override public List<Class<? extends Initializer<?>>> dependencies() { return Arrays.asList(First.class); }
    }

    /**
     * Lists itself as its own dependency, the smallest possible cycle.
     */
    public static class Cyclic implements Initializer<String> {
        @Override public String create(Context c) { return "never"; }
        @Override public List<Class<? extends Initializer<?>>> dependencies() { return Arrays.asList(Cyclic.class); }
    }

    @Test
    public void L1_initializersBuiltOnceDependenciesFirstCyclesReported() {
        // The list is static and outlives each test, so it is cleared before counting.
        created.clear();
        AppInitializer init = new AppInitializer(RuntimeEnvironment.getApplication());
        // Initializing Second creates First and then Second, and returns Second's create value.
        assertEquals("second", init.initializeComponent(Second.class, new java.util.HashSet<>()));
        // A later request for First returns "first" without a second create call, as the list on
        // the next line shows.
        assertEquals("first", init.initializeComponent(First.class, new java.util.HashSet<>()));
        assertEquals(Arrays.asList("first", "second"), created);
        try {
            // Starting from an empty set, Cyclic meets itself as a dependency, and the test
            // expects a StartupException whose message contains "Cycle detected".
            init.initializeComponent(Cyclic.class, new java.util.HashSet<>());
            org.junit.Assert.fail("cycle not reported");
        } catch (StartupException e) {
            assertTrue(String.valueOf(e.getMessage()).contains("Cycle detected"));
        }
    }

    @Test
    public void L7_pageSizesFollowTheFitPolicy() {
        // Under HEIGHT, the 500x800 page is fitted to the view height of 1000, a scale of 1.25,
        // which makes it 625 wide. The 400x600 page gets the same scale and becomes 500x750.
        PdfPageLayout byHeight = new PdfPageLayout(FitPolicy.HEIGHT, new Size(400, 600), new Size(500, 800), new Size(2000, 1000), false);
        assertEquals(625f, byHeight.secondPageSize.getWidth(), 0f);
        assertEquals(500f, byHeight.firstPageSize.getWidth(), 0f);
        assertEquals(750f, byHeight.firstPageSize.getHeight(), 0f);
        // Under WIDTH, the 400x600 page is fitted to the width of 800, a scale of 2, which makes
        // it 1200 high. The 500x500 page at that scale becomes 1000 wide.
        PdfPageLayout byWidth = new PdfPageLayout(FitPolicy.WIDTH, new Size(400, 600), new Size(500, 500), new Size(800, 1000), false);
        assertEquals(1200f, byWidth.firstPageSize.getHeight(), 0f);
        assertEquals(1000f, byWidth.secondPageSize.getWidth(), 0f);
        // Under BOTH, 1000x500 must fit in 800x600. The width limit gives 800x400, which is under
        // 600 high, so the width wins.
        PdfPageLayout both = new PdfPageLayout(FitPolicy.BOTH, new Size(1000, 500), new Size(1000, 500), new Size(800, 600), false);
        assertEquals(800f, both.firstPageSize.getWidth(), 0f);
        assertEquals(400f, both.firstPageSize.getHeight(), 0f);
    }

    private static Object roundTrip(android.os.Parcelable value, android.os.Parcelable.Creator<?> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Rewinding to position 0 lets the creator read from the start; without it, reading would
        // begin after the written data.
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void L13_mapCreatorsReadWhatTheModelsWrite() {
        LatLng baku = new LatLng(40.4093, 49.8671);
        // The bounds run from a south-west corner to the north-east point, so equality after the
        // round trip covers both corners.
        LatLngBounds bounds = new LatLngBounds(new LatLng(40.3, 49.7), baku);
        CameraPosition camera = new CameraPosition(baku, 12f, 30f, 90f);
        assertEquals(baku, roundTrip(baku, new LatLngCreator()));
        assertEquals(bounds, roundTrip(bounds, new LatLngBoundsCreator()));
        assertEquals(camera, roundTrip(camera, new CameraPositionCreator()));
    }

    @Test
    public void L13_statusCreatorReadsWhatStatusWrites() {
        Status plain = new Status(CommonStatusCodes.NETWORK_ERROR, "offline");
        // This Status carries a ConnectionResult, so its round trip also covers the nested
        // parcelable.
        Status failed = new Status(new ConnectionResult(ConnectionResult.SERVICE_MISSING), "no services",
                CommonStatusCodes.API_NOT_CONNECTED);
        assertEquals(plain, roundTrip(plain, new StatusCreator()));
        Status copy = (Status) roundTrip(failed, new StatusCreator());
        assertEquals(failed, copy);
        // Beyond equals, the nested result's error code must survive the trip.
        assertEquals(ConnectionResult.SERVICE_MISSING, copy.getConnectionResult().getErrorCode());
    }

    @Test
    public void L3_randomSourcesDrawFromTheirThreadsGenerator() throws Exception {
        // ThreadLocalRandomSource should give the same Random on repeated calls within one thread,
        // and a different one on another thread.
        random.RandomSource local = new random.ThreadLocalRandomSource();
        java.util.Random mine = local.getRandom();
        assertTrue(mine == local.getRandom());
        java.util.Random[] other = new java.util.Random[1];
        // A one-element array holds the other thread's result, because a lambda can only capture
        // effectively final locals.
        Thread t = new Thread(() -> other[0] = local.getRandom());
        t.start();
        // join makes the other thread's write visible before the comparison.
        t.join();
        assertTrue(other[0] != mine);
        random.RandomSource current = new app.random.CurrentThreadRandom();
        assertTrue(current.getRandom() == java.util.concurrent.ThreadLocalRandom.current());
        for (int i = 0; i < 100; i++) {
            // Three bits give 2^3 values, so every result must be between 0 and 7.
            int bits = current.nextBits(3);
            assertTrue(bits >= 0 && bits < 8);
            int below = local.nextInt(5);
            assertTrue(below >= 0 && below < 5);
        }
    }

    @Test
    public void L3_platformRandomIsTheCallingThreadsOnThisSdk() {
        // The test expects the nested value to equal the running SDK level, and the source built
        // at this level to return the calling thread's ThreadLocalRandom.
        assertEquals(Integer.valueOf(android.os.Build.VERSION.SDK_INT), yc.a_2.a_3.INSTANCE.getA());
        random.RandomSource chosen = (random.RandomSource) new yc.a_2().b();
        assertTrue(chosen.getRandom() == java.util.concurrent.ThreadLocalRandom.current());
    }

    @Test
    public void L14_defaultHttpLoggerWritesToThePlatformLog() {
        List<String> logged = new ArrayList<>();
        // A handler on the java.util.logging logger named after OkHttpClient captures each
        // record's message. It is removed in finally so that other tests are left untouched.
        java.util.logging.Logger log = java.util.logging.Logger.getLogger(okhttp3.OkHttpClient.class.getName());
        java.util.logging.Handler handler = new java.util.logging.Handler() {
            @Override public void publish(java.util.logging.LogRecord r) { logged.add(r.getMessage()); }
            @Override public void flush() {}
            @Override public void close() {}
        };
        log.addHandler(handler);
        try {
            new yd.a_2().log("--> GET http://127.0.0.1/api");
        } finally {
            log.removeHandler(handler);
        }
        // Exactly one record, whose message is the logged line unchanged.
        assertEquals(Arrays.asList("--> GET http://127.0.0.1/api"), logged);
    }

    @Test
    public void L2_sequencesMapLazilyAndDropTheCount() {
        // A one-element array lets the mapping lambda count its calls.
        int[] calls = {0};
        Sequence<Integer> mapped = new MappingSequence<Integer, Integer>(
                SequencesKt.sequenceOf(1, 2, 3, 4), x -> { calls[0]++; return x * 10; });
        // No mapping has run yet, so building the sequence does not evaluate it.
        assertEquals(0, calls[0]);
        // As these asserts show, TakeSequence(s, 2) skips the first two items, leaving 30 and 40
        // of 10, 20, 30 and 40.
        assertEquals(Arrays.asList(30, 40), toList(new TakeSequence<>(mapped, 2)));
        // drop(1) adds one to that count, skipping three of the four items and leaving only 40.
        assertEquals(Arrays.asList(40), toList(new TakeSequence<>(mapped, 2).drop(1)));
        // A count past the end gives an empty list rather than an error.
        assertEquals(Arrays.asList(), toList(new TakeSequence<>(SequencesKt.sequenceOf(1), 5)));
    }

    @Test(expected = IllegalArgumentException.class)
    public void L2_negativeCountIsRefused() {
        // A negative count is refused when the sequence is built, before any iteration.
        new TakeSequence<>(SequencesKt.sequenceOf(1), -1);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Test
    public void L4_comparatorsMultimapAndListAppender() {
        // Raw types let the comparator singletons sort a plain list of Integers.
        List<Comparable> xs = new ArrayList<>(Arrays.asList(3, 1, 2));
        xs.sort((java.util.Comparator) AscendingComparator.INSTANCE);
        assertEquals(Arrays.asList(1, 2, 3), xs);
        xs.sort((java.util.Comparator) AscendingComparator.INSTANCE.reversed());
        assertEquals(Arrays.asList(3, 2, 1), xs);
        // Reversing the ascending comparator returns a comparator equal to the descending
        // singleton.
        assertEquals(DescendingComparator.INSTANCE, AscendingComparator.INSTANCE.reversed());

        LinkedMultimap<String, Integer> map = new LinkedMultimap<>();
        // An empty map prints its name with two spaces between the parentheses.
        assertEquals("LinkedMultimap(  )", map.toString());
        LinkedMultimap.Node<String, Integer> a = new LinkedMultimap.Node<>("a");
        a.setValues(new ArrayList<>(Arrays.asList(1, 2)));
        LinkedMultimap.Node<String, Integer> b = new LinkedMultimap.Node<>("b");
        // The nodes are linked by hand into a ring around the head: head, a, b and back to head,
        // with previous links set in both directions.
        map.getHead().setNext(a); a.setPrevious(map.getHead()); a.setNext(b); b.setPrevious(a);
        b.setNext(map.getHead()); map.getHead().setPrevious(b);
        // Each key is printed with its number of values: a has two and b has none.
        assertEquals("LinkedMultimap( {a:2}, {b:0} )", map.toString());

        // The list is appended in brackets after the existing text and followed by the separator
        // character, giving "x[a, b],".
        assertEquals("x[a, b],", ListAppender.appendList(new StringBuilder("x"), Arrays.asList("a", "b"), ','));
    }

    @Test
    public void L5_compressorShrinksAndChangesTheExtension() throws Exception {
        // An 800x600 PNG saved at quality 100 is the uncompressed input.
        File src = tmp.newFile("photo.png");
        Bitmap big = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(src)) { big.compress(Bitmap.CompressFormat.PNG, 100, out); }
        // Limits of 200x200 and JPEG at quality 80. The source PNG is not counted as compressed,
        // while the output must be.
        BitmapCompressor compressor = new BitmapCompressor(200, 200, Bitmap.CompressFormat.JPEG, 80);
        assertFalse(compressor.isCompressed(src));
        // The result is a new file with a .jpg name, the source file is deleted, and the output is
        // not empty.
        File result = compressor.compress(src);
        assertTrue(result.getName().endsWith("photo.jpg"));
        assertFalse(src.exists());
        assertTrue(result.length() > 0);
        assertTrue(compressor.isCompressed(result));
    }

    @Test
    public void L6_fileWriterCopiesTheDownloadToTheUri() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File target = tmp.newFile("statement.pdf");
        byte[] body = new byte[10000];
        // The cast wraps every 256 bytes, giving a repeating 0 to 255 pattern, so any reordered or
        // dropped chunk changes the comparison.
        for (int i = 0; i < body.length; i++) body[i] = (byte) i;
        // writeDownloadedFile is a suspend call, so it runs inside runBlocking, with the
        // coroutine's continuation passed as its last argument.
        Object ok = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                new FileWriterImpl(context).writeDownloadedFile("statement.pdf", new ByteArrayInputStream(body),
                        body.length, "pdf", Uri.fromFile(target), cont));
        // The call returns TRUE, and the target file holds the same bytes.
        assertEquals(Boolean.TRUE, ok);
        assertArrayEquals(body, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void L9_networkObserverReportsTheAggregateAndUnregisters() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        List<Boolean> seen = new ArrayList<>();
        // The test expects building the observer to register exactly one network callback with the
        // shadow ConnectivityManager.
        y4.b_2 observer = new y4.b_2(cm, seen::add);
        assertEquals(1, shadowOf(cm).getNetworkCallbacks().size());
        Network active = cm.getActiveNetwork();
        // Every registered callback is told that the active network was lost, and a single false
        // must reach the listener.
        for (ConnectivityManager.NetworkCallback cb : shadowOf(cm).getNetworkCallbacks()) cb.onLost(active);
        assertEquals(Arrays.asList(false), seen);
        // After shutdown, no callbacks are left registered.
        observer.shutdown();
        assertTrue(shadowOf(cm).getNetworkCallbacks().isEmpty());
    }

    @Test
    public void L15_maskWatcherFormatsTypedText() {
        Context context = RuntimeEnvironment.getApplication();
        // Material widgets expect a Material theme on their context, so the theme is set before
        // the view is built.
        context.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light);
        TextInputEditText edit = new TextInputEditText(context);
        edit.addTextChangedListener(new MaskTextWatcher(edit, "##-##"));
        // Each # in "##-##" takes one typed character and the dash is inserted between them, so
        // "123" becomes "12-3".
        edit.setText("123");
        assertEquals("12-3", edit.getText().toString());
        // Characters beyond the mask's five places are dropped, so "12-34567" becomes "12-34".
        edit.setText("12-34567");
        assertEquals("12-34", edit.getText().toString());
    }
}
