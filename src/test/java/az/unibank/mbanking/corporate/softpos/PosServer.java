package az.unibank.mbanking.corporate.softpos;

import az.unibank.mbanking.corporate.TestApp;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import session.PaymentPathProvider;

/** Sets up Soft-POS state through the stand-in's own calls, with the signed-in user's token. */
final class PosServer {
    /** The second company's settlement account (data.json). */
    static final String ACCOUNT = "AZ32STUB00000000000200001944";

    private PosServer() {}

    /** An application of the signed-in company that waits for the contract's signature; its request id. */
    static String applicationAwaitingSignature() {
        JsonObject a = call("GET", "pelnelin/personal-info", null).getAsJsonObject();
        String id = a.get("requestId").getAsString();
        if (a.get("status").getAsString().equals("DRAFT_PERSONAL_INFO"))
            call("POST", "pelnelin/personal-info", "{\"requestId\":\"" + id + "\",\"accountId\":\"" + ACCOUNT + "\",\"applicationDetails\":{}}");
        if (status(id).equals("DRAFT_ACTIVITY_CODE"))
            call("POST", "pelnelin/business-activity-codes", "{\"activities\":[{\"code\":\"4719000\",\"main\":true}],\"description\":\"Kiosk\"}");
        if (status(id).equals("DRAFT_OBJECT_CODE")) {
            if (TestApp.softPos().files(id).stream().noneMatch(f -> f.startsWith("DOCUMENT:"))) upload("file/upload/object-code", "lease.pdf");
            if (TestApp.softPos().files(id).stream().noneMatch(f -> f.startsWith("IMAGE:"))) upload("file/upload/object-image", "shop.png");
            call("POST", "pelnelin/object-code", "{\"code\":\"LG002\",\"shopName\":\"Kiosk\",\"sign\":false}");
        }
        if (!status(id).equals("SIGNATURE_REQUIRED")) throw new AssertionError("application " + id + " is " + status(id));
        return id;
    }

    /** An application of the signed-in company at its object step (a step back from the signature if need be). */
    static String applicationAtObjectStep() {
        JsonObject a = call("GET", "pelnelin/personal-info", null).getAsJsonObject();
        String id = a.get("requestId").getAsString();
        if (status(id).equals("SIGNATURE_REQUIRED")) call("POST", "pelnelin/status/back", null);
        if (status(id).equals("DRAFT_PERSONAL_INFO"))
            call("POST", "pelnelin/personal-info", "{\"requestId\":\"" + id + "\",\"accountId\":\"" + ACCOUNT + "\",\"applicationDetails\":{}}");
        if (status(id).equals("DRAFT_ACTIVITY_CODE"))
            call("POST", "pelnelin/business-activity-codes", "{\"activities\":[{\"code\":\"4719000\",\"main\":true}],\"description\":\"Kiosk\"}");
        if (!status(id).equals("DRAFT_OBJECT_CODE")) throw new AssertionError("application " + id + " is " + status(id));
        return id;
    }

    static String status(String id) {
        return TestApp.softPos().status(id);
    }

    static JsonElement call(String method, String path, String json) {
        return request(method, path, json == null ? null : json.getBytes(StandardCharsets.UTF_8), "application/json");
    }

    private static void upload(String path, String name) {
        String b = "----posboundary";
        String body = "--" + b + "\r\nContent-Disposition: form-data; name=\"files\"; filename=\"" + name + "\"\r\n"
                + "Content-Type: application/octet-stream\r\n\r\n%PDF-1.4 test\r\n--" + b + "--\r\n";
        request("POST", path, body.getBytes(StandardCharsets.ISO_8859_1), "multipart/form-data; boundary=" + b);
    }

    private static JsonElement request(String method, String path, byte[] body, String type) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(TestApp.softPos().url() + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Authorization", "Bearer " + PaymentPathProvider.getToken().getAccessToken());
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", type);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = c.getResponseCode();
            InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            if (in != null) in.transferTo(buf);
            String text = buf.toString(StandardCharsets.UTF_8);
            if (code >= 400) throw new AssertionError(method + " " + path + ": " + code + " " + text);
            return JsonParser.parseString(text);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
