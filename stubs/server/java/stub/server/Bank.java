// Part of a stand-in for the bank's main API server, for local runs and tests (not the bank's
// code): the in-memory state, seeded from data.json, and the operations every answer is computed
// from (balances, transactions, payments, templates, credits, deposits, ASAN and OTP requests).
package stub.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stub.server.Http.bad;
import static stub.server.Http.child;
import static stub.server.Http.num;
import static stub.server.Http.round2;
import static stub.server.Http.str;

final class Bank {
    // ---- the seed, as data.json holds it ----
    static final class Info { String name, bic, swift, taxNumber, corrAccount, address, country, city; }
    static final class Company { String tin, name, type, signType, customerNo, address, owner, email; int id; }
    static final class User {
        int id;
        String name, surname, phone, tin, asanUserId, personalCode, password, birthDate, email;
        List<String> companies = new ArrayList<>(), signedAgreements = new ArrayList<>();
        List<Company> otherCerts = new ArrayList<>();
        String oneTimePassword; // the bank's one-time password for setting a new one, until it is set
        transient String lang = "az", fcmToken;
        transient boolean rated, notesRead;

        String fullName() { return (name + " " + surname).toUpperCase(); }
    }
    static final class Account { String id, company, name, type, currency, branch, status; double balance; }
    static final class Card {
        String id, pan, account, name, type, product, emboss, issued, expiry, riskLevel;
        int status;
        boolean locked;
        transient String pin;
    }
    static final class Txn {
        long id;
        String acc, card, text, party, time;
        int daysAgo;
        double amount;
        transient LocalDateTime at;
    }
    static final class Credit { String agrNo, company, branch, currency, product, account, name; double amount, rate; int months, startDaysAgo; }
    static final class Deposit { String agrNo, id, company, branch, currency, product, account; double amount, rate; int months, startDaysAgo; }
    static final class Notice { int id, daysAgo; String company, title, body; boolean read; }
    static final class Rate { String ccy; double buy, sell, prevBuy, prevSell; }
    static final class Location { int id; String type, name, address, phone, day, time, description; double lat, lng; }
    static final class Code { String code, name; }
    static final class BudgetAcc { String id, name, tin; }
    static final class Bic { String bic, name, swift, city, account, taxNumber, description; }
    static final class Category { int id, position; String category, name, icon; List<Merchant> merchants = new ArrayList<>(); }
    static final class Merchant { int id; String name, icon; Aggregator aggregator; }
    static final class Aggregator { int id; String type, serviceCode; double feePercent; List<Param> params = new ArrayList<>(); List<Service> services = new ArrayList<>(); }
    static final class Param { int id; String name, title, type, regex, placeholder, conditionName, conditionValue; List<String> values = new ArrayList<>(); }
    static final class Service { String code, desc; double debt, min, max; boolean partial, prepay; }
    static final class CardDuration { int id, years; String type; double fee; }
    static final class RiskLevel { int id; String type, name; double limit; }
    static final class Seed { String company, path, status, name, type; int user, daysAgo; JsonObject body; }
    static final class Data {
        Info bank;
        String latestVersion;
        List<String> updateNotes = new ArrayList<>(), terms = new ArrayList<>();
        Map<String, String> currencies = new HashMap<>(), branches = new HashMap<>();
        Map<String, double[]> fees = new HashMap<>();
        List<Company> companies = new ArrayList<>();
        List<User> users = new ArrayList<>();
        List<Account> accounts = new ArrayList<>();
        List<Card> cards = new ArrayList<>();
        List<Txn> transactions = new ArrayList<>();
        List<Credit> credits = new ArrayList<>();
        List<Deposit> deposits = new ArrayList<>();
        List<Notice> notifications = new ArrayList<>();
        List<Rate> rates = new ArrayList<>();
        List<Location> locations = new ArrayList<>();
        List<Code> budgetLevels = new ArrayList<>(), budgetDestinations = new ArrayList<>();
        List<BudgetAcc> budgetAccounts = new ArrayList<>();
        BudgetAcc vatAccount;
        List<Bic> banks = new ArrayList<>();
        List<Category> categories = new ArrayList<>();
        List<CardDuration> cardDurations = new ArrayList<>();
        List<RiskLevel> cardRiskLevels = new ArrayList<>();
        double urgentFee;
        List<Seed> payments = new ArrayList<>(), templates = new ArrayList<>();
    }

