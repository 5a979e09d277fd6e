// Part of a stand-in for the bank's main API server, for local runs and tests (not the bank's
// code): transfers (create, sign by ASAN Imza or OTP, cancel, history), commission and exchange,
// templates, bill payments (categories, merchants, forms, invoices, fee, pay) and their PDFs.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stub.server.Http.arr;
import static stub.server.Http.bad;
import static stub.server.Http.child;
import static stub.server.Http.num;
import static stub.server.Http.obj;
import static stub.server.Http.round2;
import static stub.server.Http.str;

final class PaymentRoutes {
    private PaymentRoutes() {}

    private static final String P = "api/payments/";
    private static final String GP = "api/general-payments/";

    static void register(Http.Router rt, MainApiStub s) {
        Bank b = s.bank;

        // Every create-payment path of the app: POST api/payments/payments/<kind>.
        rt.post(P + "payments/{kind}", r -> {
            Bank.Payment p = b.create(r.caller.tin, r.caller.uid, r.p("kind"), r.json(), true);
            return obj("wfId", p.wfId);
        });

        rt.get(P + "payments/{wfId}", r -> transfer(b, pay(b, r, "wfId")));
        rt.get(P + "v2/payments/info/{wfId}", r -> details(s, pay(b, r, "wfId")));
        rt.get(P + "payments/last-actions", r -> Http.page(items(s, b.payments(r.caller.tin)), r.qi("page", 0), r.qi("size", 10)));
        rt.get(P + "payments/history", r -> items(s, b.payments(r.caller.tin)));
        rt.get(P + "payments/unsigned/count", r -> {
            int n = 0;
            for (Bank.Payment p : b.payments(r.caller.tin)) if (p.status.equals("WAITING_FOR_SIGN")) n++;
            return obj("count", n);
        });

        rt.put(P + "payments/cancel/{wfId}", r -> {
            Bank.Payment p = pay(b, r, "wfId");
            b.cancel(p);
            return List.of(details(s, p));
        });
        rt.put(P + "v2/payments/cancel", r -> {
            List<Bank.Payment> ps = many(b, r, "wfIds");
            for (Bank.Payment p : ps)
                if (!p.status.equals("WAITING_FOR_SIGN") && !p.status.equals("SCHEDULED"))
                    throw bad(null, "Payment " + p.wfId + " can no longer be cancelled");
            for (Bank.Payment p : ps) b.cancel(p);
            List<Object> out = new ArrayList<>();
            for (Bank.Payment p : ps) out.add(List.of(details(s, p)));
            return out;
        });

        // ASAN Imza: the request shows a code on the phone, the app polls the status.
        rt.get(P + "payments/approvals/{wfId}/asan", r -> asanFor(s, r, List.of(pay(b, r, "wfId"))));
        rt.get(P + "v2/payments/approvals/asan", r -> asanFor(s, r, many(b, r, "workflowIds")));
        rt.post(P + "payments/approvals/sign/status", r -> signStatus(s, r, java.util.Collections.singletonList(r.json().get("workflowId"))));
        rt.post(P + "v2/payments/approvals/sign/status", r -> {
            JsonElement ids = r.json().get("workflowIds");
            List<JsonElement> list = new ArrayList<>();
            if (ids != null && ids.isJsonArray()) ids.getAsJsonArray().forEach(list::add);
            return signStatus(s, r, list);
        });

        // OTP approval signs at once.
        rt.get(P + "v2/payments/approvals/{wfId}/otp", r -> {
            Bank.Payment p = pay(b, r, "wfId");
            b.sign(p);
            return obj("result", true, "fileUri", order(s, p), "downloadUri", order(s, p));
        });
        rt.get(P + "v2/payments/approvals/otp", r -> {
            List<Bank.Payment> ps = many(b, r, "workflowIds");
            for (Bank.Payment p : ps) waiting(p);
            for (Bank.Payment p : ps) b.sign(p);
            return obj("result", true);
        });

        rt.post(P + "exchange/rate", r -> {
            JsonObject body = r.json();
            double amount = num(body, "amount");
            if (amount <= 0) throw bad(null, "Amount must be greater than zero");
            String from = b.ccyOf(str(body, "sourceCurrencyCode")), to = b.ccyOf(str(body, "destCurrencyCode"));
            double out = b.convert(amount, from, to);
            boolean buy = !from.equals("AZN");
            double rate = from.equals(to) ? 1 : from.equals("AZN") ? b.rate(to).sell : to.equals("AZN") ? b.rate(from).buy
                    : Math.round(b.rate(from).buy / b.rate(to).sell * 10000) / 10000.0;
            return obj("rate", rate, "amount", amount, "exchangedAmount", out, "destinationCurrencyCode", to, "isBuy", buy);
        });

        rt.post(P + "commission/{path}", r -> {
            String type = Bank.COMMISSIONS.get(r.p("path"));
            if (type == null) throw Http.notFound("Commission " + r.p("path"));
            JsonObject body = r.json();
            double amount = num(body, "amount");
            if (amount <= 0) throw bad(null, "Amount must be greater than zero");
            String src = str(body, "sourceCardId") != null ? str(body, "sourceCardId") : str(body, "sourceAccountId");
            Bank.Card c = b.card(src);
            if (c != null) b.ownCard(r.caller.tin, src);
            else b.ownAccount(r.caller.tin, src);
            return obj("comission", b.fee(Bank.tariff(type, r.caller.tin, b.account(str(body, "destAccountId"))), amount));
        });

        rt.get(P + "templates", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (Bank.Template t : b.templates) if (t.company.equals(r.caller.tin)) out.add(template(b, t));
            return Http.page(out, r.qi("page", 0), r.qi("size", 20));
        });
        rt.post(P + "templates", r -> {
            JsonObject dto = child(r.json(), "saveTemplateDto");
            return template(b, b.addTemplate(r.caller.tin, str(dto, "templateName"), str(r.json(), "templateTransferTypes"), dto));
        });
        rt.get(P + "templates/{templateId}", r -> {
            Bank.Template t = b.template(r.caller.tin, r.p("templateId"));
            return obj("created", Bank.iso(t.created), "taxNumber", t.company, "tempId", t.id, "templateName", t.name,
                    "transferDto", transfer(b, t.p));
        });
        rt.get(P + "templates/details/{templateId}", r -> {
            Bank.Template t = b.template(r.caller.tin, r.p("templateId"));
            return obj("details", arr(List.of(details(s, t.p))), "tempId", t.id, "templateName", t.name);
        });
        rt.put(P + "templates/rename/{templateId}", r -> {
            Bank.Template t = b.template(r.caller.tin, r.p("templateId"));
            t.name = r.need("name").trim();
            return template(b, t);
        });
        rt.delete(P + "templates/{templateId}", r -> {
            b.templates.remove(b.template(r.caller.tin, r.p("templateId")));
            return obj("result", true);
        });

