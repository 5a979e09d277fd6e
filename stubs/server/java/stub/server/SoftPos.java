// Part of a stand-in for the bank's Soft-POS server (the app's uposBaseUrl), for local runs and tests
// (not the bank's code): the in-memory state, seeded from softpos.json, and the operations the
// answers are computed from (applications and their steps, files, merchants, cashier users, ASAN).
package stub.server;

import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.server.Http.bad;
import static stub.server.Http.obj;

final class SoftPos {
    /** The application steps in order; the draft ones (index < 3) can still be edited. */
    static final List<String> STEPS = List.of("DRAFT_PERSONAL_INFO", "DRAFT_ACTIVITY_CODE", "DRAFT_OBJECT_CODE", "SIGNATURE_REQUIRED");
    static final String PHONE = "(\\+?994)?(50|51|10|55|99|70|77)\\d{7}";
    static final String EMAIL = "[a-zA-Z0-9+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+";

    // ---- the seed, as softpos.json holds it ----
    static final class Activity { String code, description; boolean license; }
    static final class Registry { String tin, objectCode, shopName; List<String> activityCodes = new ArrayList<>(); }
    static final class Application {
        String requestId, tin, status, contactPersonName, accountId, description, objectCode, shopName;
        List<String> phones = new ArrayList<>(), emails = new ArrayList<>(), webPages = new ArrayList<>(), socials = new ArrayList<>();
        /** Activity codes, the main one first. */
        List<String> activities = new ArrayList<>();
        List<String> files = new ArrayList<>();
        transient LocalDateTime signedAt;

        int step() { return STEPS.indexOf(status); }

        boolean open() { return step() >= 0; }
    }
    static final class User {
        String requestId, tin, application, firstName, lastName, email, phone, account, objectCode, status, terminalId;
        boolean active;
    }
    static final class Data {
        List<Activity> activityCodes = new ArrayList<>();
        List<Registry> companies = new ArrayList<>();
        List<Application> applications = new ArrayList<>();
        List<User> users = new ArrayList<>();
    }

    // ---- what happens at run time ----
    static final class Merchant { int id; String tin, objectCode, shopName; }
    static final class StoredFile { String contentId, tin, requestId, type, name, ext; byte[] bytes; }
    /** An ASAN Imza request: the tax code (TAX) or the contract (CONTRACT) of an application. */
    static final class Asan { String key, code, kind, tin, requestId, outcome; }

    final Data d;
    final SecureRandom random = new SecureRandom();
    final List<Merchant> merchants = new ArrayList<>();
    final Map<String, StoredFile> files = new LinkedHashMap<>();
    final Map<String, Asan> asan = new LinkedHashMap<>();
    private int nextId = 1001, nextMerchant = 1;

    SoftPos(Data d) {
        this.d = d;
        for (Application a : d.applications) {
            nextId = Math.max(nextId, Integer.parseInt(a.requestId) + 1);
            for (String f : a.files) {
                String[] tn = f.split(":", 2);
                store(a, tn[0], tn[1], sample(tn[1]));
            }
            if (a.open()) continue;
            merchant(a.tin, a.objectCode, a.shopName);
            a.signedAt = LocalDateTime.now().minusDays(30);
        }
        for (User u : d.users) nextId = Math.max(nextId, Integer.parseInt(u.requestId) + 1);
    }

    String newId() { return String.valueOf(nextId++); }

