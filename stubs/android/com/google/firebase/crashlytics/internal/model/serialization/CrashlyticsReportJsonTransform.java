// Stand-in for firebase-crashlytics' CrashlyticsReportJsonTransform (the library is not served
// here): the JSON encoder of a session event, built with the served firebase-encoders-json.
package com.google.firebase.crashlytics.internal.model.serialization;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

public final class CrashlyticsReportJsonTransform {
    private static final ObjectEncoder<CrashlyticsReport.Session.Event> EVENT_ENCODER =
            (event, context) -> context.add("timestamp", event.getTimestamp()).add("type", event.getType());

    public static final DataEncoder CRASHLYTICS_REPORT_JSON_ENCODER = new JsonDataEncoderBuilder()
            .registerEncoder(CrashlyticsReport.Session.Event.class, EVENT_ENCODER)
            .ignoreNullValues(true)
            .build();
}
