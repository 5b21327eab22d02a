/*
 * Turns one untyped value into one result, with the branch fixed by the integer kind given at
 * construction, so each instance serves as a single (Any?) -> Any? callback. Most kinds check
 * server text against regexes in ResponsePatterns, or check decoded JSON-like maps key by key, and
 * then build typed records. A few kinds do other work: format a byte as hex, log a string,
 * describe a camera, build an account/device JSON string or open an HttpsURLConnection. The
 * instance holds only its kind, so one instance can be reused for any number of calls. Map parsers
 * demand an exact key set, and every list carries a size cap.
 */
package app.call

import app.chat.ui3.CallDebugLog
import java.net.URL
import java.util.Base64
import java.util.Locale
import javax.net.ssl.HttpsURLConnection

/**
 * One function per [kind]: parsers for server text and decoded maps, hex formatting of bytes,
 * and opening HTTPS connections. The parsers return null for any malformed input.
 */
class ResponseParser(@JvmField val kind: Int) : (Any?) -> Any? {
    /**
     * Any kind not listed, including negative ones and those above 28, falls to the HTTPS branch.
     * Branches that cast with a plain `as` throw ClassCastException on a wrong input type instead
     * of returning null.
     */
    override fun invoke(input: Any?): Any? = when (kind) {
        // Yields capture group 1 only when the whole string matches PLAN, otherwise null.
        0 -> ResponsePatterns.PLAN.matchEntire(input as String)?.groupValues?.get(1)
        1 -> {
            val g = ResponsePatterns.APPROVALS.matchEntire(input as String) ?: return null
            val ids = ResponsePatterns.extractIds(g.groupValues[1])
            // The cap of 400 IDs bounds the result at 200 ContactRequest pairs, taken in order
            // with the child ID first.
            if (ids.size > 400) {
                null
            } else ids.chunked(2).map { ContactRequest(child = it[0], contact = it[1]) }
        }
        2 -> ResponsePatterns.KIND_STATE.matchEntire(input as String)?.groupValues?.let {
            // "none" comes with no material, every other kind with some.
            val (kind, material) = it[2] to it[1]
            // The pair is (group 2, group 1). For example, ("none", "") passes, while ("none",
            // "x") and a non-"none" kind with empty material both give null.
            if ((kind == "none") == material.isEmpty()) kind to material else null
        }
        // Receives a match that was already made, not raw text; if group 2 is not a valid Int,
        // toInt throws NumberFormatException.
        3 -> (input as MatchResult).let { UpdateAsk(it.groupValues[1], it.groupValues[2].toInt()) }
        // The 400 limit is checked only after every entry is collected, so an oversized list is
        // built in full and then replaced by null.
        4 -> ResponsePatterns.REQUESTS.matchEntire(input as String)?.groupValues?.get(1)?.let {
            ResponsePatterns.REQUEST_ENTRY.findAll(it).map(MatchResult::value)
                .toList()
        }?.takeIf { it.size <= 400 }
        // Returns the full matched text of an existing MatchResult.
        5 -> (input as MatchResult).value
        6 -> {
            val g = ResponsePatterns.ROLE_STATE.matchEntire(input as String) ?: return null
            val c = g.groups
            // Groups that did not take part in the match come out as null, and this
            // null-or-present pattern is what the role check below tests.
            val (child, parent, auto) = arrayListOf(c[1]?.value, c[2]?.value, c[3]?.value)
            val role = g.groupValues[4]
            val (cap, linked) = arrayListOf(c[5]?.value, c[6]?.value)
            // A child must carry the parent, cap and linked groups and must not carry the child or
            // auto groups. A guardian must carry only child and auto. Any other role must carry
            // none of the five, or the result is null.
            role.takeIf {
                when (it) {
                    "child" -> parent != null && child == null && auto == null && cap != null && linked != null
                    "guardian" -> child != null && auto != null && parent == null && cap == null && linked == null
                    else -> child == null && parent == null && auto == null && cap == null && linked == null
                }
            }?.let {
                // For a guardian, cap is absent, so updateApproved falls back to 0; hasPin is true
                // only for the exact text "true".
                Status(
                    role = role,
                    children = ResponsePatterns.extractIds(child),
                    guardians = ResponsePatterns.extractIds(parent),
                    waiting = ResponsePatterns.extractIds(linked),
                    updateApproved = cap?.toInt() ?: 0,
                    hasPin = auto == "true",
                )
            }
        }
        7 -> ResponsePatterns.RELEASES.matchEntire(input as String)?.let {
            val releases =
                ResponsePatterns.RELEASE_ENTRY.findAll(it.groupValues[1])
                    .mapNotNull { m -> m.groupValues.getOrNull(1) }.toList()
            val sent = ResponsePatterns.extractIds(it.groupValues[2])
            val sketches =
                ResponsePatterns.RESET_ENTRY.findAll(it.groupValues[3])
                    .associate { m -> m.groupValues[1] to m.groupValues[2] }
            // If any one of the three collections exceeds 400, the whole response is rejected.
            if (releases.size > 400 || sent.size > 400 || sketches.size > 400) {
                null
            } else Releases(releases, sent, sketches)
        }
        // Parses reset entries the same way as the third group of kind 7, with the same cap of
        // 400.
        8 -> ResponsePatterns.RECOVERIES.matchEntire(input as String)?.let {
            val sketches =
                ResponsePatterns.RESET_ENTRY.findAll(it.groupValues[1])
                    .associate { m -> m.groupValues[1] to m.groupValues[2] }
            sketches.takeIf { it.size <= 400 }
        }
        // Formatter prints a negative Byte as its unsigned value: -1 gives "ff" and 10 gives "0a".
        // Kinds 11, 24 and 25 produce the same output.
        9 -> "%02x".format(input as Byte)
        // openConnection does not connect yet; a URL that is not https yields a plain
        // HttpURLConnection, and the cast then throws ClassCastException.
        10 -> (input as URL).openConnection() as HttpsURLConnection
        11 -> "%02x".format(input as Byte)
        12 -> {
            CallDebugLog.logTrace(input as String)
            // Returning Unit gives callers a non-null result after logging.
            Unit
        }
        // Produces "api:name", with "(frontal)" added for front cameras; for example, an api named
        // "X" and a camera named "1" on the front give "x:1(frontal)".
        13 -> input.let { "${(it as CameraCandidate).api.name.lowercase(Locale.ROOT)}:${it.name}${if (it.front) "(frontal)" else ""}" }
        14 -> (input as Map<*, *>).let {
            val id = it["meeting_id"] as? String
            // Checks only the shape of the string: a 20-character yyyy-mm-ddThh:mm:ssZ form, with
            // up to 5 more characters allowed for fractions, a dash at index 4 and a T at index
            // 10.
            val ends = (it["ends_at"] as? String).takeIf { v ->
                v != null && v.length in 20..25 && v.endsWith("Z") && v[4] == '-' && v[10] == 'T'
            }
            // The map must have exactly two keys, so one extra field rejects an otherwise valid
            // record.
            if (it.size != 2 || id == null || !ConferenceIds.isValidId(id) || ends == null) {
                null
            } else CreatedRecord(meetingId = id, endsAt = ends)
        }

        15 -> (input as Map<*, *>).let { payload ->
            val answer = payload["answer"] as? String
            // Numbers must arrive as Long; an Int or Double fails the as? cast and leads to null.
            val slot = (payload["slot"] as? Long)?.toInt()
            // The answer must begin with "v=0" and be at most 131072 characters long, and the slot
            // must lie in 0..24.
            if (payload.size != 2 || answer == null || !answer.startsWith("v=0") || answer.length > 131072 || slot == null || slot !in 0 until 25) {
                null
            } else Joined(answer = answer, slot = slot)
        }

        // A room state needs exactly nine keys, which the final check enforces with s.size != 9.
        16 -> (input as Map<*, *>).let { s ->
            val ends = (s["ends_at"] as? String).takeIf { v ->
                v != null && v.length in 20..25 && v.endsWith("Z") && v[4] == '-' && v[10] == 'T'
            }
            // The notice is accepted only as 0 or as a value in ConferenceIds.shortDurations.
            val notice = (s["notice_minutes"] as? Long)?.toInt()
            val open = s["open"] as? Boolean
            val host = s["host_account_id"] as? String
            val guests = (s["guests"] as? Long)?.toInt()
            val sharing = s["sharing"] as? String
            // return null inside the inline map lambda returns from invoke, so one invalid member
            // rejects the entire room state.
            val members = (s["members"] as? List<*>)?.map { m ->
                (m as? String)?.takeIf { id -> ObjectIdValidator.matches(id) } ?: return null
            }
            val waiting = (s["waiting"] as? List<*>)?.map {
                val w = it as? Map<*, *> ?: return null
                val peer = w["peer"] as? String
                val name =
                    try {
                        // A missing name returns null, and invalid Base64 throws
                        // IllegalArgumentException, which is caught and also turns into null.
                        Base64.getDecoder().decode(w["name"] as? String ?: return null)
                    } catch (e: IllegalArgumentException) {
                        return null
                    }
                // Each waiting entry needs exactly the peer and name keys, and the decoded name
                // must be 1 to 512 bytes long.
                if (w.size != 2 || peer == null || !ObjectIdValidator.matches(peer) || name.isEmpty() || name.size > 512) {
                    return null
                }
                WaitingPeer(sealedName = name, peer = peer)
            }?.takeIf { l -> l.size <= 15 }
            val rawSeats = s["participants"] as? List<*>
            val seats = rawSeats?.map {
                val p = it as? Map<*, *> ?: return null
                val slot = (p["slot"] as? Long)?.toInt()
                val account = p["account"] as? String
                if (p.size != 2 || slot == null || slot !in 0 until 25 || account == null || !ObjectIdValidator.matches(account)) {
                    return null
                }
                Seat(slot = slot, peer = account)
            }?.takeIf { l ->
                l.size <= 25 && l.map(Seat::slot).distinct().size == l.size
            }
            // An empty sharing string is accepted without validation, and guests must lie in
            // 0..15.
            if (s.size != 9 || ends == null || notice == null || (notice != 0 && notice !in ConferenceIds.shortDurations) || open == null || host == null || !ObjectIdValidator.matches(host) || guests == null || guests !in 0 until 16 || sharing == null || (sharing.isNotEmpty() && !ObjectIdValidator.matches(sharing)) || members == null || members.size > 25 || waiting == null || rawSeats == null || seats == null) {
                null
            } else RoomState(
                ends,
                notice,
                open,
                host,
                ArrayList(members),
                guests,
                ArrayList(waiting),
                ArrayList(seats),
                sharing,
            )
        }

        // Values are placed into the template as they are, so ("a", "b") gives
        // {"account":"a","device":"b"}.
        17 -> (input as Pair<*, *>).let { (acc, dev) -> """{"account":"$acc","device":"$dev"}""" }
        // Uses a safe cast, so a non-map input returns null here instead of throwing.
        18 -> (input as? Map<*, *>)?.takeIf { it.keys == setOf("org_id") }?.let { ApiUtils.asHexId(it["org_id"]) }
        // Accepts at most 20 orgs, each with exactly seven keys, and rejects the whole list if any
        // org_id appears twice.
        19 -> (input as? Map<*, *>)?.takeIf { it.keys == setOf("orgs") }?.let { s ->
            (s["orgs"] as? List<*>)?.takeIf { l -> l.size <= 20 }?.map {
                val o = (it as? Map<*, *>)?.takeIf { org ->
                    org.keys == setOf("org_id", "name", "role", "department", "invited", "retention_days", "verified")
                } ?: return null
                val orgId = ApiUtils.asHexId(o["org_id"]) ?: return null
                val name = ApiUtils.asSanitizedString(60, o["name"], false) ?: return null
                // Any role other than "admin" or "member" rejects the response.
                val admin = when (o["role"]) {
                    "admin" -> true
                    "member" -> false
                    else -> null
                } ?: return null
                val department = ApiUtils.asSanitizedString(40, o["department"], true) ?: return null
                val invited = o["invited"] as? Boolean ?: return null
                val days = ApiUtils.asDayCount(o["retention_days"]) ?: return null
                val verified = o["verified"] as? Boolean ?: return null
                OrgInfo(
                    orgId,
                    name,
                    admin,
                    department,
                    invited,
                    days,
                    verified,
                )
            }?.takeIf { orgs -> orgs.map(OrgInfo::orgId).distinct().size == orgs.size }
        }

        // Members are checked first, with at most 500 entries and unique account IDs; the org
        // name, retention days and verified flag are read only after that.
        20 -> (input as? Map<*, *>)?.takeIf { it.keys == setOf("name", "retention_days", "verified", "members") }?.let { s ->
            (s["members"] as? List<*>)?.takeIf { l -> l.size <= 500 }
                ?.map {
                    val o =
                        (it as? Map<*, *>)?.takeIf { m ->
                            m.keys == setOf("account_id", "handle", "role", "department")
                        } ?: return null
                    // A handle may be empty; otherwise it must match ApiUtils.namePattern in full.
                    val handle = (o["handle"] as? String).takeIf { h ->
                        h != null && (h.isEmpty() || h.matches(ApiUtils.namePattern))
                    } ?: return null
                    val accountId = ApiUtils.asHexId(o["account_id"]) ?: return null
                    val admin = when (o["role"]) {
                        "admin" -> true
                        "member" -> false
                        else -> null
                    } ?: return null
                    val department = ApiUtils.asSanitizedString(40, o["department"], true) ?: return null
                    Member(accountId, handle, admin, department)
                }
                ?.takeIf { members -> members.map(Member::account).distinct().size == members.size }
                ?.let { members ->
                    val org = ApiUtils.asSanitizedString(60, s["name"], false) ?: return null
                    val days = ApiUtils.asDayCount(s["retention_days"]) ?: return null
                    val verified = s["verified"] as? Boolean ?: return null
                    StorageDirectory(
                        org,
                        days,
                        verified,
                        ArrayList(members),
                    )
                }
        }

        // Accepts a Long from 0 to 3660 and narrows it to Int.
        21 -> (input as? Map<*, *>)?.takeIf { it.keys == setOf("paused_plus_days") }?.let {
            (it["paused_plus_days"] as? Long)?.takeIf { l -> l in 0L..3660L }?.toInt()
        }

        22 -> (input as? Map<*, *>)?.takeIf {
            it.keys == setOf("plan", "seats", "until", "kids_seats", "kids_until")
        }?.let { s ->
            val plan = (s["plan"] as? String)?.takeIf { it in ApiResponses.allPlans } ?: return null
            val until = ApiResponses.parseEpochSeconds(s["until"]) ?: return null
            val days =
                (s["kids_seats"] as? Long)?.takeIf { d -> d in 0L..4L }?.toInt()
                    ?: return null
            val kidsUntil = ApiResponses.parseEpochSeconds(s["kids_until"]) ?: return null
            // Plans "gratis" and "kids" must have until == 0 and all other plans nonzero, and
            // kids_seats is 0 exactly when kids_until is 0. For example, gratis with until 0,
            // kids_seats 2 and kids_until 0 gives null.
            if ((plan == "gratis" || plan == "kids") != (until == 0L) || (days == 0) != (kidsUntil == 0L)) {
                null
            } else (s["seats"] as? Long)?.takeIf { l -> l in 1L..5000L }?.toInt()
                ?.let { seats -> Entitlement(plan, seats, until, days, kidsUntil) }
        }

        // Delegates to parseSubscription below, which returns null instead of throwing for a
        // non-map input.
        23 -> parseSubscription(input)
        24 -> "%02x".format(input as Byte)
        25 -> "%02x".format(input as Byte)
        // Applies the same checks and builds the same Joined record as kind 15.
        26 -> (input as Map<*, *>).let { payload ->
            val answer = payload["answer"] as? String
            val slot = (payload["slot"] as? Long)?.toInt()
            if (payload.size != 2 || answer == null || !answer.startsWith("v=0") || answer.length > 131072 || slot == null || slot !in 0 until 25) {
                null
            } else Joined(answer = answer, slot = slot)
        }

        27 -> parseRoomId(input)
        28 -> parseParticipants(input)
        else -> (input as URL).openConnection() as HttpsURLConnection
    }

