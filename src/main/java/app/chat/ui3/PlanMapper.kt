/*
 * Maps a single input according to a mode fixed at construction. Mode 0 turns a permission into a
 * line of text. Any other mode validates a map-shaped catalog and builds a Catalog2 from it. The
 * same allowedKinds set serves both paths: it marks permissions as granted, and it limits which
 * offer kinds are accepted. Validation is all-or-nothing, so any bad field, key, count or
 * duplicate makes the whole result null.
 */
package app.chat.ui3

import app.call.Catalog2
import app.call.ApiResponses
import app.call.Offer

// Mode 0 describes whether a permission is granted; any other mode parses an offer catalog.
internal class PlanMapper(private val allowedKinds: Set<Any?>, private val mode: Int) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (mode) {
        0 -> {
            // The cast throws if the input is not an AppPermission. The yes/no text depends only
            // on whether allowedKinds contains the permission.
            val permission = p1 as AppPermission
            "permiso ${permission.name}: ${if (permission in allowedKinds) "sí" else "NO"}"
        }

        else -> parseCatalog(p1)
    }

    private fun parseCatalog(element: Any?): Catalog2? {
        val catalog = element as? Map<*, *> ?: return null
        // The keys must be exactly these two, so a catalog with an extra key or a missing key is
        // rejected.
        if (catalog.keys != setOf("currency", "offers")) return null
        val currency = (catalog["currency"] as? String)
            ?.takeIf { ApiResponses.currencyPattern.matches(it) } ?: return null
        val rawOffers = catalog["offers"] as? List<*> ?: return null
        // An empty offer list is rejected, and so is one with more than 64 entries.
        if (rawOffers.size !in 1..64) return null
        val base = setOf("id", "kind", "seats", "monthly_cents", "yearly_cents")
        val optional = setOf("min_seats", "per_seat", "trial_days", "product_m", "product_a")
        // Each return null inside this map leaves parseCatalog itself, so one bad offer discards
        // the whole catalog. Numeric fields are cast to Long, so a value held as Int fails the
        // cast and is rejected.
        val offers = rawOffers.map { raw ->
            val offer = raw as? Map<*, *> ?: return null
            // Every offer must carry all five base keys, and any other key must come from the
            // optional set.
            if (!offer.keys.containsAll(base) || (offer.keys - base - optional).isNotEmpty()) {
                return null
            }
            Offer(
                id = (offer["id"] as? String)?.takeIf { ApiResponses.identifierPattern.matches(it) } ?: return null,
                kind = (offer["kind"] as? String)?.takeIf { it in allowedKinds } ?: return null,
                perSeat = if (offer.containsKey("per_seat")) {
                    (offer["per_seat"] as? Boolean)?.takeIf { value -> value } ?: return null
                } else {
                    // If per_seat is absent it defaults to false. In the same way, min_seats and
                    // trial_days default to 0.
                    false
                },
                seats = (offer["seats"] as? Long)?.takeIf { it in 1..5_000 }?.toInt() ?: return null,
                minSeats = if (offer.containsKey("min_seats")) {
                    (offer["min_seats"] as? Long)?.takeIf { value -> value in 1..5_000 }?.toInt() ?: return null
                } else {
                    0
                },
                monthlyCents = (offer["monthly_cents"] as? Long)?.takeIf { it in 0..1_000_000 } ?: return null,
                yearlyCents = (offer["yearly_cents"] as? Long)?.takeIf { it in 0..10_000_000 } ?: return null,
                trialDays = if (offer.containsKey("trial_days")) {
                    (offer["trial_days"] as? Long)?.takeIf { value -> value in 1..90 }?.toInt() ?: return null
                } else {
                    0
                },
                productM = ApiResponses.stringField(offer as Map<String, Any?>, "product_m") ?: return null,
                productA = ApiResponses.stringField(offer as Map<String, Any?>, "product_a") ?: return null,
            )
        }
        // Ids must be unique. For example, two offers with id "a" give a set of size 1 against a
        // list of size 2, which rejects the catalog.
        if (offers.map(Offer::id).toSet().size != offers.size) return null
        return Catalog2(currency, ArrayList(offers))
    }
}
