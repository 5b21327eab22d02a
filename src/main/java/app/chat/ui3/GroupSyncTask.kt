package app.chat.ui3

import android.os.SystemClock
import app.call.DeviceData
import app.call.DeviceStore
import app.call.DevicesResult
import app.call.GroupMember
import app.call.ProtocolCodec
import app.call.RemoteApi
import app.i18n.Localizer
import java.nio.ByteBuffer
import java.security.MessageDigest
import uniffi.chatoperia_mls_ffi.MlsCommitBundle
import uniffi.chatoperia_mls_ffi.MlsGroupHandle
import uniffi.chatoperia_mls_ffi.MlsMember

// Periodic check on [client], selected by [mode]: 0 inactivity check, 1 group
// membership sync with the own linked devices, 2 refresh, any other value expires
// the pending timeout started at [now].
class GroupSyncTask(val now: Long, val client: ChatSessionManager, val mode: Int) : () -> Unit {

    // Creates the pending-timeout check.
    constructor(client: ChatSessionManager, now: Long) : this(now, client, 3)

    override fun invoke() {
        when (mode) {
            0 -> {
                if (now - client.lastActivityTime > 30000L) {
                    client.onInactive()
                }
            }
            1 -> runTask()
            2 -> {
                if (now - client.lastRefreshTime > 300000L) {
                    client.lastRefreshTime = now
                    client.refresh()
                }
            }
            else -> {
                val timeout = client.pendingTimeout
                if (timeout != null && timeout.startedAt == now) {
                    client.pendingTimeout = null
                    client.onTimeoutExpired()
                }
            }
        }
    }

