/*
 * Bundles an OrgInfo, a nullable StorageDirectory and an untyped channel list.
 */
package app.chat.ui3

import app.call.OrgInfo
import app.call.StorageDirectory

data class OrgView(
    val org: OrgInfo,
    val directory: StorageDirectory?,
    val channels: List<*>,
)
