// Part of a stand-in for the bank's Soft-POS server (the app's uposBaseUrl), for local runs and tests
// (not the bank's code): the "file/..." calls of the app's FileOperationsService (multipart uploads
// of licences, object documents and photos; lists, downloads, deletes) and the contract page / PDF.
package stub.server;

import stub.server.SoftPos.Application;
import stub.server.SoftPos.StoredFile;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stub.server.Http.bad;

final class SoftPosFileRoutes {
    private SoftPosFileRoutes() {}

    /** At most this many files of one kind per application, each at most MAX_SIZE bytes. */
    static final int MAX_FILES = 5, MAX_SIZE = 10 << 20;
    private static final Map<String, String> TYPES = Map.of("pdf", "application/pdf", "png", "image/png",
            "jpg", "image/jpeg", "jpeg", "image/jpeg", "webp", "image/webp");

    static void register(Http.Router r, SoftPosStub s) {
        SoftPos p = s.pos;
        r.post("file/upload/license", q -> upload(p, q, "LICENSE", 1, List.of("pdf", "png", "jpg", "jpeg")));
        r.post("file/upload/object-code", q -> upload(p, q, "DOCUMENT", 2, List.of("pdf", "png", "jpg", "jpeg")));
        r.post("file/upload/object-image", q -> upload(p, q, "IMAGE", 2, List.of("png", "jpg", "jpeg", "webp")));
        r.get("file/list", q -> SoftPos.json(p.files(p.open(q.caller.tin), "LICENSE")));
        r.get("file/details/{id}", q -> { // the licences of an application, or one file by its content id
            StoredFile f = p.file(q.caller.tin, q.p("id"));
            return SoftPos.json(f != null ? List.of(f) : p.files(p.application(q.caller.tin, q.p("id")), "LICENSE"));
        });
        r.get("file/request/{id}", q -> SoftPos.json(p.files(p.application(q.caller.tin, q.p("id")), "DOCUMENT", "IMAGE")));
        r.get("file/download/{name}", q -> content(p, q));
        r.get("file/view/{name}", q -> content(p, q));
        r.delete("file/{name}", q -> {
            StoredFile f = p.file(q.caller.tin, q.p("name"));
            if (f == null) throw Http.notFound("File " + q.p("name"));
            Application a = p.application(q.caller.tin, f.requestId);
            SoftPos.editable(a, 0);
            p.files.remove(f.contentId);
            return SoftPos.json(p.files(a, f.type));
        });
        r.get("file/contract.html", q -> Http.html(html(s, contract(p, q, q.need("id")))));
        r.get("file/contract/{id}/download", q -> {
            Application a = contract(p, q, q.p("id"));
            Bank.Company c = s.main.bank.company(a.tin);
            List<String> lines = new ArrayList<>();
            for (String[] row : rows(s, a)) lines.add(row[0] + ": " + row[1]);
            return Http.pdf(Pdf.of("Soft-POS service contract No " + a.requestId + " - " + c.name, lines));
        });
    }

    private static Object upload(SoftPos p, Http.Req q, String type, int step, List<String> exts) {
        Application a = p.openOr404(q.caller.tin);
        SoftPos.editable(a, step);
        List<String[]> heads = new ArrayList<>();
        List<byte[]> bodies = new ArrayList<>();
        parts(q, heads, bodies);
        if (heads.isEmpty()) throw bad("SP_FILE", "No file was sent");
        if (p.files(a, type).size() + heads.size() > MAX_FILES) throw bad("SP_FILE_COUNT", "At most " + MAX_FILES + " files can be uploaded");
        for (int i = 0; i < heads.size(); i++) {
            String name = heads.get(i)[1];
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
            if (!exts.contains(ext)) throw bad("SP_FILE_TYPE", "Files of type " + (ext.isEmpty() ? "?" : ext) + " are not accepted here");
            if (bodies.get(i).length == 0 || bodies.get(i).length > MAX_SIZE) throw bad("SP_FILE_SIZE", name + " is empty or larger than 10 MB");
        }
        for (int i = 0; i < heads.size(); i++) p.store(a, type, heads.get(i)[1], bodies.get(i));
        return SoftPos.json(p.files(a, type));
    }

    /** The parts named "files" of a multipart/form-data body: {name, filename} and their bytes. */
    private static void parts(Http.Req q, List<String[]> heads, List<byte[]> bodies) {
        String ct = String.valueOf(q.header("Content-Type"));
        int at = ct.indexOf("boundary=");
        if (!ct.startsWith("multipart/") || at < 0) throw bad("SP_FILE", "A multipart body is expected");
        String boundary = "--" + ct.substring(at + 9).replaceAll("[\";].*$|^\"", "");
        String body = new String(q.body, StandardCharsets.ISO_8859_1); // one char per byte
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) continue;
            String head = part.substring(0, end);
            String name = attr(head, "name"), file = attr(head, "filename");
            if (!"files".equals(name) || file == null) continue;
            String content = part.substring(end + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            heads.add(new String[]{name, file.replaceAll(".*[/\\\\]", "")});
            bodies.add(content.getBytes(StandardCharsets.ISO_8859_1));
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
    }

    private static Http.Res content(SoftPos p, Http.Req q) {
        StoredFile f = p.file(q.caller.tin, q.p("name"));
        if (f == null) throw Http.notFound("File " + q.p("name"));
        return new Http.Res(200, TYPES.getOrDefault(f.ext, "application/octet-stream"), f.bytes);
    }

    /** An application whose contract exists: its object step is saved. */
    private static Application contract(SoftPos p, Http.Req q, String id) {
        Application a = p.application(q.caller.tin, id);
        if (a.objectCode == null || (a.open() && a.step() < 3)) throw bad("SP_STATUS", "The contract is made once the object step is saved");
        return a;
    }

    private static List<String[]> rows(SoftPosStub s, Application a) {
        Bank.Company c = s.main.bank.company(a.tin);
        List<String[]> rows = new ArrayList<>();
        rows.add(new String[]{"Date", String.valueOf(a.signedAt == null ? LocalDate.now() : a.signedAt.toLocalDate())});
        rows.add(new String[]{"Merchant", c.name});
        rows.add(new String[]{"VOEN", c.tin});
        rows.add(new String[]{"Address", c.address});
        rows.add(new String[]{"Contact person", a.contactPersonName});
        rows.add(new String[]{"Settlement account", a.accountId});
        rows.add(new String[]{"Activity codes", String.join(", ", a.activities)});
        rows.add(new String[]{"Object code", a.objectCode});
        rows.add(new String[]{"Shop name", a.shopName});
        rows.add(new String[]{"Status", a.signedAt == null ? "Not signed" : "Signed by ASAN Imza"});
        return rows;
    }

    private static String html(SoftPosStub s, Application a) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" ")
                .append("content=\"width=device-width\"><title>Contract</title></head><body><h2>Soft-POS service contract No ")
                .append(esc(a.requestId)).append("</h2><p>The bank provides the merchant below with the Soft-POS service ")
                .append("(card payments accepted on a phone) under the bank's tariffs.</p><table>");
        for (String[] row : rows(s, a)) b.append("<tr><th align=\"left\">").append(esc(row[0])).append("</th><td>").append(esc(row[1])).append("</td></tr>");
        return b.append("</table></body></html>").toString();
    }

    private static String esc(String v) {
        return String.valueOf(v).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
