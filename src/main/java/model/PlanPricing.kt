package model

import app.call.Catalog
import app.call.ReportService
import app.call.SubscriptionPlans

/** A store plan's price (PaymentContent's summary), written from its calls. */
object PlanPricing {
    /** The prefix of the add-on kinds, which add seats to a plan held. */
    @JvmField
    val pattern: String = "extra_"

    /** What [seats] seats of [plan] cost for the period [yearly] picks, in the store's currency's cents. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun total(store: Catalog, plan: ReportService, yearly: Boolean, seats: Int): Long = plan.priceFor(seats, yearly)
}

/** The kinds a store plan may have: the plans and their add-ons. */
object PlanKinds {
    @JvmField
    val kinds: Set<*> = SubscriptionPlans.ALL_PLANS
}
