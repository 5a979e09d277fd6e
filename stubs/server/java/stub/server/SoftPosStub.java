// A stand-in for the bank's Soft-POS server (the app's uposBaseUrl), for local runs and tests; not the
// bank's code. It serves the calls of the app's PelneLinService and FileOperationsService from
// in-memory state seeded from softpos.json, knows the callers by the access tokens a MainApiStub
// issued (the same key checks them), and stands in for ASAN Imza for the tax code and the contract:
// requests stay outstanding until a test settles them (asanSign / asanUserCancel / asanExpire).
package stub.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public final class SoftPosStub {
    final MainApiStub main;
    final SoftPos pos;
    private final boolean ownMain;
    private final Http.Router router = new Http.Router();
    private HttpServer server;
    private String url;
    private volatile MainApiStub.AsanOutcome asanOutcome = MainApiStub.AsanOutcome.PENDING;
    private volatile String lastAsanKey, lastAsanCode;

    private SoftPosStub(MainApiStub main, boolean ownMain, SoftPos.Data d) {
        this.main = main;
        this.ownMain = ownMain;
        this.pos = new SoftPos(d);
        SoftPosRoutes.register(router, this);
        SoftPosFileRoutes.register(router, this);
    }

    // ---- public API for tests and the start command ----

    /** Starts on 127.0.0.1:port (0 = any free port), knowing the users signed in on main. */
    public static SoftPosStub start(int port, MainApiStub main) { return start(port, main, false); }

    /** Starts with a main-API stub of its own on a free port (see mainApi()); stop() stops both. */
    public static SoftPosStub start(int port) { return start(port, MainApiStub.start(0), true); }

    private static SoftPosStub start(int port, MainApiStub main, boolean ownMain) {
        Path data = MainApiStub.dataFile().resolveSibling("softpos.json");
        if (System.getProperty("stub.server.softpos") != null) data = Path.of(System.getProperty("stub.server.softpos"));
        SoftPos.Data d;
        try (Reader r = Files.newBufferedReader(data, StandardCharsets.UTF_8)) {
            d = Http.GSON.fromJson(r, SoftPos.Data.class);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + data, e);
        }
        SoftPosStub s = new SoftPosStub(main, ownMain, d);
        s.server = Http.listen(port, "soft-pos-stub", s::handle);
        s.url = "http://127.0.0.1:" + s.server.getAddress().getPort() + "/";
        return s;
    }

    /** Base URL, ending in "/", e.g. http://127.0.0.1:8090/. */
    public String url() { return url; }

    /** The main-API stub whose tokens this server accepts. */
    public MainApiStub mainApi() { return main; }

    public void stop() {
        Http.stop(server);
        if (ownMain) main.stop();
    }

    /** The verification code of the last ASAN request (tax code or contract), as the phone shows it. */
    public String lastAsanCode() { return lastAsanCode; }

    public String lastAsanKey() { return lastAsanKey; }

    /** The user signs the last ASAN request on the phone (a contract: its application goes IN_BANK). */
    public void asanSign() { settleLast("SIGNATURE_CREATED"); }

    public void asanUserCancel() { settleLast("USER_CANCEL"); }

    public void asanExpire() { settleLast("EXPIRED_TRANSACTION"); }

    /** How unsettled requests answer from now on: PENDING (the default) or settled at the next check. */
    public void asanOutcome(MainApiStub.AsanOutcome o) { asanOutcome = o; }

    /** The bank completes an application (IN_BANK) or a cashier user's request: status COMPLETED. */
    public void bankCompletes(String requestId) { bankDecides(requestId, "COMPLETED"); }

    /** The bank rejects an application in the bank or a cashier user's request: status REJECTED. */
    public void bankRejects(String requestId) { bankDecides(requestId, "REJECTED"); }

    /** The status of an application or of a cashier user's request; null when unknown. */
    public String status(String requestId) {
        synchronized (main.bank) {
            for (SoftPos.Application a : pos.d.applications) if (a.requestId.equals(requestId)) return a.status;
            for (SoftPos.User u : pos.d.users) if (u.requestId.equals(requestId)) return u.status;
            return null;
        }
    }

    /** The request ids of a company's applications, newest first (cancelled ones left out). */
    public List<String> applications(String tin) {
        synchronized (main.bank) {
            List<String> out = new ArrayList<>();
            for (SoftPos.Application a : pos.applications(tin)) out.add(a.requestId);
            return out;
        }
    }

    /** The names of the files uploaded to an application, each as "TYPE:name" (LICENSE, DOCUMENT, IMAGE). */
    public List<String> files(String requestId) {
        synchronized (main.bank) {
            List<String> out = new ArrayList<>();
            for (SoftPos.StoredFile f : pos.files.values()) if (f.requestId.equals(requestId)) out.add(f.type + ":" + f.name);
            return out;
        }
    }

    /** Standalone run: java stub.server.SoftPosStub [port [mainPort]] (defaults 8090, 8089): both servers. */
    public static void main(String[] args) throws InterruptedException {
        MainApiStub m = MainApiStub.start(args.length > 1 ? Integer.parseInt(args[1]) : 8089);
        SoftPosStub s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090, m);
        System.out.println("Main API stub listening on " + m.url() + ", Soft-POS stub on " + s.url());
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            s.stop();
            m.stop();
        }));
        Thread.currentThread().join();
    }

    // ---- used by the routes ----

    SoftPos.Asan asanRequest(String kind, SoftPos.Application a) {
        SoftPos.Asan r = pos.asanRequest(kind, a);
        lastAsanKey = r.key;
        lastAsanCode = r.code;
        return r;
    }

    /** The status of an ASAN request as its polls read it. */
    String asanStatus(SoftPos.Asan r) {
        if (r.outcome == null && asanOutcome != MainApiStub.AsanOutcome.PENDING) pos.settle(r, asanOutcome.status);
        return r.outcome == null ? "OUTSTANDING_TRANSACTION" : r.outcome;
    }

    private void settleLast(String outcome) {
        synchronized (main.bank) {
            SoftPos.Asan r = lastAsanKey == null ? null : pos.asan.get(lastAsanKey);
            if (r == null || r.outcome != null) throw new IllegalStateException("No outstanding ASAN request");
            pos.settle(r, outcome);
        }
    }

    private void bankDecides(String requestId, String status) {
        synchronized (main.bank) {
            for (SoftPos.Application a : pos.d.applications)
                if (a.requestId.equals(requestId) && "IN_BANK".equals(a.status)) {
                    a.status = status;
                    return;
                }
            for (SoftPos.User u : pos.d.users)
                if (u.requestId.equals(requestId) && "IN_BANK".equals(u.status)) {
                    u.status = status;
                    return;
                }
            throw new IllegalStateException("No request " + requestId + " in the bank");
        }
    }

    // ---- HTTP ----

    private Http.Res handle(Http.Req r) {
        Object[] found = router.find(r);
        if (found == null) return Http.error(404, null, "No such call", r.path);
        if (found.length == 1) return Http.error(405, null, "Method not allowed", r.path);
        Object out;
        synchronized (main.bank) {
            r.caller = main.bearer(r, "access");
            if (r.caller.tin == null) throw new Http.ApiError(403, null, "No company chosen");
            out = ((Http.Handler) found[0]).handle(r);
        }
        return out instanceof Http.Res res ? res : Http.json(out);
    }
}
