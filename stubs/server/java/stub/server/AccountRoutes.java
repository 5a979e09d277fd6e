// Part of a stand-in for the bank's main API server, for local runs and tests (not the bank's
// code): accounts, cards, statements, budget references, banks and the files (requisites, e-mailed
// statements, terms page).
package stub.server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static stub.server.Http.bad;
import static stub.server.Http.obj;
import static stub.server.Http.str;

/**
 * Builds the JSON replies for accounts, cards, statements, budget codes, banks and files from the
 * one Bank that register reads off the server. The four helpers at the end (map, account,
 * requisite, card) hold the reply shapes that several routes share.
 */
final class AccountRoutes {
    private AccountRoutes() {}

    /**
     * Every handler reads and changes the same Bank, so card locks, new PINs and recorded
     * statement mails persist across calls for as long as the server object lives.
     */
    static void register(Http.Router rt, MainApiStub s) {
        Bank b = s.bank;

        // Passing true to map puts balances and full requisites in each item, because these
        // accounts all belong to the caller's company.
        rt.get("api/accounts/accounts", r -> Http.page(map(b, b.accounts(r.caller.tin), true), r.qi("page", 0), r.qi("size", 20)));

        rt.get("api/business-card/business-card/accounts", r -> {
            List<Bank.Account> out = new ArrayList<>();
            // Both checks compare exact strings, so only an account typed "CardAccount" with
            // status "ACTIVE" is listed.
            for (Bank.Account a : b.accounts(r.caller.tin)) if (a.type.equals("CardAccount") && a.status.equals("ACTIVE")) out.add(a);
            return Http.page(map(b, out, true), r.qi("page", 0), r.qi("size", 20));
        });

        // Any account of the bank, e.g. a receiver's; other companies' balances stay hidden.
        rt.get("api/accounts/accounts/info/{accountId}", r -> {
            Bank.Account a = b.account(r.p("accountId"));
            if (a == null) throw bad("AMS3844", "Account " + r.p("accountId") + " not found");
            // The third argument is true only when the account's company is the caller's.
            // Otherwise account() also cuts the requisite down to the customer name and account
            // id.
            return account(b, a, a.company.equals(r.caller.tin));
        });

        rt.get("api/accounts/accounts/statement", r -> {
            Bank.Account a = b.ownAccount(r.caller.tin, r.need("accountId"));
            // With no statementType the value is ALL, and upper-casing lets "debit" match. Any
            // value other than the four names keeps every row.
            String type = r.q("statementType") == null ? "ALL" : r.q("statementType").toUpperCase();
            List<JsonObject> rows = new ArrayList<>();
            for (Bank.Txn t : b.txns(a.id, null, Bank.date(r.need("startDate")), Bank.date(r.need("endDate")))) {
                // The sign decides the direction, so a zero amount counts as OUT. For example, -50
                // under CREDIT is skipped, and under ALL it is sent as currencySum 50 with
                // transactionType OUT.
                boolean in = t.amount > 0;
                if ((type.equals("DEBIT") || type.equals("EXPENSE")) && in) continue;
                if ((type.equals("CREDIT") || type.equals("INCOME")) && !in) continue;
                rows.add(obj("accountId", a.id, "branch", a.branch, "valueDate", Bank.iso(t.at), "transactionType", in ? "IN" : "OUT",
                        "currencySum", Math.abs(t.amount), "ccyNo", b.ccyNo(a.currency), "remarks", t.text, "docRemittantName", t.party));
            }
            // Pages default to ten rows here, and the slice is wrapped in a content object rather
            // than built by Http.page.
            return obj("content", Http.arr(Http.slice(rows, r.qi("page", 0), r.qi("size", 10))));
        });

        rt.get("api/accounts/cards", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (Bank.Card c : b.cards(r.caller.tin)) out.add(card(b, c));
            return Http.page(out, r.qi("page", 0), r.qi("size", 20));
        });

        rt.get("api/accounts/cards/pan/{cardNo}", r -> card(b, b.ownCard(r.caller.tin, r.p("cardNo"))));

