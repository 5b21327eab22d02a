/*
 * Pairs an optional catalog with an optional entitlement.
 */
package app.chat.ui3

import app.call.Catalog2
import app.call.Entitlement

data class PlansView(val catalog: Catalog2?, val entitlement: Entitlement?)
