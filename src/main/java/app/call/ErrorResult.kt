package app.call

class ErrorResult(val reason: ErrorCode) : ApiResult()