    // ---- what happens at run time ----
    /** One side of a transfer: an account or card of this bank, or an outside account. */
    static final class Party {
        Account acc;
        Card card;
        String accountId, name, currency, branch, bic, tin, bankName, swift, levelCode, destCode;

        boolean internal() { return acc != null; }
    }
    static final class Payment {
        int wfId, transferId, uid;
        String company, type, status, description, internalId, valueDate;
        double amount, fee, credited;
        Party from, to;
        JsonObject body;
        LocalDateTime created;
    }
    static final class Template { int id; String company, name, type; Payment p; LocalDateTime created; }
    /** An ASAN Imza request: sign-in, agreement, payment(s) or card order. */
    static final class AsanReq {
        String key, code, kind, tin, ref, outcome;
        int uid;
        List<Integer> wfIds = new ArrayList<>();
    }
    static final class Otp { String key, code, phone, purpose, subject; int uid, tries; }
    static final class Invoices { String subscriber, param; Merchant merchant; Map<String, double[]> debts = new LinkedHashMap<>(); }

    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final Map<String, String> TYPES = Map.of("my-account-to-my-account", "MA2MA", "my-card-to-my-account", "MC2MA",
            "account-to-internal-account", "MA2OA", "my-card-to-my-card", "MC2MC", "my-account-to-my-card", "MA2MC",
            "account-to-budget-account", "MA2BA", "account-to-budget-account-inn", "MA2VAT",
            "account-to-local-account", "MA2LA", "my-account-to-physical-local-account", "MA2PLA");
    static final Map<String, String> COMMISSIONS = Map.of("card-to-account", "MC2MA", "account-to-internal-account", "MA2OA",
            "card-to-card", "MC2MC", "account-to-card", "MA2MC", "account-to-budget-account", "MA2BA",
            "account-to-budget-inn-account", "MA2VAT", "account-to-local-account", "MA2LA",
            "account-to-physical-local-account", "MA2PLA");

    final Data d;
    final SecureRandom random = new SecureRandom();
    final List<Payment> payments = new ArrayList<>();
    final List<Template> templates = new ArrayList<>();
    final Map<String, AsanReq> asan = new LinkedHashMap<>();
    final Map<String, Otp> otps = new HashMap<>();
    /** Bills by "aggregator|subscriber", and the same objects by the transactionId of each look-up. */
    final Map<String, Invoices> invoices = new HashMap<>();
    final Map<String, JsonObject> receipts = new LinkedHashMap<>();
    final List<JsonObject> cardOrders = new ArrayList<>(), creditOrders = new ArrayList<>(), statementMails = new ArrayList<>();
    private long txnSeq;
    private int wfSeq = 1000, templateSeq = 1, orderSeq = 500;

    Bank(Data data) {
        d = data;
        for (int i = 0; i < d.companies.size(); i++) d.companies.get(i).id = i + 1;
        LocalDateTime now = LocalDateTime.now().withNano(0).minusMinutes(1);
        for (Txn t : d.transactions) {
            t.at = today().minusDays(t.daysAgo).atTime(LocalTime.parse(t.time == null ? "12:00" : t.time));
            if (t.at.isAfter(now)) t.at = now.isBefore(today().atStartOfDay()) ? today().atStartOfDay() : now;
        }
        d.transactions.sort(Comparator.comparing((Txn t) -> t.at));
        for (Txn t : d.transactions) t.id = ++txnSeq;
        for (Seed s : d.payments) {
            Payment p = create(s.company, s.user, s.path.substring(s.path.lastIndexOf('/') + 1), s.body, false);
            p.created = LocalDateTime.now().minusDays(s.daysAgo).withNano(0);
            p.status = s.status;
        }
        for (Seed s : d.templates) addTemplate(s.company, s.name, s.type, s.body);
    }

    static LocalDate today() { return LocalDate.now(); }

