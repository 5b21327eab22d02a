/*
 * Stand-in for play-services' BaseGmsClient under its shrunk name (`a_2`, not in the served artifact):
 * its disconnect with a reason (`e`), which androidx.lifecycle.b0_2 kind 13 (a client signed out, copied
 * from the library) calls; nothing in the app builds that kind.
 */
package com.google.android.gms.common.internal

import client.GmsClient

open class a_2 : GmsClient {
    open fun e(reason: String) {}
}
