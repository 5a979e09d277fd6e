package app.corporate.remote

/** The status codes a Resource carries (1 data, 2 error, 3 loading), with their helpers: status.ResultStatus. */
typealias Status = status.ResultStatus

typealias ResultStatus = status.ResultStatus

typealias ResourceStatus = status.ResultStatus