    String code(int digits) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < digits; i++) b.append(random.nextInt(10));
        return b.toString();
    }

    static String key() { return UUID.randomUUID().toString(); }

    // ---- look-ups ----
    Company company(String tin) {
        for (Company c : d.companies) if (c.tin.equals(tin)) return c;
        throw Http.bad("UMS3838", "Company " + tin + " is not registered");
    }

    User user(int id) {
        for (User u : d.users) if (u.id == id) return u;
        throw Http.bad("UMS3837", "User not found");
    }

    Account account(String id) {
        if (id != null) for (Account a : d.accounts) if (a.id.equalsIgnoreCase(id.trim())) return a;
        return null;
    }

    Card card(String idOrPan) {
        if (idOrPan != null) for (Card c : d.cards) if (c.id.equals(idOrPan) || c.pan.equals(idOrPan)) return c;
        return null;
    }

    Account ownAccount(String company, String id) {
        Account a = account(id);
        if (a == null || !a.company.equals(company)) throw Http.notFound("Account " + id);
        return a;
    }

    Card ownCard(String company, String id) {
        Card c = card(id);
        if (c == null || !account(c.account).company.equals(company)) throw Http.notFound("Card " + id);
        return c;
    }

    List<Account> accounts(String company) {
        List<Account> out = new ArrayList<>();
        for (Account a : d.accounts) if (a.company.equals(company)) out.add(a);
        return out;
    }

    List<Card> cards(String company) {
        List<Card> out = new ArrayList<>();
        for (Card c : d.cards) if (account(c.account).company.equals(company)) out.add(c);
        return out;
    }

    String ccyNo(String ccy) { return d.currencies.getOrDefault(ccy, "000"); }

    String ccyOf(String no) {
        for (Map.Entry<String, String> e : d.currencies.entrySet()) if (e.getValue().equals(no) || e.getKey().equals(no)) return e.getKey();
        throw Http.bad(null, "Unknown currency " + no);
    }

    // ---- money ----
    Rate rate(String ccy) {
        for (Rate r : d.rates) if (r.ccy.equals(ccy)) return r;
        throw Http.bad(null, "No exchange rate for " + ccy);
    }

    /** amount in from converted to to: the bank buys from and sells to at the teller rates. */
    double convert(double amount, String from, String to) {
        if (from.equals(to)) return amount;
        double azn = from.equals("AZN") ? amount : amount * rate(from).buy;
        return round2(to.equals("AZN") ? azn : azn / rate(to).sell);
    }

    /** The tariff a transfer is priced at: one between the company's own accounts is MA2MA, whichever path names it. */
    static String tariff(String type, String company, Account to) {
        return type.equals("MA2OA") && to != null && to.company.equals(company) ? "MA2MA" : type;
    }

    double fee(String type, double amount) {
        double[] f = d.fees.get(type.replace("DC", ""));
        if (f == null || amount <= 0) return 0;
        return round2(Math.max(amount * f[0] / 100.0, f[1]));
    }

    /** Books amount (negative: debit) on the account, as a transaction its statements show. */
    void post(Account a, Card c, double amount, String text, String party) {
        a.balance = round2(a.balance + amount);
        Txn t = new Txn();
        t.id = ++txnSeq;
        t.acc = a.id;
        t.card = c == null ? null : c.pan;
        t.amount = round2(amount);
        t.text = text;
        t.party = party;
        t.at = LocalDateTime.now().withNano(0);
        d.transactions.add(t);
    }

    List<Txn> txns(String acc, String pan, LocalDate from, LocalDate to) {
        List<Txn> out = new ArrayList<>();
        for (Txn t : d.transactions) {
            if (acc != null && !t.acc.equals(acc)) continue;
            if (pan != null && !pan.equals(t.card)) continue;
            LocalDate day = t.at.toLocalDate();
            if ((from == null || !day.isBefore(from)) && (to == null || !day.isAfter(to))) out.add(t);
        }
        out.sort(Comparator.comparing((Txn t) -> t.at).thenComparing(t -> t.id).reversed());
        return out;
    }

    static LocalDate date(String s) {
        if (s == null || s.isBlank()) return null;
        s = s.trim();
        try {
            if (s.matches("\\d{2}\\.\\d{2}\\.\\d{4}.*")) return LocalDate.parse(s.substring(0, 10), DateTimeFormatter.ofPattern("dd.MM.yyyy"));
            return LocalDate.parse(s.substring(0, 10));
        } catch (RuntimeException e) {
            throw Http.bad(null, "Bad date " + s);
        }
    }

    // ---- transfers ----
    Party party(Account a) {
        Party p = new Party();
        p.acc = a;
        p.accountId = a.id;
        p.currency = a.currency;
        p.branch = a.branch;
        p.bic = d.bank.bic;
        p.swift = d.bank.swift;
        p.bankName = d.bank.name;
        Company c = company(a.company);
        p.name = c.name;
        p.tin = c.tin;
        return p;
    }

    Party party(Card c) {
        Party p = party(account(c.account));
        p.card = c;
        return p;
    }

    /** The account or card a transfer side names by pan or accountId, or null. */
    Party internal(JsonObject dto) {
        Card c = card(str(dto, "pan"));
        if (c == null) c = card(str(dto, "accountId"));
        if (c != null) return party(c);
        Account a = account(str(dto, "accountId"));
        if (a == null) a = account(str(dto, "pan"));
        return a == null ? null : party(a);
    }

    /** A transfer checked and priced from the app's request body (AccountReqBody), not yet stored. */
    Payment draft(String company, String base, JsonObject body) {
        Payment p = new Payment();
        p.company = company;
        p.body = body.deepCopy();
        p.amount = round2(num(body, "amount"));
        p.description = str(body, "description");
        p.internalId = str(body, "internalId");
        p.valueDate = str(body, "valueDate");
        if (p.amount <= 0) throw bad(null, "Amount must be greater than zero");
        JsonObject s = child(body, "sender"), r = child(body, "receiver");
        p.from = internal(s);
        if (p.from == null || !p.from.acc.company.equals(company)) throw bad("FORB01", "The sender is not an account or card of this company");
        if (base.startsWith("MC") != (p.from.card != null)) throw bad(null, "The sender must be a " + (base.startsWith("MC") ? "card" : "account"));
        if (!"ACTIVE".equals(p.from.acc.status) || (p.from.card != null && (p.from.card.status != 0 || p.from.card.locked)))
            throw bad(null, "The sender is not active");
        switch (base) {
            case "MA2MA", "MC2MA", "MA2MC", "MC2MC", "MA2OA" -> {
                p.to = internal(r);
                boolean toCard = base.endsWith("MC");
                if (p.to == null || toCard != (p.to.card != null)) throw bad("AMS3844", "Receiver " + str(r, "accountId") + " not found");
                if (!base.equals("MA2OA") && !p.to.acc.company.equals(company)) throw bad("FORB01", "The receiver is not this company's");
                if (p.to.acc == p.from.acc && p.to.card == p.from.card) throw bad(null, "Sender and receiver are the same");
                if (base.equals("MA2OA") && !p.to.currency.equals(p.from.currency)) throw bad(null, "Currencies differ");
            }
            case "MA2BA", "MA2VAT" -> {
                p.to = new Party();
                BudgetAcc b = null;
                String id = str(r, "accountId");
                if (base.equals("MA2VAT") && (id == null || id.isBlank())) b = d.vatAccount;
                for (BudgetAcc x : d.budgetAccounts) if (x.id.equals(id)) b = x;
                if (d.vatAccount.id.equals(id)) b = d.vatAccount;
                if (b == null) throw bad(null, "Budget account " + id + " not found");
                p.to.accountId = b.id;
                p.to.name = base.equals("MA2VAT") && str(r, "accountName") != null ? str(r, "accountName") : b.name;
                p.to.tin = base.equals("MA2VAT") ? firstNonBlank(str(r, "taxNumber"), str(r, "inn")) : b.tin;
                p.to.levelCode = str(r, "budgetLevelCode");
                p.to.destCode = str(r, "budgetDestinationCode");
                if (base.equals("MA2BA") && (!known(d.budgetLevels, p.to.levelCode) || !known(d.budgetDestinations, p.to.destCode)))
                    throw bad(null, "Unknown budget level or classification code");
                if (p.to.tin == null) throw bad(null, "The receiver's tax number is required");
                outside(p, d.bank.bic);
            }
            case "MA2LA", "MA2PLA" -> {
                p.to = new Party();
                p.to.accountId = str(r, "accountId");
                p.to.name = str(r, "accountName");
                p.to.tin = firstNonBlank(str(r, "taxNumber"), str(r, "inn"));
                if (p.to.accountId == null || p.to.accountId.length() != 28) throw bad(null, "The receiver's account must have 28 characters");
                if (p.to.name == null || p.to.tin == null) throw bad(null, "The receiver's name and tax or personal id are required");
                outside(p, str(r, "bic"));
            }
            default -> throw Http.notFound("Transfer type " + base);
        }
        p.type = p.to.internal() && !p.to.currency.equals(p.from.currency) && !base.equals("MA2OA") ? base + "DC" : base;
        p.fee = fee(tariff(base, company, p.to.acc), p.amount);
        p.credited = p.to.internal() ? convert(p.amount, p.from.currency, p.to.currency) : p.amount;
        return p;
    }

    private void outside(Payment p, String bic) {
        Bic b = bank(bic);
        if (b == null) throw bad(null, "Bank " + bic + " not found");
        if (!p.from.currency.equals("AZN")) throw bad(null, "Only AZN accounts can pay out of the bank");
        p.to.bic = b.bic;
        p.to.bankName = b.name;
        p.to.swift = b.swift;
        p.to.currency = "AZN";
    }

    Bic bank(String bic) {
        for (Bic b : d.banks) if (b.bic.equals(bic)) return b;
        return null;
    }

    private static boolean known(List<Code> codes, String code) {
        for (Code c : codes) if (c.code.equals(code)) return true;
        return false;
    }

    private static String firstNonBlank(String a, String b) { return a != null && !a.isBlank() ? a : b != null && !b.isBlank() ? b : null; }

    Payment create(String company, int uid, String kind, JsonObject body, boolean checkFunds) {
        String base = TYPES.get(kind);
        if (base == null) throw Http.notFound("Transfer " + kind);
        Payment p = draft(company, base, body);
        if (checkFunds && p.from.acc.balance < p.amount + p.fee) throw bad("AMS3861", "Not enough funds");
        p.uid = uid;
        p.wfId = ++wfSeq;
        p.transferId = p.wfId + 700000;
        p.status = "WAITING_FOR_SIGN";
        p.created = LocalDateTime.now().withNano(0);
        payments.add(p);
        if (body.has("saveAsTemplate") && body.get("saveAsTemplate").getAsBoolean())
            addTemplate(company, str(body, "templateName") == null ? "Template " + p.wfId : str(body, "templateName"), base, body);
        return p;
    }

    Payment payment(String company, int wfId) {
        for (Payment p : payments) if (p.wfId == wfId && p.company.equals(company)) return p;
        throw bad("GPMS4004", "Payment " + wfId + " not found");
    }

    List<Payment> payments(String company) {
        List<Payment> out = new ArrayList<>();
        for (Payment p : payments) if (p.company.equals(company)) out.add(p);
        out.sort(Comparator.comparing((Payment p) -> p.created).thenComparing(p -> p.wfId).reversed());
        return out;
    }

    /** A signature: the payment runs now, or on its value date when that is later. */
    void sign(Payment p) {
        if (!p.status.equals("WAITING_FOR_SIGN")) throw bad(null, "Payment " + p.wfId + " is not waiting for a signature");
        LocalDate vd = date(p.valueDate);
        if (vd != null && vd.isAfter(today())) p.status = "SCHEDULED";
        else execute(p);
    }

    private void execute(Payment p) {
        if (p.from.acc.balance < p.amount + p.fee) {
            p.status = "ERROR";
            return;
        }
        String text = p.description == null || p.description.isBlank() ? "Transfer " + p.type : p.description;
        post(p.from.acc, p.from.card, -p.amount, text, p.to.name);
        if (p.fee > 0) post(p.from.acc, p.from.card, -p.fee, "Commission: " + text, d.bank.name);
        if (p.to.internal()) post(p.to.acc, p.to.card, p.credited, text, p.from.name);
        p.status = "SUCCESS";
    }

    void cancel(Payment p) {
        if (!p.status.equals("WAITING_FOR_SIGN") && !p.status.equals("SCHEDULED"))
            throw bad(null, "Payment " + p.wfId + " can no longer be cancelled");
        p.status = "CANCELED";
    }

    /** Runs the scheduled payments whose value date has come. */
    void tick() {
        for (Payment p : payments)
            if (p.status.equals("SCHEDULED") && !date(p.valueDate).isAfter(today())) execute(p);
    }

    // ---- templates ----
    Template addTemplate(String company, String name, String type, JsonObject body) {
        if (type == null || !TYPES.containsValue(type.replace("DC", ""))) throw bad(null, "Unknown template type " + type);
        if (name == null || name.isBlank()) throw bad(null, "Template name is required");
        JsonObject b = body.deepCopy();
        b.remove("saveAsTemplate");
        b.addProperty("templateName", name);
        Template t = new Template();
        t.p = draft(company, type.replace("DC", ""), b);
        t.id = templateSeq++;
        t.company = company;
        t.name = name;
        t.type = t.p.type;
        t.created = LocalDateTime.now().withNano(0);
        templates.add(t);
        return t;
    }

    Template template(String company, String id) {
        for (Template t : templates) if (String.valueOf(t.id).equals(id) && t.company.equals(company)) return t;
        throw Http.notFound("Template " + id);
    }

    // ---- ASAN Imza and SMS codes ----
    AsanReq asanRequest(String kind, int uid, String tin) {
        AsanReq a = new AsanReq();
        a.key = key();
        a.code = code(4);
        a.kind = kind;
        a.uid = uid;
        a.tin = tin;
        asan.put(a.key, a);
        return a;
    }

    AsanReq asan(String key) {
        AsanReq a = key == null ? null : asan.get(key);
        if (a == null) throw Http.notFound("ASAN request");
        return a;
    }

    Otp sendOtp(String purpose, int uid, String phone, String subject) {
        Otp o = new Otp();
        o.key = key();
        o.code = code(6);
        o.purpose = purpose;
        o.uid = uid;
        o.phone = phone;
        o.subject = subject;
        otps.put(o.key, o);
        return o;
    }

    /** Checks a code against its request; a wrong code counts, and three end the request. */
    Otp checkOtp(String key, String code, String purpose) {
        Otp o = key == null ? null : otps.get(key);
        if (o == null || !o.purpose.equals(purpose)) throw bad("UMS3836", "The code has expired; ask for a new one");
        if (!o.code.equals(code == null ? "" : code.trim())) {
            if (++o.tries >= 3) otps.remove(key);
            throw bad("UMS3836", "Wrong code");
        }
        otps.remove(key);
        return o;
    }

    // ---- credits and deposits: schedules computed from amount, rate, term and start ----
    /** Rows of {date, principal, interest, rest} for each monthly annuity instalment. */
    static List<double[]> schedule(double amount, double rate, int months) {
        double i = rate / 1200.0, pay = i == 0 ? amount / months : amount * i / (1 - Math.pow(1 + i, -months)), rest = amount;
        List<double[]> rows = new ArrayList<>();
        for (int k = 1; k <= months; k++) {
            double interest = round2(rest * i), principal = k == months ? round2(rest) : round2(pay - interest);
            rest = round2(rest - principal);
            rows.add(new double[]{k, principal, interest, rest});
        }
        return rows;
    }

    static LocalDate start(int daysAgo) { return today().minusDays(daysAgo); }

    static int paidCount(LocalDate start, int months) {
        int n = 0;
        while (n < months && !start.plusMonths(n + 1).isAfter(today())) n++;
        return n;
    }

    List<Credit> credits(String company, boolean open) {
        List<Credit> out = new ArrayList<>();
        for (Credit c : d.credits)
            if (c.company.equals(company) && open == (paidCount(start(c.startDaysAgo), c.months) < c.months)) out.add(c);
        return out;
    }

    Credit credit(String company, String agrNo, String branch) {
        for (Credit c : d.credits)
            if (c.company.equals(company) && (c.agrNo.equals(agrNo) || (c.branch + c.agrNo).equals(agrNo)) && (branch == null || branch.isBlank() || c.branch.equals(branch))) return c;
        throw Http.notFound("Credit " + agrNo);
    }

    Deposit deposit(String company, String agrNo) {
        for (Deposit x : d.deposits) if (x.company.equals(company) && (x.agrNo.equals(agrNo) || x.id.equals(agrNo))) return x;
        throw Http.notFound("Deposit " + agrNo);
    }

    static String iso(LocalDateTime t) { return t.format(ISO); }
}