        // Newest first, ten at a time; the next call passes the last id it got.
        rt.get("api/accounts/cards/statements", r -> {
            Bank.Card c = b.ownCard(r.caller.tin, r.need("panCode"));
            String last = r.q("lastTransactionId"); // 0 or none: the first page
            List<JsonObject> out = new ArrayList<>();
            for (Bank.Txn t : b.txns(null, c.pan, Bank.date(r.need("beginDate")), Bank.date(r.need("endDate")))) {
                // This uses continue, not break, so every transaction with an id at or above the
                // given one is skipped and scanning goes on. With last 120, ids 130 and 120 are
                // passed over and the first reply item has an id below 120. A value that is not a
                // number makes Long.parseLong throw.
                if (last != null && !last.isBlank() && Long.parseLong(last.trim()) > 0 && t.id >= Long.parseLong(last.trim())) continue;
                // The size is checked before adding, so a reply has at most ten items.
                if (out.size() == 10) break;
                out.add(obj("amount", Math.abs(t.amount), "currency", b.account(c.account).currency, "date", Bank.iso(t.at),
                        "destination", t.text, "merchant", t.party, "operationType", t.amount > 0 ? "Credit" : "Debit",
                        "transactionId", t.id));
            }
            // The reply is a bare array with no page wrapper; the caller pages through by id
            // instead.
            return out;
        });

        rt.post("api/accounts/cards/block", r -> {
            Bank.Card c = b.ownCard(r.caller.tin, str(r.json(), "pseudoPan"));
            // Blocking only sets the locked flag and leaves status alone. A card whose status is
            // not 0 can be neither blocked nor unblocked.
            if (c.status != 0 || c.locked) throw bad(null, "The card is not active");
            c.locked = true;
            return obj("result", true);
        });

        rt.post("api/accounts/cards/unblock", r -> {
            Bank.Card c = b.ownCard(r.caller.tin, str(r.json(), "pseudoPan"));
            if (c.status != 0 || !c.locked) throw bad(null, "The card is not blocked");
            c.locked = false;
            return obj("result", true);
        });

        rt.post("api/accounts/cards/pin/change", r -> {
            Bank.Card c = b.ownCard(r.caller.tin, str(r.json(), "cardNumber"));
            String pin = str(r.json(), "pin");
            // The null test must come before matches, which would fail on null. Exactly four
            // digits pass: "0123" is accepted, "123" is not.
            if (pin == null || !pin.matches("\\d{4}")) throw bad(null, "The PIN must have 4 digits");
            Bank.User u = b.user(r.caller.uid);
            // The PIN is not stored yet. The OTP's subject carries the card id and the new PIN
            // joined by ":", and only the verify route applies them. The client receives only the
            // OTP key.
            Bank.Otp o = b.sendOtp("PIN", u.id, u.phone, c.id + ":" + pin);
            s.otpSent(o);
            return obj("key", o.key);
        });

        rt.post("api/accounts/cards/pin/change/verify", r -> {
            // The "PIN" argument is passed along with the key and code, so an OTP sent for another
            // purpose goes through checkOtp with a mismatching type. The subject saved at send
            // time is split back into card id and PIN.
            Bank.Otp o = b.checkOtp(str(r.json(), "key"), str(r.json(), "otp"), "PIN");
            String[] card = o.subject.split(":");
            // The card is looked up again for the caller who verifies, so the PIN is written
            // through ownCard, not straight from the subject.
            b.ownCard(r.caller.tin, card[0]).pin = card[1];
            return obj("result", true);
        });