        rt.get("api/file-managment/files/payment/{wfId}/pdf", r -> {
            Bank.Payment p = pay(b, r, "wfId");
            List<String> lines = new ArrayList<>();
            for (JsonElement e : details(s, p).getAsJsonArray("items"))
                lines.add(str(e.getAsJsonObject(), "key") + ": " + str(e.getAsJsonObject(), "value"));
            return Http.pdf(Pdf.of("Payment order No " + p.transferId, lines));
        });

        // ---- bill payments ----
        rt.get(GP + "categories", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (Bank.Category c : b.d.categories)
                out.add(obj("category", c.category, "displayName", c.name, "icon", c.icon, "id", c.id, "position", c.position));
            return out;
        });
        rt.get(GP + "merchants/{category}", r -> {
            for (Bank.Category c : b.d.categories)
                if (String.valueOf(c.id).equals(r.p("category")) || c.category.equals(r.p("category"))) {
                    List<JsonObject> out = new ArrayList<>();
                    for (Bank.Merchant m : c.merchants)
                        out.add(obj("name", m.name, "displayName", m.name, "icon", m.icon, "id", m.id,
                                "position", out.size() + 1, "category", c.category, "aggregatorType", m.aggregator.type));
                    return out;
                }
            throw Http.notFound("Category " + r.p("category"));
        });
        rt.get(GP + "payments/aggregators/{merchant}", r -> {
            Bank.Merchant m = merchant(b, r.p("merchant"));
            Bank.Aggregator a = m.aggregator;
            List<JsonObject> params = new ArrayList<>();
            for (Bank.Param p : a.params) {
                List<JsonObject> values = new ArrayList<>();
                for (String v : p.values)
                    values.add(obj("billingParameterId", p.id, "displayOrder", values.size() + 1, "id", p.id * 100 + values.size() + 1,
                            "label", v, "name", v, "value", v));
                params.add(obj("billingParameterValues", arr(values), "componentType", p.type, "conditionName", p.conditionName,
                        "conditionValue", p.conditionValue, "displayOrder", params.size() + 1, "id", p.id, "paramName", p.name,
                        "paymentAggregatorId", a.id, "placeholder", p.placeholder, "regex", p.regex, "title", p.title));
            }
            return obj("aggregatorType", a.type, "billingParameters", arr(params), "id", a.id, "merchantId", m.id, "serviceCode", a.serviceCode);
        });

        rt.post(GP + "payments/invoices", r -> {
            JsonObject body = r.json();
            Bank.Merchant m = null;
            for (Bank.Category c : b.d.categories)
                for (Bank.Merchant x : c.merchants) if (x.aggregator.id == (int) num(body, "paymentAggregatorId")) m = x;
            if (m == null) throw bad("GPMS4001", "Payment aggregator not found");
            StringBuilder subscriber = new StringBuilder();
            String firstParam = null;
            for (Bank.Param p : m.aggregator.params) {
                String v = null;
                if (body.has("billingParameters"))
                    for (JsonElement e : body.getAsJsonArray("billingParameters"))
                        if (p.name.equals(str(e.getAsJsonObject(), "paramName")))
                            v = str(child(e.getAsJsonObject(), "billingParameterValue"), "value");
                if (p.conditionName != null && v == null) continue;
                if (v == null || v.isBlank()) throw bad("GPMS4002", "Billing parameter " + p.name + " is missing");
                if (p.regex != null && !v.matches(p.regex)) throw bad(null, p.title + ": wrong format");
                if (!p.values.isEmpty() && !p.values.contains(v)) throw bad(null, p.title + ": unknown value " + v);
                subscriber.append(v);
                if (firstParam == null) firstParam = p.name;
            }
            String key = m.aggregator.id + "|" + subscriber;
            Bank.Invoices inv = b.invoices.get(key);
            if (inv == null) {
                inv = new Bank.Invoices();
                inv.subscriber = subscriber.toString();
                inv.param = firstParam;
                inv.merchant = m;
                for (Bank.Service sv : m.aggregator.services) inv.debts.put(sv.code, new double[]{sv.debt});
                b.invoices.put(key, inv);
            }
            String tx = Bank.key().replace("-", "");
            b.invoices.put(tx, inv);
            List<JsonObject> list = new ArrayList<>();
            double total = 0;
            boolean prepaid = false;
            for (Bank.Service sv : m.aggregator.services) {
                double debt = inv.debts.get(sv.code)[0];
                total += debt;
                prepaid |= sv.prepay;
                list.add(obj("amountDue", debt, "childInvoiceList", arr(List.of()), "currentDebt", debt, "id", tx + ":" + sv.code,
                        "invoiceCode", inv.subscriber, "maxAllowedAmount", sv.max, "minAllowedAmount", sv.min,
                        "partialPaymentAllowed", sv.partial, "paymentReceiverCode", m.id, "paymentReceiverDescription", m.name,
                        "prePaymentAllowed", sv.prepay, "serviceCode", sv.code, "serviceDescription", sv.desc, "isDebt", debt > 0));
            }
            return obj("invoiceList", arr(list), "serviceAccount", obj("abonCode", inv.subscriber, "abonType", "SUBSCRIBER",
                            "description", m.name + " subscriber " + inv.subscriber, "identificationSubtype", inv.param, "merchantId", m.id),
                    "transactionId", tx, "onlyInvoices", !prepaid, "unUsedPrePaidServiceGroupList", arr(List.of()), "totalDebt", round2(total));
        });

        rt.post(GP + "v2/fee", r -> {
            JsonObject body = r.json();
            Bank.Invoices inv = session(b, str(body, "transactionId"));
            double amount = 0, fee = 0;
            for (JsonElement e : body.getAsJsonArray("calculateFeeSimpleRequests")) {
                double a = num(e.getAsJsonObject(), "amount");
                service(inv, str(e.getAsJsonObject(), "id"));
                amount += a;
                fee += a * inv.merchant.aggregator.feePercent / 100;
            }
            return obj("amount", round2(amount), "fee", round2(fee), "feeCalculationMethod", "PERCENT");
        });

        rt.post(GP + "v2/payments/bulk-pay/{paymentAggregatorType}", r -> {
            JsonObject body = r.json(), auth = child(body, "paymentAuthData");
            String tx = str(auth, "transactionId");
            Bank.Invoices inv = session(b, tx);
            if (b.receipts.containsKey(tx)) throw bad("GPMS6001", "This payment has already been made");
            Bank.Card card = null;
            Bank.Account acc;
            if ("CARD".equals(str(auth, "paymentMethod"))) {
                card = b.ownCard(r.caller.tin, str(auth, "bankAccountNumber"));
                acc = b.account(card.account);
                if (card.status != 0 || card.locked) throw bad(null, "The card is not active");
            } else acc = b.ownAccount(r.caller.tin, str(auth, "bankAccountNumber"));
            if (!acc.currency.equals("AZN")) throw bad(null, "Bills are paid in AZN");
            double total = 0, feePct = inv.merchant.aggregator.feePercent;
            List<Object[]> lines = new ArrayList<>();
            for (JsonElement e : body.getAsJsonArray("payments")) {
                Bank.Service sv = service(inv, str(e.getAsJsonObject(), "id"));
                double a = round2(num(e.getAsJsonObject(), "paymentAmount")), debt = inv.debts.get(sv.code)[0];
                if (a <= 0 || a < sv.min || a > sv.max) throw bad("GPMS6008", "The amount must be within " + sv.min + " and " + sv.max);
                if (!sv.prepay && a > debt) throw bad("GPMS6008", "The amount is more than the debt");
                if (!sv.partial && !sv.prepay && a != debt) throw bad("GPMS6007", "The amount must equal the debt");
                lines.add(new Object[]{sv, a});
                total += a;
            }
            double fee = round2(total * feePct / 100);
            if (lines.isEmpty()) throw bad(null, "Nothing to pay");
            if (acc.balance < total + fee) throw bad("AMS3861", "Not enough funds");
            List<String> receipt = new ArrayList<>(List.of("Receiver: " + inv.merchant.name, "Subscriber: " + inv.subscriber,
                    "Paid from: " + (card != null ? card.pan.substring(0, 6) + "******" + card.pan.substring(12) : acc.id)));
            for (Object[] l : lines) {
                Bank.Service sv = (Bank.Service) l[0];
                double a = (Double) l[1];
                inv.debts.get(sv.code)[0] = round2(Math.max(0, inv.debts.get(sv.code)[0] - a));
                b.post(acc, card, -a, inv.merchant.name + ": " + sv.desc + " " + inv.subscriber, inv.merchant.name);
                receipt.add(sv.desc + ": " + String.format(java.util.Locale.ROOT, "%.2f AZN", a));
            }
            if (fee > 0) b.post(acc, card, -fee, "Commission: " + inv.merchant.name, b.d.bank.name);
            receipt.add(String.format(java.util.Locale.ROOT, "Commission: %.2f AZN", fee));
            receipt.add("Transaction: " + tx);
            receipt.add("Date: " + Bank.iso(java.time.LocalDateTime.now().withNano(0)));
            b.receipts.put(tx, obj("lines", arr(receipt)));
            return obj("message", "Payment accepted", "status", "success", "transactionId", tx);
        });

        rt.get(GP + "payments/receipt/view/{fileName}", r -> {
            JsonObject rec = b.receipts.get(r.p("fileName").replaceAll("\\.pdf$", ""));
            if (rec == null) throw bad("GPMS4006", "Payment receipt not found");
            List<String> lines = new ArrayList<>();
            rec.getAsJsonArray("lines").forEach(e -> lines.add(e.getAsString()));
            return Http.pdf(Pdf.of("Payment receipt", lines));
        });
    }

    // ---- helpers ----
    private static Bank.Payment pay(Bank b, Http.Req r, String param) {
        try {
            return b.payment(r.caller.tin, Integer.parseInt(r.p(param)));
        } catch (NumberFormatException e) {
            throw bad("GPMS4004", "Payment " + r.p(param) + " not found");
        }
    }

    private static List<Bank.Payment> many(Bank b, Http.Req r, String param) {
        List<Bank.Payment> out = new ArrayList<>();
        for (String id : r.all(param)) {
            try {
                out.add(b.payment(r.caller.tin, Integer.parseInt(id)));
            } catch (NumberFormatException e) {
                throw bad("GPMS4004", "Payment " + id + " not found");
            }
        }
        if (out.isEmpty()) throw bad(null, param + " is required");
        return out;
    }

    private static void waiting(Bank.Payment p) {
        if (!p.status.equals("WAITING_FOR_SIGN")) throw bad(null, "Payment " + p.wfId + " is not waiting for a signature");
    }

    private static JsonObject asanFor(MainApiStub s, Http.Req r, List<Bank.Payment> ps) {
        for (Bank.Payment p : ps) waiting(p);
        Bank.AsanReq a = s.asanRequest("PAYMENT", r.caller.uid, r.caller.tin);
        for (Bank.Payment p : ps) a.wfIds.add(p.wfId);
        String file = order(s, ps.get(0));
        return obj("key", a.key, "verificationCode", a.code, "fileUri", file, "downloadUri", file);
    }

    private static JsonObject signStatus(MainApiStub s, Http.Req r, List<JsonElement> ids) {
        Bank.AsanReq a = s.bank.asan(str(child(r.json(), "asan"), "key"));
        if (!a.kind.equals("PAYMENT") || !a.tin.equals(r.caller.tin)) throw Http.notFound("ASAN request");
        for (JsonElement id : ids)
            if (id != null && !id.isJsonNull() && !a.wfIds.contains(id.getAsInt())) throw bad(null, "Payment " + id + " is not in this request");
        String status = s.asanStatus(a, () -> {
            for (int id : a.wfIds) {
                Bank.Payment p = s.bank.payment(a.tin, id);
                if (p.status.equals("WAITING_FOR_SIGN")) s.bank.sign(p);
            }
        });
        return obj("verificationCode", a.code, "statusMessage", status);
    }

    static String order(MainApiStub s, Bank.Payment p) { return s.base() + "api/file-managment/files/payment/" + p.wfId + "/pdf"; }

    private static List<JsonObject> items(MainApiStub s, List<Bank.Payment> ps) {
        List<JsonObject> out = new ArrayList<>();
        for (Bank.Payment p : ps)
            out.add(obj("amount", p.amount, "currency", p.from.currency, "date", Bank.iso(p.created), "description", p.description,
                    "internalId", p.internalId, "receiver", p.to.name, "sender", p.from.card != null ? p.from.card.pan : p.from.accountId,
                    "status", p.status, "transferId", p.transferId, "transferType", p.type, "wfId", p.wfId,
                    "fileUri", order(s, p), "downloadUri", order(s, p)));
        return out;
    }

    /** The app's PaymentHistoryDetailItem: rows labelled by key (shown as "payment_key_" + key). */
    private static JsonObject details(MainApiStub s, Bank.Payment p) {
        List<JsonObject> rows = new ArrayList<>();
        Object[] kv = {"sender", p.from.card != null ? p.from.card.pan : p.from.accountId, "senderName", p.from.name,
                "receiver", p.to.card != null ? p.to.card.pan : p.to.accountId, "receiverName", p.to.name,
                "receiverTaxNumber", p.to.tin, "bank", p.to.bankName, "amount", fmt(p.amount) + " " + p.from.currency,
                "creditedAmount", p.to.internal() && !p.to.currency.equals(p.from.currency) ? fmt(p.credited) + " " + p.to.currency : null,
                "fee", fmt(p.fee) + " " + p.from.currency, "description", p.description, "valueDate", p.valueDate,
                "status", p.status, "transferType", p.type, "date", p.created == null ? null : Bank.iso(p.created)};
        for (int i = 0; i < kv.length; i += 2)
            if (kv[i + 1] != null) rows.add(obj("key", kv[i], "value", String.valueOf(kv[i + 1])));
        String file = p.wfId == 0 ? "" : order(s, p);
        return obj("downloadUri", file, "fileUri", file, "items", arr(rows), "title", "information");
    }

    /** The app's PaymentResponse / TransferDto for a payment or a template. */
    private static JsonObject transfer(Bank b, Bank.Payment p) {
        JsonObject rcv = child(p.body, "receiver");
        boolean cards = p.from.card != null || (p.to.card != null);
        boolean budget = p.type.equals("MA2BA") || p.type.equals("MA2VAT");
        return obj("amount", p.amount, "autoPayment", "N", "batchId", "",
                "budgetTransfer", budget ? obj("budgetDestinationCode", p.to.destCode, "budgetLevelCode", p.to.levelCode,
                        "destCorrRecAccountNo", p.to.accountId, "id", String.valueOf(p.wfId), "recBankBic", p.to.bic,
                        "remAccountTr", p.from.accountId) : null,
                "commission", p.fee, "description", p.description,
                "ibCardTransfer", cards ? obj("destAgreementNo", p.to.accountId, "destinationCard", p.to.card == null ? null : p.to.card.pan,
                        "id", String.valueOf(p.wfId), "sourceCard", p.from.card == null ? null : p.from.card.pan) : null,
                "internalId", p.internalId,
                "transferDestination", obj("accountId", p.to.card != null ? p.to.card.pan : p.to.accountId, "accountName", p.to.name,
                        "amount", p.credited, "bankMfo", p.to.bic, "bankSwift", p.to.swift, "branch", p.to.branch,
                        "currencyCode", p.to.currency, "currencyNo", b.ccyNo(p.to.currency), "id", String.valueOf(p.wfId),
                        "taxId", p.to.tin != null ? p.to.tin : str(rcv, "taxNumber")),
                "transferId", String.valueOf(p.transferId),
                "transferSource", obj("accountId", p.from.card != null ? p.from.card.pan : p.from.accountId, "accountName", p.from.name,
                        "branch", p.from.branch, "currencyCode", p.from.currency, "currencyNo", b.ccyNo(p.from.currency),
                        "id", String.valueOf(p.wfId), "taxId", p.from.tin),
                "transferType", p.type, "valueDate", p.valueDate);
    }

    private static JsonObject template(Bank b, Bank.Template t) {
        return obj("amount", t.p.amount, "companyName", b.company(t.company).name, "created", Bank.iso(t.created),
                "currency", t.p.from.currency, "deleted", 0, "taxNumber", t.company, "tempId", String.valueOf(t.id), "templateName", t.name);
    }

    private static Bank.Merchant merchant(Bank b, String id) {
        for (Bank.Category c : b.d.categories) for (Bank.Merchant m : c.merchants) if (String.valueOf(m.id).equals(id)) return m;
        throw bad("GPMS4001", "Payment aggregator not found");
    }

    private static Bank.Invoices session(Bank b, String tx) {
        Bank.Invoices inv = tx == null || tx.contains("|") ? null : b.invoices.get(tx);
        if (inv == null) throw bad("GPMS6006", "The transaction has expired; look the bills up again");
        return inv;
    }

    private static Bank.Service service(Bank.Invoices inv, String invoiceId) {
        String code = invoiceId == null ? "" : invoiceId.substring(invoiceId.indexOf(':') + 1);
        for (Bank.Service sv : inv.merchant.aggregator.services) if (sv.code.equals(code)) return sv;
        throw bad("GPMS4004", "Invoice " + invoiceId + " not found");
    }

    private static String fmt(double v) { return String.format(java.util.Locale.ROOT, "%.2f", v); }
}
