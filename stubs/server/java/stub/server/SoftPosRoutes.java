// Part of a stand-in for the bank's Soft-POS server (the app's uposBaseUrl), for local runs and tests
// (not the bank's code): the "pelnelin/..." calls of the app's PelneLinService: the status, the
// application steps, the tax code and contract signing by ASAN, devices, merchants and cashier users.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import stub.server.SoftPos.Application;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static stub.server.Http.bad;
import static stub.server.Http.obj;
import static stub.server.Http.str;

final class SoftPosRoutes {
    private SoftPosRoutes() {}

    static void register(Http.Router r, SoftPosStub s) {
        SoftPos p = s.pos;

        // ---- status: the first screen, cancel, one step back ----
        r.get("pelnelin/status", q -> {
            Application a = p.open(q.caller.tin);
            List<Application> all = p.applications(q.caller.tin);
            return obj("status", a != null ? a.status : all.isEmpty() ? "NEW" : all.get(0).status);
        });
        r.post("pelnelin/status/cancel", q -> {
            Application a = p.openOr404(q.caller.tin);
            a.status = "CANCELLED";
            p.dropSigns(a);
            return obj("status", a.status);
        });
        r.post("pelnelin/status/back", q -> {
            Application a = p.openOr404(q.caller.tin);
            if (a.step() == 0) throw bad("SP_STEP", "The application is at its first step");
            a.status = SoftPos.STEPS.get(a.step() - 1);
            p.dropSigns(a);
            return obj("status", a.status);
        });
        r.get("pelnelin/requests", q -> {
            List<JsonObject> list = new ArrayList<>();
            int confirmed = 0, devices = 0;
            for (Application a : p.applications(q.caller.tin)) {
                int n = p.deviceCount(a);
                devices += n;
                if (List.of("IN_BANK", "LIMIT_SET", "COMPLETED").contains(a.status)) confirmed++;
                list.add(obj("contactPersonName", a.contactPersonName, "requestId", a.requestId, "status", a.status, "deviceCount", n));
            }
            return obj("confirmedRequestsCount", confirmed, "deviceCount", devices, "requests", Http.arr(list));
        });

        // ---- step 1: personal and contact info ----
        r.get("pelnelin/personal-info", q -> {
            Application a = p.open(q.caller.tin);
            if (a == null) {
                a = new Application();
                a.requestId = p.newId();
                a.tin = q.caller.tin;
                a.status = SoftPos.STEPS.get(0);
                a.contactPersonName = s.main.bank.user(q.caller.uid).fullName();
                p.d.applications.add(a);
            }
            return personalInfo(s, q, a, true);
        });
        r.get("pelnelin/personal-info/{id}", q -> personalInfo(s, q, p.application(q.caller.tin, q.p("id")), false));
        r.post("pelnelin/personal-info", q -> {
            JsonObject b = q.json();
            Application a = p.application(q.caller.tin, String.valueOf(str(b, "requestId")));
            SoftPos.editable(a, 0);
            String account = str(b, "accountId");
            if (account == null || account.isBlank()) throw bad("SP_ACCOUNT", "Choose the settlement account");
            Bank.Account acc = s.main.bank.ownAccount(q.caller.tin, account);
            if (!"ACTIVE".equals(acc.status)) throw bad("SP_ACCOUNT", "Account " + account + " is not active");
            JsonObject det = Http.child(b, "applicationDetails");
            List<String> phones = values(det, "phones", SoftPos.PHONE, "phone"), emails = values(det, "emails", SoftPos.EMAIL, "e-mail"),
                    web = values(det, "webPages", "\\S{3,160}", "web page"), social = values(det, "socials", "\\S{3,160}", "social page");
            String own = s.main.bank.user(q.caller.uid).phone, email = s.main.bank.company(q.caller.tin).email;
            phones.removeIf(ph -> ph.replaceAll("\\D", "").endsWith(own.substring(own.length() - 9)));
            phones.add(0, own); // the signed-in user's and the company's contacts are always kept
            if (email != null && !emails.contains(email)) emails.add(0, email);
            a.accountId = acc.id;
            a.phones = phones;
            a.emails = emails;
            a.webPages = web;
            a.socials = social;
            SoftPos.saved(a, 0);
            return personalInfo(s, q, a, true);
        });

        // ---- step 2: business activity codes ----
        r.get("pelnelin/business-activity-codes", q -> activities(p, p.openOr404(q.caller.tin), true));
        r.get("pelnelin/business-activity-codes/{id}", q -> activities(p, p.application(q.caller.tin, q.p("id")), false));
        r.post("pelnelin/business-activity-codes/check", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : array(q)) {
                String code = e.isJsonObject() ? str(e.getAsJsonObject(), "code") : null;
                SoftPos.Activity act = code == null ? null : p.activity(code.trim());
                out.add(obj("code", code, "description", act == null ? null : act.description,
                        "license", act != null && act.license, "status", act != null));
            }
            return Http.arr(out);
        });
        r.post("pelnelin/business-activity-codes", q -> {
            Application a = p.openOr404(q.caller.tin);
            SoftPos.editable(a, 1);
            JsonObject b = q.json();
            List<String> codes = new ArrayList<>();
            String mainCode = null;
            boolean license = false;
            for (JsonElement e : b.has("activities") && b.get("activities").isJsonArray() ? b.getAsJsonArray("activities") : new JsonArray()) {
                JsonObject o = e.getAsJsonObject();
                String code = String.valueOf(str(o, "code")).trim();
                SoftPos.Activity act = p.activity(code);
                if (act == null) throw bad("SP_ACTIVITY", "Unknown activity code " + code);
                if (codes.contains(code)) continue;
                license |= act.license;
                if (o.has("main") && o.get("main").getAsBoolean()) {
                    if (mainCode != null) throw bad("SP_ACTIVITY", "Only one activity code can be the main one");
                    mainCode = code;
                }
                codes.add(code);
            }
            if (codes.isEmpty()) throw bad("SP_ACTIVITY", "Choose at least one activity code");
            if (mainCode == null) throw bad("SP_ACTIVITY", "Choose the main activity code");
            if (license && p.files(a, "LICENSE").isEmpty()) throw bad("SP_LICENSE", "Upload the licence for the licensed activities");
            codes.remove(mainCode);
            codes.add(0, mainCode);
            a.activities = codes;
            a.description = str(b, "description");
            SoftPos.saved(a, 1);
            return obj("status", a.status);
        });

        // ---- step 3: object code (by ASAN from the tax registry), then the contract ----
        r.get("pelnelin/object-codes", q -> objectCode(p.openOr404(q.caller.tin)));
        r.get("pelnelin/object-codes/{key}", q -> objectCode(p.application(q.caller.tin, q.p("key"))));
        Http.Handler clearObjectCode = q -> { // clears the open application's object code (empty while none is set)
            Application a = p.openOr404(q.caller.tin);
            SoftPos.editable(a, 2);
            a.objectCode = null;
            return obj("result", true);
        };
        r.delete("pelnelin/object-codes/{code}", clearObjectCode);
        r.delete("pelnelin/object-codes", clearObjectCode);
        r.get("pelnelin/tax-code", q -> {
            Application a = p.openOr404(q.caller.tin);
            SoftPos.editable(a, 2);
            SoftPos.Asan req = s.asanRequest("TAX", a);
            return obj("key", req.key, "status", "OUTSTANDING_TRANSACTION", "verificationCode", req.code);
        });
        r.post("pelnelin/tax-sign-status", q -> {
            SoftPos.Asan req = p.asan(q.caller.tin, q.json());
            String st = s.asanStatus(req);
            boolean ok = st.equals("SIGNATURE_CREATED");
            return obj("code", ok ? p.registry(q.caller.tin).objectCode : null, "message", message(st), "statusMessage", st);
        });
        r.post("pelnelin/object-code", q -> {
            Application a = p.openOr404(q.caller.tin);
            SoftPos.editable(a, 2);
            JsonObject b = q.json();
            String code = String.valueOf(str(b, "code")).trim(), shop = str(b, "shopName");
            if (!code.matches("[A-Za-z0-9]{5}")) throw bad("SP_OBJECT_CODE", "The object code must be 5 letters or digits");
            if (shop == null || shop.isBlank()) throw bad("SP_SHOP_NAME", "Enter the shop name");
            if (p.files(a, "DOCUMENT").isEmpty()) throw bad("SP_DOCUMENTS", "Upload the object's documents");
            if (p.files(a, "IMAGE").isEmpty()) throw bad("SP_IMAGES", "Upload photos of the object");
            a.objectCode = code.toUpperCase();
            a.shopName = shop.trim();
            SoftPos.saved(a, 2);
            if (!(b.has("sign") && b.get("sign").getAsBoolean())) return obj("result", true, "status", a.status);
            SoftPos.Asan req = s.asanRequest("CONTRACT", a);
            return obj("key", req.key, "result", true, "verificationCode", req.code, "status", a.status);
        });
        r.post("pelnelin/contract/sign", q -> {
            Application a = p.openOr404(q.caller.tin);
            if (!"SIGNATURE_REQUIRED".equals(a.status)) throw bad("SP_STATUS", "The application is not ready for signing");
            SoftPos.Asan req = s.asanRequest("CONTRACT", a);
            return obj("key", req.key, "result", true, "verificationCode", req.code, "status", a.status);
        });
        r.post("pelnelin/contract-sign-status", q -> {
            SoftPos.Asan req = p.asan(q.caller.tin, q.json());
            String st = s.asanStatus(req);
            return obj("message", message(st), "statusMessage", st, "verificationCode", req.code);
        });

        // ---- this phone as a terminal ----
        r.post("pelnelin/devices", q -> {
            JsonObject b = q.json();
            String phone = String.valueOf(str(b, "phone")).replaceAll("\\s", ""), terminal = str(b, "terminalId");
            if (!phone.matches(SoftPos.PHONE)) throw bad("SP_PHONE", "Enter a valid mobile number");
            if (terminal == null || terminal.isBlank()) throw bad("SP_TERMINAL", "The device id is missing");
            Application a = null;
            for (Application x : p.applications(q.caller.tin)) if (a == null && List.of("IN_BANK", "COMPLETED").contains(x.status)) a = x;
            if (a == null) throw bad("SP_STATUS", "No signed application to add the device to");
            for (SoftPos.User u : p.d.users)
                if (terminal.equals(u.terminalId) && u.tin.equals(a.tin)) throw bad("SP_DEVICE", "This device is already registered");
            Bank.User me = s.main.bank.user(q.caller.uid);
            SoftPos.User u = new SoftPos.User();
            u.requestId = p.newId();
            u.tin = a.tin;
            u.application = a.requestId;
            u.firstName = me.name;
            u.lastName = me.surname;
            u.email = me.email;
            u.phone = phone.startsWith("+") ? phone : "+994" + phone.substring(phone.length() - 9);
            u.account = a.accountId;
            u.objectCode = a.objectCode;
            u.status = "IN_BANK";
            u.terminalId = terminal;
            p.d.users.add(u);
            return obj("account", u.account, "firstName", u.firstName, "lastName", u.lastName, "objectCode", u.objectCode,
                    "requestId", u.requestId, "shopName", a.shopName, "status", u.status);
        });

        // ---- merchants and cashier users ----
        r.get("pelnelin/merchants", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (SoftPos.Merchant m : p.merchants(q.caller.tin)) out.add(SoftPos.json(m));
            return Http.arr(out);
        });
        r.post("pelnelin/merchants", q -> {
            String code = String.valueOf(str(q.json(), "objectCode")).trim(), shop = str(q.json(), "shopName");
            if (code.length() != 5) throw bad("SP_OBJECT_CODE", "The object code must be 5 characters");
            if (shop == null || shop.isBlank()) throw bad("SP_SHOP_NAME", "Enter the shop name");
            if (p.merchantOf(q.caller.tin, code) != null) throw bad("SP_MERCHANT", "A merchant with object code " + code + " exists");
            return SoftPos.json(p.merchant(q.caller.tin, code.toUpperCase(), shop.trim()));
        });
        r.get("pelnelin/users", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (SoftPos.User u : p.users(q.caller.tin))
                out.add(obj("email", u.email, "firstName", u.firstName, "lastName", u.lastName, "objectCode", u.objectCode,
                        "requestId", u.requestId, "deviceStatus", u.active));
            return obj("deviceResponse", Http.arr(out), "createNewUserAvailable", !p.merchants(q.caller.tin).isEmpty());
        });
        r.get("pelnelin/users/{id}", q -> userDetail(p, p.user(q.caller.tin, q.p("id"))));
        r.post("pelnelin/users", q -> {
            SoftPos.User u = new SoftPos.User();
            u.requestId = p.newId();
            u.tin = q.caller.tin;
            u.status = "IN_BANK";
            fillUser(s, q, u);
            p.d.users.add(u);
            return userDetail(p, u);
        });
        r.put("pelnelin/users/{id}", q -> {
            SoftPos.User u = p.user(q.caller.tin, q.p("id"));
            fillUser(s, q, u);
            return userDetail(p, u);
        });
        r.post("pelnelin/users/activate", q -> {
            SoftPos.User u = p.user(q.caller.tin, String.valueOf(str(q.json(), "requestId")));
            if (!"COMPLETED".equals(u.status)) throw bad("SP_USER_STATUS", "The user's request is not completed yet");
            u.active = q.json().has("status") && q.json().get("status").getAsBoolean();
            return obj("result", u.active); // the user's status now, which the app's switch shows
        });
    }

    // ---- answers ----

    private static JsonObject personalInfo(SoftPosStub s, Http.Req q, SoftPos.Application a, boolean current) {
        Bank.Company c = s.main.bank.company(a.tin);
        Set<String> ownPhones = new LinkedHashSet<>(), ownEmails = new LinkedHashSet<>();
        if (current) {
            ownPhones.add(s.main.bank.user(q.caller.uid).phone);
            if (c.email != null) ownEmails.add(c.email);
        }
        boolean edit = current && a.step() >= 0 && a.step() <= 2;
        JsonObject det = obj("phones", contacts(ownPhones, a.phones, edit), "emails", contacts(ownEmails, a.emails, edit),
                "webPages", contacts(Set.of(), a.webPages, edit), "socials", contacts(Set.of(), a.socials, edit));
        return obj("accountId", a.accountId, "activityCode", a.activities.isEmpty() ? null : a.activities.get(0),
                "applicationDetails", det, "companyName", c.name, "contactPersonName", a.contactPersonName,
                "requestId", a.requestId, "status", a.status, "voen", c.tin);
    }

    private static JsonArray contacts(Set<String> fixed, List<String> values, boolean editable) {
        List<JsonObject> out = new ArrayList<>();
        for (String v : fixed) out.add(obj("editable", false, "value", v));
        for (String v : values) if (!fixed.contains(v)) out.add(obj("editable", editable, "value", v));
        return Http.arr(out);
    }

    private static JsonObject activities(SoftPos p, SoftPos.Application a, boolean current) {
        List<String> registered = p.registry(a.tin).activityCodes;
        List<String> codes = a.activities.isEmpty() && current ? registered : a.activities;
        List<JsonObject> out = new ArrayList<>();
        for (String code : codes) {
            SoftPos.Activity act = p.activity(code);
            out.add(obj("code", code, "description", act == null ? "" : act.description,
                    "editable", current && a.step() >= 0 && a.step() <= 2 && !registered.contains(code),
                    "license", act != null && act.license, "main", code.equals(codes.get(0))));
        }
        return obj("activities", Http.arr(out), "description", a.description, "status", a.status);
    }

    private static JsonObject objectCode(SoftPos.Application a) {
        return obj("code", a.objectCode, "requestId", a.requestId, "shopName", a.shopName, "status", a.status);
    }

    private static JsonObject userDetail(SoftPos p, SoftPos.User u) {
        SoftPos.Merchant m = p.merchantOf(u.tin, String.valueOf(u.objectCode));
        return obj("account", u.account, "email", u.email, "firstName", u.firstName, "lastName", u.lastName,
                "merchantId", m == null ? null : m.id, "merchantName", m == null ? null : m.shopName,
                "merchantProcessingId", m == null ? null : String.format("%08d", 10000000 + m.id), "objectCode", u.objectCode,
                "phone", u.phone, "requestId", u.requestId, "shopName", m == null ? null : m.shopName,
                "status", u.status, "deviceStatus", u.active);
    }

    /** Checks an AddNewUserRequest body and puts it into the user. */
    private static void fillUser(SoftPosStub s, Http.Req q, SoftPos.User u) {
        JsonObject b = q.json(), merchant = Http.child(b, "merchant");
        String first = str(b, "firstName"), last = str(b, "lastName"), email = str(b, "email");
        String phone = String.valueOf(str(b, "phone")).replaceAll("\\s", ""), account = str(b, "account");
        if (first == null || first.isBlank()) throw bad("SP_NAME", "Enter the first name");
        if (last == null || last.isBlank()) throw bad("SP_SURNAME", "Enter the surname");
        if (email == null || !email.matches(SoftPos.EMAIL)) throw bad("SP_EMAIL", "Enter a valid e-mail");
        if (!phone.matches("\\+994(50|51|10|55|99|70|77)\\d{7}")) throw bad("SP_PHONE", "Enter a valid mobile number");
        if (account == null || account.isBlank()) throw bad("SP_ACCOUNT", "Choose the account");
        s.main.bank.ownAccount(u.tin, account);
        SoftPos.Merchant m = null;
        for (SoftPos.Merchant x : s.pos.merchants(u.tin))
            if (merchant.has("id") && x.id == merchant.get("id").getAsInt() || x.objectCode.equalsIgnoreCase(String.valueOf(str(merchant, "objectCode")))) m = x;
        if (m == null) throw bad("SP_MERCHANT", "Choose a merchant");
        for (SoftPos.User o : s.pos.users(u.tin))
            if (o != u && phone.equals(o.phone)) throw bad("SP_PHONE_USED", "A user with this number exists");
        u.firstName = first.trim();
        u.lastName = last.trim();
        u.email = email;
        u.phone = phone;
        u.account = account.trim().toUpperCase();
        u.objectCode = m.objectCode;
    }

    private static List<String> values(JsonObject det, String name, String regex, String what) {
        List<String> out = new ArrayList<>();
        if (!det.has(name) || !det.get(name).isJsonArray()) return out;
        for (JsonElement e : det.getAsJsonArray(name)) {
            String v = e.isJsonObject() ? str(e.getAsJsonObject(), "value") : null;
            if (v == null || v.isBlank()) continue;
            v = v.trim();
            if (!v.replaceAll("\\s", "").matches(regex)) throw bad("SP_CONTACT", "Not a valid " + what + ": " + v);
            if (!out.contains(v)) out.add(v);
        }
        return out;
    }

    private static JsonArray array(Http.Req q) {
        try {
            JsonElement e = JsonParser.parseString(new String(q.body, StandardCharsets.UTF_8));
            return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException e) {
            throw bad(null, "Malformed JSON body");
        }
    }

    private static String message(String status) {
        return switch (status) {
            case "SIGNATURE_CREATED" -> "Signed";
            case "USER_CANCEL" -> "The signing was cancelled on the phone";
            case "EXPIRED_TRANSACTION" -> "The signing request expired";
            default -> "Waiting for the signature on the phone";
        };
    }
}
