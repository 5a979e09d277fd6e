/*
 * Several unrelated callback interfaces share this one class. The constructor stores a kind code
 * and three untyped slots (target, input, context), and each interface method casts those slots
 * back to the types it expects. onInput starts a statement export for a chosen period and format.
 * apply does SQLite work on an event store, chosen by kind. b passes an event to an uploader, get
 * applies a remote event to a local document store, and i builds gRPC request headers. Each
 * instance must be built with slot objects that match the method later called on it, or the casts
 * fail.
 */
package app.statement.share;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.SparseArray;
import android.widget.RadioGroup;

import androidx.fragment.app.v_2;

import az.unibank.mbanking.corporate.R;
import az.unibank.mbanking.corporate.data.model.AccountInfo;
import az.unibank.mbanking.corporate.data.model.Card;
import az.unibank.mbanking.corporate.ui.account.AccountViewModel;
import az.unibank.mbanking.corporate.ui.account.statement.ShareStatementFragment;

import com.google.firebase.FirebaseApiNotAvailableException;
import com.google.firebase.internal.api.FirebaseNoSignedInUserException;

import e6.l_2;
import e6.n;
import e6.o_2;

import ec.g0_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import m7.q1;

import oa.a1_2;
import oa.j_2;
import oa.z0_2;

import q.i_2;

import app.account.CardStatementPdfFetcher;
import app.account.GetAccountStatementExcelCoroutine;
import app.account.GetAccountStatementPdfCoroutine;
import app.account.CardStatementExcelLoader;

import ta.k_2;

import w5.m_2;
import w5.s_2;

import app.dialog2.AppUtils;
import app.dialog2.MessageDialog;

// Shared callback whose behaviour is selected by kind.
public final class DispatchingCallback implements MessageDialog.InputListener, f6.a_2.a_3, o_2.a_2, k_2, r7.c_2 {

    /**
     * Chooses the branch inside apply and i. onInput, b and get never read it.
     */
    public final int kind;

    /**
     * Untyped slot whose meaning depends on the method called. For onInput, target is the share
     * dialog, input is the fragment and context is the email. apply renames them, as noted there.
     */
    public final Object target;

    public final Object input;

    public final Object context;