    /**
     * plan is required, and status and kids are optional, with no other keys allowed. A present
     * but unparsable status or kids makes the inline return null exit this function with null.
     */
    private fun parseSubscription(o: Any?): PlanSummary? = (o as? Map<*, *>)
        ?.takeIf {
            "plan" in it && ((it.keys - setOf("plan", "status", "kids")).isEmpty())
        }
        ?.let { entry ->
            (entry["plan"] as? String)?.takeIf { it in SubscriptionPlans.ELIGIBLE_PLANS }
                ?.let { plan ->
                    val status = entry.takeIf {
                        "status" in it
                    }
                        ?.let { SubscriptionPlans.parseSubscription(it["status"]) ?: return null }
                    val kids =
                        entry.takeIf { "kids" in it }
                            ?.let {
                                SubscriptionPlans.parseSubscription(it["kids"]) ?: return null
                            }
                    // Free plans carry no status, every other plan needs one.
                    val free = plan == "gratis" || plan == "kids"
                    // For example, "gratis" sent with a status, or a paid plan sent without one,
                    // both give null.
                    if (free != (status == null)) {
                        null
                    } else {
                        PlanSummary(plan, status, kids)
                    }
                }
        }

    /**
     * Returns room_id only when it is the map's sole key and passes ObjectIdValidator; otherwise
     * it returns null.
     */
    private fun parseRoomId(o: Any?) = (o as Map<*, *>)
            .let { raw -> (raw["room_id"] as? String).takeIf { raw.size == 1 }.takeIf { it != null && ObjectIdValidator.matches(it) } }

    private fun parseParticipants(o: Any?): List<Participant>? {
        val raw = (o as Map<*, *>)["participants"] as? List<*>
            ?: return null
        // The map must hold only the participants key, with 1 to 25 entries.
        if (o.size != 1 || raw.size !in 1 until 26) {
            return null
        }
        val participants =
            raw.map {
                val m = it as? Map<*, *>
                    ?: return null
                val slot = (m["slot"] as? Long)?.toInt()
                val account = m["account"] as? String
                if (m.size != 2 || slot == null || slot !in 0 until 25 || account == null || !ObjectIdValidator.matches(
                        account,
                    )
                ) {
                    return null
                }
                Participant(slot = slot, account = account)
            }
        // Two participants with the same slot reject the whole list.
        if (participants.map(Participant::slot).distinct().size != participants.size) {
            return null
        }
        return participants
    }

    companion object {
        /** [ErrorParser.classifyResponse], under the name the link registration calls (ResponseMapper). */
        fun classifyResponse(status: Int, contentType: String?, cacheControl: String?, contentEncoding: String?, body: ByteArray) =
            ErrorParser.classifyResponse(status, contentType, cacheControl, contentEncoding, body)
    }
}
