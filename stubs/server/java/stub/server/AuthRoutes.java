// Part of a stand-in for the bank's main API server, for local runs and tests (not the bank's
// code): the user-management calls (device token, ASAN Imza and SMS sign-in, passwords, tokens,
// companies, settings, app updates, rate-us).
package stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static stub.server.Http.arr;
import static stub.server.Http.bad;
import static stub.server.Http.obj;
import static stub.server.Http.str;

final class AuthRoutes {
    private AuthRoutes() {}

    private static final String UM = "api/user-management/";

    static void register(Http.Router rt, MainApiStub s) {
        Bank b = s.bank;

        rt.open("POST", UM + "authentications/anonymous", r -> {
            String device = str(r.json(), "deviceId");
            if (device == null || device.isBlank()) throw bad(null, "deviceId is required");
            String secureId = UUID.nameUUIDFromBytes(("device:" + device).getBytes()).toString();
            return obj("accessToken", s.token("anon", null, null, secureId, null), "deviceId", secureId);
        });

        // ASAN Imza sign-in: phone + ASAN user id, then the phone shows a code to confirm.
        rt.open("POST", UM + "auth", r -> {
            Http.Caller c = s.bearer(r, "anon", "access");
            JsonObject body = r.json();
            Bank.User u = null;
            for (Bank.User x : b.d.users)
                if (x.asanUserId.equals(str(body, "id")) && x.phone.equals(str(body, "phone"))) u = x;
            if (u == null) throw bad("UMS3837", "No user with this phone and ASAN id");
            Bank.AsanReq a = s.asanRequest("LOGIN", u.id, null);
            return obj("key", a.key, "verificationCode", a.code, "token", s.token("login", u, null, str(c.claims, "dev"), "ASAN"));
        });

        rt.open("GET", UM + "asan-auth-status", r -> {
            s.bearer(r, "anon", "login", "access");
            Bank.AsanReq a = b.asan(r.need("key"));
            String status = s.asanStatus(a, null);
            List<JsonObject> certs = new ArrayList<>();
            if (status.equals(MainApiStub.AsanOutcome.SIGN.status)) {
                Bank.User u = b.user(a.uid);
                for (String tin : u.companies) certs.add(cert(u, b.company(tin), u.signedAgreements.contains(tin)));
                for (Bank.Company c : u.otherCerts) certs.add(cert(u, c, false));
            }
            return obj("certs", arr(certs), "statusMessage", status);
        });

        rt.open("PUT", UM + "certificate", r -> {
            Http.Caller c = s.bearer(r, "anon", "login");
            String id = str(r.json(), "certIdentifier");
            int dash = id == null ? -1 : id.indexOf('-');
            if (dash < 0) throw bad(null, "certIdentifier is required");
            Bank.User u = b.user(Integer.parseInt(id.substring(0, dash)));
            String tin = id.substring(dash + 1);
            boolean signedIn = false;
            for (Bank.AsanReq a : b.asan.values())
                signedIn |= a.kind.equals("LOGIN") && a.uid == u.id && MainApiStub.AsanOutcome.SIGN.status.equals(a.outcome);
            if (!signedIn) throw new Http.ApiError(403, "FORB01", "Sign in with ASAN Imza first");
            if (!u.companies.contains(tin)) throw bad("UMS3838", "The company is not registered for online banking");
            boolean signed = u.signedAgreements.contains(tin);
            Bank.AsanReq a = s.asanRequest("AGREEMENT", u.id, tin);
            String terms = s.base() + "api/file-managment/terms-and-conditions";
            return obj("asan", obj("key", a.key, "verificationCode", a.code, "fileUri", terms, "downloadUri", terms),
                    "certificateSigned", signed,
                    "registrationToken", s.token("registration", u, tin, str(c.claims, "dev"), "ASAN"));
        });

        // Signing the agreements with ASAN Imza after a certificate was picked.
        rt.open("POST", UM + "sign/status", r -> {
            Http.Caller c = s.bearer(r, "anon", "login", "registration", "access");
            JsonObject body = r.json();
            String key = str(body, "key") != null ? str(body, "key") : str(body, "transactionId");
            Bank.AsanReq a = key == null ? null : b.asan.get(key);
            String tin = str(body, "orgCode") != null ? str(body, "orgCode") : str(body, "taxCode");
            if (a == null) // the latest agreement request of this user (and company, when named)
                for (Bank.AsanReq x : b.asan.values())
                    if (x.kind.equals("AGREEMENT") && (c.uid == 0 || x.uid == c.uid) && (tin == null || x.tin.equals(tin))) a = x;
            if (a == null || !a.kind.equals("AGREEMENT")) throw Http.notFound("ASAN request");
            Bank.AsanReq req = a;
            String status = s.asanStatus(a, () -> {
                Bank.User u = b.user(req.uid);
                if (!u.signedAgreements.contains(req.tin)) u.signedAgreements.add(req.tin);
            });
            return obj("verificationCode", a.code, "statusMessage", status);
        });

        // SMS sign-in: TIN + phone, a code by SMS, then the password.
        rt.open("POST", UM + "auth/otp", r -> {
            Http.Caller c = s.bearer(r, "anon", "login", "access");
            JsonObject body = r.json();
            String tin = str(body, "id");
            Bank.User u = null;
            for (Bank.User x : b.d.users)
                if (x.phone.equals(str(body, "phone")) && (x.tin.equals(tin) || x.companies.contains(tin))) u = x;
            if (u == null) throw bad("UMS3837", "No user with this TIN and phone");
            Bank.Otp o = b.sendOtp("LOGIN", u.id, u.phone, tin);
            s.otpSent(o);
            return obj("key", o.key, "token", s.token("login", u, tin, str(c.claims, "dev"), "OTP"));
        });

        rt.open("POST", UM + "auth/otp/verifications", r -> {
            Http.Caller c = s.bearer(r, "login");
            Bank.Otp o = b.checkOtp(str(r.json(), "key"), str(r.json(), "otp"), "LOGIN");
            if (o.uid != c.uid) throw bad("UMS3836", "The code belongs to another sign-in");
            Bank.User u = b.user(o.uid);
            return obj("registrationToken", s.token("registration", u, o.subject, str(c.claims, "dev"), "OTP"),
                    "passwordChanged", u.password != null);
        });

        // The password (the token then creates session tokens), or the one-time password: a new user's first one, or
        // the one sent after "forgot password" (the token then sets a new password).
        rt.open("POST", UM + "verifications/password", r -> {
            Http.Caller c = s.bearer(r, "registration");
            Bank.User u = b.user(c.uid);
            String typed = str(r.json(), "password");
            if (u.password != null && u.password.equals(typed)) s.passwordChecked.add(c.jti);
            else if (u.oneTimePassword != null && u.oneTimePassword.equals(typed)) s.resetAllowed.add(c.jti);
            else throw bad(null, "Wrong password");
            return obj("result", true);
        });

        // A new one-time password, sent by SMS to the user's phone.
        rt.open("GET", UM + "forgot/password", r -> {
            Http.Caller c = s.bearer(r, "registration");
            if (!"OTP".equals(str(c.claims, "m"))) throw new Http.ApiError(403, "FORB01", "Confirm the phone by SMS first");
            Bank.User u = b.user(c.uid);
            Bank.Otp o = b.sendOtp("PASSWORD", u.id, u.phone, null);
            u.oneTimePassword = o.code;
            s.otpSent(o);
            return obj("result", true);
        });

        rt.open("PUT", UM + "otp/password", r -> {
            Http.Caller c = s.bearer(r, "registration");
            Bank.User u = b.user(c.uid);
            if (!"OTP".equals(str(c.claims, "m")) || !s.resetAllowed.contains(c.jti))
                throw new Http.ApiError(403, "FORB01", "Confirm the one-time password first");
            String pw = str(r.json(), "newPassword");
            if (pw == null || pw.length() < 6 || !pw.equals(str(r.json(), "confirmPassword")))
                throw bad(null, "The passwords must match and have at least 6 characters");
            u.password = pw;
            u.oneTimePassword = null;
            s.resetAllowed.remove(c.jti);
            s.passwordChecked.add(c.jti);
            return obj("result", true);
        });

        // The session token for one company of the user ("createToken").
        rt.open("GET", UM + "authentications/{taxNumber}", r -> {
            Http.Caller c = s.bearer(r, "registration");
            Bank.User u = b.user(c.uid);
            String tin = r.p("taxNumber");
            b.company(tin);
            if (!u.companies.contains(tin)) throw bad("UMS3838", "The company is not registered for this user");
            boolean ok = "ASAN".equals(str(c.claims, "m")) ? u.signedAgreements.contains(tin) : s.passwordChecked.contains(c.jti);
            if (!ok) throw new Http.ApiError(403, "FORB01", "ASAN"
                    .equals(str(c.claims, "m")) ? "The agreements are not signed" : "The password was not confirmed");
            return s.userToken(u, tin, str(c.claims, "dev"));
        });

        rt.open("POST", UM + "refresh-token", r -> {
            Http.Caller c = s.bearer(r, "refresh");
            s.revoked.add(c.jti);
            return s.userToken(b.user(c.uid), c.tin, str(c.claims, "dev"));
        });

        rt.get(UM + "users/birth-date/tax-number/{taxNumber}", r -> {
            b.company(r.p("taxNumber"));
            return obj("birthDate", b.user(r.caller.uid).birthDate);
        });

        rt.get(UM + "companies/details", r -> {
            Bank.Company c = b.company(r.caller.tin);
            Bank.User u = b.user(r.caller.uid);
            return obj("asanNumber", obj("id", u.id, "number", u.asanUserId, "user", obj("email", u.email, "id", u.id,
                            "name", u.name, "surname", u.surname, "pincode", u.personalCode, "status", 1)),
                    "companyAddress", c.address, "companyName", c.name, "id", c.id, "signType", c.signType, "tin", c.tin,
                    "customerOwner", obj("email", c.email, "fullName", c.owner), "customerNumber", c.customerNo);
        });

        rt.get(UM + "companies/user", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (String tin : b.user(r.caller.uid).companies) {
                Bank.Company c = b.company(tin);
                out.add(obj("companyName", c.name, "description", c.address, "type", c.type, "tin", c.tin,
                        "registrationType", c.signType, "wfTemplateId", String.valueOf(c.id)));
            }
            return Http.slice(out, r.qi("page", 0), r.qi("size", 20));
        });