    /**
     * The text the user entered is ignored, and the recipient email comes from the context slot
     * instead. The method dismisses the dialog, then works out a start and end date from the
     * fragment's picker type. It then builds one of four coroutines, chosen by whether an account
     * or a card is set and whether the PDF radio button is checked.
     */
    @Override
    public final void onInput(String inputText) {
        MessageDialog message = (MessageDialog) target;
        ShareStatementFragment this$0 = (ShareStatementFragment) input;
        String email = (String) context;

        int DEFAULT_VALUE = ShareStatementFragment.DEFAULT_VALUE;

        bd.k_2.e(message, "$shareDialog");
        bd.k_2.e(this$0, "this$0");
        bd.k_2.e(email, "$email");

        message.dismiss();
        pc.d_2<Date, Date> radioButtonDates;
        // Branches on the value derived from pickerType. 1 gives yesterday only, 2 the last seven
        // days, 3 thirty days back, 4 one year back, and any other value the fragment's own start
        // and end calendars.
        switch (i_2.c(this$0.pickerType)) {
            case 1: {
                Calendar dayCalendar = Calendar.getInstance();
                // Start and end are the same instant one day back, so the range is a single day.
                dayCalendar.add(Calendar.DAY_OF_YEAR, -1);
                radioButtonDates = new pc.d_2<>(dayCalendar.getTime(), dayCalendar.getTime());
                break;
            }
            case 2: {
                Calendar weekCalendar = Calendar.getInstance();
                Date cDate = weekCalendar.getTime();
                // Six days back plus today gives seven calendar days. For example, from day N the
                // range is N-6 to N.
                weekCalendar.add(Calendar.DAY_OF_YEAR, -6);
                Date periodAgoTime = weekCalendar.getTime();
                radioButtonDates = new pc.d_2<>(periodAgoTime, cDate);
                break;
            }
            case 3: {
                Calendar monthCalendar = Calendar.getInstance();
                Date cDate = monthCalendar.getTime();
                // This counts thirty days, not one calendar month, so the start day differs for
                // months of 28 or 31 days.
                monthCalendar.add(Calendar.DAY_OF_YEAR, -30);
                Date periodAgoTime = monthCalendar.getTime();
                radioButtonDates = new pc.d_2<>(periodAgoTime, cDate);
                break;
            }
            case 4: {
                Calendar yearCalendar = Calendar.getInstance();
                Date cDate = yearCalendar.getTime();
                // Calendar.YEAR moves one calendar year back and handles leap days itself.
                yearCalendar.add(Calendar.YEAR, -1);
                Date periodAgoTime = yearCalendar.getTime();
                radioButtonDates = new pc.d_2<>(periodAgoTime, cDate);
                break;
            }
            default: {
                radioButtonDates = new pc.d_2<>(this$0.startCalendar.getTime(), this$0.endCalendar.getTime());
            }
        }

        SimpleDateFormat apiDateFormat = AppUtils.apiDateFormat;
        // q holds the start and r holds the end, in the order the pair was built above.
        String startDate = AppUtils.formatApiDate(radioButtonDates.q);
        String endDate = AppUtils.formatApiDate(radioButtonDates.r);
        // The account takes precedence. If both accountInfo and card are set, only the account
        // statement is requested. If neither is set, nothing is launched, although the dialog has
        // already been dismissed.
        if (this$0.accountInfo != null) {
            bd.k_2.c(this$0.binding);
            // Any checked id other than the PDF button selects Excel. This includes -1, which
            // RadioGroup returns when no button is checked.
            if (((RadioGroup) this$0.binding.formatRadioGroup).getCheckedRadioButtonId() == R.id.pdfRadioButton) {
                AccountViewModel accountViewModel = this$0.getViewModel();
                AccountInfo accountInfo = this$0.accountInfo;
                String accountId = accountInfo != null ? accountInfo.getAccountId() : null;
                ee.a_2.o(v6.b_2.j(accountViewModel), null,
                        new GetAccountStatementPdfCoroutine(accountViewModel, accountId, startDate, endDate, email, null), 3);
            } else {
                AccountViewModel accountViewModel = this$0.getViewModel();
                AccountInfo accountInfo = this$0.accountInfo;
                String accountId = accountInfo != null ? accountInfo.getAccountId() : null;
                ee.a_2.o(v6.b_2.j(accountViewModel), null,
                        new GetAccountStatementExcelCoroutine(accountViewModel, accountId, startDate, endDate, email, null), 3);
            }
        } else if (this$0.card != null) {
            bd.k_2.c(this$0.binding);
            if (((RadioGroup) this$0.binding.formatRadioGroup).getCheckedRadioButtonId() == R.id.pdfRadioButton) {
                AccountViewModel accountViewModel = this$0.getViewModel();
                Card card = this$0.card;
                String cardNo = card != null ? card.getCardNo() : null;
                ee.a_2.o(v6.b_2.j(accountViewModel), null,
                        new CardStatementPdfFetcher(accountViewModel, cardNo, startDate, endDate, email, null), 3);
            } else {
                AccountViewModel accountViewModel2 = this$0.getViewModel();
                Card card2 = this$0.card;
                String cardNo2 = card2 != null ? card2.getCardNo() : null;
                ee.a_2.o(v6.b_2.j(accountViewModel2), null,
                        new CardStatementExcelLoader(accountViewModel2, cardNo2, startDate, endDate, email, null), 3);
            }
        }
    }

