// A stand-in for the bank's main API server (the app's baseUrl), for local runs and tests; not
// the bank's code. It serves the calls of the app's Retrofit interfaces from in-memory state
// seeded from data.json, issues and checks its own JWTs, sends "SMS" codes that tests read with
// lastOtp(), and stands in for ASAN Imza (see asanSigns / asanUserCancels / asanExpires).
package stub.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static stub.server.Http.obj;

public final class MainApiStub {
    /** What the stand-in ASAN Imza answers to status checks of requests not yet settled. */
    public enum AsanOutcome {
        SIGN("SIGNATURE_CREATED"), USER_CANCEL("USER_CANCEL"), EXPIRE("EXPIRED_TRANSACTION"), PENDING("OUTSTANDING_TRANSACTION");

        final String status;

        AsanOutcome(String status) { this.status = status; }
    }

    final Bank bank;
    private final Jwt jwt;
    private final Http.Router router = new Http.Router();
    private HttpServer server;
    private String url;
    private volatile long accessTtl = 15 * 60, refreshTtl = 7 * 24 * 3600;
    private volatile int generation = 1, refreshGeneration = 1;
    private volatile AsanOutcome asanOutcome = AsanOutcome.SIGN;
    private volatile String lastOtp, lastOtpPhone, lastAsanCode;
    final Set<String> passwordChecked = new HashSet<>(), resetAllowed = new HashSet<>(), revoked = new HashSet<>();

    private MainApiStub(Bank bank) {
        this.bank = bank;
        byte[] key = new byte[32];
        bank.random.nextBytes(key);
        this.jwt = new Jwt(key);
        AuthRoutes.register(router, this);
        AccountRoutes.register(router, this);
        PaymentRoutes.register(router, this);
        ProductRoutes.register(router, this);
    }

    // ---- public API for tests and the start command ----

    /** Starts the stub on 127.0.0.1:port (0 = any free port) with the data file found by dataFile(). */
    public static MainApiStub start(int port) { return start(port, dataFile()); }

