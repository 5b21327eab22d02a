package app.chat.ui3

import app.call.ApiResponses
import app.call.ApiSuccess
import app.call.Bank
import app.call.Catalog
import app.call.Catalog2
import app.call.Entitlement
import app.call.ResponseParser
import app.call.Order
import app.call.ProtocolCodec
import app.call.RemoteApi
import app.call.ReportService
import app.call.SubscriptionPlans
import app.call.quoteJson
import m6.OrderClient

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

/**
 * The plan's status (GET /v1/plans/v2/mine, PlanResponseParser): the plan, its seats and their use, since and until when,
 * the days left and what it offers, and the kids' seats' the same; null when it could not be read.
 */
internal fun ChatSessionManager.loadPlanStatus(): app.call.PlanSummary? {
    if (!isGroupFresh()) return null
    val current = session ?: return null
    return (RemoteApi(current.transport::open, 0).getPlans(baseUrl) as? ApiSuccess<*>)?.value as? app.call.PlanSummary
}

/** The answer of GET [path] (at most [maxBytes]) over the session, read by [parser]; null without a session or a valid answer. */
internal fun ChatSessionManager.fetchJson(path: String, parser: (Map<*, *>) -> Any?, maxBytes: Int = 32768): Any? {
    if (!isGroupFresh()) return null
    val current = session ?: return null
    val response = RemoteApi(current.transport::open, 0).send(maxBytes, baseUrl, "GET", path, null) ?: return null
    val parsed = ProtocolCodec.parseJsonResponse(
        200, response.status, response.contentType, response.cacheControl, response.contentEncoding, response.body, parser,
    )
    return (parsed as? ApiSuccess<*>)?.value
}

/**
 * The store the checkout sells from (GET /v1/plans/catalog): its currency, its WhatsApp contact and
 * its plans with their seat rules and prices; null when it could not be read.
 */
fun ChatSessionManager.loadStore(): Catalog? = fetchJson("/v1/plans/catalog", ::parseStore) as Catalog?

/** The store's answer: exactly its currency, offers and WhatsApp contact, each offer with its eight fields. */
internal fun parseStore(root: Map<*, *>): Catalog? {
    if (root.keys != setOf("currency", "offers", "whatsapp")) return null
    val currency = (root["currency"] as? String)?.takeIf { ApiResponses.currencyPattern.matches(it) } ?: return null
    val whatsApp = (root["whatsapp"] as? String)?.takeIf { it.length <= 200 && it.startsWith("https://") } ?: return null
    val offers = (root["offers"] as? List<*>)?.takeIf { it.size in 1..64 } ?: return null
    val plans = offers.map { raw ->
        val offer = (raw as? Map<*, *>)?.takeIf {
            it.keys == setOf("id", "kind", "seats", "per_seat", "min_seats", "max_seats", "monthly_cents", "yearly_cents")
        } ?: return null
        val seats = (offer["seats"] as? Long)?.takeIf { it in 1..5000 }?.toInt() ?: return null
        val min = (offer["min_seats"] as? Long)?.takeIf { it in 0..5000 }?.toInt() ?: return null
        val max = (offer["max_seats"] as? Long)?.takeIf { it in 0..5000 }?.toInt() ?: return null
        ReportService(
            (offer["id"] as? String)?.takeIf { ApiResponses.identifierPattern.matches(it) } ?: return null,
            (offer["kind"] as? String)?.takeIf { it in SubscriptionPlans.ALL_PLANS } ?: return null,
            seats,
            offer["per_seat"] as? Boolean ?: return null,
            min,
            max,
            (offer["monthly_cents"] as? Long)?.takeIf { it in 0..1_000_000 } ?: return null,
            (offer["yearly_cents"] as? Long)?.takeIf { it in 0..10_000_000 } ?: return null,
        )
    }
    if (plans.map(ReportService::offerId).toSet().size != plans.size) return null
    return Catalog(currency, whatsApp, ArrayList(plans))
}

/**
 * Places the order of [plan] for [seats] seats, paid by bank transfer monthly or yearly ([yearly]),
 * with the shop (POST /api/pedidos), for this account; [email], when given, hears from the shop.
 * The shop answers with the order, its transfer's details and its token; it is this phone's order
 * from then on. Null when no order was placed.
 */
fun ChatSessionManager.placeOrder(plan: ReportService, seats: Int, yearly: Boolean, email: String, reason: String?): Order? {
    if (!isGroupFresh()) return null
    val account = session?.account ?: return null
    if (email.length > 254 || (email.isNotEmpty() && !email.matches(Regex("[^@\\s]+@[^@\\s]+")))) return null
    val body = "{\"account\":\"$account\",\"offer\":${quoteJson(plan.offerId)},\"seats\":$seats," +
        "\"period\":\"${if (yearly) "anual" else "mensual"}\",\"email\":${quoteJson(email)},\"reason\":${quoteJson(reason ?: "nuevo")}}\n"
    val response = OrderClient.call(OrderClient(10), "POST", "/api/pedidos", body.toByteArray(Charsets.UTF_8), "application/json", null) ?: return null
    val order = readOrder(201, response) ?: return null
    info = order
    keepOrder(response.body)
    lastPollTime = 0L
    lastAction = order.state
    offlineCount = 0
    publishStateTimed()
    return order
}

/**
 * This phone's order as the shop now has it (GET /api/pedidos/{number}, with its token); a paid one
 * brings the plan the server gives now. The order as it was when the shop can't be asked.
 */
