package md

import okio.BufferedSink
import okio.ByteString
import okhttp3.MediaType
import okhttp3.RequestBody

internal class c0_2(
    val c: MediaType?,
    val b: ByteString
) : RequestBody() {
    override fun writeTo(sink: BufferedSink) {
        sink.write(b)
    }

    /**
     * The Int from b.size is widened to Long to match contentLength().
     */
    override fun contentLength(): Long = b.size.toLong()

    override fun contentType(): MediaType? = c
}
