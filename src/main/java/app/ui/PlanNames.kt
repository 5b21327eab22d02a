/* The plans' and the checkout's classes under the names ActionRunner2 imports them by. */
package app.ui

/** A bank-transfer order, whose state (`status`) the checkout's waiting step reads. */
typealias PaymentInfo = app.call.Order

/** A plan of the store's catalogue, as a new purchase picks it. */
typealias PlanOffer = app.call.Offer

/** A subscription's status (GET /v1/plans/v2/mine), whose renewal keeps its seats. */
internal typealias SubscriptionStatus = app.call.LicenseStatus
