/*
 * Robolectric tests that each drive one bundled library class through its public calls and check
 * the result against fixed values. Each test sets up its own inputs, calls the class and asserts
 * on the outcome, with no test relying on another. The file tests write under the temporary folder
 * rule. The Parcel tests write, rewind to position zero, read back through a second object or
 * creator, and recycle the parcel last. The service and package tests go through Robolectric
 * shadows of the application and its package manager.
 */
package library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.LocaleList;
import android.os.Parcel;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import android.view.Choreographer;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;
import bank.ui.progress.ProgressUpdateListener;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;
import app.api.ScopeCreator;
import titlevalue.TitleValueAdapter;
import titlevalue.TitleValueModel;
import app.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.LatLng;
import bank.ui.view.ProgressUnibankView;
import org.robolectric.Robolectric;
import app.core.util.LocaleListWrapper;
import app.core.util.UserManagerHelper;
import app.frame.FrameScheduler;
import service.tracker.ServiceConnectionTracker;
import app.parcel.ParcelableVersionedParcel;
import app.storage.FileStorage;
import app.token.StatusErrorHandler;
import app.token.TokenCache;
import app.util.SynchronizedPool;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.persistence.FileStore;
import com.google.firebase.crashlytics.internal.settings.Settings;
import com.google.firebase.crashlytics.internal.settings.SettingsController;
import coil.decode.DataSource;
import coil.request.ImageRequest;
import coil.request.SuccessResult;
import coil.transition.TransitionTarget;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.installations.local.PersistedInstallation;
import com.google.firebase.installations.local.PersistedInstallationEntry;
import com.google.firebase.installations.time.SystemClock;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import md.b0_2;
import md.c0_2;
import okhttp3.MediaType;
import okio.Buffer;
import okio.ByteString;
import okio.Sink;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import random.RandomBase;
import transition.NoneTransition;
import typeref.TypeToken;
import y9.a_2;

