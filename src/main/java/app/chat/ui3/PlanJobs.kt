package app.chat.ui3

import app.call.ApiSuccess
import app.call.Catalog2
import app.call.ProtocolCodec
import app.call.RemoteApi
import app.call.SubscriptionPlans

/*
 * The engine's plan jobs that the plans screen's callers ask for and the tree holds no body for,
 * written from those calls; each runs on a background lane. What a plan gives is the server's to
 * say: the phone only reads it (PlanClient, EntitlementDecoder) and shows it.
 */

/**
 * The plans screen's state (PlansView): the plan the server now gives this account, and the offers
 * of its catalogue (GET /v1/plans/offers, read by PlanMapper), null when it could not be read.
 */
fun ChatSessionManager.loadPlans(): PlansView {
    checkPlan()
    return PlansView(fetchJson("/v1/plans/offers", PlanMapper(SubscriptionPlans.BASE_PLANS, 1)) as Catalog2?, getEntitlement())
}

/** The answer of GET [path] over the session, read by [parser]; null without a session or a valid answer. */
internal fun ChatSessionManager.fetchJson(path: String, parser: (Map<*, *>) -> Any?): Any? {
    if (!isGroupFresh()) return null
    val current = session ?: return null
    val response = RemoteApi(current.transport::open, 0).send(32768, baseUrl, "GET", path, null) ?: return null
    val parsed = ProtocolCodec.parseJsonResponse(
        200, response.status, response.contentType, response.cacheControl, response.contentEncoding, response.body, parser,
    )
    return (parsed as? ApiSuccess<*>)?.value
}