        // Levels and destinations share one reply shape, and typeDest tells them apart. A
        // single-code lookup for an unknown code ends in notFound.
        rt.get("api/accounts/budget/levels", r -> codes(b.d.budgetLevels, "LEVEL"));
        rt.get("api/accounts/budget/levels/{code}", r -> code(b.d.budgetLevels, r.p("code"), "LEVEL"));
        rt.get("api/accounts/budget/destinations", r -> codes(b.d.budgetDestinations, "DESTINATION"));
        rt.get("api/accounts/budget/destinations/{code}", r -> code(b.d.budgetDestinations, r.p("code"), "DESTINATION"));
        rt.get("api/accounts/budget/dest-accounts", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (Bank.BudgetAcc a : b.d.budgetAccounts) out.add(obj("accountId", a.id, "accountName", a.name, "taxNumber", a.tin));
            // The page size is fixed at 20 and only the page number comes from the query.
            return Http.slice(out, r.qi("page", 0), 20);
        });
        rt.get("api/accounts/budget/dest-accounts/inn", r -> obj("accountId", b.d.vatAccount.id,
                "accountName", b.d.vatAccount.name, "taxNumber", b.d.vatAccount.tin));

        rt.get("api/accounts/banks/{bicCode}", r -> {
            Bank.Bic k = b.bank(r.p("bicCode"));
            // The correspondent account of the bank goes out twice, as bankAccountNo and as
            // ksHonx.
            if (k == null) throw Http.notFound("Bank " + r.p("bicCode"));
            return obj("bankAccountNo", k.account, "bankDescription", k.description, "bankName", k.name, "city", k.city,
                    "fiscalCode", k.taxNumber, "ksHonx", k.account, "mfo", k.bic, "swiftCode", k.swift);
        });

        // Statements are sent by e-mail; the stub records each request.
        for (String of : new String[]{"account", "card"})
            for (String format : new String[]{"pdf", "excel"})
                rt.get("api/accounts/file/" + of + "/{id}/" + format, r -> {
                    // The nested loops register four routes, one per pair, such as
                    // api/accounts/file/card/{id}/excel. Each lambda captures its own of and
                    // format.
                    String id = r.p("id");
                    // The looked-up account or card is not used further; the call goes through the
                    // owner lookup by the caller's tin before anything is recorded.
                    if (of.equals("account")) b.ownAccount(r.caller.tin, id);
                    else b.ownCard(r.caller.tin, id);
                    LocalDate from = Bank.date(r.need("startDate")), to = Bank.date(r.need("endDate"));
                    // Equal start and end dates pass, so a one-day statement is allowed.
                    if (from.isAfter(to)) throw bad(null, "The start date is after the end date");
                    String email = r.need("email");
                    if (!email.matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}")) throw bad(null, "Invalid e-mail address");
                    b.statementMails.add(obj("of", of, "id", id, "format", format, "startDate", from.toString(),
                            "endDate", to.toString(), "email", email));
                    return obj("result", true, "email", email);
                });

        rt.get("api/file-managment/files/account/{accountId}/requisite/pdf", r -> {
            Bank.Account a = b.ownAccount(r.caller.tin, r.p("accountId"));
            JsonObject q = requisite(b, a);
            List<String> lines = new ArrayList<>();
            // Each requisite field becomes a line such as "mfo: ..." in the JSON object's key
            // order.
            for (String k : q.keySet()) lines.add(k + ": " + str(q, k));
            return Http.pdf(Pdf.of("Account requisites", lines));
        });

        rt.get("api/file-managment/files/card/{cardNo}/requisite/pdf", r -> {
            Bank.Card c = b.ownCard(r.caller.tin, r.p("cardNo"));
            Bank.Account a = b.account(c.account);
            // The PAN keeps its first six and last four digits, so 1234567890123456 prints as
            // 123456******3456.
            return Http.pdf(Pdf.of("Card requisites", List.of("Card: " + c.name + " " + c.type,
                    "Number: " + c.pan.substring(0, 6) + "******" + c.pan.substring(c.pan.length() - 4),
                    "Holder: " + c.emboss, "Customer: " + b.company(a.company).name, "Card account: " + a.id,
                    "Currency: " + a.currency, "Bank: " + b.d.bank.name, "Code: " + b.d.bank.bic, "SWIFT: " + b.d.bank.swift,
                    "Bank tax number: " + b.d.bank.taxNumber, "Correspondent account: " + b.d.bank.corrAccount)));
        });

        // Unlike the other routes, this one is registered through open. The HTML page is built
        // from the bank's name and its list of terms paragraphs.
        rt.open("GET", "api/file-managment/terms-and-conditions", r -> {
            StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Terms and conditions</title></head><body><h1>")
                    .append(b.d.bank.name).append(": terms and conditions</h1>");
            // Only "<" is escaped in each paragraph; other characters pass into the HTML as they
            // are.
            for (String p : b.d.terms) h.append("<p>").append(p.replace("<", "&lt;")).append("</p>");
            return Http.html(h.append("</body></html>").toString());
        });
    }

    static List<JsonObject> map(Bank b, List<Bank.Account> accounts, boolean own) {
        List<JsonObject> out = new ArrayList<>();
        for (Bank.Account a : accounts) out.add(account(b, a, own));
        return out;
    }

    /**
     * The own flag picks between the balance and null for amount, and between the full and the
     * short requisite.
     */
    static JsonObject account(Bank b, Bank.Account a, boolean own) {
        return obj("accountId", a.id, "accountName", a.name, "taxNumber", a.company, "accountType", a.type,
                "amount", own ? a.balance : null, "status", a.status,
                "currency", obj("currencyCode", b.ccyNo(a.currency), "currencyChar", a.currency),
                "branch", obj("branchCode", a.branch, "branchChar", b.d.branches.get(a.branch)),
                "requisite", own ? requisite(b, a) : obj("customerName", b.company(a.company).name, "reqAccountId", a.id));
    }

    static JsonObject requisite(Bank b, Bank.Account a) {
        Bank.Company c = b.company(a.company);
        boolean azn = a.currency.equals("AZN");
        // correspondentBank is null for AZN accounts and names a correspondent for any other
        // currency. customerNo is parsed to an int, so leading zeros are lost ("00123" becomes
        // 123) and a value that is not a number throws, while card() sends the same field as a
        // string.
        return obj("customerName", c.name, "reqAccountId", a.id, "beneficiaryBank", b.d.bank.name, "swiftCode", b.d.bank.swift,
                "mfo", b.d.bank.bic, "bankTaxNumber", b.d.bank.taxNumber, "bankAccountId", b.d.bank.corrAccount,
                "currency", a.currency, "correspondentBank", azn ? null : b.d.bank.name + " correspondent for " + a.currency,
                "country", b.d.bank.country, "address", c.address, "customerNo", Integer.parseInt(c.customerNo), "bankName", b.d.bank.name);
    }

    static JsonObject card(Bank b, Bank.Card c) {
        Bank.Account a = b.account(c.account);
        Bank.Company co = b.company(a.company);
        // available is formatted with Locale.ROOT and two decimals, so 12.5 becomes "12.50" with a
        // dot on any device locale. cardAmount inside cardInfo carries the raw balance.
        return obj("customerNo", co.customerNo, "agreementNo", a.id, "id", c.id, "debitCreditFlag", "D", "descr", c.product,
                "available", String.format(java.util.Locale.ROOT, "%.2f", a.balance), "cardNo", c.pan, "riskLevel", c.riskLevel,
                "taxNumber", co.tin,
                "cardInfo", obj("cardType", c.type, "cardAmount", a.balance, "prodType", c.product, "embossName", c.emboss,
                        "issueDate", c.issued, "expiryDate", c.expiry, "closed", "N", "creditLimit", "0.00", "cardAccCreated", c.issued,
                        "ownerName", c.emboss, "cardStatus", c.status, "cardName", c.name, "accountName", a.name,
                        "customerName", co.name, "clientLocked", c.locked),
                "bankInfo", obj("mfo", b.d.bank.bic, "bankTaxNumber", b.d.bank.taxNumber, "bankAccountId", b.d.bank.corrAccount,
                        "correspondentBank", b.d.bank.name, "swiftCode", b.d.bank.swift),
                "currency", obj("currencyCode", b.ccyNo(a.currency), "currencyChar", a.currency),
                "branch", obj("branchCode", a.branch, "branchChar", b.d.branches.get(a.branch)));
    }

    private static List<JsonObject> codes(List<Bank.Code> codes, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (Bank.Code c : codes) out.add(obj("code", c.code, "name", c.name, "typeDest", type));
        return out;
    }

    /**
     * The first code that matches is returned; no match ends in notFound.
     */
    private static JsonObject code(List<Bank.Code> codes, String code, String type) {
        for (Bank.Code c : codes) if (c.code.equals(code)) return obj("code", c.code, "name", c.name, "typeDest", type);
        throw Http.notFound("Code " + code);
    }
}