/** Jobs L8, L10, L11, L12, L13, L14, L15: more of the bundled library code's public calls. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MoreLibraryCodeTest {

    /**
     * JUnit makes a new empty folder before each test and deletes it afterwards, so fixed names
     * such as "s1" or "a.txt" never meet files left by another test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void L8_reportPersistenceKeepsTheNewestEventsAndListsReportsInOrder() throws Exception {
        // Every directory used below (sessions, reports, priority reports, native reports) is
        // taken from this one store, so all of them sit inside the temporary folder.
        FileStore store = new FileStore(tmp.getRoot());
        // The 3 in SessionData is the value the first half of the test depends on: five events go
        // in and the expected listing below holds four files.
        a_2 persistence = new a_2(store, new SettingsController(new Settings(new Settings.SessionData(3))));
        for (int i = 0; i < 5; i++) {
            // Timestamps run 1000 to 1004; only the first call passes true as the last argument,
            // and the expected list shows that event under a name ending in an underscore while
            // event 1 is expected to be gone.
            persistence.c(new CrashlyticsReport.Session.Event(1000L + i, "crash"), "s1", i == 0);
        }
        List<String> kept = new ArrayList<>(List.of(new File(store.getSessionsDir(), "s1").list()));
        // Sorting with null uses natural String order, which is needed because File.list()
        // promises no order.
        kept.sort(null);
        assertEquals(List.of("event0000000000_", "event0000000002", "event0000000003", "event0000000004"), kept);
        // The newest event, number 4, is expected to read back as JSON with its timestamp 1004 and
        // type.
        assertEquals("{\"timestamp\":1004,\"type\":\"crash\"}",
                a_2.d(store.getSessionFile("s1", "event0000000004")));

        // Empty files are enough here, since only the names and folders are compared; assertTrue
        // confirms each name did not already exist.
        for (String name : new String[] {"s1", "s4"}) {
            assertTrue(new File(store.getReportsDir(), name).createNewFile());
        }
        // Reports are spread over three folders: s1 and s4 regular, s2 priority, s3 and s9 native.
        assertTrue(new File(store.getPriorityReportsDir(), "s2").createNewFile());
        assertTrue(new File(store.getNativeReportsDir(), "s3").createNewFile());
        assertTrue(new File(store.getNativeReportsDir(), "s9").createNewFile());
        List<String> listed = new ArrayList<>();
        for (File f : persistence.b()) {
            listed.add(f.getName());
        }
        // Expected order is native, then priority, then regular, and within a folder the later
        // name comes first (s9 before s3, s4 before s1).
        assertEquals(List.of("s9", "s3", "s2", "s4", "s1"), listed);
    }

    @Test
    public void L10_defaultFileStorageWritesAndDeletesFiles() throws Exception {
        File f = new File(tmp.getRoot(), "a.txt");
        // The sink is closed by try-with-resources before the checks below run, so all three bytes
        // are on disk when the size is read.
        try (Sink sink = FileStorage.DEFAULT.sink(f)) {
            Buffer b = new Buffer().writeUtf8("abc");
            // Writing b.size() bytes moves the whole buffer, three bytes for "abc" in UTF-8.
            sink.write(b, b.size());
        }
        assertTrue(FileStorage.DEFAULT.exists(f));
        assertEquals(3L, FileStorage.DEFAULT.size(f));
        FileStorage.DEFAULT.delete(f);
        assertFalse(f.exists());
    }

    @Test
    public void L11_synchronizedPoolHandsBackReleasedInstances() {
        // Capacity 1 traced: the pool starts empty so acquire gives null, the first release fills
        // the single slot and returns true, the second finds it full and returns false, then "a"
        // comes back once and the pool is empty again.
        SynchronizedPool<String> pool = new SynchronizedPool<>(1);
        assertNull(pool.acquire());
        assertTrue(pool.release("a"));
        assertFalse(pool.release("b"));
        assertEquals("a", pool.acquire());
        assertNull(pool.acquire());
    }

    @Test
    public void L11_localeWrapperAndUserManager() {
        // With tags "de-DE,en" the first locale is German (Germany), which get() is expected to
        // return; equality is then checked against the same list and against "en" alone.
        LocaleListWrapper w = new LocaleListWrapper(LocaleList.forLanguageTags("de-DE,en"));
        assertEquals(Locale.GERMANY, w.get());
        assertTrue(w.equals(new LocaleListWrapper(LocaleList.forLanguageTags("de-DE,en"))));
        assertFalse(w.equals(new LocaleListWrapper(LocaleList.forLanguageTags("en"))));
        assertTrue(UserManagerHelper.isUserUnlocked(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void L11_versionedParcelRoundTripsFields() {
        Parcel parcel = Parcel.obtain();
        ParcelableVersionedParcel out = new ParcelableVersionedParcel(parcel);
        // The second argument is the field number; each read below asks for the same number as its
        // write (1 for the int, 2 for the string).
        out.writeInt(42, 1);
        out.writeString("hello", 2);
        out.endField();
        // Rewinding is needed because writing left the position at the end; the second wrapper
        // then reads from the start of the same parcel.
        parcel.setDataPosition(0);
        ParcelableVersionedParcel in = new ParcelableVersionedParcel(parcel);
        assertEquals(42, in.readInt(0, 1));
        assertEquals("hello", in.readString(null, 2));
        // Field 3 was never written, so the first argument, 7, is expected back as the default.
        assertEquals(7, in.readInt(7, 3));
        // Recycling comes after every read because a recycled parcel goes back to the pool and may
        // be reused.
        parcel.recycle();
    }

    @Test
    public void L11_connectionTrackerKeepsLiveBindingsOnly() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        ServiceConnectionTracker tracker = ServiceConnectionTracker.getInstance();
        ServiceConnection conn = new ServiceConnection() {
            @Override public void onServiceConnected(ComponentName name, IBinder service) { }
            @Override public void onServiceDisconnected(ComponentName name) { }
        };
        Intent live = new Intent().setComponent(new ComponentName("com.example.live", "com.example.live.Svc"));
        // Runnable::run as the executor runs each task at once on the calling thread, so the
        // result is known when bindTracked returns.
        assertTrue(tracker.bindTracked(app, "test", live, conn, Context.BIND_AUTO_CREATE, Runnable::run));
        assertTrue(tracker.connections.containsKey(conn));
        tracker.unbind(app, conn);
        assertFalse(tracker.connections.containsKey(conn));
        // The shadow's list of unbound connections shows that unbind passed the connection on to
        // the application.
        assertEquals(List.of(conn), shadowOf(app).getUnboundServiceConnections());

        // Robolectric refuses any bind whose intent has this action, so the bind below fails and
        // must leave no entry for conn.
        shadowOf(app).declareActionUnbindable("refused");
        assertFalse(tracker.bind(app, new Intent(live).setAction("refused"), conn, Context.BIND_AUTO_CREATE));
        assertFalse(tracker.connections.containsKey(conn));

        PackageInfo stopped = new PackageInfo();
        stopped.packageName = "com.example.stopped";
        stopped.applicationInfo = new ApplicationInfo();
        stopped.applicationInfo.packageName = stopped.packageName;
        // Only FLAG_STOPPED and the package name set this intent apart from the live one; no
        // refusal is declared for it, yet the bind is expected to fail with no entry kept.
        stopped.applicationInfo.flags = ApplicationInfo.FLAG_STOPPED;
        shadowOf(app.getPackageManager()).installPackage(stopped);
        Intent toStopped = new Intent().setComponent(new ComponentName(stopped.packageName, "com.example.stopped.Svc"));
        assertFalse(tracker.bind(app, toStopped, conn, Context.BIND_AUTO_CREATE));
        assertFalse(tracker.connections.containsKey(conn));
    }

    @Test
    public void L11_frameSchedulerRunsDueTasksOnly() {
        FrameScheduler scheduler = new FrameScheduler();
        List<String> ran = new ArrayList<>();
        FrameScheduler.FrameTask now = t -> ran.add("now");
        FrameScheduler.FrameTask later = t -> ran.add("later");
        // Both tasks go straight into the scheduler's fields; later gets a wake time of
        // Long.MAX_VALUE, which no frame time can reach, and now gets none.
        scheduler.callbacks.add(now);
        scheduler.callbacks.add(later);
        scheduler.wakeTimes.put(later, Long.MAX_VALUE);
        FrameScheduler.ChoreographerLoop loop = new FrameScheduler.ChoreographerLoop(scheduler.clock);
        Choreographer.FrameCallback callback = loop.frameCallback;
        // The frame callback is called directly with time 0 instead of waiting for the
        // Choreographer, and only the task without a wake time is expected to run.
        callback.doFrame(0L);
        assertEquals(List.of("now"), ran);
        assertTrue(scheduler.choreographerLoop != null);
    }

    @Test
    public void L12_tokenCacheAndStatusHandler() {
        // Token creation time is held in seconds, so milliseconds are divided by 1000.
        long nowSec = System.currentTimeMillis() / 1000;
        PersistedInstallationEntry fresh = PersistedInstallationEntry.builder()
                .setRegistrationStatus(PersistedInstallation.RegistrationStatus.REGISTERED)
                .setFirebaseInstallationId("fid1").setAuthToken("token")
                .setTokenCreationEpochInSecs(nowSec).setExpiresInSecs(7200).build();
        // With a lifetime of 7200 s, the old entry was created 7000 s ago and has 200 s left,
        // while fresh has the full 7200 s.
        PersistedInstallationEntry old = fresh.toBuilder().setTokenCreationEpochInSecs(nowSec - 7000).build();
        PersistedInstallationEntry empty = fresh.toBuilder().setAuthToken("").build();
        TokenCache cache = new TokenCache(SystemClock.getInstance());
        // Expected outcomes traced: false for fresh (7200 s left), true for old (200 s left) and
        // true for the entry whose token is empty.
        assertFalse(cache.isValid(fresh));
        assertTrue(cache.isValid(old));
        assertTrue(cache.isValid(empty));
        // Both strings are 39 characters, 1 plus 19 pairs, and differ only in the first character.
        assertTrue(TokenCache.TOKEN_PATTERN.matcher("A" + "b-".repeat(19)).matches());
        assertFalse(TokenCache.TOKEN_PATTERN.matcher("B" + "b-".repeat(19)).matches());

        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        StatusErrorHandler handler = new StatusErrorHandler(source);
        PersistedInstallationEntry notGenerated = fresh.toBuilder()
                .setRegistrationStatus(PersistedInstallation.RegistrationStatus.NOT_GENERATED).build();
        // A NOT_GENERATED entry is expected to return false and leave the task incomplete; the
        // REGISTERED entry returns true and completes the task with its installation id.
        assertFalse(handler.handleFailedStatus(notGenerated));
        assertFalse(source.getTask().isComplete());
        assertTrue(handler.handleFailedStatus(fresh));
        assertEquals("fid1", source.getTask().getResult());
    }

    @Test
    public void L13_scopeCreatorReadsScope() {
        Parcel parcel = Parcel.obtain();
        new Scope("email").writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // Scope's own writeToParcel and ScopeCreator must agree on the layout for the URI to
        // survive the round trip.
        assertEquals("email", new ScopeCreator().createFromParcel(parcel).getScopeUri());
        parcel.recycle();
    }

    @Test
    public void L13_markerOptionsRoundTripThroughItsCreator() {
        MarkerOptions options = new MarkerOptions();
        options.position = new LatLng(40.4, 49.8);
        options.title = "Branch";
        options.rotation = 90f;
        options.flat = true;
        Parcel parcel = Parcel.obtain();
        // Only position, title, rotation and flat are set; the asserts below check that those
        // survive and that the unset fields come back as null snippet and icon, visible true and
        // anchor 0.5 and 1.0.
        options.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        MarkerOptions copy = MarkerOptions.CREATOR.createFromParcel(parcel);
        assertEquals(new LatLng(40.4, 49.8), copy.position);
        assertEquals("Branch", copy.title);
        assertNull(copy.snippet);
        assertNull(copy.icon);
        // A delta of 0f demands the exact float value back.
        assertEquals(90f, copy.rotation, 0f);
        assertTrue(copy.flat);
        assertTrue(copy.visible);
        assertEquals(0.5f, copy.anchorU, 0f);
        assertEquals(1.0f, copy.anchorV, 0f);
        parcel.recycle();
    }

    @Test
    public void L14_typeTokenCapturesType() {
        // The trailing {} makes an anonymous subclass, whose generic superclass keeps List<String>
        // available at runtime.
        TypeToken<List<String>> token = new TypeToken<List<String>>() {};
        assertEquals(List.class, token.rawType);
        assertEquals("java.util.List<java.lang.String>", token.toString());
        // A token built from the captured Type is expected to equal the anonymous one, so equality
        // follows the type, not the token's class.
        assertEquals(token, new TypeToken<List<String>>(token.type));
        assertFalse(token.equals(new TypeToken<String>(String.class)));
    }

    @Test
    public void L14_requestBodiesWriteTheirContent() throws Exception {
        MediaType text = MediaType.get("text/plain");
        c0_2 bytes = new c0_2(text, ByteString.encodeUtf8("hello"));
        Buffer sink = new Buffer();
        bytes.writeTo(sink);
        assertEquals("hello", sink.readUtf8());
        // "hello" is five bytes in UTF-8, the expected content length.
        assertEquals(5L, bytes.contentLength());
        assertSame(text, bytes.contentType());

        File f = tmp.newFile("body.txt");
        Files.write(f.toPath(), "file body".getBytes(StandardCharsets.UTF_8));
        b0_2 file = new b0_2(f, text);
        Buffer fileSink = new Buffer();
        file.writeTo(fileSink);
        assertEquals("file body", fileSink.readUtf8());
        // "file body" is nine bytes, matching the file's length on disk.
        assertEquals(9L, file.contentLength());
    }

    @Test
    public void L14_noneTransitionSetsDrawableAndRandomVaries() {
        Drawable drawable = new ColorDrawable(0xff0000ff);
        List<Drawable> got = new ArrayList<>();
        // The target records every drawable passed to onSuccess; its view and current drawable are
        // null because the test reads neither.
        TransitionTarget target = new TransitionTarget() {
            @Override public android.view.View getView() { return null; }
            @Override public Drawable getDrawable() { return null; }
            @Override public void onSuccess(Drawable result) { got.add(result); }
        };
        ImageRequest request = new ImageRequest.Builder(RuntimeEnvironment.getApplication()).data("x").build();
        // The result carries a memory data source and nulls or false elsewhere; exactly one
        // onSuccess call with the same drawable is expected.
        NoneTransition.INSTANCE.transition(target, new SuccessResult(drawable, request, DataSource.MEMORY, null, null, false, false));
        assertEquals(List.of(drawable), got);

        Set<Integer> values = new HashSet<>();
        // Ten draws from the default source; the check fails only if all ten are equal.
        for (int i = 0; i < 10; i++) values.add(RandomBase.Default.nextInt());
        assertTrue(values.size() > 1);
    }

    @Test
    public void L15_progressListenersMoveDotsAndScaleLogo() {
        ProgressUnibankView view = new ProgressUnibankView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().build());
        // angle1 starts at 270, which is the base for the value expected after the turn.
        assertEquals(270, view.getAngle1());
        ValueAnimator turn = ValueAnimator.ofInt(0, 360);
        turn.setInterpolator(new LinearInterpolator());
        turn.addUpdateListener(new ProgressUpdateListener(view, 8));
        // setCurrentFraction updates the value and calls the update listeners at once, so the
        // animator never has to be started; linear 0 to 360 at half gives 180.
        turn.setCurrentFraction(0.5f);
        // The expected 450 is the starting 270 plus that 180, with angle1 left at 270.
        assertEquals(450, view.getAngle2());
        assertEquals(270, view.getAngle1());
        ValueAnimator shrink = ValueAnimator.ofFloat(1.0f, 0.6f);
        shrink.addUpdateListener(new ProgressUpdateListener(view, 10));
        // At fraction 1 any interpolator gives 1, so the value is exactly 0.6 and no
        // LinearInterpolator is needed here.
        shrink.setCurrentFraction(1f);
        assertEquals(0.6f, view.getTextScale(), 1e-4f);
        ValueAnimator grow = ValueAnimator.ofFloat(1.0f, 1.2f);
        grow.addUpdateListener(new ProgressUpdateListener(view, 2));
        grow.setCurrentFraction(1f);
        assertEquals(1.2f, view.getArc3Scale(), 1e-4f);
        // The grow listener is expected to change only the arc scale, so the text scale stays at
        // the 0.6 set before.
        assertEquals(0.6f, view.getTextScale(), 1e-4f);
    }

    @Test
    public void L15_titleValueAdapterBindsRows() {
        TitleValueAdapter adapter = new TitleValueAdapter();
        // The $corporate suffix is Kotlin's name for the getter of an internal property in module
        // corporate, as seen from Java.
        adapter.getItems$corporate().add(new TitleValueModel("IBAN", "AZ12"));
        adapter.getItems$corporate().add(new TitleValueModel("Currency", "AZN"));
        assertEquals(2, adapter.getItemCount());
        // The Material theme wrapper lets row layouts that use Material theme attributes inflate
        // under the plain test application.
        FrameLayout parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light));
        TitleValueAdapter.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        // Position 1 is the second model added, so Currency and AZN are expected in the row.
        adapter.onBindViewHolder(holder, 1);
        assertEquals("Currency", holder.getBinding().titleView.getText().toString());
        assertEquals("AZN", holder.getBinding().valueView.getText().toString());
    }
}