    /**
     * Receives a SQLiteDatabase or a Cursor, depending on kind. The slots are renamed here: target
     * becomes context (the o_2 store), context becomes actions, and input becomes bindData.
     */
    @Override
    public final Object apply(Object obj) {
        // CACHE_FULL is used in two places: for stored code 2 in kind 4, and for the storage-full
        // drop in the default branch.
        a6.c_2.a_2 reason = a6.c_2.a_2.CACHE_FULL;
        // Boxed zero, used as the starting next_request_ms and num_attempts on insert.
        Integer seq = 0;
        int kind = this.kind;
        Object bindData = this.input;
        Object actions = this.context;
        Object context = this.target;
        switch (kind) {
            // Kind 2 comes from the two-argument constructor. The SQL in actions runs first, then
            // the SELECT in bindData is handed to an l_2 handler.
            case 2: {
                o_2 instance = (o_2) context;
                String rawQuery = (String) actions;
                String SELECT = (String) bindData;
                SQLiteDatabase db = (SQLiteDatabase) obj;

                var VERSION = o_2.v;

                instance.getClass();

                db.compileStatement(rawQuery).execute();

                o_2.O(db.rawQuery(SELECT, null), new l_2(instance, 2));

                // The DELETE must run after the count query has been read, or the rows being
                // counted would already be gone. The threshold of 16 matches the num_attempts
                // counter, which starts at 0 on insert.
                db.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                return null;
            }
            // Kind 3 turns each cursor row into an event and appends it to the caller's list,
            // paired with the row id and the transport context. The columns are read by position,
            // so the query feeding this cursor must keep that column order.
            case 3: {
                o_2 instance = (o_2) context;
                List list = (List) bindData;
                s_2 transportContext1 = (s_2) actions;
                Cursor cursor1 = (Cursor) obj;

                var VERSION = o_2.v;

                instance.getClass();
                while (cursor1.moveToNext()) {
                    long rowId = cursor1.getLong(0);
                    // A non-zero column 7 means the payload bytes sit inline in column 5.
                    // Otherwise they are stored in chunked rows of event_payloads.
                    var shouldInlinePayloadInDb = cursor1.getInt(7) != 0;
                    w5.h_2.a_2 eventBuilder = new w5.h_2.a_2();
                    eventBuilder.f = new HashMap<>();
                    eventBuilder.d(cursor1.getString(1));
                    eventBuilder.d = cursor1.getLong(2);
                    eventBuilder.e = cursor1.getLong(3);
                    if (shouldInlinePayloadInDb) {
                        String payloadEncoding = cursor1.getString(4);
                        // A null encoding falls back to the store's static default o_2.v.
                        t5.b_2 payloadEncoding1 = payloadEncoding == null ? o_2.v : new t5.b_2(payloadEncoding);
                        var blob = cursor1.getBlob(5);
                        eventBuilder.c(new m_2(payloadEncoding1, blob));
                    } else {
                        String payloadEncoding2 = cursor1.getString(4);
                        t5.b_2 payloadEncoding3 = payloadEncoding2 == null ? o_2.v : new t5.b_2(payloadEncoding2);
                        // Chunks are fetched ordered by sequence_num, so they arrive in the order
                        // the insert branch numbered them: 1, 2, 3 and so on.
                        byte[] decompressBytes = (byte[]) o_2.O(instance.y().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(rowId)}, null, null, "sequence_num"), new j0.a_2(15));
                        eventBuilder.c(new m_2(payloadEncoding3, decompressBytes));
                    }
                    // Column 6 can be null, and the builder's b field is left unset in that case.
                    if (!cursor1.isNull(6)) {
                        eventBuilder.b = Integer.valueOf(cursor1.getInt(6));
                    }
                    list.add(new e6.b_2(rowId, transportContext1, eventBuilder.b()));
                }
                return null;
            }
            // Kind 4 groups dropped-event rows by transport name into the caller's map. It then
            // fills the metrics builder with one entry per transport, a value from instance.D,
            // storage usage and instance.u.
            case 4: {
                o_2 instance = (o_2) context;
                Map sQLiteDatabase = (Map) bindData;
                a6.a_2.a_3 eventMetricsBuilder = (a6.a_2.a_3) actions;
                Cursor cursor = (Cursor) obj;
                var VERSION = o_2.v;

                instance.getClass();
                while (cursor.moveToNext()) {
                    var transportName = cursor.getString(0);
                    var VERSION1 = cursor.getInt(1);
                    a6.c_2.a_2 reason1 = a6.c_2.a_2.REASON_UNKNOWN;
                    // Maps the stored integer to a drop reason: 0 unknown, 1 too old, 2 cache
                    // full, 3 too big, 4 max retries, 5 invalid payload, 6 server error. Any other
                    // value is logged and kept as REASON_UNKNOWN.
                    if (VERSION1 != 0) {
                        if (VERSION1 == 1) {
                            reason1 = a6.c_2.a_2.MESSAGE_TOO_OLD;
                        } else if (VERSION1 == 2) {
                            reason1 = reason;
                        } else if (VERSION1 == 3) {
                            reason1 = a6.c_2.a_2.PAYLOAD_TOO_BIG;
                        } else if (VERSION1 == 4) {
                            reason1 = a6.c_2.a_2.MAX_RETRIES_REACHED;
                        } else if (VERSION1 == 5) {
                            reason1 = a6.c_2.a_2.INVALID_PAYLOD;
                        } else if (VERSION1 == 6) {
                            reason1 = a6.c_2.a_2.SERVER_ERROR;
                        } else {
                            b6.a_2.a(VERSION1, "SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN");
                        }
                    }
                    var minEventId = cursor.getLong(2);
                    // The list is created the first time a transport name appears, and later rows
                    // append to it. For example, rows for a, b, a give a two-entry list for a and
                    // a one-entry list for b.
                    if (!sQLiteDatabase.containsKey(transportName)) {
                        sQLiteDatabase.put(transportName, new ArrayList());
                    }
                    ((List) sQLiteDatabase.get(transportName)).add(new a6.c_2(minEventId, reason1));
                }

                var entryIter = sQLiteDatabase.entrySet().iterator();
                while (entryIter.hasNext()) {
                    Map.Entry entry = (Map.Entry) entryIter.next();
                    int VERSION2 = a6.d_2.c;
                    ArrayList arrayList = new ArrayList();
                    var values = (List) entry.getValue();
                    // Each list is wrapped with Collections.unmodifiableList, which is a view and
                    // not a copy.
                    eventMetricsBuilder.b.add(new a6.d_2((String) entry.getKey(), Collections.unmodifiableList(values)));
                }
                long nextCallTime2 = instance.r.a();
                a6.f_2 value = (a6.f_2) instance.D(new n(nextCallTime2, 0));
                eventMetricsBuilder.a = value;
                // Used bytes equal page_count times page_size. For example, 25 pages of 4096 bytes
                // give 102400 bytes.
                long pageCount = (instance.y().compileStatement("PRAGMA page_count").simpleQueryForLong()) * (instance.y().compileStatement("PRAGMA page_size").simpleQueryForLong());

                long calculateUsedBytes = pageCount;
                long maxStorageSizeInBytes = e6.e_2.a.b;
                a6.e_2 TABLE_NAME = new a6.e_2(calculateUsedBytes, maxStorageSizeInBytes);
                eventMetricsBuilder.c = new a6.b_2(TABLE_NAME);
                eventMetricsBuilder.d = instance.u.get();
                // The per-transport list is wrapped as unmodifiable before it is handed to the
                // built result.
                return new a6.a_2(eventMetricsBuilder.a, Collections.unmodifiableList(eventMetricsBuilder.b), eventMetricsBuilder.c, eventMetricsBuilder.d);
            }
            // Any other kind inserts one event. It refuses when storage is full, finds or creates
            // the transport_contexts row, and writes the events row. Large payloads are split
            // across event_payloads, and metadata goes into event_metadata.
            default: {
                o_2 instance = (o_2) context;
                w5.n event = (w5.n) bindData;
                s_2 backendInstance = (s_2) actions;
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;

                var VERSION = o_2.v;
                long nextCallTime = (instance.y().compileStatement("PRAGMA page_count").simpleQueryForLong()) * (instance.y().compileStatement("PRAGMA page_size").simpleQueryForLong());
                e6.e_2 TABLE_NAME3 = instance.t;
                long maxStorageSizeInBytes1 = TABLE_NAME3.e();
                // At or above the limit, the event is not stored. A drop with count 1 and reason
                // CACHE_FULL is recorded for its transport, and -1 is returned instead of a row
                // id.
                if (nextCallTime >= maxStorageSizeInBytes1) {
                    instance.a(1L, reason, event.g());
                    return -1L;
                }
                long optionalId2;
                // A non-null id from o_2.B is reused. Otherwise a new context row is inserted.
                Long COLUMN_BACKEND_NAME = o_2.B(sQLiteDatabase, backendInstance);

                if (COLUMN_BACKEND_NAME != null) {
                    optionalId2 = COLUMN_BACKEND_NAME;
                } else {
                    ContentValues contentValues = new ContentValues();
                    String PRIORITY = backendInstance.b();
                    contentValues.put("backend_name", PRIORITY);
                    var priority = h6.a_2.a(backendInstance.d());
                    contentValues.put("priority", Integer.valueOf(priority));
                    var nextRequestMs = seq;
                    contentValues.put("next_request_ms", nextRequestMs);
                    // Extras are stored with Base64 flags 0, which is Base64.DEFAULT. Null extras
                    // leave the column unset.
                    if (backendInstance.c() != null) {
                        byte[] VERSION1 = backendInstance.c();
                        String base64Encoded = Base64.encodeToString(VERSION1, 0);
                        contentValues.put("extras", base64Encoded);
                    }
                    optionalId2 = sQLiteDatabase.insert("transport_contexts", null, contentValues);
                }

                int chunkSize = TABLE_NAME3.d();
                var tableByteArray = event.d().b;
                // Payloads no longer than the chunk size stay inline. For example, with a chunk
                // size of 1000, a 1000-byte payload is inline and a 1001-byte payload is not.
                boolean tableByteArrayLength = tableByteArray.length <= chunkSize;
                ContentValues contentValues2 = new ContentValues();
                contentValues2.put("context_id", Long.valueOf(optionalId2));
                String VERSION2 = event.g();
                contentValues2.put("transport_name", VERSION2);
                contentValues2.put("timestamp_ms", Long.valueOf(event.e()));
                contentValues2.put("uptime_ms", Long.valueOf(event.h()));
                String PRIORITY1 = event.d().a.a;
                contentValues2.put("payload_encoding", PRIORITY1);
                var NEXT_REQUEST_MS = event.c();
                contentValues2.put("code", NEXT_REQUEST_MS);
                Integer NUM_ATTEMPTS = seq;
                contentValues2.put("num_attempts", NUM_ATTEMPTS);
                contentValues2.put("inline", Boolean.valueOf(tableByteArrayLength));
                // A non-inline event still gets an empty payload column, because its bytes go to
                // event_payloads.
                byte[] deleteCount = tableByteArrayLength ? tableByteArray : new byte[0];
                contentValues2.put("payload", deleteCount);
                var retryReason = sQLiteDatabase.insert("events", null, contentValues2);
                if (!tableByteArrayLength) {
                    int remainingBytes = tableByteArray.length;
                    // The chunk count rounds up. For example, 2500 bytes with a chunk size of 1000
                    // give 2.5, which becomes 3 chunks.
                    double chunkCount = (double) remainingBytes / chunkSize;
                    long numChunks = (int) Math.ceil(chunkCount);
                    var EVENT_ID = numChunks;

                    // Chunk n covers the bytes from (n-1)*size up to min(n*size, length). For 2500
                    // bytes that is 0–1000, 1000–2000 and 2000–2500, stored as sequence_num 1, 2
                    // and 3. Kind 3 reads them back in that order.
                    for (int chunkNum = 1; chunkNum <= EVENT_ID; chunkNum++) {
                        int requestID = (chunkNum - 1) * chunkSize;
                        int startIndex = requestID;
                        requestID = Math.min(chunkNum * chunkSize, remainingBytes);
                        int CREATE_EVENT_METADATA_TABLE = requestID;
                        var chunk = Arrays.copyOfRange(tableByteArray, startIndex, CREATE_EVENT_METADATA_TABLE);
                        ContentValues contentValues3 = new ContentValues();
                        contentValues3.put("event_id", Long.valueOf(retryReason));
                        contentValues3.put("sequence_num", Integer.valueOf(chunkNum));
                        contentValues3.put("bytes", chunk);
                        sQLiteDatabase.insert("event_payloads", null, contentValues3);
                    }
                }
                // Each metadata key/value pair becomes its own event_metadata row, linked to the
                // new event id.
                var replace = Collections.unmodifiableMap(event.b());
                for (Map.Entry<String, String> metadataEntry : replace.entrySet()) {
                    ContentValues contentValues4 = new ContentValues();
                    contentValues4.put("event_id", Long.valueOf(retryReason));
                    contentValues4.put("name", metadataEntry.getKey());
                    String LAST_ATTEMPTED_MS = metadataEntry.getValue();
                    contentValues4.put("value", LAST_ATTEMPTED_MS);
                    sQLiteDatabase.insert("event_metadata", null, contentValues4);
                }
                // Returns the new events row id, which the storage-full path replaces with -1.
                return retryReason;
            }
        }
    }

    /**
     * target is cast as the uploader, input as the transport context and context as the event. The
     * event and context go to uploader.d.o first, then the context and 1 go to uploader.a.b.
     */
    @Override
    public final Object b() {
        c6.b_2 uploader = (c6.b_2) target;
        s_2 transportContext = (s_2) input;
        w5.n event = (w5.n) context;
        uploader.d.o(transportContext, event);
        uploader.a.b(transportContext, 1);
        return null;
    }

    /**
     * Slot types are not checked here. A mismatch only shows up as a ClassCastException when the
     * interface method runs.
     */
    public DispatchingCallback(int kind, Object target, Object input, Object context) {
        this.kind = kind;
        this.target = target;
        this.input = input;
        this.context = context;
    }

    /**
     * Applies a remote event to the local store and returns localStore.g.b over the changed
     * documents. The steps run in this order: update each target's data and cache, handle limbo
     * keys, merge document updates against the existing versions, apply removals, then advance the
     * snapshot version.
     */
    @Override
    public final Object get() {
        j_2 localStore = (j_2) target;
        y9.b_2 remoteEvent = (y9.b_2) input;
        pa.s_2 snapshotVersion = (pa.s_2) context;
        int ignored = j_2.n;
        Map targetChanges = (Map) remoteEvent.c;
        v_2 persistence = localStore.a;
        // One sequence number is taken up front and stamped onto every target updated by this
        // event.
        long sequenceNumber = persistence.N().h();
        Iterator iterator = targetChanges.entrySet().iterator();
        z0_2 targetCache;
        // localStore.j is read before the exit test, so targetCache is set even when the event has
        // no target changes.
        while (true) {
            boolean hasNext = iterator.hasNext();
            targetCache = localStore.j;
            if (!hasNext) {
                break;
            }
            Map.Entry entry = (Map.Entry) iterator.next();
            int targetId = (Integer) entry.getKey();
            sa.z change = (sa.z) entry.getValue();
            SparseArray<a1_2> targetDataById = localStore.k;
            a1_2 oldTargetData = targetDataById.get(targetId);
            // Targets with no entry in localStore.k are skipped entirely.
            if (oldTargetData == null) {
                continue;
            }
            targetCache.d(change.e, targetId);
            ca.e_2<pa.i_2> addedDocuments = change.c;
            targetCache.a(addedDocuments, targetId);
            a1_2 sequencedTargetData = new a1_2(oldTargetData.a, oldTargetData.b, sequenceNumber,
                    oldTargetData.d, oldTargetData.e, oldTargetData.f, oldTargetData.g);
            a1_2 newTargetData;
            // Targets listed in remoteEvent.d are reset. Their token becomes the empty token, and
            // both version fields become pa.s_2.r.
            if (((Set) remoteEvent.d).contains(targetId)) {
                com.google.protobuf.h_2.h_3 emptyToken = com.google.protobuf.h_2.r;
                pa.s_2 noVersion = pa.s_2.r;
                a1_2 resetTargetData = sequencedTargetData.a(emptyToken, noVersion);
                newTargetData = new a1_2(resetTargetData.a, resetTargetData.b, resetTargetData.c,
                        resetTargetData.d, resetTargetData.e, noVersion, resetTargetData.g);
            } else {
                com.google.protobuf.h_2 resumeToken = change.a;
                // With an empty resume token, the target keeps its old token and version, and only
                // the sequence number changes.
                if (!resumeToken.isEmpty()) {
                    newTargetData = sequencedTargetData.a(resumeToken, (pa.s_2) remoteEvent.b);
                } else {
                    newTargetData = sequencedTargetData;
                }
            }
            targetDataById.put(targetId, newTargetData);
            int shouldPersist;
            // Persisting is skipped only when all of these hold: the old token is non-empty, the
            // version gap is below j_2.m, and the sizes of c, d and e sum to zero. For example, a
            // known target with a small gap and no document changes gives 0, so targetCache.e is
            // not called. The in-memory map was still updated above.
            if (!oldTargetData.g.isEmpty() && newTargetData.e.q.q - oldTargetData.e.q.q < j_2.m) {
                int addedCount = addedDocuments.size();
                int changedCount = change.d.size() + addedCount;
                if (change.e.size() + changedCount <= 0) {
                    shouldPersist = 0;
                } else {
                    shouldPersist = 1;
                }
            } else {
                shouldPersist = 1;
            }
            if (shouldPersist != 0) {
                targetCache.e(newTargetData);
            }
        }
        Map documentUpdates = (Map) remoteEvent.e;
        Set limboDocuments = (Set) remoteEvent.f;
        for (pa.i_2 key : (Set<pa.i_2>) documentUpdates.keySet()) {
            // Only updated keys that also appear in remoteEvent.f are passed to persistence.N().g.
            if (limboDocuments.contains(key)) {
                persistence.N().g(key);
            }
        }
        HashMap changedDocuments = new HashMap<>();
        ArrayList removedKeys = new ArrayList<>();
        HashSet existenceChanged = new HashSet<>();
        Set updatedKeys = documentUpdates.keySet();
        oa.a0_2 remoteDocuments = localStore.f;
        Map existingDocuments = remoteDocuments.f(updatedKeys);
        for (Map.Entry entry : (Set<Map.Entry>) documentUpdates.entrySet()) {
            pa.i_2 key = (pa.i_2) entry.getKey();
            pa.o_2 document = (pa.o_2) entry.getValue();
            pa.o_2 existingDocument = (pa.o_2) existingDocuments.get(key);
            // A key counts as existence-changed when g() differs between the incoming and the
            // stored document.
            if (document.g() != existingDocument.g()) {
                existenceChanged.add(key);
            }
            // A document with state 3 and version pa.s_2.r is queued for removal. It is still
            // reported as changed, but it is not written.
            if (i_2.b(document.c, 3) && document.d.equals(pa.s_2.r)) {
                removedKeys.add(document.b);
                changedDocuments.put(key, document);
                continue;
            }
            // The update is skipped when the stored c is not 1 and either the incoming version is
            // older, or it is equal and existingDocument.f() is false. For example, a stored v5
            // against an incoming v4 is ignored, while an incoming v6 is written.
            if (!i_2.b(existingDocument.c, 1) && document.d.compareTo(existingDocument.d) <= 0
                    && (document.d.compareTo(existingDocument.d) != 0 || !existingDocument.f())) {
                q1.c(1, "LocalStore", "Ignoring outdated watch update for %s.Current version: %s  Watch version: %s",
                        key, existingDocument.d, document.d);
                continue;
            }
            k8.i_2.n(!pa.s_2.r.equals(document.e), "Cannot add a document when the remote version is zero");
            remoteDocuments.d(document, document.e);
            changedDocuments.put(key, document);
        }
        // All removals are applied together after the loop.
        remoteDocuments.a(removedKeys);
        pa.s_2 lastRemoteVersion = targetCache.c();
        // A snapshot equal to pa.s_2.r leaves the stored last version unchanged. Any other
        // snapshot must not be older than targetCache.c() before it replaces it.
        if (!snapshotVersion.equals(pa.s_2.r)) {
            k8.i_2.n(snapshotVersion.compareTo(lastRemoteVersion) >= 0,
                    "Watch stream reverted to previous snapshot?? (%s < %s)", snapshotVersion, lastRemoteVersion);
            targetCache.b(snapshotVersion);
        }
        return localStore.g.b(changedDocuments, existenceChanged);
    }

    /**
     * For kind 7, the task argument is ignored. An auth task and an AppCheck task from the slots
     * are read in that order, and the headers go to callback.a, or an error goes to callback.b.
     * Every other kind takes the task's result as a gRPC call, adds metadata headers and starts
     * it.
     */
    @Override
    public final void i(r7.g_2 task) {
        switch (kind){
            case 7:{

                r7.g_2 appCheckTask = (r7.g_2) target;
                ec.a_2.a_3 callback = (ec.a_2.a_3) input;
                r7.g_2 taskDef = (r7.g_2) context;
                ec.a0_2.b_2 providerVersion = sa.i_2.c;

                ec.a0_2 conscryptLock = new ec.a0_2();
                // A successful task with a null token is not an error. It simply adds no bearer
                // header.
                if (appCheckTask.p()) {
                    String token = (String) appCheckTask.l();
                    q1.c(1, "FirestoreCallCredentials", "Successfully fetched auth token.");
                    if (token != null) {
                        ec.a0_2.b_2 headerKey = sa.i_2.c;
                        String prefix = "Bearer ";
                        String gaeSdkVersion = token.toString();
                        // The header value is the prefix plus the token, so the token abc gives
                        // "Bearer abc".
                        String safeToken = prefix + gaeSdkVersion;
                        conscryptLock.f(headerKey, safeToken);
                    }
                } else {
                    Exception authError = appCheckTask.k();
                    // Two failures are tolerated and the call continues without auth: an
                    // unavailable Auth API and no signed-in user. Any other exception reports an
                    // error and skips the AppCheck step.
                    if (authError instanceof FirebaseApiNotAvailableException) {
                        q1.c(1, "FirestoreCallCredentials", "Firebase Auth API not available, not using authentication.");
                    } else {
                        if (!(authError instanceof FirebaseNoSignedInUserException)) {
                            String methodName = "FirestoreCallCredentials";
                            String fStr = "Failed to get auth token: %s.";
                            q1.c(2, methodName, fStr, authError);
                            callback.b(g0_2.j.f(authError));
                            return;
                        }

                        q1.c(1, "FirestoreCallCredentials", "No user signed in, not using authentication.");
                    }
                }

                if (taskDef.p()) {
                    String firebaseToken = (String) taskDef.l();
                    // A null or empty AppCheck token adds no header.
                    if (firebaseToken != null && !firebaseToken.isEmpty()) {
                        q1.c(1, "FirestoreCallCredentials", "Successfully fetched AppCheck token.");
                        conscryptLock.f(sa.i_2.d, firebaseToken);
                    }
                } else {
                    Exception FIREBASE_TOKEN = taskDef.k();
                    // Only an unavailable AppCheck API is tolerated. Any other failure reports an
                    // error even if the auth token was fetched.
                    if (!(FIREBASE_TOKEN instanceof FirebaseApiNotAvailableException)) {
                        String tag = "FirestoreCallCredentials";
                        String method = "Failed to get AppCheck token: %s.";
                        q1.c(2, tag, method, FIREBASE_TOKEN);
                        callback.b(g0_2.j.f(FIREBASE_TOKEN));
                        return;
                    }

                    q1.c(1, "FirestoreCallCredentials", "Firebase AppCheck API not available.");
                }

                // Reached only when neither task raised an error that is not tolerated. The
                // metadata may be empty.
                callback.a(conscryptLock);
                return;
            }
        }

        sa.l_2 client = (sa.l_2) target;
        ec.c_2[] clGrpcCallArr = (ec.c_2[]) input;
        sa.q_2 listener = (sa.q_2) context;
        ec.a0_2.b_2 conscryptLockKey = sa.l_2.g;

        client.getClass();
        // The call is stored in slot 0 of the shared array, which the sa.j_2 listener also holds,
        // so both refer to the same call.
        ec.c_2 grpcCall = clGrpcCallArr[0] = (ec.c_2) task.l();
        var fooGrpcCall = new sa.j_2(client, listener, clGrpcCallArr);
        ec.a0_2 headers = new ec.a0_2();
        ec.a0_2.b_2 userAgentKey = sa.l_2.g;
        String AGENT = sa.l_2.j;
        String SDK_VERSION = "24.1.2";
        // Produces the agent text, then " fire/" and the version, then " grpc/".
        String USER_AGENT1 = String.format("%s fire/%s grpc/", AGENT, SDK_VERSION);
        headers.f(userAgentKey, USER_AGENT1);
        ec.a0_2.b_2 langHeaderKey = sa.l_2.h;
        String ENVIRONMENT = client.e;
        headers.f(langHeaderKey, ENVIRONMENT);
        ec.a0_2.b_2 programHeaderKey = sa.l_2.i;
        String VERSION = client.e;
        headers.f(programHeaderKey, VERSION);
        sa.p_2 supplier = client.f;
        // The three extra headers need a supplier, and both of its providers must return non-null
        // values.
        if (supplier != null) {
            var absCookieSpec = (sa.h_2) supplier;
            var abstractCookieFormat = absCookieSpec;
            var authProvider = abstractCookieFormat.a;
            if (authProvider.get() != null) {
                var heartbeatProvider = abstractCookieFormat.b;
                if (heartbeatProvider.get() != null) {
                    int fetcherDelaySeconds = i_2.c(authProvider.get().b());
                    int SDK_VERSION1 = fetcherDelaySeconds;
                    // A zero result from i_2.c adds no sa.h_2.d header.
                    if (SDK_VERSION1 != 0) {
                        headers.f(sa.h_2.d, Integer.toString(SDK_VERSION1));
                    }
                    headers.f(sa.h_2.e, heartbeatProvider.get().a());
                    var appInfo = abstractCookieFormat.c;
                    g9.f_2 SEVEN_MINUTES = appInfo;
                    if (SEVEN_MINUTES != null) {
                        var appId = SEVEN_MINUTES.b;
                        // An empty app id adds no sa.h_2.f header.
                        if (appId.length() != 0) {
                            headers.f(sa.h_2.f, appId);
                        }
                    }
                }
            }
        }

        sa.j_2 fooGrpcCall2 = fooGrpcCall;
        // All headers are set before grpcCall.e receives them together with the listener.
        grpcCall.e(fooGrpcCall2, headers);
        sa.b_2.c_2 idleState = (sa.b_2.c_2) listener;
        idleState.getClass();
        androidx.activity.b_2 idleRunnable = new androidx.activity.b_2(14, idleState);
        var currentState = idleState.a;
        currentState.a(idleRunnable);
        // The request goes out only after the listener's state has been given the idle runnable.
        clGrpcCallArr[0].c(1);
    }

    /**
     * Fixes kind 2 and stores the count-by-transport query in input. apply therefore runs the
     * given SQL, counts events with 16 or more attempts per transport, then deletes them.
     */
    public DispatchingCallback(o_2 target, String context) {
        kind = 2;
        this.target = target;
        this.context = context;
        input = "SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name";
    }
}
