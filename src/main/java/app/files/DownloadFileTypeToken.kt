package app.files

import http.body.g0_2

/**
 * Its b is passed with the mock body to i_2().c in downloadFile.
 */
class DownloadFileTypeToken : nb.a_2<g0_2>()
