package app.chat.ui3

import app.call.Entitlement

/** A paid plan whose time has not run out. */
fun Entitlement.isActive(): Boolean = untilEpochSec * 1000L > System.currentTimeMillis()
