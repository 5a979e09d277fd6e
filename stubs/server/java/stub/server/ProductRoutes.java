// Part of a stand-in for the bank's main API server, for local runs and tests (not the bank's
// code): business card orders, credits, deposits, notifications, exchange rates and locations.
package stub.server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import static stub.server.Http.bad;
import static stub.server.Http.child;
import static stub.server.Http.num;
import static stub.server.Http.obj;
import static stub.server.Http.round2;
import static stub.server.Http.str;

final class ProductRoutes {
    private ProductRoutes() {}

    private static final String BC = "api/business-card/business-card";

    static void register(Http.Router rt, MainApiStub s) {
        Bank b = s.bank;

        rt.get(BC + "/durations/{companyType}", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (Bank.CardDuration x : b.d.cardDurations)
                if (x.type.equals(r.p("companyType"))) out.add(obj("companyType", x.type, "duration", x.years, "fee", x.fee, "id", x.id));
            return out;
        });
        rt.get(BC + "/risk-levels/{companyType}", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (Bank.RiskLevel x : b.d.cardRiskLevels)
                if (x.type.equals(r.p("companyType"))) out.add(obj("companyType", x.type, "id", x.id, "limit", x.limit, "name", x.name));
            return out;
        });
        rt.get(BC + "/urgent/details", r -> obj("currency", "AZN", "fee", b.d.urgentFee));

        rt.post(BC, r -> {
            JsonObject q = r.json(), delivery = child(q, "delivery");
            Bank.Account acc = b.ownAccount(r.caller.tin, str(q, "accountId"));
            if (!acc.type.equals("CardAccount") || !acc.status.equals("ACTIVE")) throw bad(null, "Pick an active card account");
            String type = b.company(r.caller.tin).type;
            Bank.CardDuration dur = null;
            for (Bank.CardDuration x : b.d.cardDurations) if (x.type.equals(type) && x.id == (int) num(q, "durationId")) dur = x;
            Bank.RiskLevel risk = null;
            for (Bank.RiskLevel x : b.d.cardRiskLevels) if (x.type.equals(type) && x.id == (int) num(q, "riskLevelId")) risk = x;
            if (dur == null || risk == null) throw bad(null, "Pick a duration and a cash-out limit");
            if (str(q, "secretWord") == null || str(q, "phone") == null) throw bad(null, "Secret word and phone are required");
            String how = str(delivery, "deliveryType");
            if (!"BRANCH".equals(how) && !"COMPANY".equals(how)) throw bad(null, "Delivery must be BRANCH or COMPANY");
            if ("COMPANY".equals(how) && (str(delivery, "deliveryAddress") == null || str(delivery, "deliveryUserName") == null
                    || str(delivery, "deliveryUserPhone") == null)) throw bad(null, "Address, recipient and phone are required");
            String feeAcc = str(q, "commissionAccountId") != null ? str(q, "commissionAccountId") : acc.id;
            if (!b.ownAccount(r.caller.tin, feeAcc).currency.equals("AZN")) throw bad(null, "The commission account must be in AZN");
            double fee = round2(dur.fee + ("FAST".equalsIgnoreCase(str(q, "typeIssue")) ? b.d.urgentFee : 0));
            JsonObject order = obj("accountId", acc.id, "commission", fee, "createdDate", Bank.iso(LocalDateTime.now().withNano(0)),
                    "currency", "AZN", "embossName", b.user(r.caller.uid).fullName(), "id", b.cardOrders.size() + 501,
                    "riskLevel", risk.name, "secretWord", str(q, "secretWord"));
            b.cardOrders.add(obj("order", order, "request", q, "company", r.caller.tin, "feeAccount", feeAcc, "status", "NEW"));
            return order;
        });

        rt.get(BC + "/sign/{orderId}", r -> {
            JsonObject o = order(b, r);
            if (!"NEW".equals(str(o, "status"))) throw bad(null, "The order is already " + str(o, "status"));
            Bank.AsanReq a = s.asanRequest("ORDER", r.caller.uid, r.caller.tin);
            a.ref = r.p("orderId");
            return obj("key", a.key, "verificationCode", a.code);
        });

        rt.get(BC + "/sign-status", r -> {
            Bank.AsanReq a = b.asan(r.need("key"));
            if (!a.kind.equals("ORDER") || !a.ref.equals(r.need("orderId"))) throw Http.notFound("ASAN request");
            r.params.put("orderId", a.ref);
            JsonObject o = order(b, r);
            String status = s.asanStatus(a, () -> {
                double fee = o.getAsJsonObject("order").get("commission").getAsDouble();
                Bank.Account acc = b.account(str(o, "feeAccount"));
                if (acc.balance < fee) {
                    o.addProperty("status", "REJECTED");
                    return;
                }
                b.post(acc, null, -fee, "Business card order No " + a.ref, b.d.bank.name);
                o.addProperty("status", "SIGNED");
            });
            if ("REJECTED".equals(str(o, "status"))) status = "USER_CANCEL";
            return obj("verificationCode", a.code, "statusMessage", status);
        });

        // ---- credits ----
        rt.get("api/credits/credit/status", r -> {
            boolean open = !"CLOSED".equalsIgnoreCase(r.q("creditStatus"));
            List<JsonObject> out = new ArrayList<>();
            for (Bank.Credit c : b.credits(r.caller.tin, open)) out.add(credit(b, c));
            return Http.page(out, r.qi("page", 0), r.qi("size", 20));
        });
        rt.get("api/credits/v2/credit/history", r -> {
            Bank.Credit c = b.credit(r.caller.tin, r.need("agrNo"), r.q("branch"));
            LocalDate start = Bank.start(c.startDaysAgo);
            List<double[]> rows = Bank.schedule(c.amount, c.rate, c.months);
            List<JsonObject> out = new ArrayList<>();
            for (int k = Bank.paidCount(start, c.months); k >= 1; k--) {
                double[] row = rows.get(k - 1);
                out.add(obj("agrNo", Integer.parseInt(c.agrNo), "branch", c.branch, "commision", 0.0, "curCode", c.currency,
                        "curNo", b.ccyNo(c.currency), "docTrNo", c.agrNo + "-" + k, "finalamount", round2(row[1] + row[2]),
                        "interestrate", row[2], "paidDate", start.plusMonths(k).toString(), "penalty", 0.0, "ssudamount", row[1]));
            }
            return Http.page(out, r.qi("page", 0), r.qi("size", 10));
        });
        rt.get("api/credits/credit/graph", r -> {
            Bank.Credit c = b.credit(r.caller.tin, r.need("agreementNumber"), r.q("branch"));
            LocalDate start = Bank.start(c.startDaysAgo);
            List<JsonObject> out = new ArrayList<>();
            for (double[] row : Bank.schedule(c.amount, c.rate, c.months)) {
                int k = (int) row[0];
                out.add(obj("agrNo", Integer.parseInt(c.agrNo), "branch", c.branch, "fromDate", start.plusMonths(k - 1).toString(),
                        "tillDate", start.plusMonths(k).toString(), "ssudaAmount", fmt(row[1]), "interestAmount", fmt(row[2]),
                        "restAmount", fmt(row[3]), "finalAmount", fmt(row[1] + row[2])));
            }
            return out;
        });
        rt.put("api/credits/credit/rename", r -> {
            Bank.Credit c = b.credit(r.caller.tin, str(r.json(), "agrNo"), str(r.json(), "branch"));
            String name = str(r.json(), "creditName");
            if (name == null || name.isBlank()) throw bad(null, "The name is required");
            c.name = name.trim();
            return credit(b, c);
        });
        rt.post("api/credits/credit/order", r -> {
            double amount = num(r.json(), "amount");
            String phone = str(r.json(), "phone");
            if (amount <= 0) throw bad(null, "Amount must be greater than zero");
            if (phone == null || phone.isBlank()) throw bad(null, "Phone is required");
            JsonObject o = obj("id", b.creditOrders.size() + 1, "amount", amount, "phone", phone, "status", "NEW",
                    "taxNumber", r.caller.tin, "createdDate", Bank.iso(LocalDateTime.now().withNano(0)));
            b.creditOrders.add(o);
            return o;
        });

        // ---- deposits ----
        rt.get("api/credits/deposit/status", r -> {
            boolean open = !"CLOSED".equalsIgnoreCase(r.q("type"));
            List<JsonObject> out = new ArrayList<>();
            for (Bank.Deposit x : b.d.deposits)
                if (x.company.equals(r.caller.tin) && open != closed(x)) out.add(deposit(b, x));
            return Http.page(out, r.qi("page", 0), r.qi("size", 20));
        });
        rt.get("api/credits/deposit/history", r -> {
            Bank.Deposit x = b.deposit(r.caller.tin, r.need("agrNo"));
            LocalDate from = Bank.date(r.need("startDate")), to = Bank.date(r.need("endDate")), start = Bank.start(x.startDaysAgo);
            List<JsonObject> ops = new ArrayList<>();
            ops.add(depOp(b, x, start, x.amount, "DEPOSIT"));
            double interest = round2(x.amount * x.rate / 1200);
            for (int k = 1; k <= x.months && !start.plusMonths(k).isAfter(Bank.today()); k++)
                ops.add(depOp(b, x, start.plusMonths(k), interest, "INTEREST"));
            if (closed(x)) ops.add(depOp(b, x, start.plusMonths(x.months), x.amount, "WITHDRAWAL"));
            List<JsonObject> out = new ArrayList<>();
            for (int i = ops.size() - 1; i >= 0; i--) {
                LocalDate day = LocalDate.parse(str(ops.get(i), "opDate"));
                if (!day.isBefore(from) && !day.isAfter(to)) out.add(ops.get(i));
            }
            return Http.page(out, r.qi("page", 0), r.qi("size", 10));
        });

        // ---- notifications, rates, locations ----
        rt.get("api/notifications/notifications", r -> {
            List<JsonObject> out = new ArrayList<>();
            List<Bank.Notice> list = new ArrayList<>(b.d.notifications);
            list.sort((x, y) -> x.daysAgo != y.daysAgo ? Integer.compare(x.daysAgo, y.daysAgo) : Integer.compare(y.id, x.id));
            for (Bank.Notice n : list)
                if (n.company.equals(r.caller.tin))
                    out.add(obj("title", n.title, "body", n.body, "date", Bank.iso(Bank.today().minusDays(n.daysAgo).atTime(9, 0)),
                            "id", n.id, "read", n.read));
            return Http.slice(out, r.qi("page", 0), r.qi("size", 10));
        });
        rt.put("api/notifications/notifications", r -> {
            List<String> ids = r.all("ids");
            if (ids.isEmpty()) throw bad(null, "ids is required");
            for (String id : ids) {
                Bank.Notice hit = null;
                for (Bank.Notice n : b.d.notifications) if (String.valueOf(n.id).equals(id) && n.company.equals(r.caller.tin)) hit = n;
                if (hit == null) throw Http.notFound("Notification " + id);
                hit.read = true;
            }
            return obj("result", true);
        });

        rt.get("api/cbs/exchange/currency-rate/TELLER", r -> {
            List<JsonObject> out = new ArrayList<>();
            long now = System.currentTimeMillis();
            for (Bank.Rate x : b.d.rates) {
                out.add(obj("rateTypeCode", "TELLER", "currencyCode", x.ccy, "busy", true, "rateAmount", x.buy, "timestamp", now,
                        "delta", Math.round((x.buy - x.prevBuy) * 10000) / 10000.0));
                out.add(obj("rateTypeCode", "TELLER", "currencyCode", x.ccy, "busy", false, "rateAmount", x.sell, "timestamp", now,
                        "delta", Math.round((x.sell - x.prevSell) * 10000) / 10000.0));
            }
            return obj("exchangeRates", Http.arr(out));
        });

        rt.get("api/content/getBankContent", r -> {
            String type = r.q("type") == null ? "ALL" : r.q("type").toUpperCase();
            List<JsonObject> out = new ArrayList<>();
            for (Bank.Location l : b.d.locations)
                if (type.equals("ALL") || type.equals(l.type))
                    out.add(obj("objId", l.id, "name", l.name, "address", l.address, "longitude", l.lng, "latitude", l.lat,
                            "type", l.type, "description", l.description, "phone", l.phone, "lang", "az", "day", l.day, "time", l.time));
            return Http.page(out, r.qi("page", 0), r.qi("size", 20));
        });
    }

    private static JsonObject order(Bank b, Http.Req r) {
        for (JsonObject o : b.cardOrders)
            if (str(o.getAsJsonObject("order"), "id").equals(r.p("orderId")) && str(o, "company").equals(r.caller.tin)) return o;
        throw Http.notFound("Card order " + r.p("orderId"));
    }

    static JsonObject credit(Bank b, Bank.Credit c) {
        LocalDate start = Bank.start(c.startDaysAgo);
        List<double[]> rows = Bank.schedule(c.amount, c.rate, c.months);
        int paid = Bank.paidCount(start, c.months);
        double paidPrincipal = 0;
        for (int k = 0; k < paid; k++) paidPrincipal += rows.get(k)[1];
        paidPrincipal = round2(paidPrincipal);
        double rest = round2(c.amount - paidPrincipal);
        boolean open = paid < c.months;
        return obj("systemNumber", c.branch + c.agrNo, "agreementNumber", c.agrNo,
                "nextPaymentDate", open ? start.plusMonths(paid + 1).toString() : null, "totalDdept", c.amount, "type", c.product,
                "currentDebt", rest, "paidDebt", paidPrincipal, "branch", c.branch, "currencyNo", b.ccyNo(c.currency),
                "currencyCode", c.currency, "creditStatus", open ? "OPEN" : "CLOSED", "taxNumber", c.company, "creditName", c.name,
                "creditDetails", obj("mainDebt", rest, "beginDate", start.toString(), "endDate", start.plusMonths(c.months).toString(),
                        "accountId", c.account, "delayStatus", "NO_DELAY", "restAmount", rest,
                        "interestDebt", open ? rows.get(paid)[2] : 0.0, "closed", open ? "N" : "Y", "period", c.months,
                        "mainInterestRate", c.rate));
    }

    private static boolean closed(Bank.Deposit x) { return !Bank.start(x.startDaysAgo).plusMonths(x.months).isAfter(Bank.today()); }

    private static JsonObject deposit(Bank b, Bank.Deposit x) {
        LocalDate start = Bank.start(x.startDaysAgo);
        return obj("agreementId", x.id, "agreementNo", x.agrNo, "branch", x.branch, "isClosed", closed(x), "taxNumber", x.company,
                "typeDog", x.product, "curNo", x.currency, "value", b.ccyNo(x.currency), "endDate", start.plusMonths(x.months).toString(),
                "perCent", x.rate, "percentAccId", x.account, "agreAmount", x.amount, "type", closed(x) ? "CLOSED" : "OPEN");
    }

    private static JsonObject depOp(Bank b, Bank.Deposit x, LocalDate day, double amount, String op) {
        return obj("agrNo", Integer.parseInt(x.agrNo), "amount", amount, "branch", x.branch, "contractNumber", x.id,
                "curCode", x.currency, "curNo", b.ccyNo(x.currency), "opDate", day.toString(), "typeOp", op);
    }

    private static String fmt(double v) { return String.format(java.util.Locale.ROOT, "%.2f", v); }
}
