/*
 * Request body that streams a file's bytes, reporting its length and media type.
 */
package md

import java.io.File
import okio.BufferedSink
import okio.source
import okhttp3.MediaType
import okhttp3.RequestBody

internal class b0_2(
    val b: File,
    val c: MediaType?
) : RequestBody() {
    override fun writeTo(sink: BufferedSink) {
        // use closes the file source after writeAll.
        b.source().use(sink::writeAll)
    }

    override fun contentLength(): Long = b.length()

    override fun contentType(): MediaType? = c
}
