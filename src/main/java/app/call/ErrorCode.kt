package app.call

/**
 * How the server answered a request, as ErrorParser reads its status envelope: 202
 * {"status":"accepted_volatile"}, 204 with no body, one of the nine error statuses with its
 * {"error":"…"} body, or INVALID for anything else. Callers switch on the ordinal, so the order
 * is part of the type.
 */
enum class ErrorCode {
    ACCEPTED_VOLATILE,
    ACKNOWLEDGED,
    INVALID_REQUEST,
    UNAUTHORIZED,
    FORBIDDEN,
    NOT_FOUND,
    METHOD_NOT_ALLOWED,
    CONFLICT,
    EXPIRED,
    QUOTA_EXCEEDED,
    UNAVAILABLE,
    INVALID,
}
