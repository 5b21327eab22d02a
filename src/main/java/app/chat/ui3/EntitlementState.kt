package app.chat.ui3

import app.call.Entitlement

/** A paid plan whose time has not run out. */
fun Entitlement.isActive(): Boolean = untilEpochSec * 1000L > System.currentTimeMillis()

// The plan under the names the plans screen (PlansScreenLambda 4, PlanCardContent) reads it by.

val Entitlement.planId: String get() = plan

/** The plan's seats, which pick its name (PlanFormat.planNameRes). */
val Entitlement.tier: Int get() = seats

val Entitlement.expiresAt: Long get() = untilEpochSec

val Entitlement.kidSlots: Int get() = kidsSeats

val Entitlement.kidSlotsUntil: Long get() = kidsUntilEpochSec

val Entitlement.kidsCount: Int get() = kidsSeats