fun ChatSessionManager.refreshShopOrder(): Order? {
    val placed = info ?: return null
    val response = OrderClient.call(OrderClient(10), "GET", "/api/pedidos/${placed.number}", null, null, placed.token) ?: return placed
    val order = readOrder(200, response)?.takeIf { it.number == placed.number } ?: return placed
    info = order
    keepOrder(response.body)
    if (order.state == "pagado") checkPlan()
    return order
}

/** A paid, cancelled or refused order is done with: the plan the server gives is read again, and the phone forgets the order. */
fun ChatSessionManager.closeShopOrder(order: Order) {
    if (info?.number == order.number) info = null.also { FamilyActionTask(23, this).invoke() }
    checkPlan()
    publishStateTimed()
}

// The order is kept in the local store as the shop gave it ("shop_order", which FamilyActionTask 23 deletes), so a new start finds it.
private fun ChatSessionManager.keepOrder(body: ByteArray) = try { getLocalState().write(body, "shop_order") } catch (_: Exception) {}

/** The order this phone kept, read again at a start. */
internal fun ChatSessionManager.keptOrder(): Order? = try {
    getLocalState().read("shop_order")?.let { readOrder(200, app.call.HttpResponse(200, "application/json", "no-store", null, it)) }
} catch (_: Exception) {
    null
}

private fun readOrder(expected: Int, response: app.call.HttpResponse): Order? {
    val parsed = ProtocolCodec.parseJsonResponse(
        expected, response.status, response.contentType, response.cacheControl, response.contentEncoding, response.body, ::parseOrder,
    )
    return (parsed as? ApiSuccess<*>)?.value as Order?
}

private val ORDER_KEYS = setOf(
    "number", "offer", "seats", "token", "state", "plan", "period", "amount", "cents", "currency", "bank", "expires",
    "whatsapp", "reason", "code",
)

/** An order as the shop gives it: its number and token, its state, what it sells and for how much, and where the transfer goes. */
internal fun parseOrder(root: Map<*, *>): Order? {
    if (root.keys != ORDER_KEYS) return null
    fun text(key: String, pattern: Regex): String? = (root[key] as? String)?.takeIf { pattern.matches(it) }
    val bank = (root["bank"] as? Map<*, *>)?.takeIf {
        it.keys == setOf("bank", "holder", "account", "type", "currency", "note", "reference")
    }?.let { b ->
        val field = { key: String -> (b[key] as? String)?.takeIf { it.length <= 200 } }
        Bank(
            field("bank") ?: return null, field("holder") ?: return null, field("account") ?: return null,
            field("type") ?: return null, field("currency") ?: return null, field("note") ?: return null,
            field("reference") ?: return null,
        )
    } ?: return null
    return Order(
        text("number", Regex("[0-9]{1,12}")) ?: return null,
        text("offer", ApiResponses.identifierPattern) ?: return null,
        (root["seats"] as? Long)?.takeIf { it in 1..5000 }?.toInt() ?: return null,
        text("token", Regex("[0-9a-f]{32,64}")) ?: return null,
        text("state", Regex("[a-z_]{1,20}")) ?: return null,
        (root["plan"] as? String)?.takeIf { it in SubscriptionPlans.ALL_PLANS } ?: return null,
        text("period", Regex("mensual|anual")) ?: return null,
        (root["amount"] as? String)?.takeIf { it.length <= 40 } ?: return null,
        (root["cents"] as? Long)?.takeIf { it in 0..100_000_000 } ?: return null,
        text("currency", ApiResponses.currencyPattern) ?: return null,
        bank,
        (root["expires"] as? String)?.takeIf { it.isEmpty() || ApiResponses.parseEpochSeconds(it) != null } ?: return null,
        (root["whatsapp"] as? String)?.takeIf { it.length <= 200 && it.startsWith("https://") } ?: return null,
        (root["reason"] as? String)?.takeIf { it.length <= 40 } ?: return null,
        text("code", Regex("[A-Z0-9-]{4,20}")) ?: return null,
    )
}

/**
 * Redeems [code] with the server: a child's phone ([kids]) a kids' purchase code (POST
 * /v1/account/codes), another phone an account's code (POST /v1/plans/v2/redeem). The server
 * answers with the plan the code gave (an entitlement, EntitlementDecoder's shape), which is this
 * account's from then on; null when the code is not one the server knows.
 */
fun ChatSessionManager.redeemCode(code: String, kids: Boolean): Entitlement? {
    val normalized = code.trim().uppercase()
    if (!normalized.matches(Regex("[A-Z0-9]{4,8}(-[A-Z0-9]{4,8}){0,3}"))) return null
    if (!isGroupFresh()) return null
    val current = session ?: return null
    val path = if (kids) "/v1/account/codes" else "/v1/plans/v2/redeem"
    val response = RemoteApi(current.transport::open, 0)
        .send(32768, baseUrl, "POST", path, "{\"code\":\"$normalized\"}\n".toByteArray(Charsets.US_ASCII)) ?: return null
    val parsed = ProtocolCodec.parseJsonResponse(
        200, response.status, response.contentType, response.cacheControl, response.contentEncoding, response.body, ResponseParser(22),
    )
    val plan = (parsed as? ApiSuccess<*>)?.value as Entitlement? ?: return null
    applyEntitlement(plan)
    return plan
}