    String code(int digits) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < digits; i++) b.append(random.nextInt(10));
        return b.toString();
    }

    // ---- look-ups ----
    Registry registry(String tin) {
        for (Registry r : d.companies) if (r.tin.equals(tin)) return r;
        Registry r = new Registry();
        r.tin = tin;
        return r;
    }

    Activity activity(String code) {
        for (Activity a : d.activityCodes) if (a.code.equals(code)) return a;
        return null;
    }

    /** The company's applications, newest first, cancelled ones left out. */
    List<Application> applications(String tin) {
        List<Application> out = new ArrayList<>();
        for (Application a : d.applications) if (a.tin.equals(tin) && !"CANCELLED".equals(a.status)) out.add(0, a);
        return out;
    }

    /** The application still being filled in or signed; null when none. */
    Application open(String tin) {
        for (Application a : applications(tin)) if (a.open()) return a;
        return null;
    }

    Application openOr404(String tin) {
        Application a = open(tin);
        if (a == null) throw Http.notFound("Open application");
        return a;
    }

    /** An application of the company by request id, or by object code. */
    Application application(String tin, String id) {
        for (Application a : applications(tin)) if (a.requestId.equals(id) || id.equalsIgnoreCase(a.objectCode)) return a;
        throw Http.notFound("Application " + id);
    }

    /** The application, which must be at a draft step at or after the given one. */
    static void editable(Application a, int step) {
        if (a.step() < 0 || a.step() > 2) throw bad("SP_STATUS", "The application can no longer be changed (" + a.status + ")");
        if (a.step() < step) throw bad("SP_STEP", "Complete the previous steps first");
    }

    /** Moves a draft application on to the step after the one just saved. */
    static void saved(Application a, int step) {
        if (a.step() <= step) a.status = STEPS.get(step + 1);
    }

    User user(String tin, String id) {
        for (User u : d.users) if (u.tin.equals(tin) && u.requestId.equals(id)) return u;
        throw Http.notFound("User " + id);
    }

    List<User> users(String tin) {
        List<User> out = new ArrayList<>();
        for (User u : d.users) if (u.tin.equals(tin)) out.add(u);
        return out;
    }

    int deviceCount(Application a) {
        int n = 0;
        for (User u : d.users) if (a.requestId.equals(u.application) && u.terminalId != null) n++;
        return n;
    }

    // ---- merchants ----
    Merchant merchant(String tin, String objectCode, String shopName) {
        for (Merchant m : merchants) if (m.tin.equals(tin) && m.objectCode.equalsIgnoreCase(objectCode)) return m;
        Merchant m = new Merchant();
        m.id = nextMerchant++;
        m.tin = tin;
        m.objectCode = objectCode;
        m.shopName = shopName;
        merchants.add(m);
        return m;
    }

    Merchant merchantOf(String tin, String objectCode) {
        for (Merchant m : merchants) if (m.tin.equals(tin) && m.objectCode.equalsIgnoreCase(objectCode)) return m;
        return null;
    }

    List<Merchant> merchants(String tin) {
        List<Merchant> out = new ArrayList<>();
        for (Merchant m : merchants) if (m.tin.equals(tin)) out.add(m);
        return out;
    }

    static JsonObject json(Merchant m) { return obj("id", m.id, "objectCode", m.objectCode, "shopName", m.shopName); }

    // ---- files ----
    StoredFile store(Application a, String type, String name, byte[] bytes) {
        StoredFile f = new StoredFile();
        int dot = name.lastIndexOf('.');
        f.ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
        f.contentId = Bank.key() + (f.ext.isEmpty() ? "" : "." + f.ext);
        f.tin = a.tin;
        f.requestId = a.requestId;
        f.type = type;
        f.name = name;
        f.bytes = bytes;
        files.put(f.contentId, f);
        return f;
    }

    /** A file of the company by content id, else by its name. */
    StoredFile file(String tin, String name) {
        StoredFile f = files.get(name);
        if (f != null && f.tin.equals(tin)) return f;
        for (StoredFile g : files.values()) if (g.tin.equals(tin) && g.name.equals(name)) return g;
        return null;
    }

    List<StoredFile> files(Application a, String... types) {
        List<StoredFile> out = new ArrayList<>();
        for (StoredFile f : files.values())
            if (a != null && f.requestId.equals(a.requestId)) for (String t : types) if (t.equals(f.type)) out.add(f);
        return out;
    }

    static List<JsonObject> json(List<StoredFile> list) {
        List<JsonObject> out = new ArrayList<>();
        for (StoredFile f : list)
            out.add(obj("contentId", f.contentId, "fileExtension", f.ext, "fileName", f.name, "fileSize", (long) f.bytes.length));
        return out;
    }

    /** A small real file for a seeded name: a PDF, or a PNG picture. */
    static byte[] sample(String name) {
        if (name.endsWith(".pdf")) return Pdf.of(name, List.of("A sample document of the Soft-POS stand-in."));
        BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 48; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, y < 24 ? 0x2E7D32 : 0xFFC107);
        try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- ASAN Imza ----
    Asan asanRequest(String kind, Application a) {
        Asan r = new Asan();
        r.key = Bank.key();
        r.code = code(4);
        r.kind = kind;
        r.tin = a.tin;
        r.requestId = a.requestId;
        asan.put(r.key, r);
        return r;
    }

    /** The request a status check names by key and verification code. */
    Asan asan(String tin, JsonObject body) {
        Asan r = asan.get(String.valueOf(Http.str(body, "key")));
        if (r == null || !r.tin.equals(tin) || !r.code.equals(Http.str(body, "verificationCode")))
            throw Http.notFound("Sign request");
        return r;
    }

    /** Settles a request: a signed contract sends its application to the bank (IN_BANK). */
    void settle(Asan r, String outcome) {
        if (r.outcome != null) return;
        r.outcome = outcome;
        if (!outcome.equals("SIGNATURE_CREATED") || !r.kind.equals("CONTRACT")) return;
        for (Application a : d.applications)
            if (a.requestId.equals(r.requestId) && "SIGNATURE_REQUIRED".equals(a.status)) {
                a.status = "IN_BANK";
                a.signedAt = LocalDateTime.now();
                merchant(a.tin, a.objectCode, a.shopName);
            }
    }

    /** Drops the unsettled contract requests of an application (it went back or was cancelled). */
    void dropSigns(Application a) {
        asan.values().removeIf(r -> r.requestId.equals(a.requestId) && r.outcome == null && r.kind.equals("CONTRACT"));
    }
}
