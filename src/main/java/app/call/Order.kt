/*
 * Immutable record of an order: identifiers, seats, price as text and in cents, currency, optional
 * bank, expiry and reason.
 */
package app.call

data class Order(val number: String, val offer: String, val seats: Int, val token: String, val state: String, val plan: String, val period: String, val amount: String, val cents: Long, val currency: String, val bank: Bank?, val expires: String, val whatsApp: String, val reason: String, val code: String)
