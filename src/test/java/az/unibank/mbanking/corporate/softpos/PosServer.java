/*
 * Moves the signed-in company's Soft POS application on to a needed status through the server's
 * own HTTP calls, with the user's token, via OnboardScreens.call. Each step runs only when the
 * application's current status shows it is due, so an application left at any step by an earlier
 * run is reused and carried forward rather than restarted. call turns any status of 400 or above
 * into an AssertionError and parses the body as JSON. Both builders finish with a status check
 * that fails loudly if the application ended elsewhere.
 */
package az.unibank.mbanking.corporate.softpos;

import az.unibank.mbanking.corporate.TestApp;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** Sets up Soft-POS state through the stand-in's own calls, with the signed-in user's token. */
final class PosServer {
    /** The second company's settlement account (data.json). */
    static final String ACCOUNT = "AZ32STUB00000000000200001944";

    private PosServer() {}

    /** An application of the signed-in company that waits for the contract's signature; its request id. */
    static String applicationAwaitingSignature() {
        // The response gives the company's open application: its requestId and current status.
        JsonObject a = call("GET", "pelnelin/personal-info", null).getAsJsonObject();
        String id = a.get("requestId").getAsString();
        // Only this first check uses the fetched status; later checks ask status(id) again because
        // each POST moves the application on.
        if (a.get("status").getAsString().equals("DRAFT_PERSONAL_INFO"))
            call("POST", "pelnelin/personal-info", "{\"requestId\":\"" + id + "\",\"accountId\":\"" + ACCOUNT + "\",\"applicationDetails\":{}}");
        if (status(id).equals("DRAFT_ACTIVITY_CODE"))
            call("POST", "pelnelin/business-activity-codes", "{\"activities\":[{\"code\":\"4719000\",\"main\":true}],\"description\":\"Kiosk\"}");
        if (status(id).equals("DRAFT_OBJECT_CODE")) {
            // Files are uploaded only when none of that kind, by prefix, is attached yet, so
            // reruns add no duplicates.
            if (TestApp.softPos().files(id).stream().noneMatch(f -> f.startsWith("DOCUMENT:"))) OnboardScreens.upload("object-code", "lease.pdf");
            if (TestApp.softPos().files(id).stream().noneMatch(f -> f.startsWith("IMAGE:"))) OnboardScreens.upload("object-image", "shop.png");
            call("POST", "pelnelin/object-code", "{\"code\":\"LG002\",\"shopName\":\"Kiosk\",\"sign\":false}");
        }
        if (!status(id).equals("SIGNATURE_REQUIRED")) throw new AssertionError("application " + id + " is " + status(id));
        return id;
    }

    /** An application of the signed-in company at its object step (a step back from the signature if need be). */
    static String applicationAtObjectStep() {
        JsonObject a = call("GET", "pelnelin/personal-info", null).getAsJsonObject();
        String id = a.get("requestId").getAsString();
        // A signature-stage application is stepped back once to the object step; earlier drafts
        // are then carried forward by the checks below.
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
        String[] answer = OnboardScreens.call(method, path, json);
        // A failure message carries the method, path, status and body; a status below 400 is
        // parsed as JSON.
        if (Integer.parseInt(answer[0]) >= 400) throw new AssertionError(method + " " + path + ": " + answer[0] + " " + answer[1]);
        return JsonParser.parseString(answer[1]);
    }
}