        rt.put(UM + "users/firebase-token", r -> {
            String t = str(r.json(), "firebaseToken");
            if (t == null || t.isBlank()) throw bad(null, "firebaseToken is required");
            b.user(r.caller.uid).fcmToken = t;
            return obj("result", true);
        });

        rt.delete(UM + "users/firebase-token", r -> {
            b.user(r.caller.uid).fcmToken = null;
            return obj("result", true);
        });

        rt.get(UM + "users/app/updates", r -> {
            String current = r.header("X-App-VERSION");
            boolean newer = current != null && compare(current, b.d.latestVersion) < 0;
            return obj("currentVersion", current, "hasUpdate", newer, "latestVersion", b.d.latestVersion);
        });

        rt.get(UM + "users/app/updates/description", r -> {
            Bank.User u = b.user(r.caller.uid);
            List<JsonObject> notes = new ArrayList<>();
            for (String n : b.d.updateNotes) notes.add(obj("description", n));
            JsonObject out = obj("descriptionIsRead", u.notesRead, "descriptions", arr(notes));
            u.notesRead = true;
            return out;
        });

        rt.put(UM + "users/device/lang", r -> {
            String lang = r.header("Accept-Language");
            if (lang == null || !lang.matches("(?i)(az|en|ru).*")) throw bad(null, "Language must be az, en or ru");
            b.user(r.caller.uid).lang = lang.substring(0, 2).toLowerCase();
            return obj("result", true);
        });

        rt.post(UM + "rate-us", r -> {
            int rate = r.json().has("rate") ? r.json().get("rate").getAsInt() : 0;
            if (rate < 1 || rate > 5) throw bad(null, "rate must be 1 to 5");
            b.user(r.caller.uid).rated = true;
            return obj("result", true);
        });

        // Asked once the user has a completed payment and has not rated the app yet.
        rt.get(UM + "rate-us/show", r -> {
            boolean paid = false;
            for (Bank.Payment p : b.payments) paid |= p.uid == r.caller.uid && p.status.equals("SUCCESS");
            return obj("result", paid && !b.user(r.caller.uid).rated);
        });
    }

    private static JsonObject cert(Bank.User u, Bank.Company c, boolean signed) {
        return obj("firstName", u.name, "surName", u.surname, "personalCode", u.personalCode, "orgName", c.name,
                "orgCode", c.tin, "role", "SIGNER", "informSystemName", "ASAN Imza", "certType", "LEGAL",
                "certIdentifier", u.id + "-" + c.tin, "position", "Director", "certificateSigned", signed);
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