    public static MainApiStub start(int port, Path data) {
        Bank.Data d;
        try (Reader r = Files.newBufferedReader(data, StandardCharsets.UTF_8)) {
            d = Http.GSON.fromJson(r, Bank.Data.class);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + data, e);
        }
        return start(port, d);
    }

    private static MainApiStub start(int port, Bank.Data d) {
        MainApiStub s = new MainApiStub(new Bank(d));
        s.server = Http.listen(port, "main-api-stub", s::handle);
        s.url = "http://127.0.0.1:" + s.server.getAddress().getPort() + "/";
        return s;
    }

    /** data.json: system property stub.server.data, else stubs/server/data.json above the working directory, else the class path. */
    static Path dataFile() {
        String prop = System.getProperty("stub.server.data");
        if (prop != null) return Paths.get(prop);
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path p = dir.resolve("stubs/server/data.json");
            if (Files.isRegularFile(p)) return p;
        }
        try (InputStream in = MainApiStub.class.getResourceAsStream("data.json")) {
            if (in == null) throw new IllegalStateException("stubs/server/data.json not found");
            Path tmp = Files.createTempFile("stub-data", ".json");
            Files.copy(in, tmp, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            tmp.toFile().deleteOnExit();
            return tmp;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Base URL, ending in "/", e.g. http://127.0.0.1:8089/. */
    public String url() { return url; }

    public int port() { return server.getAddress().getPort(); }

    public void stop() {
        Http.stop(server);
    }

    /** The last code sent by "SMS" (login or card PIN change), as the phone would read it. */
    public String lastOtp() { return lastOtp; }

    /** The phone the last code went to, e.g. +994501234567. */
    public String lastOtpPhone() { return lastOtpPhone; }

    /** The verification code of the last ASAN Imza request, as the user's phone shows it. */
    public String lastAsanCode() { return lastAsanCode; }

    /** From now on unsettled ASAN requests are signed (the default). */
    public void asanSigns() { asanOutcome = AsanOutcome.SIGN; }

    /** From now on the user cancels unsettled ASAN requests on the phone (USER_CANCEL). */
    public void asanUserCancels() { asanOutcome = AsanOutcome.USER_CANCEL; }

    /** From now on unsettled ASAN requests expire (EXPIRED_TRANSACTION). */
    public void asanExpires() { asanOutcome = AsanOutcome.EXPIRE; }

    /** From now on ASAN requests stay outstanding (OUTSTANDING_TRANSACTION) until another choice. */
    public void asanPending() { asanOutcome = AsanOutcome.PENDING; }

    public void asanOutcome(AsanOutcome o) { asanOutcome = o; }

    /** Lifetime of access tokens issued from now on (default 15 minutes). */
    public void accessTokenLifetime(Duration d) { accessTtl = Math.max(1, d.getSeconds()); }

    /** Lifetime of refresh tokens issued from now on (default 7 days). */
    public void refreshTokenLifetime(Duration d) { refreshTtl = Math.max(1, d.getSeconds()); }

    /** Makes every access token issued so far expired: the next call answers 401 and the app refreshes. */
    public void expireAccessTokens() { generation++; }

    /** Makes every refresh token issued so far invalid, so the app's next refresh fails (log-out). */
    public void expireRefreshTokens() { refreshGeneration++; }

    /**
     * For tests of the jobs that begin signed in: the access, refresh and registration tokens that the sign-in would end
     * with for the user with this phone, in this company, signed in by "ASAN" or "OTP" (the sign-in itself is what jobs
     * A3-A7 test); the registration token creates session tokens as after the password or the agreements.
     */
    public String[] signedIn(String phone, String tin, String method, String device) {
        synchronized (bank) {
            for (Bank.User u : bank.d.users)
                if (u.phone.equals(phone) && u.companies.contains(tin)) {
                    String registration = token("registration", u, tin, device, method);
                    passwordChecked.add(Http.str(jwt.verify(registration), "jti"));
                    return new String[] {token("access", u, tin, device, method), token("refresh", u, tin, device, method), registration};
                }
            throw new IllegalArgumentException("No user " + phone + " in company " + tin);
        }
    }

    /** What the server keeps of a seeded user ("users": "fcmToken", "lang") or notice ("notifications": "body", "read"). */
    public Object state(String list, int index, String field) {
        synchronized (bank) {
            if (list.equals("users")) {
                Bank.User u = bank.d.users.get(index);
                return field.equals("lang") ? u.lang : u.fcmToken;
            }
            Bank.Notice n = bank.d.notifications.get(index);
            return field.equals("read") ? (Object) n.read : n.body;
        }
    }

    /** The statements sent by e-mail so far, one line each: "account|card id format from to email". */
    public List<String> emailedStatements() {
        synchronized (bank) {
            List<String> out = new ArrayList<>();
            for (JsonObject m : bank.statementMails)
                out.add(Http.str(m, "of") + " " + Http.str(m, "id") + " " + Http.str(m, "format") + " "
                        + Http.str(m, "startDate") + " " + Http.str(m, "endDate") + " " + Http.str(m, "email"));
            return out;
        }
    }

    /** Standalone run: java stub.server.MainApiStub [port] (default 8089). */
    public static void main(String[] args) throws InterruptedException {
        MainApiStub s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Main API stub listening on " + s.url());
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        Thread.currentThread().join();
    }

    // ---- used by the routes ----

    void otpSent(Bank.Otp o) {
        lastOtp = o.code;
        lastOtpPhone = o.phone;
    }

    Bank.AsanReq asanRequest(String kind, int uid, String tin) {
        Bank.AsanReq a = bank.asanRequest(kind, uid, tin);
        lastAsanCode = a.code;
        return a;
    }

    /** The status of an ASAN request; onSigned runs once, when it first reads SIGNATURE_CREATED. */
    String asanStatus(Bank.AsanReq a, Runnable onSigned) {
        if (a.outcome != null) return a.outcome;
        AsanOutcome o = asanOutcome;
        if (o == AsanOutcome.PENDING) return o.status;
        a.outcome = o.status;
        if (o == AsanOutcome.SIGN && onSigned != null) onSigned.run();
        return a.outcome;
    }

    /** A token of the given type: anon, login, registration, access or refresh. */
    String token(String typ, Bank.User u, String tin, String device, String method) {
        long now = System.currentTimeMillis() / 1000;
        long ttl = switch (typ) {
            case "access" -> accessTtl;
            case "refresh" -> refreshTtl;
            case "registration" -> 30L * 24 * 3600;
            default -> 30 * 60;
        };
        JsonObject c = obj("typ", typ, "jti", Bank.key(), "iat", now, "exp", now + ttl, "dev", device, "m", method);
        if (u != null) {
            c.addProperty("sub", u.phone.replaceFirst("^\\+994", "")); // the local number: the app puts +994 before it
            c.addProperty("USER_ID", u.id);
            c.addProperty("USER_NAME", u.fullName());
        }
        if (tin != null) {
            c.addProperty("TIN", tin);
            c.addProperty("COMPANY_TYPE", bank.company(tin).type);
        }
        if (typ.equals("access")) c.addProperty("gen", generation);
        if (typ.equals("refresh")) c.addProperty("gen", refreshGeneration);
        return jwt.sign(c);
    }

    /** The app's UserToken: a fresh access and refresh token pair. */
    JsonObject userToken(Bank.User u, String tin, String device) {
        return obj("accessToken", token("access", u, tin, device, null), "refreshToken", token("refresh", u, tin, device, null),
                "deviceId", device);
    }

    /** The claims of a Bearer token of one of the given types, or 401. */
    Http.Caller bearer(Http.Req r, String... types) {
        String h = r.header("Authorization");
        JsonObject c = h == null ? null : jwt.verify(h.replaceFirst("(?i)^Bearer\\s+", ""));
        if (c != null && revoked.contains(Http.str(c, "jti"))) c = null;
        String typ = c == null ? "" : Http.str(c, "typ");
        int gen = typ.equals("access") ? generation : typ.equals("refresh") ? refreshGeneration : 0;
        if (gen != 0 && (!c.has("gen") || c.get("gen").getAsInt() != gen)) c = null;
        if (c != null) for (String t : types) if (t.equals(Http.str(c, "typ"))) return new Http.Caller(c);
        throw new Http.ApiError(401, null, h == null ? "Authorization is missing" : "The token is invalid or has expired");
    }

    String base() { return url; }

    // ---- HTTP ----

    private Http.Res handle(Http.Req r) {
        Object[] found = router.find(r);
        if (found == null) return Http.error(404, null, "No such call", r.path);
        if (found.length == 1) return Http.error(405, null, "Method not allowed", r.path);
        boolean open = (Boolean) found[1];
        Object out;
        synchronized (bank) {
            if (!open) r.caller = bearer(r, "access");
            bank.tick();
            out = ((Http.Handler) found[0]).handle(r);
        }
        return out instanceof Http.Res res ? res : Http.json(out);
    }
}
