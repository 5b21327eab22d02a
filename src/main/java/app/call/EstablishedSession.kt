/*
 * Holds an established session's account, device, token and expiry, tagged 1 through the ApiResult
 * constructor. The hash mixes accountId, deviceId, sessionToken and then expiresAtMillis,
 * multiplying by 31 between steps.
 */
package app.call

data class EstablishedSession(
    val expiresAtMillis: Long,
    val accountId: String,
    val deviceId: String,
    val sessionToken: String
) : ApiResult(1) {

    override fun hashCode(): Int {
        var result = accountId.hashCode()
        result = result * 31 + deviceId.hashCode()
        result = result * 31 + sessionToken.hashCode()
        return result * 31 + expiresAtMillis.hashCode()
    }

    /**
     * The token is printed as **** so that logging this value does not reveal it.
     */
    override fun toString(): String =
        "Established(accountId=" + accountId + ", deviceId=" + deviceId + ", sessionToken=****" +
            ", expiresAtMillis=" + expiresAtMillis + ")"
}
