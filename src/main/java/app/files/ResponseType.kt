package app.files

import http.body.g0_2
import typeref.a_2

/**
 * Type argument is g0_2 from http.body rather than a pelnelin DTO.
 */
class ResponseType : a_2<g0_2>()