    // For groups whose only linked chat member is the local identity: removes leaves of
    // own devices that are no longer linked, adds newly linked devices from their key
    // packages (checked against pinned keys), then sends peer names to own devices and
    // group names and listing records to the groups that gained a device.
    private fun runTask() {
        if (now - client.lastEventTime <= 15000L) {
            return
        }
        client.lastEventTime = now
        if (client.callManager.isActive() || client.callSignaler.isShowing() || client.scheduler.isShowing()) {
            client.lastEventTime = 0L
            return
        }
        var session = client.session ?: return
        var deviceStore = session.deviceStore as DeviceStore
        var linkedChats = client.chatIds2
        if (linkedChats.isEmpty()) {
            return
        }
        if (!linkedChats.contains(deviceStore.identity)) {
            return
        }
        val pins: Map<String, ByteArray>? = try {
            PinStore(client.localState()).loadPins()
        } catch (e: Exception) {
            null
        }
        var touchedAccounts = HashSet<String>()
        var touchedGroups = LinkedHashSet<GroupChat>()
        var changed = false
        var keysBackfilled = 0
        val i = client.groupHandles.entries.toList().iterator()
        while (i.hasNext()) {
            val entry = i.next()
            var gid = entry.key as String
            var handle = entry.value as MlsGroupHandle
            var rawMembers = handle.members()
            var localEntries = ArrayList<Pair<UInt, Pair<String, String>>>()
            val j = rawMembers.iterator()
            while (j.hasNext()) {
                val member = j.next() as MlsMember
                val label = ProtocolCodec.parseAccountPair(member.label)
                val entryOrNull = if (label != null)
                    Pair(member.leafIndex, label)
                else null
                if (entryOrNull != null) {
                    localEntries.add(entryOrNull)
                }
            }
            var storeSuffixMatches = ArrayList<Pair<UInt, Pair<String, String>>>()
            var m = 0
            var currentChatContains = localEntries.size
            while (m < currentChatContains) {
                val e = localEntries[m]
                m = m + 1
                if (e.second.first == deviceStore.store) {
                    storeSuffixMatches.add(e)
                }
            }
            val mappedStoreSuffixes = ArrayList<String>(storeSuffixMatches.size)
            val r = storeSuffixMatches.size
            var t = 0
            while (t < r) {
                val e = storeSuffixMatches[t]
                t = t + 1
                mappedStoreSuffixes.add(e.second.second)
            }
            val accountsForThisIdentity = mappedStoreSuffixes.toSet()
            val filteredChatForUniqueness = ArrayList<String>()
            val z = accountsForThisIdentity.iterator()
            while (z.hasNext()) {
                val id = z.next()
                if (linkedChats.contains(id)) {
                    filteredChatForUniqueness.add(id)
                }
            }
            val uniqueLocalLinkedMember = filteredChatForUniqueness.singleOrNull()
            if (uniqueLocalLinkedMember == deviceStore.identity) {
                var u = storeSuffixMatches.size
                var w = 0
                while (w < u) {
                    val e = storeSuffixMatches[w]
                    w = w + 1
                    var g = e
                    var leaf = g.first
                    var device = g.second.second
                    if (!linkedChats.contains(device)) {
                        val commit: MlsCommitBundle? = try {
                            handle.removeMember(leaf)
                        } catch (ignored: Exception) {
                            null
                        }
                        if (commit != null) {
                            try {
                                handle.mergePendingCommit()
                            } catch (ignored: Exception) {
                                continue
                            }
                            client.countAccepted(commit.commit, client.getGroupMembers(handle), false)
                            changed = true
                        }
                    }
                }
                var nowMs = SystemClock.elapsedRealtime()
                var backfillIds = ArrayList<String>()
                val it = linkedChats.iterator()
                while (it.hasNext()) {
                    val id = it.next()
                    if (!accountsForThisIdentity.contains(id)) {
                        val last = client.groupMembers.get(gid + ":" + id)
                        val elapsed = nowMs - (last ?: -60000L)
                        if (elapsed >= 60000L) {
                            backfillIds.add(id)
                        }
                    }
                }
                if (!backfillIds.isEmpty() && keysBackfilled < 4 && pins != null) {
                    var k = backfillIds.iterator()
                    while (k.hasNext()) {
                        val pending = k.next()
                        val marker = gid + ":" + pending
                        client.groupMembers.put(marker, nowMs)
                    }
                    var response = RemoteApi(deviceStore.guardedSession::open).getKeyPackages(client.baseUrl, deviceStore.store as String)
                    var p = response as? DevicesResult
                    if (p != null) {
                        var n = p.devices.iterator()
                        while (n.hasNext()) {
                            var dev = n.next()
                            var keyDevice = dev as DeviceData
                            if (backfillIds.contains(keyDevice.deviceId)) {
                                val reader = ProtoReader((keyDevice.body ?: continue).copyOf())
                                // Stored key package: version 1, then the key fields; both trailing keys must be present.
                                val storedObject = try {
                                    if (reader.readU16() != 1) {
                                        null
                                    } else {
                                        reader.readU16()
                                        reader.readVector()
                                        reader.readVector()
                                        val firstKey = reader.readVector()
                                        if (reader.readU16() == 1) {
                                            val secondKey = reader.readVector()
                                            if (firstKey.size != 0 && secondKey.size != 0) StoredObject(firstKey, secondKey) else null
                                        } else {
                                            null
                                        }
                                    }
                                } catch (e: IllegalArgumentException) {
                                    null
                                }
                                if (storedObject != null) {
                                    var pinnedDigest = pins.get(keyDevice.deviceId)
                                    if (pinnedDigest == null || MessageDigest.isEqual(pinnedDigest, (storedObject.payload as ByteArray).copyOf())) {
                                        val added = client.addMemberFromKeyPackage(handle, keyDevice, deviceStore.store)
                                        if (added) {
                                            keysBackfilled = keysBackfilled + 1
                                            var chat = null as? Peer
                                            val peers = client.groupState.peers.iterator()
                                            while (peers.hasNext()) {
                                                val peer = peers.next()
                                                if ((peer as Peer).groups.contains(gid)) {
                                                    chat = peer
                                                    break
                                                }
                                            }
                                            if (chat != null) {
                                                touchedAccounts.add(chat.account)
                                            }
                                            if (client.groupState.findGroup(gid) == null) {
                                                var peer2 = null as? Peer
                                                val peers2 = client.groupState.peers.iterator()
                                                while (peers2.hasNext()) {
                                                    val candidate = peers2.next()
                                                    if ((candidate as Peer).groups.contains(gid)) {
                                                        peer2 = candidate
                                                        break
                                                    }
                                                }
                                                if (peer2 != null) {
                                                    val account = peer2.account
                                                    client.sendMessage(account, "\u0002" + Localizer.text("sh_tu_cuenta_anadio_dispositivo").replace("\u0002", ""))
                                                }
                                            }
                                            val group = client.groupState.findGroup(gid)
                                            if (group != null) {
                                                touchedGroups.add(group)
                                            }
                                            changed = true
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (changed) {
            client.saveState()
        }
        val emptyStringSet = emptySet<String>()
        val primaryDevice = client.session
        if (primaryDevice != null) {
            val primaryDeviceStore = primaryDevice.deviceStore as DeviceStore
            if (!client.chatIds2.isEmpty() && client.chatIds2.singleOrNull() == primaryDeviceStore.identity) {
                val toldRaw = client.commitHandler.value.getStringSet("told", emptyStringSet)!!
                val told = toldRaw.toMutableSet()
                val beforeTold = told.size
                var deliveryBudget = 10
                var x = client.groupState.peers.iterator()
                while (x.hasNext()) {
                    if (deliveryBudget <= 0) {
                        break
                    }
                    var chat = x.next()
                    var peerAccount = (chat as Peer).account
                    var peerBlocked = chat.blocked
                    if (peerBlocked) {
                        continue
                    }
                    var rawName = chat.name
                    val normalized = if (rawName != null) CallHelpers.normalizeName(rawName) else null
                    if (normalized == null) {
                        continue
                    }
                    val normalizedAgain = CallHelpers.normalizeName(normalized)
                    val normalizedChecked = if (normalizedAgain != null) (if (normalizedAgain == normalized) normalizedAgain else null) else null
                    val payload = if (normalizedChecked != null)
                        (PayloadCodec.namePrefix + byteArrayOf(1)) + normalizedChecked.toByteArray(Charsets.UTF_8)
                    else null
                    if (payload == null) {
                        continue
                    }
                    var groupHandle = client.findGroupHandle(peerAccount)
                    if (groupHandle == null) {
                        continue
                    }
                    val chatGroup = groupHandle.payload as MlsGroupHandle
                    var groupMembers = client.getGroupMembers(chatGroup)
                    var selfDeviceMembers = ArrayList<GroupMember>()
                    var foundSelf = groupMembers.iterator()
                    while (foundSelf.hasNext()) {
                        val candidate = foundSelf.next()
                        if ((candidate as GroupMember).account == primaryDeviceStore.store) {
                            selfDeviceMembers.add(candidate)
                        }
                    }
                    if (selfDeviceMembers.isEmpty()) {
                        continue
                    }
                    val memberList = ArrayList<String>(selfDeviceMembers.size)
                    var y = selfDeviceMembers.iterator()
                    while (y.hasNext()) {
                        val member = y.next()
                        memberList.add(member.device)
                    }
                    // Key for remembering which name was already sent to which set of own devices.
                    val materialToHash = "$peerAccount|${memberList.sorted().joinToString(",")}|$normalized"
                    val digest = MessageDigest.getInstance("SHA-256").digest(materialToHash.toByteArray(Charsets.UTF_8))
                    val dedupeKey = HashPatterns.toHex(digest.copyOf(12))
                    if (told.contains(dedupeKey)) {
                        continue
                    }
                    try {
                        val ciphertext = chatGroup.encryptApplicationMessage(payload)
                        client.countAccepted(ciphertext, selfDeviceMembers, false)
                        client.saveState()
                        told.add(dedupeKey)
                        deliveryBudget = deliveryBudget - 1
                    } catch (ignored: Exception) {
                    }
                }
                if (told.size != beforeTold) {
                    client.commitHandler.value.edit().putStringSet("told", if (told.size > 2000) emptyStringSet else told).apply()
                }
            }
        }
        var it2 = touchedAccounts.iterator()
        while (it2.hasNext()) {
            val account = it2.next()
            client.sendProfileUpdate(account, false)
            client.sendRestrictedSettings(account)
        }
        val it3 = touchedGroups.iterator()
        while (it3.hasNext()) {
            val groupChatLocal = it3.next()
            var localChatGroup = client.groupHandles.get(groupChatLocal.gid) ?: continue
            var gnameLocal = groupChatLocal.name ?: continue
            try {
                try {
                    val normalized = CallHelpers.normalizeName(gnameLocal)
                    if (normalized != gnameLocal) {
                        throw IllegalArgumentException("invalid group name")
                    }
                    val nameBytes = gnameLocal.toByteArray(Charsets.UTF_8)
                    val buffer = ByteBuffer.allocate(7 + nameBytes.size)
                    val packet = buffer.put(VideoFrameForwarder.MAGIC_BYTES).put(1.toByte()).putShort(nameBytes.size.toShort()).put(nameBytes).array()
                    client.countAccepted(localChatGroup.encryptApplicationMessage(packet), client.getGroupMembers(localChatGroup), false)
                    client.saveState()
                } catch (ignored: Exception) {
                }
                if (groupChatLocal.gid == client.currentAccount()) {
                    val encrypted = localChatGroup.encryptApplicationMessage(PayloadCodec.selfGroupPrefix + byteArrayOf(1))
                    client.countAccepted(encrypted, client.getGroupMembers(localChatGroup), false)
                    client.saveState()
                }
                val orgChannel = client.getOrgChannels().get(groupChatLocal.gid)
                if (orgChannel != null) {
                    val activeMemberIds = client.getActiveMemberIds(orgChannel.org)
                    val selfAccount = client.session
                    val selfMember = if (selfAccount != null) (selfAccount.deviceStore as DeviceStore).store else null
                    if (activeMemberIds.contains(selfMember)) {
                        val encrypted = localChatGroup.encryptApplicationMessage(PayloadCodec.encodeListingRecord(orgChannel))
                        client.countAccepted(encrypted, client.getGroupMembers(localChatGroup), false)
                        client.saveState()
                    }
                }
            } catch (ignored: Exception) {
            }
        }
    }
}
