/*
 * Stand-in for the app's server, for the tests and the start command; it is not the real server.
 * The routes the app's clients call, in the shapes their encoders write and their parsers read
 * (app/call: RemoteApi, EnvelopeClient, LinkRegistrationClient, ErrorParser, the *Patterns; the
 * engine and its tasks in app/chat/ui3), over accounts, devices, sessions, link codes, key packages
 * and envelope queues kept in memory. Other paths answer 404.
 */
package server

import com.sun.net.httpserver.HttpExchange
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.SecureRandom
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import java.time.Duration
import java.time.Instant
import java.time.format.DateTimeParseException
import java.time.temporal.ChronoUnit
import java.util.Base64
import java.util.HexFormat
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

private const val HEX = "[0-9a-f]{32}"
private const val BASE64 = "[A-Za-z0-9+/=]+"
// GuardedSession's handle path: a name, or a name with digits.
private const val HANDLE = "[a-z][a-z0-9_]{2,31}|[a-z][a-z0-9_]{2,19}\\.[0-9]{2,8}"
private val REGISTER_START = Regex("\\{\"device_public_key\":\"($BASE64)\"\\}\n?")
private val REGISTER_FINISH = Regex("\\{\"challenge_id\":\"($HEX)\",\"device_public_key\":\"($BASE64)\",\"signature\":\"($BASE64)\"\\}\n?")
private val LINK_START = Regex("\\{\"device_public_key\":\"($BASE64)\",\"link_code\":\"($HEX)\"\\}\n?")
private val LINK_KEY_PACKAGE = Regex("\\{\"device_public_key\":\"($BASE64)\",\"key_package\":\"($BASE64)\",\"link_code\":\"($HEX)\"\\}\n?")
private val LINK_FINISH = Regex("\\{\"challenge_id\":\"($HEX)\",\"device_public_key\":\"($BASE64)\",\"link_code\":\"($HEX)\",\"signature\":\"($BASE64)\"\\}\n?")
private val HANDLE_BODY = Regex("\\{\"handle\":\"($HANDLE)\"\\}\n?")
private val VISIBILITY = Regex("\\{\"visibility\":\"(everyone|link_only|nobody)\"\\}\n?")
private val KEY_PACKAGES = Regex("\\{\"key_packages\":\\[(\"$BASE64\"(?:,\"$BASE64\")*)\\]\\}\n?")
private val PUSH_TOKEN = Regex("\\{\"token\":\"([A-Za-z0-9_:.\\-]{16,4096})\"\\}\n?")
private val PIN = Regex("\\{\"pin\":\"([0-9]{4,8})\"\\}\n?")
private val VERSION_CODE = Regex("\\{\"version_code\":([1-9][0-9]{0,8})\\}\n?")
private val VERSION_PIN = Regex("\\{\"version_code\":([1-9][0-9]{0,8}),\"pin\":\"([0-9]{4,8})\"\\}\n?")
private val CONTACT_PIN = Regex("\\{\"contact\":\"($HEX)\",\"pin\":\"([0-9]{4,8})\"\\}\n?")
private val KID_REQUEST = Regex("\\{\"contact\":\"($HEX)?\",\"kind\":\"(wipe|contact)\",\"pin\":\"([0-9]{4,8})\"\\}\n?")
private val ACCOUNT_ID = Regex("\\{\"account_id\":\"($HEX)\"\\}\n?")
private val BLOCK = Regex("\\{\"blocked_account\":\"($HEX)\"\\}\n?")
// ProtocolCodec.encodeReport: the reason escaped as a JSON string of at most 500 bytes.
private val REPORT = Regex("\\{\"reported_account\":\"($HEX)\",\"reason\":\"((?:[^\"\\\\]|\\\\.){1,1000})\"\\}\n?")
private val ENVELOPE = Regex("\\{\"id\":\"($HEX)\",\"recipient_account\":\"($HEX)\",\"recipient_device\":\"($HEX)\",\"ciphertext\":\"($BASE64)\",\"deadline\":\"([0-9TZ:.\\-]{20,30})\"\\}\n?")

private val NOTE = Regex("\\{\"note\":\"($BASE64)\"\\}\n?")
private val AFTER = Regex("\\{\"after\":([0-9]{1,12})\\}\n?")
private val PEER = Regex("\\{\"peer\":\"($HEX)\"\\}\n?")
private val SCREEN_ON = Regex("\\{\"on\":(true|false)\\}\n?")
private val NEW_MEETING = Regex("\\{\"account_id\":\"($HEX)\",\"minutes\":([0-9]{1,4}),\"waiting_room\":(true|false),\"entry_hash\":\"($BASE64)\"\\}\n?")
private const val MEETING_ID_CHARS = "0123456789ABCDEFGHJKMNPQRSTVWXYZ"
private const val MEETING_ID = "[0-9A-HJKMNP-TV-Z]{16}"

private val GIF_SEARCH = Regex("\\{\"q\":\"((?:[^\"\\\\]|\\\\.){0,64})\",\"pos\":\"([0-9]{0,3})\",\"kind\":\"(gif|sticker)\"\\}\n?")
private val GIF_MEDIA = Regex("\\{\"id\":\"([A-Za-z0-9_.\\-]{3,1500})\"\\}\n?")

// The GIFs and stickers the stand-in has: a word each, a size each, for each kind.
private val GIF_WORDS = listOf("gato", "perro", "hola", "gracias", "feliz", "risa", "baile", "fiesta", "adios", "wow", "si", "no")
private const val GIF_PAGE = 8

/**
 * A GIF of [width] x [height] pixels in one colour (from [seed]), which the server makes itself:
 * uncompressed LZW (a clear code every two pixels keeps the codes three bits wide).
 */
private fun makeGif(width: Int, height: Int, seed: Int): ByteArray {
    val out = java.io.ByteArrayOutputStream()
    fun short(v: Int) { out.write(v and 0xFF); out.write(v shr 8 and 0xFF) }
    out.write("GIF89a".toByteArray())
    short(width); short(height)
    out.write(0x80); out.write(0); out.write(0)
    out.write(byteArrayOf((seed shr 16).toByte(), (seed shr 8).toByte(), seed.toByte(), 0, 0, 0))
    out.write(0x2C); short(0); short(0); short(width); short(height); out.write(0)
    out.write(2)
    val codes = ArrayList<Int>()
    for (i in 0 until width * height) {
        if (i % 2 == 0) codes += 4
        codes += 0
    }
    codes += 5
    val data = java.io.ByteArrayOutputStream()
    var bits = 0
    var count = 0
    for (code in codes) {
        bits = bits or (code shl count)
        count += 3
        while (count >= 8) { data.write(bits and 0xFF); bits = bits ushr 8; count -= 8 }
    }
    if (count > 0) data.write(bits and 0xFF)
    data.toByteArray().asList().chunked(255).forEach { block -> out.write(block.size); out.write(block.toByteArray()) }
    out.write(0); out.write(0x3B)
    return out.toByteArray()
}

private val ERRORS = mapOf(
    400 to "invalid_request", 401 to "unauthorized", 403 to "forbidden", 404 to "not_found", 405 to "method_not_allowed",
    409 to "conflict", 410 to "expired", 429 to "quota_exceeded", 503 to "unavailable",
)
// The largest request: an envelope of 350,000 bytes (EnvelopeClient).
private const val MAX_BODY = 350_000
// A receipt is an image or a PDF of at most 5 MiB (ChatTask 9).
private const val RECEIPT_MAX = 5 shl 20
// A key-package list names at most ten phones (RemoteApi.getKeyPackages).
private const val MAX_DEVICES = 10
private val SESSION_LIFETIME = Duration.ofDays(30)
// A link code, and a first device's challenge, live five minutes (ChatSessionManager.LINK_TIMEOUT_MS).
private val CODE_LIFETIME = Duration.ofMinutes(5)
/** Wrong parents' PINs in a row that an account's phones may type before its PIN checks wait [PIN_WAIT] (429). */
private const val PIN_TRIES = 5
private val PIN_WAIT = Duration.ofMinutes(15)
private val ENVELOPE_LIFETIME = Duration.ofDays(7)
// A guardian's pairing code lives a quarter of an hour; its characters are Crockford's base 32 (ProtocolCodec.normalizeBase32Code).
private val PAIRING_LIFETIME = Duration.ofMinutes(15)
private const val CROCKFORD = "0123456789ABCDEFGHJKMNPQRSTVWXYZ"
private const val PAIRING_ID = "[0-9a-f]{32}|[0-9A-HJKMNP-TV-Z]{10}"
private val INVITATION_LIFETIME = Duration.ofDays(7)
// Ed25519's X.509 key header: the app's keys are Tink's raw 32 bytes.
// The plans catalogue (PlanMapper's shape): the offers the plans screen shows, in US cents.
private val OFFERS = "{\"currency\":\"USD\",\"offers\":[" + listOf(
    "{\"id\":\"plus\",\"kind\":\"plus\",\"seats\":1,\"monthly_cents\":299,\"yearly_cents\":2990}",
    "{\"id\":\"familiar_6\",\"kind\":\"familiar\",\"seats\":6,\"monthly_cents\":799,\"yearly_cents\":7990}",
    "{\"id\":\"empresarial\",\"kind\":\"empresarial\",\"seats\":5,\"min_seats\":5,\"per_seat\":true,\"monthly_cents\":400,\"yearly_cents\":4000}",
    "{\"id\":\"empresarial_plus\",\"kind\":\"empresarial_plus\",\"seats\":5,\"min_seats\":5,\"per_seat\":true,\"monthly_cents\":600,\"yearly_cents\":6000}",
    "{\"id\":\"kids_1\",\"kind\":\"kids\",\"seats\":1,\"monthly_cents\":199,\"yearly_cents\":1990}",
    "{\"id\":\"kids_2\",\"kind\":\"kids\",\"seats\":2,\"monthly_cents\":349,\"yearly_cents\":3490}",
).joinToString(",") + "]}"
// The shop's store (the checkout's catalogue): its plans with their seat rules, in US cents, and its WhatsApp contact.
private const val WHATSAPP = "https://wa.me/15550100"
private val STORE_OFFERS = listOf(
    StoreOffer("plus", "plus", 1, false, 1, 1, 299, 2990),
    StoreOffer("familiar_6", "familiar", 6, false, 6, 6, 799, 7990),
    StoreOffer("empresarial", "empresarial", 5, true, 5, 500, 400, 4000),
    StoreOffer("empresarial_plus", "empresarial_plus", 5, true, 5, 500, 600, 6000),
    StoreOffer("kids_1", "kids", 1, false, 1, 1, 199, 1990),
    StoreOffer("kids_2", "kids", 2, false, 2, 2, 349, 3490),
)
private val STORE = "{\"currency\":\"USD\",\"offers\":[" + STORE_OFFERS.joinToString(",") {
    "{\"id\":\"${it.id}\",\"kind\":\"${it.kind}\",\"seats\":${it.seats},\"per_seat\":${it.perSeat},\"min_seats\":${it.min}," +
        "\"max_seats\":${it.max},\"monthly_cents\":${it.monthly},\"yearly_cents\":${it.yearly}}"
} + "],\"whatsapp\":\"$WHATSAPP\"}"
private val ORDER = Regex("\\{\"account\":\"($HEX)\",\"offer\":\"([a-z][a-z0-9_]{1,31})\",\"seats\":([0-9]{1,4}),\"period\":\"(mensual|anual)\",\"email\":\"([^\"\\\\]{0,254})\",\"reason\":\"([a-z_]{0,40})\"\\}\n?")
private val CODE = Regex("\\{\"code\":\"([A-Z0-9]{4,8}(?:-[A-Z0-9]{4,8}){0,3})\"\\}\n?")
// A JSON string's text, its escapes kept (read with unescape): an organization's name or a department.
private const val JSON_TEXT = "((?:[^\"\\\\]|\\\\.)*)"
private val ORG_NAME = Regex("\\{\"name\":\"$JSON_TEXT\"\\}\n?")
private val INVITATION = Regex("\\{\"account_id\":\"($HEX)\",\"role\":\"(admin|member)\",\"department\":\"$JSON_TEXT\"\\}\n?")
private val MEMBER_ROLE = Regex("\\{\"role\":\"(admin|member)\",\"department\":\"$JSON_TEXT\"\\}\n?")
private val RETENTION = Regex("\\{\"days\":([0-9]{1,5})\\}\n?")
private val ROOM = Regex("\\{\"org_id\":\"($HEX)\"\\}\n?")
// A business plan may make organizations (ChatTask 17 reads a 403 as "only with a plan").
private val ORG_PLANS = setOf("empresarial", "empresarial_plus", "corporativo")
private val RECEIPT_TYPES = setOf("image/jpeg", "image/png", "application/pdf")
/** A version of the app the server offers: its code and name, and its APK's bytes. */
private class Release(val versionCode: Int, val versionName: String, val apk: ByteArray) {
    val json = "{\"version_code\":$versionCode,\"version_name\":\"$versionName\",\"apk_sha256\":\"" +
        HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(apk)) + "\"}"
}
private val ED25519_KEY_HEADER = HexFormat.of().parseHex("302a300506032b6570032100")

/** An attachment's ciphertext on the server, put up by [owner]'s phone. */
private class StoredObject(val owner: Account) {
    val data = java.io.ByteArrayOutputStream()
    var finalized = false
}

private class Account(val id: String) {
    var handle: String? = null
    var visibility = "everyone"
    val devices = LinkedHashMap<String, Device>()
    val guardians = LinkedHashSet<Account>()
    val children = LinkedHashSet<Account>()
    val contacts = LinkedHashSet<Account>()
    /** On a kid's account: who would be its contact once a guardian approves. */
    val waiting = LinkedHashSet<Account>()
    /** The accounts that asked this one to become a contact, and wait for its answer. */
    val requests = LinkedHashSet<Account>()
    /** The accounts this one blocked: their envelopes and contact requests to it are dropped. */
    val blocked = LinkedHashSet<Account>()
    /** The reasons given in the reports about this account. */
    val reports = ArrayList<String>()
    var pin: String? = null
    /** Wrong parents' PINs typed in a row on this account's phones, and until when its PIN checks are refused. */
    var wrongPins = 0
    var pinsRefusedUntil: Instant = Instant.MIN
    var updateApproved = 0
    /** On a kid's account: its guardians let its phone be wiped (a request with their PIN), and its next reset is taken. */
    var wipeAllowed = false
    val plan = Plan()
}

private class StoreOffer(val id: String, val kind: String, val seats: Int, val perSeat: Boolean, val min: Int, val max: Int, val monthly: Long, val yearly: Long)

/** An order of [offer] by bank transfer: it waits ("pendiente"), is under review once a receipt came ("revision"), and only a test marks it paid. */
private class ShopOrder(val number: String, val token: String, val account: Account, val offer: StoreOffer, val seats: Int, val yearly: Boolean, val email: String, val reason: String, val expires: Instant) {
    var state = "pendiente"
    var receipt: ByteArray? = null
    val cents get() = (if (yearly) offer.yearly else offer.monthly) * (if (offer.perSeat) seats else 1)
}

/** An invitation to become [issuer]'s contact, good once until it expires. */
private class Invitation(val id: String, val issuer: Account, var expires: Instant) {
    var used = false
}

/** An organization's member (or invitee): an admin or not, in a department. */
private class OrgRole(var admin: Boolean, var department: String)

/** An organization: its members and invitations, and how long its messages are kept (0: no limit). */
private class Organization(val id: String, val name: String) {
    var retentionDays = 0
    val members = LinkedHashMap<Account, OrgRole>()
    val invited = LinkedHashMap<Account, OrgRole>()
}

/** A group call's SFU room in [org]: each member in it holds a slot (0 to 24). */
private class Room(val id: String, val org: Organization) {
    val slots = LinkedHashMap<Account, Int>()
}

/**
 * A meeting by link, made by [host] until [endsAt]: the accounts in it hold an SFU slot each ([slots]; [members] are those who
 * came in), guests wait ([waiting]: a peer id and its name as the guest's phone sealed it) until the host lets them in
 * ([guests]) when [waitingRoom] is on; [notes] are the sealed notes (chat, raised hands) its phones post, in order.
 */
private class Meeting(val id: String, val host: Account, val endsAt: Instant, val waitingRoom: Boolean) {
    var open = true
    val slots = LinkedHashMap<Account, Int>()
    val members = LinkedHashSet<Account>()
    val removed = HashSet<Account>()
    val guests = LinkedHashSet<String>()
    val waiting = LinkedHashMap<String, String>()
    val notes = ArrayList<String>()
    var sharing = ""
}

/** What a code gives, once: [kind] with [seats] for [days] days. */
private class Grant(val kind: String, val seats: Int, val days: Long)

/** The plan the server gives an account: the free one until a paid order or a code says otherwise (since when, until when). */
private class Plan {
    var name = "gratis"
    var seats = 1
    var since: Instant? = null
    var until: Instant? = null
    var kidsSeats = 0
    var kidsSince: Instant? = null
    var kidsUntil: Instant? = null
}

/** The most seats a plan of each kind takes, the extra seat it sells and the bigger plan it leads to (none: ""). */
private val MAX_SEATS = mapOf("plus" to 1, "familiar" to 12, "kids" to 4, "empresarial" to 500, "empresarial_plus" to 500, "corporativo" to 5000)
private val EXTRA_KINDS = mapOf("familiar" to "extra_familia", "kids" to "extra_kids", "empresarial" to "extra_empresas", "empresarial_plus" to "extra_empresas_plus", "corporativo" to "extra_corporativo")
private val UPGRADES = mapOf("plus" to "familiar", "familiar" to "familiar", "empresarial" to "corporativo", "empresarial_plus" to "corporativo")

private fun ids(accounts: Collection<Account>) = accounts.joinToString(",", "[", "]") { "\"${it.id}\"" }

private class Device(val id: String, val account: Account, val publicKey: ByteArray) {
    val keyPackages = ArrayDeque<String>()
    var pushToken: String? = null
    val inbox = LinkedHashMap<String, Envelope>()
    val streams = HashSet<BlockingQueue<String>>()
}

private class Session(val device: Device, val expiresAt: Instant)

/** The nonce a new phone signs with [publicKey] to become [device] of [account]. */
private class Challenge(val id: String, val account: String, val device: String, val publicKey: ByteArray, val nonce: ByteArray, val expiresAt: Instant)

/** A link code of [account]'s; a new phone claims it with its [challenge], then hands over its key package. */
private class Link(val code: String, val account: Account, val expiresAt: Instant) {
    var challenge: Challenge? = null
    var keyPackage = ""
    var approved = false
}

/** A guardian's pairing code (and its id, for a link) for a kid's phone: it lives [expiresAt], asks for the parents' PIN when [needsPin], and is redeemed once. */
private class Pairing(val code: String, val id: String, val guardian: Account, val needsPin: Boolean, var expiresAt: Instant) {
    /** The accounts whose phone gave the right PIN. */
    val checked = HashSet<Account>()
    var redeemed = false
}

private class Envelope(val id: String, val ciphertext: String, val deadline: Instant, val sender: String)

private open class Reply(val status: Int, val json: String = "")

/** A body that is not JSON: an APK's bytes. */
private class Bytes(val contentType: String, val bytes: ByteArray) : Reply(200)

/** The event stream of [device]: a line for each envelope that comes into [arrivals]. */
private class Streamed(val device: Device, val arrivals: BlockingQueue<String>) : Reply(200)

private class Refused(val status: Int) : Exception(null, null, false, false)

private fun refuse(status: Int): Nothing = throw Refused(status)

private class Call(val exchange: HttpExchange, val groups: List<String>, session: Session?, val raw: ByteArray) {
    val body = String(raw, Charsets.UTF_8)

    val device: Device by lazy { session!!.device }

    /** The groups of the request body, which has to match [pattern] in full. */
    fun parse(pattern: Regex): MatchResult.Destructured = pattern.matchEntire(body)?.destructured ?: refuse(400)
}

private class Route(val method: String, path: String, val run: Call.() -> Reply) {
    val path = Regex(path)
}

internal class Api {
    private val random = SecureRandom()
    private val accounts = HashMap<String, Account>()
    private val sessions = HashMap<String, Session>()
    private val challenges = HashMap<String, Challenge>()
    private val links = HashMap<String, Link>()
    private val orders = LinkedHashMap<String, ShopOrder>()
    private var nextOrder = 1000
    private val codes = HashMap<String, Grant>()
    private val organizations = LinkedHashMap<String, Organization>()
    private val rooms = HashMap<String, Room>()
    private val meetings = HashMap<String, Meeting>()
    private val pairings = HashMap<String, Pairing>()
    private val invitations = HashMap<String, Invitation>()
    // The push data messages sent (to a token), for an envelope that asked to wake its phone for a call.
    private val pushes = ArrayList<Pair<String, Map<String, String>>>()

    /** While set, every request goes unanswered (its connection closes), as when the server can't be reached. */
    @Volatile
    var unreachable = false
    // The running app's version (the manifest's), so no update is offered until a test releases one.
    private var release = Release(88, "1.0", ByteArray(0))
    private var mandatory = emptyList<Int>()

    /** Offers version [versionCode] ([versionName]) with [apk] as its APK; [mandatory] marks it as one every phone must install. */
    fun release(versionCode: Int, versionName: String, apk: ByteArray, mandatory: Boolean) = synchronized(this) {
        release = Release(versionCode, versionName, apk)
        if (mandatory) this.mandatory += versionCode
    }

    fun accountByHandle(handle: String): String? = synchronized(this) { accounts.values.firstOrNull { it.handle == handle }?.id }

    /** An account made on another phone, which tests stand in for. */
    fun newAccount(): String = synchronized(this) { Account(newId()).also { accounts[it.id] = it }.id }

    /** A link code of [account]'s, as its phone makes one (POST /v1/devices/links). */
    fun newLinkCode(account: String): String = synchronized(this) {
        Link(newId(), accounts.getValue(account), Instant.now().plus(CODE_LIFETIME)).also { links[it.code] = it }.code
    }

    /** Approves the link [code] once its new phone handed over a key package, as the account's phone does. */
    fun approveLink(code: String): Boolean = synchronized(this) {
        val link = links[code]?.takeIf { it.keyPackage.isNotEmpty() } ?: return false
        approve(link)
        true
    }

    /** Puts [packages] (base64) in place of the key packages the server holds for [device] of [account]. */
    fun setKeyPackages(account: String, device: String, packages: List<String>) = synchronized(this) {
        accounts.getValue(account).devices.getValue(device).keyPackages.apply { clear(); addAll(packages) }
    }

    // The approved phone is the account's from now on, with the key package it handed over as its first (the
    // account's phone adds it to its groups); its finish signs it in.
    private fun approve(link: Link) {
        val claim = link.challenge ?: refuse(409)
        link.approved = true
        Device(claim.device, link.account, claim.publicKey).also { link.account.devices[it.id] = it }.keyPackages.add(link.keyPackage)
    }

    fun devicesOf(account: String): List<String> = synchronized(this) { accounts.getValue(account).devices.keys.toList() }

    /** The parents' PIN [account] set, if any. */
    fun pinOf(account: String): String? = synchronized(this) { accounts.getValue(account).pin }

    /** The push tokens [account]'s phones registered (PUT /v1/push/token). */
    fun objectsOf(account: String): List<String> = synchronized(this) {
        objects.filterValues { it.finalized && it.owner.id == account }.keys.toList()
    }

    fun pushTokensOf(account: String): List<String> = synchronized(this) {
        accounts.getValue(account).devices.values.mapNotNull { it.pushToken }
    }

    /** Registers [token] as the push token of [account]'s phones, as their PUT /v1/push/token does. */
    fun setPushToken(account: String, token: String) = synchronized(this) {
        accounts.getValue(account).devices.values.forEach { it.pushToken = token }
    }

    /** The data messages sent to the push [token] so far, oldest first, which a test hands to the phone as Firebase would. */
    fun pushesTo(token: String): List<Map<String, String>> = synchronized(this) { pushes.filter { it.first == token }.map { it.second } }

    /** The TURN relay's shared secret (coturn's use-auth-secret), which a relay would check the credentials against. */
    private val turnSecret = ByteArray(32).also(random::nextBytes)

    /** Puts the account [child] under the account [guardian], as a redeemed pairing does. */
    fun pair(guardian: String, child: String) = synchronized(this) { putUnder(accounts.getValue(guardian), accounts.getValue(child)) }

    /** Puts [kid] under [parent], as a redeemed pairing does: its guardian, and each other's contact from then on. */
    private fun putUnder(parent: Account, kid: Account) {
        parent.children += kid
        kid.guardians += parent
        parent.contacts += kid
        kid.contacts += parent
    }

    /**
     * A pairing code [guardian] made for a kid's phone (ten characters of Crockford's base 32, shown
     * as two groups), asking for its parents' PIN when [needsPin]; it lives [lifetime].
     */
    fun newPairing(guardian: String, needsPin: Boolean, lifetime: Duration = PAIRING_LIFETIME): String = synchronized(this) {
        val code = addPairing(guardian, needsPin, lifetime).code
        code.substring(0, 5) + "-" + code.substring(5)
    }

    /** The same as a link (KidLinkParser's familyapp://kid/{id}), under the pairing's 32-hex id: [age] "n" for a child, "a" for a teen. */
    fun newPairingLink(guardian: String, age: String?, needsPin: Boolean): String = synchronized(this) {
        "familyapp://kid/" + addPairing(guardian, needsPin, PAIRING_LIFETIME).id + (age?.let { "/$it" } ?: "")
    }

    // A pairing of [guardian]'s, found by its code and by its id.
    private fun addPairing(guardian: String, needsPin: Boolean, lifetime: Duration): Pairing {
        val code = (1..10).map { CROCKFORD[random.nextInt(CROCKFORD.length)] }.joinToString("")
        val pairing = Pairing(code, newId(), accounts.getValue(guardian), needsPin, Instant.now().plus(lifetime))
        pairings[code] = pairing
        pairings[pairing.id] = pairing
        return pairing
    }

    /** Lets the pairing code [code] ("XXXXX-XXXXX") expire now. */
    fun expirePairing(code: String) = synchronized(this) { pairings.getValue(code.replace("-", "")).expiresAt = Instant.now() }

    /** The accounts under [guardian]. */
    fun childrenOf(guardian: String): List<String> = synchronized(this) { accounts.getValue(guardian).children.map { it.id } }

    /** The numbers of [account]'s orders, oldest first. */
    fun ordersOf(account: String): List<String> = synchronized(this) { orders.values.filter { it.account.id == account }.map { it.number } }

    /** The state of the order [number] and the receipt handed over for it, if any. */
    fun orderState(number: String): String = synchronized(this) { orders.getValue(number).state }

    fun receiptOf(number: String): ByteArray? = synchronized(this) { orders.getValue(number).receipt }

    /** Marks the order [number] paid, as the shop's staff do once the transfer arrived: its account gets what it bought. */
    fun markPaid(number: String) = synchronized(this) {
        val order = orders.getValue(number)
        order.state = "pagado"
        grant(order.account, order.offer.kind, order.seats, if (order.yearly) 365 else 30)
    }

    /** Sets [account]'s alias, as its phone does. */
    fun setHandle(account: String, handle: String) = synchronized(this) { accounts.getValue(account).handle = handle }

    /** An organization [owner] made on its phone, with [owner] its admin. */
    fun newOrg(owner: String, name: String): String = synchronized(this) {
        Organization(newId(), name).also {
            it.members[accounts.getValue(owner)] = OrgRole(true, "")
            organizations[it.id] = it
        }.id
    }

    /** A meeting [host] made for [minutes] minutes (with a waiting room for guests when [waitingRoom]): its 16-character id. */
    fun newMeeting(host: String, minutes: Long, waitingRoom: Boolean): String = synchronized(this) {
        val id = (1..16).map { MEETING_ID_CHARS[random.nextInt(MEETING_ID_CHARS.length)] }.joinToString("")
        Meeting(id, accounts.getValue(host), Instant.now().plus(Duration.ofMinutes(minutes)).truncatedTo(ChronoUnit.SECONDS), waitingRoom)
            .also { meetings[id] = it }.id
    }

    /** A guest comes to [meeting] by its link with [sealedName] (its name sealed with the link's key): the peer id it waits as, or null when the meeting lets guests straight in or is gone. */
    fun knock(meeting: String, sealedName: ByteArray): String? = synchronized(this) {
        val found = meetings[meeting]?.takeIf { it.open } ?: return null
        val peer = newId()
        if (found.waitingRoom) found.waiting[peer] = Base64.getEncoder().encodeToString(sealedName) else found.guests += peer
        if (found.waitingRoom) peer else null
    }

    /** The guests [meeting] let in. */
    fun guestsOf(meeting: String): Set<String> = synchronized(this) { meetings[meeting]?.guests?.toSet().orEmpty() }

    /** The sealed notes [meeting]'s phones posted, in order. */
    fun notesOf(meeting: String): List<String> = synchronized(this) { meetings[meeting]?.notes?.toList().orEmpty() }

    /** [account] gets [kind] with [seats] seats for [days] days, as a paid order gives. */
    fun grantPlan(account: String, kind: String, seats: Int, days: Long) = synchronized(this) { grant(accounts.getValue(account), kind, seats, days) }

    /** [account] a member of [org], as an accepted invitation makes it. */
    fun addMember(org: String, account: String, admin: Boolean, department: String) = synchronized(this) {
        organizations.getValue(org).members[accounts.getValue(account)] = OrgRole(admin, department)
    }

    /** [account] invited into [org] by one of its admins. */
    fun invite(org: String, account: String, admin: Boolean, department: String) = synchronized(this) {
        organizations.getValue(org).invited[accounts.getValue(account)] = OrgRole(admin, department)
    }

    /** The ids of the organizations [account] is a member of. */
    fun orgsOf(account: String): List<String> = synchronized(this) {
        organizations.values.filter { org -> org.members.keys.any { it.id == account } }.map { it.id }
    }

    /** [org]'s members: each account with its admin role and department. */
    fun membersOf(org: String): Map<String, Pair<Boolean, String>> = synchronized(this) {
        organizations.getValue(org).members.entries.associate { (account, role) -> account.id to (role.admin to role.department) }
    }

    /** The accounts invited into [org]. */
    fun invitedTo(org: String): Set<String> = synchronized(this) { organizations.getValue(org).invited.keys.map { it.id }.toSet() }

    fun retentionOf(org: String): Int = synchronized(this) { organizations.getValue(org).retentionDays }

    /** A code that gives [kind] with [seats] seats for [days] days, once, as the shop sells them. */
    fun addCode(code: String, kind: String, seats: Int, days: Long) = synchronized(this) { codes[code] = Grant(kind, seats, days) }

    /** [account] gets [kind] for [days] days: the kids' seats for the kids' plan, else the plan with its seats. */
    private fun grant(account: Account, kind: String, seats: Int, days: Long) {
        val until = Instant.now().plus(Duration.ofDays(days))
        if (kind == "kids") {
            account.plan.kidsSeats = seats
            account.plan.kidsSince = Instant.now()
            account.plan.kidsUntil = until
        } else {
            account.plan.name = kind
            account.plan.seats = seats
            account.plan.since = Instant.now()
            account.plan.until = until
        }
    }

    /** The accounts whose contact requests wait for [account]'s answer. */
    fun requestsTo(account: String): List<String> = synchronized(this) { accounts.getValue(account).requests.map { it.id } }

    /** Lets the invitation [id] expire now. */
    fun expireInvitation(id: String) = synchronized(this) { invitations.getValue(id).expires = Instant.now() }

    /** Ends the wait [account]'s phones were given after wrong parents' PINs. */
    fun endPinWait(account: String) = synchronized(this) { accounts.getValue(account).pinsRefusedUntil = Instant.now() }

    /** The reasons of the reports about [account]. */
    fun reportsAbout(account: String): List<String> = synchronized(this) { accounts.getValue(account).reports.toList() }

    /** Whether [account] blocked [other]. */
    fun blocks(account: String, other: String): Boolean = synchronized(this) { accounts.getValue(other) in accounts.getValue(account).blocked }

    /** Whether [a] and [b] are each other's contacts. */
    fun areContacts(a: String, b: String): Boolean = synchronized(this) { accounts.getValue(b) in accounts.getValue(a).contacts }

    // [guardian]'s kid [childId] and the contact [contactId] it waits to have; 404 when it is no such pair.
    private fun waitingOf(guardian: Account, childId: String, contactId: String): Pair<Account, Account> {
        val kid = guardian.children.firstOrNull { it.id == childId } ?: refuse(404)
        return kid to (kid.waiting.firstOrNull { it.id == contactId } ?: refuse(404))
    }

    fun addWaiting(child: String, contact: String) = synchronized(this) {
        accounts.getValue(child).waiting += accounts.getValue(contact)
    }

    /** Makes the accounts [a] and [b] each other's contacts, as an accepted contact request does. */
    fun makeContacts(a: String, b: String) = synchronized(this) {
        accounts.getValue(a).contacts += accounts.getValue(b)
        accounts.getValue(b).contacts += accounts.getValue(a)
    }

    fun handle(exchange: HttpExchange) {
        if (unreachable) return exchange.close()
        try {
            val reply = try {
                dispatch(exchange)
            } catch (e: Refused) {
                Reply(e.status, "{\"error\":\"${ERRORS.getValue(e.status)}\"}")
            }
            if (reply is Streamed) stream(exchange, reply) else if (reply is Bytes) sendBytes(exchange, reply) else send(exchange, reply)
        } catch (e: IOException) {
            // the client went away
        } finally {
            exchange.close()
        }
    }

    private fun dispatch(exchange: HttpExchange): Reply {
        val path = exchange.requestURI.rawPath
        val found = (routes + planRoutes + orgRoutes + roomRoutes + meetingRoutes + gifRoutes + objectRoutes).mapNotNull { route -> route.path.matchEntire(path)?.let { route to it.groupValues } }
        if (found.isEmpty()) refuse(404)
        // A shop's receipt may be larger than a request to the app's server.
        val limit = if (path.startsWith("/api/")) RECEIPT_MAX else MAX_BODY
        val body = exchange.requestBody.readNBytes(limit + 1)
        synchronized(this) {
            // The shop's orders carry their own token, not a session.
            val session = if (path.startsWith("/v1/lab/register/") || path.startsWith("/api/")) null else sessionOf(exchange) ?: refuse(401)
            val (route, groups) = found.firstOrNull { it.first.method == exchange.requestMethod } ?: refuse(405)
            if (body.size > limit) refuse(400)
            return route.run(Call(exchange, groups, session, body))
        }
    }

    private fun sessionOf(exchange: HttpExchange): Session? {
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ") ?: return null
        val session = sessions[token] ?: return null
        if (Instant.now() < session.expiresAt) return session
        sessions.remove(token)
        return null
    }

    private fun sendBytes(exchange: HttpExchange, reply: Bytes) {
        exchange.responseHeaders.set("Content-Type", reply.contentType)
        exchange.responseHeaders.set("Cache-Control", "no-store")
        exchange.sendResponseHeaders(reply.status, reply.bytes.size.toLong())
        exchange.responseBody.write(reply.bytes)
    }

    private fun send(exchange: HttpExchange, reply: Reply) {
        val bytes = if (reply.json.isEmpty()) ByteArray(0) else (reply.json + "\n").toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.set("Content-Type", "application/json")
        exchange.responseHeaders.set("Cache-Control", "no-store")
        exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    // The reader (RunnableTask 11) asks for a sync on each line that is not blank; a blank line every
    // 25 seconds finds a reader that went away.
    private fun stream(exchange: HttpExchange, reply: Streamed) {
        try {
            exchange.responseHeaders.set("Content-Type", "application/json")
            exchange.responseHeaders.set("Cache-Control", "no-store")
            exchange.sendResponseHeaders(200, 0)
            val output = exchange.responseBody
            while (true) {
                val id = reply.arrivals.poll(25, TimeUnit.SECONDS)
                output.write((if (id == null) "\n" else "{\"id\":\"$id\"}\n").toByteArray(Charsets.UTF_8))
                output.flush()
            }
        } catch (e: InterruptedException) {
            // the server stops
        } finally {
            synchronized(this) { reply.device.streams.remove(reply.arrivals) }
        }
    }

    /** The parents' PIN typed on [by]'s phone: 429 while it waits after [PIN_TRIES] wrong ones in a row, 403 for a wrong one. */
    private fun checkPin(by: Account, right: Boolean) {
        if (Instant.now() < by.pinsRefusedUntil) refuse(429)
        if (right) {
            by.wrongPins = 0
            return
        }
        if (++by.wrongPins < PIN_TRIES) refuse(403)
        by.wrongPins = 0
        by.pinsRefusedUntil = Instant.now().plus(PIN_WAIT)
        refuse(429)
    }

    // The pairing [id] names, for [kid]'s phone: an unknown one is not found, a used or lapsed one has expired, the guardian's own account is a conflict.
    private fun pairingFor(id: String, kid: Account): Pairing {
        val pairing = pairings[id] ?: refuse(404)
        if (pairing.redeemed || Instant.now() >= pairing.expiresAt) refuse(410)
        if (pairing.guardian == kid) refuse(409)
        return pairing
    }

    /** Whether [guardian]'s kids' seats, while they last, leave room for one more kid. */
    private fun hasKidSeat(guardian: Account): Boolean =
        guardian.plan.kidsUntil?.isAfter(Instant.now()) == true && guardian.children.size < guardian.plan.kidsSeats

    private fun newId(bytes: Int = 16): String = HexFormat.of().formatHex(ByteArray(bytes).also(random::nextBytes))

    private fun stamp(instant: Instant): String = instant.truncatedTo(ChronoUnit.SECONDS).toString()

    private fun decoded(text: String, sizes: IntRange): ByteArray {
        val bytes = try {
            Base64.getDecoder().decode(text)
        } catch (e: IllegalArgumentException) {
            refuse(400)
        }
        if (bytes.size !in sizes || Base64.getEncoder().encodeToString(bytes) != text) refuse(400)
        return bytes
    }

    private fun newChallenge(account: String, publicKey: String, expiresAt: Instant, device: String = newId()): Challenge =
        Challenge(newId(), account, device, decoded(publicKey, 32..32), ByteArray(32).also(random::nextBytes), expiresAt)

    // ChallengePatterns.challengePattern
    private fun challengeReply(c: Challenge) = Reply(
        200,
        "{\"account_id\":\"${c.account}\",\"challenge_id\":\"${c.id}\",\"device_id\":\"${c.device}\"," +
            "\"nonce\":\"${Base64.getEncoder().encodeToString(c.nonce)}\"}",
    )

    // The new phone proves it holds the challenge's key: its Ed25519 signature of the nonce.
    private fun checkSigned(challenge: Challenge, publicKey: String, signature: String) {
        if (Instant.now() >= challenge.expiresAt) refuse(410)
        val verified = decoded(publicKey, 32..32).contentEquals(challenge.publicKey) && try {
            val key = KeyFactory.getInstance("Ed25519").generatePublic(X509EncodedKeySpec(ED25519_KEY_HEADER + challenge.publicKey))
            Signature.getInstance("Ed25519").run {
                initVerify(key)
                update(challenge.nonce)
                verify(decoded(signature, 64..64))
            }
        } catch (e: GeneralSecurityException) {
            false
        }
        if (!verified) refuse(401)
    }

    // The challenge's phone joins [account] and gets a session (LinkResult's shape).
    private fun signIn(account: Account, challenge: Challenge): Reply {
        val device = account.devices[challenge.device] ?: Device(challenge.device, account, challenge.publicKey).also { account.devices[it.id] = it }
        val token = newId(32)
        val expiresAt = Instant.now().plus(SESSION_LIFETIME).truncatedTo(ChronoUnit.SECONDS)
        sessions[token] = Session(device, expiresAt)
        return Reply(200, "{\"expires_at\":\"${stamp(expiresAt)}\",\"token\":\"$token\"}")
    }

    // A link code that has not run out: 404 when there is none, 410 once it expired.
    private fun liveLink(code: String): Link {
        val link = links[code] ?: refuse(404)
        if (Instant.now() >= link.expiresAt) refuse(410)
        return link
    }

    private fun ownLink(call: Call): Link = liveLink(call.groups[1]).takeIf { it.account === call.device.account } ?: refuse(404)

    private fun handleReply(handle: String?) = Reply(200, "{\"handle\":\"${handle ?: refuse(404)}\"}")

    private fun available(device: Device) = Reply(200, "{\"available\":${device.keyPackages.size}}")

    // The entitlement's shape (EntitlementDecoder, ResponseParser 22): a free plan has no end.
    private fun entitlement(plan: Plan) = Reply(
        200,
        "{\"plan\":\"${plan.name}\",\"seats\":${plan.seats},\"until\":\"${plan.until?.let(::stamp).orEmpty()}\"," +
            "\"kids_seats\":${plan.kidsSeats},\"kids_until\":\"${plan.kidsUntil?.let(::stamp).orEmpty()}\"}",
    )

    // The plan's status (ResponseParser 23, SubscriptionPlans.parseSubscription): a paid plan's, and the kids' seats' while they
    // last (how many kids use them); all its seats are included (the shop sells no extra seat yet), the days left counted up.
    private fun planStatus(account: Account): Reply {
        val plan = account.plan
        fun status(kind: String, seats: Int, since: Instant?, until: Instant, used: Int?): String {
            val days = (Duration.between(Instant.now(), until).seconds.coerceAtLeast(0) + 86_399) / 86_400
            return "{\"seats\":$seats,\"included\":$seats,\"extra\":0,\"max\":${maxOf(seats, MAX_SEATS[kind] ?: seats)}" +
                (used?.let { ",\"used\":$it" } ?: "") +
                ",\"since\":\"${since?.let(::stamp).orEmpty()}\",\"until\":\"${stamp(until)}\",\"days_left\":$days," +
                "\"extra_kind\":\"${EXTRA_KINDS[kind].orEmpty()}\",\"upgrade\":\"${UPGRADES[kind].orEmpty()}\"}"
        }
        val paid = plan.until?.takeIf { plan.name != "gratis" && plan.name != "kids" }
        val kidsUntil = plan.kidsUntil?.takeIf { it.isAfter(Instant.now()) }
        return Reply(
            200,
            "{\"plan\":\"${plan.name}\"" +
                (paid?.let { ",\"status\":${status(plan.name, plan.seats, plan.since, it, null)}" } ?: "") +
                (kidsUntil?.let { ",\"kids\":${status("kids", plan.kidsSeats, plan.kidsSince, it, account.children.size)}" } ?: "") + "}",
        )
    }

    // The order's shape (the app's parseOrder): its transfer goes to the shop's account, with its code as the reference.
    private fun orderReply(status: Int, order: ShopOrder): Reply {
        val amount = "USD %d.%02d".format(order.cents / 100, order.cents % 100)
        val code = "CO-${order.number}"
        val bank = "{\"bank\":\"Banco Ejemplo\",\"holder\":\"Tienda Ejemplo\",\"account\":\"0012-3456-78\",\"type\":\"corriente\"," +
            "\"currency\":\"USD\",\"note\":\"\",\"reference\":\"$code\"}"
        return Reply(
            status,
            "{\"number\":\"${order.number}\",\"offer\":\"${order.offer.id}\",\"seats\":${order.seats},\"token\":\"${order.token}\"," +
                "\"state\":\"${order.state}\",\"plan\":\"${order.offer.kind}\",\"period\":\"${if (order.yearly) "anual" else "mensual"}\"," +
                "\"amount\":\"$amount\",\"cents\":${order.cents},\"currency\":\"USD\",\"bank\":$bank,\"expires\":\"${stamp(order.expires)}\"," +
                "\"whatsapp\":\"$WHATSAPP\",\"reason\":\"${order.reason}\",\"code\":\"$code\"}",
        )
    }

    // An order is its token's: another token hears 404.
    private fun ownOrder(call: Call): ShopOrder {
        val order = orders[call.groups[1]] ?: refuse(404)
        val token = call.exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        if (token != order.token) refuse(404)
        return order
    }

    // An organization the caller belongs to, and whether the caller is its admin (403 when the call asks for one and it isn't).
    private fun memberOf(call: Call, mustBeAdmin: Boolean): Organization {
        val org = organizations[call.groups[1]] ?: refuse(404)
        val role = org.members[call.device.account] ?: refuse(403)
        if (mustBeAdmin && !role.admin) refuse(403)
        return org
    }

    private fun orgEntry(org: Organization, role: OrgRole, invited: Boolean) =
        "{\"org_id\":\"${org.id}\",\"name\":${quote(org.name)},\"role\":\"${if (role.admin) "admin" else "member"}\"," +
            "\"department\":${quote(role.department)},\"invited\":$invited,\"retention_days\":${org.retentionDays},\"verified\":false}"

    // Organizations: made by an account with a business plan, run by their admins.
    private val orgRoutes = listOf(
        Route("POST", "/v1/orgs") {
            val name = unescape(parse(ORG_NAME).component1()).takeIf { it.length in 1..60 } ?: refuse(400)
            val plan = device.account.plan
            if (plan.name !in ORG_PLANS || plan.until?.isAfter(Instant.now()) != true) refuse(403)
            // An account is in one company at a time, as an invitation's accept keeps it.
            if (organizations.values.any { device.account in it.members }) return@Route Reply(409, "{\"error\":\"other_company\"}")
            val org = Organization(newId(), name).also { it.members[device.account] = OrgRole(true, "") }
            organizations[org.id] = org
            Reply(201, "{\"org_id\":\"${org.id}\"}")
        },
        Route("GET", "/v1/orgs/mine") {
            val account = device.account
            val entries = organizations.values.mapNotNull { org ->
                org.members[account]?.let { orgEntry(org, it, false) } ?: org.invited[account]?.let { orgEntry(org, it, true) }
            }
            Reply(200, "{\"orgs\":[${entries.take(20).joinToString(",")}]}")
        },
        Route("GET", "/v1/orgs/($HEX)/members") {
            val org = memberOf(this, false)
            val members = org.members.entries.joinToString(",") { (account, role) ->
                "{\"account_id\":\"${account.id}\",\"handle\":\"${account.handle.orEmpty()}\",\"role\":\"${if (role.admin) "admin" else "member"}\"," +
                    "\"department\":${quote(role.department)}}"
            }
            Reply(200, "{\"name\":${quote(org.name)},\"retention_days\":${org.retentionDays},\"verified\":false,\"members\":[$members]}")
        },
        Route("POST", "/v1/orgs/($HEX)/invitations") {
            val org = memberOf(this, true)
            val (accountId, role, text) = parse(INVITATION)
            val department = unescape(text).takeIf { it.length <= 40 } ?: refuse(400)
            val account = accounts[accountId] ?: refuse(404)
            if (account in org.members) refuse(409)
            org.invited[account] = OrgRole(role == "admin", department)
            Reply(204)
        },
        Route("POST", "/v1/orgs/($HEX)/accept") {
            val org = organizations[groups[1]] ?: refuse(404)
            if (device.account !in org.invited) refuse(404)
            // An account is in one company at a time (the app tells 409 other_company apart).
            if (organizations.values.any { it !== org && device.account in it.members }) Reply(409, "{\"error\":\"other_company\"}")
            else {
                org.members[device.account] = org.invited.remove(device.account)!!
                Reply(204)
            }
        },
        Route("POST", "/v1/orgs/($HEX)/decline") {
            val org = organizations[groups[1]] ?: refuse(404)
            org.invited.remove(device.account) ?: refuse(404)
            Reply(204)
        },
        Route("PUT", "/v1/orgs/($HEX)/retention") {
            val org = memberOf(this, true)
            val days = parse(RETENTION).component1().toInt()
            if (days !in 0..3650) refuse(400)
            org.retentionDays = days
            Reply(204)
        },
        // The last admin stays one: demoting or removing them is refused (409).
        Route("PUT", "/v1/orgs/($HEX)/members/($HEX)") {
            val org = memberOf(this, true)
            val (role, text) = parse(MEMBER_ROLE)
            val department = unescape(text).takeIf { it.length <= 40 } ?: refuse(400)
            val target = org.members.entries.firstOrNull { it.key.id == groups[2] }?.value ?: refuse(404)
            if (target.admin && role != "admin" && org.members.values.count { it.admin } == 1) refuse(409)
            target.admin = role == "admin"
            target.department = department
            Reply(204)
        },
        Route("DELETE", "/v1/orgs/($HEX)/members/($HEX)") {
            val self = groups[2] == device.account.id
            val org = memberOf(this, !self)
            val target = org.members.keys.firstOrNull { it.id == groups[2] } ?: refuse(404)
            if (org.members.getValue(target).admin && org.members.values.count { it.admin } == 1) refuse(409)
            org.members.remove(target)
            Reply(204)
        },
    )

    // A room the caller may use: one of its organization's members.
    private fun roomOf(call: Call): Room {
        val room = rooms[call.groups[1]] ?: refuse(404)
        if (call.device.account !in room.org.members) refuse(403)
        return room
    }

    // Group calls' SFU rooms, for an organization's members: made, listed by slot, joined with an offer (the SFU
    // answers it and gives the caller a slot) and left.
    private val roomRoutes = listOf(
        Route("POST", "/v1/rooms") {
            val org = organizations[parse(ROOM).component1()] ?: refuse(404)
            if (device.account !in org.members) refuse(403)
            val room = Room(newId(), org).also { rooms[it.id] = it }
            Reply(201, "{\"room_id\":\"${room.id}\"}")
        },
        Route("GET", "/v1/rooms/($HEX)") {
            val room = roomOf(this)
            if (room.slots.isEmpty()) refuse(404)
            Reply(200, "{\"participants\":[${room.slots.entries.joinToString(",") { "{\"slot\":${it.value},\"account\":\"${it.key.id}\"}" }}]}")
        },
        Route("POST", "/v1/rooms/($HEX)/join") {
            val room = roomOf(this)
            // {"offer":"<the SDP as a JSON string>"}: read by hand, as a pattern's repetition would recurse over its length.
            val quoted = body.removeSuffix("\n").removePrefix("{\"offer\":").removeSuffix("}")
            if (!body.startsWith("{\"offer\":\"") || quoted.length !in 3..131100 || !quoted.startsWith('"') || !quoted.endsWith('"')) refuse(400)
            val offer = unescape(quoted.substring(1, quoted.length - 1))
            val answer = sfuAnswer(offer) ?: refuse(400)
            val slot = room.slots[device.account] ?: (0 until 25).firstOrNull { it !in room.slots.values } ?: refuse(409)
            room.slots[device.account] = slot
            Reply(200, "{\"answer\":${quote(answer)},\"slot\":$slot}")
        },
        Route("POST", "/v1/rooms/($HEX)/leave") {
            roomOf(this).slots.remove(device.account) ?: refuse(404)
            Reply(204)
        },
    )

    // A meeting the caller names, while it lasts; [host] when only its host may do this.
    private fun meetingOf(call: Call, host: Boolean = false): Meeting {
        val meeting = meetings[call.groups[1]] ?: refuse(404)
        if (Instant.now() >= meeting.endsAt) { meetings.remove(meeting.id); refuse(404) }
        if (host && call.device.account != meeting.host) refuse(403)
        return meeting
    }

    // Meetings by link: made by an account (how long, whether guests wait; the link's key stays on its phone), their state, the media of each phone in them (the SFU answers its offer and gives it a slot), the
    // host's controls (let a waiting guest in or not, close the entry, take someone out, end it), screen sharing, and the
    // sealed notes its phones post and read after a cursor.
    private val meetingRoutes = listOf(
        Route("POST", "/v1/meetings") {
            val (account, minutes, waitingRoom) = parse(NEW_MEETING)
            if (account != device.account.id) refuse(403)
            if (minutes.toLong() !in 1..1440) refuse(400)
            val id = newMeeting(account, minutes.toLong(), waitingRoom == "true")
            Reply(200, "{\"meeting_id\":\"$id\",\"ends_at\":\"${meetings.getValue(id).endsAt}\"}")
        },
        Route("GET", "/v1/meetings/($MEETING_ID)") {
            val m = meetingOf(this)
            val left = Duration.between(Instant.now(), m.endsAt).toMinutes() + 1
            val notice = listOf(5, 15, 30).firstOrNull { left <= it } ?: 0
            val waiting = m.waiting.entries.joinToString(",", "[", "]") { "{\"peer\":\"${it.key}\",\"name\":\"${it.value}\"}" }
            val seats = m.slots.entries.joinToString(",", "[", "]") { "{\"slot\":${it.value},\"account\":\"${it.key.id}\"}" }
            Reply(200, "{\"ends_at\":\"${m.endsAt}\",\"notice_minutes\":$notice,\"open\":${m.open},\"host_account_id\":\"${m.host.id}\"," +
                "\"members\":${ids(m.members)},\"guests\":${m.guests.size},\"waiting\":$waiting,\"participants\":$seats,\"sharing\":\"${m.sharing}\"}")
        },
        Route("POST", "/v1/meetings/($MEETING_ID)/media") {
            val m = meetingOf(this)
            val account = device.account
            if (account in m.removed || (!m.open && account != m.host && account !in m.members)) refuse(403)
            val quoted = body.removeSuffix("\n").removePrefix("{\"offer\":").removeSuffix("}")
            if (!body.startsWith("{\"offer\":\"") || quoted.length !in 3..131100 || !quoted.startsWith('"') || !quoted.endsWith('"')) refuse(400)
            val answer = sfuAnswer(unescape(quoted.substring(1, quoted.length - 1))) ?: refuse(400)
            val slot = m.slots[account] ?: (0 until 25).firstOrNull { it !in m.slots.values } ?: refuse(429)
            m.slots[account] = slot
            m.members += account
            Reply(200, "{\"answer\":${quote(answer)},\"slot\":$slot}")
        },
        Route("POST", "/v1/meetings/($MEETING_ID)/leave") {
            val m = meetingOf(this)
            m.slots.remove(device.account) ?: refuse(404)
            if (m.sharing == device.account.id) m.sharing = ""
            Reply(204)
        },
        Route("POST", "/v1/meetings/($MEETING_ID)/end") {
            meetings.remove(meetingOf(this, true).id)
            Reply(204)
        },
        Route("POST", "/v1/meetings/($MEETING_ID)/close") {
            meetingOf(this, true).open = false
            Reply(204)
        },
        Route("POST", "/v1/meetings/($MEETING_ID)/reject-waiting") {
            meetingOf(this, true).waiting.clear()
            Reply(204)
        },
        Route("POST", "/v1/meetings/($MEETING_ID)/admit") {
            val m = meetingOf(this, true)
            val peer = parse(PEER).component1()
            if (peer !in m.waiting) refuse(404)
            if (m.guests.size >= 15) refuse(429)
            m.waiting.remove(peer)
            m.guests += peer
            Reply(204)
        },
        Route("POST", "/v1/meetings/($MEETING_ID)/remove-guest") {
            val m = meetingOf(this, true)
            val peer = parse(PEER).component1()
            if (m.waiting.remove(peer) == null && !m.guests.remove(peer)) refuse(404)
            Reply(204)
        },
        Route("POST", "/v1/meetings/($MEETING_ID)/remove") {
            val m = meetingOf(this, true)
            val target = m.slots.keys.firstOrNull { it.id == parse(ACCOUNT_ID).component1() } ?: refuse(404)
            m.slots.remove(target)
            m.removed += target
            if (m.sharing == target.id) m.sharing = ""
            Reply(204)
        },
        Route("POST", "/v1/meetings/($MEETING_ID)/screen") {
            val m = meetingOf(this)
            if (device.account !in m.slots) refuse(403)
            val on = parse(SCREEN_ON).component1() == "true"
            if (on && m.sharing.isNotEmpty() && m.sharing != device.account.id) refuse(409)
            if (on) m.sharing = device.account.id else if (m.sharing == device.account.id) m.sharing = ""
            Reply(204)
        },
        Route("POST", "/v1/meetings/($MEETING_ID)/note") {
            val m = meetingOf(this)
            if (device.account !in m.slots && device.account != m.host) refuse(403)
            val note = parse(NOTE).component1()
            val size = try { Base64.getDecoder().decode(note).size } catch (e: IllegalArgumentException) { refuse(400) }
            if (size !in 1..2560) refuse(400)
            m.notes += note
            Reply(204)
        },
        Route("POST", "/v1/meetings/($MEETING_ID)/notes") {
            val m = meetingOf(this)
            val after = parse(AFTER).component1().toLong().coerceAtMost(m.notes.size.toLong())
            val page = m.notes.drop(after.toInt()).take(64)
            Reply(200, "{\"notes\":${page.joinToString(",", "[", "]") { "\"$it\"" }},\"last\":${after + page.size}}")
        },
    )

    // The SFU's answer to [offer], read by WebRTC's stand-in (org.webrtc.Sdp): each m-line answered with the opposite
    // direction (it receives what the phone sends, simulcast layers included, and sends to each of its receivers),
    // the offer's codecs, the SFU's ICE and DTLS, and its one candidate.
    private fun sfuAnswer(offer: String): String? {
        val sections = org.webrtc.Sdp.parse(offer)?.sections ?: return null
        val blocks = offer.split("\r\n").fold(ArrayList<ArrayList<String>>()) { list, line ->
            if (line.startsWith("m=")) list += arrayListOf(line) else list.lastOrNull()?.add(line)
            list
        }
        if (blocks.size != sections.size) return null
        val out = StringBuilder("v=0\r\no=- ${random.nextLong() and Long.MAX_VALUE} 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n")
        out.append("a=group:BUNDLE ${sections.joinToString(" ") { it.mid }}\r\na=msid-semantic: WMS\r\n")
        sections.forEachIndexed { index, section ->
            out.append(section.mLine).append("\r\nc=IN IP4 0.0.0.0\r\na=mid:${section.mid}\r\n")
            if (section.port == 0) return@forEachIndexed
            val direction = when (section.direction) { "sendonly" -> "recvonly"; "recvonly" -> "sendonly"; else -> section.direction }
            out.append("a=ice-ufrag:sfu0\r\na=ice-pwd:${sfuPassword}\r\na=fingerprint:sha-256 $sfuFingerprint\r\na=setup:active\r\na=$direction\r\n")
            if (direction == "sendonly") out.append("a=msid:sfu$index t$index\r\n")
            out.append("a=rtcp-mux\r\n")
            blocks[index].filter { it.startsWith("a=rtpmap:") || it.startsWith("a=fmtp:") }.forEach { out.append(it).append("\r\n") }
            section.rids.forEach { out.append("a=rid:$it recv\r\n") }
            if (section.rids.isNotEmpty()) out.append("a=simulcast:recv ${section.rids.joinToString(";")}\r\n")
            if (index == 0) out.append("a=candidate:1 1 udp 2122260223 127.0.0.1 3479 typ host generation 0\r\na=end-of-candidates\r\n")
        }
        return out.toString()
    }

    private val sfuPassword = newId(12)
    private val sfuFingerprint = ByteArray(32).also(random::nextBytes).joinToString(":") { "%02X".format(it) }

    private fun unescape(text: String): String = Regex("\\\\(u[0-9a-fA-F]{4}|.)").replace(text) {
        val code = it.groupValues[1]
        when (code[0]) { 'n' -> "\n"; 'r' -> "\r"; 't' -> "\t"; 'u' -> code.drop(1).toInt(16).toChar().toString(); else -> code }
    }

    private fun quote(text: String): String =
        "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\r", "\\r").replace("\n", "\\n") + "\""

    // GIF and sticker search: the words that hold the text asked, a page at a time ("next" is where the
    // next page starts, empty after the last); each result's preview and full image are GIFs made here.
    private val gifRoutes = listOf(
        Route("POST", "/v1/gif/search") {
            val (query, pos, kind) = parse(GIF_SEARCH)
            val found = GIF_WORDS.filter { query.isNotBlank() && it.contains(query.trim().lowercase()) }
                .flatMap { word -> (1..2).map { "$kind.$word.$it" } }
            val from = pos.toIntOrNull() ?: 0
            val page = found.drop(from).take(GIF_PAGE)
            val next = if (from + GIF_PAGE < found.size) (from + GIF_PAGE).toString() else ""
            val items = page.joinToString(",") { "{\"preview\":\"$it.p\",\"full\":\"$it.f\",\"w\":16,\"h\":12}" }
            Reply(200, "{\"items\":[$items],\"next\":\"$next\"}")
        },
        Route("POST", "/v1/gif/media") {
            val id = parse(GIF_MEDIA).component1()
            val word = id.split('.').getOrNull(1)?.takeIf { it in GIF_WORDS } ?: refuse(404)
            val full = id.endsWith(".f")
            Bytes("image/gif", makeGif(if (full) 32 else 16, if (full) 24 else 12, id.substringBeforeLast('.').hashCode() and 0xFFFFFF))
        },
    )

    // Attachments: an object's ciphertext, put up in chunks (in order) by its sender's phone until it is
    // finalized, then read back by any phone in ranges (ObjectUploader, ObjectDownloader).
    private val objects = HashMap<String, StoredObject>()
    private val objectRoutes = listOf(
        Route("POST", "/v1/objects") {
            val id = newId()
            objects[id] = StoredObject(device.account)
            Reply(201, "{\"id\":\"$id\"}")
        },
        Route("POST", "/v1/objects/($HEX)/(chunks|finalize|abort|ack)") {
            val id = groups[1]
            val stored = objects[id] ?: refuse(404)
            when (groups[2]) {
                "ack" -> if (!stored.finalized) refuse(409)
                "abort" -> if (stored.owner !== device.account || stored.finalized) refuse(403) else objects.remove(id)
                else -> {
                    if (stored.owner !== device.account) refuse(403)
                    if (stored.finalized) refuse(409)
                    if (groups[2] == "chunks") stored.data.write(raw) else stored.finalized = true
                }
            }
            Reply(204)
        },
        Route("GET", "/v1/objects/($HEX)/([0-9]{1,12})/([0-9]{1,7})") {
            val stored = objects[groups[1]]?.takeIf { it.finalized } ?: refuse(404)
            val bytes = stored.data.toByteArray()
            val offset = groups[2].toLong()
            val length = groups[3].toInt()
            if (length == 0 || offset + length > bytes.size) refuse(400)
            Bytes("application/octet-stream", bytes.copyOfRange(offset.toInt(), offset.toInt() + length))
        },
    )

    // Plans and orders: the server alone says what an account has.
    private val planRoutes = listOf(
        Route("GET", "/v1/account/entitlement") { entitlement(device.account.plan) },
        Route("GET", "/v1/plans/v2/mine") { planStatus(device.account) },
        Route("GET", "/v1/plans/offers") { Reply(200, OFFERS) },
        Route("GET", "/v1/plans/catalog") { Reply(200, STORE) },
        // The shop: an order waits for its transfer; the payment is checked by people, never by the app.
        Route("POST", "/api/pedidos") {
            val (accountId, offerId, seatsText, period, email, reason) = parse(ORDER)
            val account = accounts[accountId] ?: refuse(404)
            val offer = STORE_OFFERS.firstOrNull { it.id == offerId } ?: refuse(404)
            val seats = seatsText.toInt()
            if (if (offer.perSeat) seats !in offer.min..offer.max else seats != offer.seats) refuse(400)
            val order = ShopOrder((nextOrder++).toString(), newId(), account, offer, seats, period == "anual", email, reason, Instant.now().plus(Duration.ofDays(7)))
            orders[order.number] = order
            orderReply(201, order)
        },
        // A code the server knows gives what it says, once; any other is not found.
        Route("POST", "/v1/plans/v2/redeem") {
            val grant = codes.remove(parse(CODE).component1()) ?: refuse(404)
            grant(device.account, grant.kind, grant.seats, grant.days)
            entitlement(device.account.plan)
        },
        // A child's phone redeems a kids' purchase code: the child's account gets the kids' plan, which has no end.
        Route("POST", "/v1/account/codes") {
            val code = parse(CODE).component1()
            val grant = codes[code]?.takeIf { it.kind == "kids" } ?: refuse(404)
            codes.remove(code)
            device.account.plan.name = "kids"
            device.account.plan.seats = grant.seats
            device.account.plan.until = null
            entitlement(device.account.plan)
        },
        Route("GET", "/api/pedidos/([0-9]{1,12})") { orderReply(200, ownOrder(this)) },
        Route("POST", "/api/pedidos/([0-9]{1,12})/comprobante") {
            val order = ownOrder(this)
            if (exchange.requestHeaders.getFirst("Content-Type") !in RECEIPT_TYPES || raw.isEmpty()) refuse(400)
            order.receipt = raw
            if (order.state == "pendiente") order.state = "revision"
            orderReply(200, order)
        },
    )

    private val routes = listOf(
        // A first phone: a new account and device for the key that signs the nonce; the key of a device the
        // server has (a phone restored from its backup) signs that device in again.
        Route("POST", "/v1/lab/register/start") {
            val (publicKey) = parse(REGISTER_START)
            val key = decoded(publicKey, 32..32)
            val known = accounts.values.flatMap { it.devices.values }.firstOrNull { it.publicKey.contentEquals(key) }
            val expiresAt = Instant.now().plus(CODE_LIFETIME)
            val challenge = if (known == null) newChallenge(newId(), publicKey, expiresAt) else newChallenge(known.account.id, publicKey, expiresAt, known.id)
            challenges[challenge.id] = challenge
            challengeReply(challenge)
        },
        Route("POST", "/v1/lab/register/finish") {
            val (id, publicKey, signature) = parse(REGISTER_FINISH)
            val challenge = challenges[id] ?: refuse(404)
            checkSigned(challenge, publicKey, signature)
            challenges.remove(id)
            signIn(accounts.getOrPut(challenge.account) { Account(challenge.account) }, challenge)
        },
        // Another phone for an account, with a link code that phone made and approves.
        Route("POST", "/v1/devices/links") {
            // A kid's phone links another only with its guardian's leave (the guardian's device-link grant).
            if (device.account.guardians.isNotEmpty()) refuse(403)
            if (device.account.devices.size >= MAX_DEVICES) refuse(429)
            val link = Link(newId(), device.account, Instant.now().plus(CODE_LIFETIME))
            links[link.code] = link
            Reply(201, "{\"expires_at\":\"${stamp(link.expiresAt)}\",\"link_code\":\"${link.code}\"}")
        },
        Route("GET", "/v1/devices/links/($HEX)") {
            val link = ownLink(this)
            val claim = link.challenge
            val publicKey = claim?.let { Base64.getEncoder().encodeToString(it.publicKey) }.orEmpty()
            Reply(
                200,
                "{\"approved\":${link.approved},\"claimed\":${claim != null},\"device_id\":\"${claim?.device.orEmpty()}\"," +
                    "\"device_public_key\":\"$publicKey\",\"expires_at\":\"${stamp(link.expiresAt)}\",\"key_package\":\"${link.keyPackage}\"}",
            )
        },
        Route("POST", "/v1/devices/links/($HEX)/approve") {
            val link = ownLink(this)
            if (link.challenge == null || link.keyPackage.isEmpty()) refuse(409)
            if (link.account.devices.size >= MAX_DEVICES) refuse(429)
            approve(link)
            Reply(204)
        },
        Route("POST", "/v1/lab/register/link/start") {
            val (publicKey, code) = parse(LINK_START)
            val link = liveLink(code)
            if (link.challenge != null) refuse(409)
            if (link.account.devices.size >= MAX_DEVICES) refuse(429)
            newChallenge(link.account.id, publicKey, link.expiresAt).also { link.challenge = it }.let(::challengeReply)
        },
        Route("POST", "/v1/lab/register/link/key-package") {
            val (publicKey, keyPackage, code) = parse(LINK_KEY_PACKAGE)
            val link = liveLink(code)
            val claim = link.challenge ?: refuse(409)
            if (!decoded(publicKey, 32..32).contentEquals(claim.publicKey)) refuse(403)
            if (link.approved) refuse(409)
            decoded(keyPackage, 1..8192)
            link.keyPackage = keyPackage
            Reply(204)
        },
        // Until the other phone approves, the new phone hears 409 and asks again.
        Route("POST", "/v1/lab/register/link/finish") {
            val (id, publicKey, code, signature) = parse(LINK_FINISH)
            val link = liveLink(code)
            val challenge = link.challenge?.takeIf { it.id == id } ?: refuse(404)
            checkSigned(challenge, publicKey, signature)
            if (!link.approved) refuse(409)
            links.remove(code)
            signIn(link.account, challenge)
        },
        Route("GET", "/v1/devices") {
            Reply(200, "{\"devices\":[${device.account.devices.keys.joinToString(",") { "\"$it\"" }}]}")
        },
        Route("DELETE", "/v1/devices/($HEX)") {
            // The account's first phone (its primary) is not removed by another.
            if (groups[1] == device.account.devices.keys.first()) refuse(403)
            val gone = device.account.devices.remove(groups[1]) ?: refuse(404)
            sessions.values.removeIf { it.device === gone }
            Reply(204)
        },
        Route("PUT", "/v1/push/token") {
            device.pushToken = parse(PUSH_TOKEN).component1()
            Reply(204)
        },
        Route("GET", "/v1/directory/handle") { handleReply(device.account.handle) },
        Route("PUT", "/v1/directory/handle") {
            val (handle) = parse(HANDLE_BODY)
            if (accounts.values.any { it.handle == handle && it !== device.account }) refuse(409)
            device.account.handle = handle
            handleReply(handle)
        },
        // Only an account that everyone may find is found by its handle.
        Route("GET", "/v1/directory/handles/($HANDLE)") {
            val account = accounts.values.firstOrNull { it.handle == groups[1] && it.visibility == "everyone" } ?: refuse(404)
            Reply(200, "{\"account_id\":\"${account.id}\"}")
        },
        Route("GET", "/v1/directory/accounts/($HEX)") { handleReply(accounts[groups[1]]?.handle) },
        Route("GET", "/v1/directory/visibility") { Reply(200, "{\"visibility\":\"${device.account.visibility}\"}") },
        Route("PUT", "/v1/directory/visibility") {
            device.account.visibility = parse(VISIBILITY).component1()
            Reply(204)
        },
        Route("POST", "/v1/keypackages") {
            val packages = parse(KEY_PACKAGES).component1().split(',').map { it.removeSurrounding("\"") }
            if (packages.size > 20) refuse(400)
            packages.forEach { decoded(it, 1..4096) }
            device.keyPackages.addAll(packages)
            available(device)
        },
        Route("DELETE", "/v1/keypackages") {
            device.keyPackages.clear()
            Reply(204)
        },
        Route("GET", "/v1/keypackages/count") { available(device) },
        // One package of each of the account's phones, used up.
        Route("GET", "/v1/keypackages/($HEX)") {
            val account = accounts[groups[1]] ?: refuse(404)
            val entries = account.devices.values.mapNotNull { phone ->
                phone.keyPackages.removeFirstOrNull()?.let { "{\"device\":\"${phone.id}\",\"key_package\":\"$it\"}" }
            }
            if (entries.isEmpty()) refuse(404)
            Reply(200, "{\"devices\":[${entries.joinToString(",")}]}")
        },
        Route("POST", "/v1/envelopes") {
            val wake = exchange.requestHeaders.getFirst("X-Wake")
            if (wake != null && wake !in listOf("call", "message", "none")) refuse(400)
            val (id, account, phone, ciphertext, deadlineText) = parse(ENVELOPE)
            decoded(ciphertext, 1..262144)
            val deadline = try {
                Instant.parse(deadlineText)
            } catch (e: DateTimeParseException) {
                refuse(400)
            }
            val now = Instant.now()
            // A lapsed deadline is the client's "expired" (410); one past the envelope's lifetime is a bad request.
            if (deadline <= now) refuse(410)
            if (deadline > now.plus(ENVELOPE_LIFETIME)) refuse(400)
            val recipient = accounts[account]?.devices?.get(phone) ?: refuse(404)
            // An account that blocked the sender gets nothing from it; the sender is not told.
            if (device.account in recipient.account.blocked) return@Route Reply(202, "{\"status\":\"accepted_volatile\"}")
            if (id !in recipient.inbox) {
                recipient.inbox[id] = Envelope(id, ciphertext, deadline, device.account.id)
                recipient.streams.forEach { it.offer(id) }
                // A call wakes the phone at once: "w" = "c" and the second it was sent (WakeService); a message wakes it to sync.
                val token = recipient.pushToken
                if (wake == "call" && token != null) pushes += token to mapOf("w" to "c", "t" to now.epochSecond.toString())
                else if (wake == "message" && token != null) pushes += token to mapOf("t" to now.epochSecond.toString())
            }
            Reply(202, "{\"status\":\"accepted_volatile\"}")
        },
        // The inbox as ProtocolCodec.parseItemList reads it: at most 1000 items and 1 MiB.
        Route("GET", "/v1/envelopes") {
            val now = Instant.now()
            device.inbox.values.removeIf { it.deadline <= now }
            val items = StringBuilder()
            var count = 0
            for (e in device.inbox.values) {
                val item = "{\"id\":\"${e.id}\",\"ciphertext\":\"${e.ciphertext}\",\"deadline\":\"${e.deadline}\",\"sender\":\"${e.sender}\"}"
                if (count == 1000 || items.length + item.length + 14 > 1 shl 20) break
                if (count++ > 0) items.append(',')
                items.append(item)
            }
            Reply(200, "{\"items\":[$items]}")
        },
        Route("POST", "/v1/envelopes/($HEX)/ack") {
            device.inbox.remove(groups[1]) ?: refuse(404)
            Reply(204)
        },
        // Time-limited TURN credentials as coturn's REST API makes them: the user name is the expiry and a
        // tag, the credential the HMAC-SHA1 of it under the relay's secret, on this machine's relay address.
        Route("GET", "/v1/turn/credentials") {
            val username = "${Instant.now().plus(Duration.ofHours(1)).epochSecond}:${newId(8)}"
            val mac = javax.crypto.Mac.getInstance("HmacSHA1").apply { init(javax.crypto.spec.SecretKeySpec(turnSecret, "HmacSHA1")) }
            val credential = Base64.getEncoder().encodeToString(mac.doFinal(username.toByteArray()))
            Reply(200, "{\"ice_servers\":[{\"urls\":[\"turn:localhost:3478?transport=udp\",\"turn:localhost:3478?transport=tcp\"],\"username\":\"$username\",\"credential\":\"$credential\"}],\"ttl_seconds\":3600}")
        },
        Route("GET", "/v1/contacts") { Reply(200, "{\"contacts\":${ids(device.account.contacts)}}") },
        // A contact request (ContactRequestApi): to an account that is not one already; answered by accepting or deleting it.
        // One to an account that blocked the asker is dropped; the asker is not told.
        Route("POST", "/v1/contacts/requests") {
            val other = accounts[parse(ACCOUNT_ID).component1()] ?: refuse(404)
            if (other === device.account) refuse(400)
            if (other in device.account.contacts) refuse(409)
            if (device.account !in other.blocked) other.requests += device.account
            Reply(204)
        },
        Route("DELETE", "/v1/contacts/($HEX)") {
            val other = accounts[groups[1]] ?: refuse(404)
            device.account.contacts -= other
            other.contacts -= device.account
            Reply(204)
        },
        Route("POST", "/v1/moderation/block") {
            device.account.blocked += accounts[parse(BLOCK).component1()] ?: refuse(404)
            Reply(204)
        },
        Route("DELETE", "/v1/moderation/block/($HEX)") {
            device.account.blocked -= accounts[groups[1]] ?: refuse(404)
            Reply(204)
        },
        Route("POST", "/v1/moderation/reports") {
            val (account, reason) = parse(REPORT)
            (accounts[account] ?: refuse(404)).reports += reason
            Reply(201, "{\"report_id\":\"${newId()}\"}")
        },
        // An invitation (chatoperia://invite/{id}): whoever redeems it becomes the issuer's contact, a kid once a guardian approves
        // (the issuer waits, as the app tells the kid its parents were asked); a used or expired one, or one whose issuer blocked
        // the redeemer, is not found.
        Route("POST", "/v1/invitations") {
            val invitation = Invitation(newId(), device.account, Instant.now().plus(INVITATION_LIFETIME))
            invitations[invitation.id] = invitation
            Reply(201, "{\"invitation_id\":\"${invitation.id}\"}")
        },
        Route("GET", "/v1/invitations/($HEX)") { handleReply((invitations[groups[1]] ?: refuse(404)).issuer.handle) },
        Route("POST", "/v1/invitations/($HEX)/redeem") {
            val invitation = invitations[groups[1]]?.takeIf { !it.used && Instant.now() < it.expires } ?: refuse(404)
            val issuer = invitation.issuer
            if (device.account in issuer.blocked) refuse(404)
            if (issuer !== device.account) {
                invitation.used = true
                if (device.account.guardians.isNotEmpty()) device.account.waiting += issuer
                else {
                    issuer.contacts += device.account
                    device.account.contacts += issuer
                }
            }
            Reply(200, "{\"issuer_account_id\":\"${issuer.id}\"}")
        },
        Route("GET", "/v1/contacts/requests") { Reply(200, "{\"requests\":${ids(device.account.requests)}}") },
        Route("POST", "/v1/contacts/requests/($HEX)/accept") {
            val other = accounts[groups[1]]?.takeIf { it in device.account.requests } ?: refuse(404)
            device.account.requests -= other
            other.requests -= device.account
            device.account.contacts += other
            other.contacts += device.account
            Reply(204)
        },
        // Deletes the request between this account and the other, whichever asked: declined or cancelled.
        Route("DELETE", "/v1/contacts/requests/($HEX)") {
            val other = accounts[groups[1]] ?: refuse(404)
            device.account.requests -= other
            other.requests -= device.account
            Reply(204)
        },
        Route("GET", "/v1/stream") { Streamed(device, LinkedBlockingQueue<String>().also { device.streams += it }) },
        // A child answers with its guardians, a guardian with its children and whether it set the parents' PIN.
        Route("GET", "/v1/guardian/status") {
            val account = device.account
            when {
                account.guardians.isNotEmpty() ->
                    Reply(200, "{\"guardians\":${ids(account.guardians)},\"role\":\"child\",\"update_approved\":${account.updateApproved},\"waiting\":${ids(account.waiting)}}")
                account.children.isNotEmpty() ->
                    Reply(200, "{\"children\":${ids(account.children)},\"has_pin\":${account.pin != null},\"role\":\"guardian\"}")
                else -> Reply(200, "{\"role\":\"none\"}")
            }
        },
        // The parents' PIN, typed on a kid's phone, approves one of its waiting contacts: 403 unless a guardian of the kid's set that PIN.
        Route("POST", "/v1/guardian/approvals/pin") {
            val (contactId, pin) = parse(CONTACT_PIN)
            val kid = device.account
            checkPin(kid, kid.guardians.any { it.pin == pin })
            val contact = kid.waiting.firstOrNull { it.id == contactId } ?: refuse(404)
            kid.waiting -= contact
            kid.contacts += contact
            contact.contacts += kid
            Reply(204)
        },
        // A kid asks its guardians to approve an update it must take (403 for an account with no guardian).
        Route("POST", "/v1/guardian/updates") {
            parse(VERSION_CODE)
            if (device.account.guardians.isEmpty()) refuse(403)
            Reply(204)
        },
        // A guardian approves it on the kid's phone with the parents' PIN (403 for another).
        Route("POST", "/v1/guardian/updates/pin") {
            val (version, pin) = parse(VERSION_PIN)
            checkPin(device.account, device.account.guardians.any { it.pin == pin })
            device.account.updateApproved = maxOf(device.account.updateApproved, version.toInt())
            Reply(204)
        },
        // A kid's request with its guardians' parents' PIN (403 for another, or for an account with no guardian) is carried out:
        // a contact taken off it (both lose each other; 404 for no such contact, or a guardian), or its phone's wipe allowed.
        Route("POST", "/v1/guardian/requests") {
            val (contactId, kind, pin) = parse(KID_REQUEST)
            val kid = device.account
            if ((kind == "contact") == contactId.isEmpty()) refuse(400)
            checkPin(kid, kid.guardians.any { it.pin == pin })
            if (kind == "contact") {
                val contact = kid.contacts.firstOrNull { it.id == contactId && it !in kid.guardians } ?: refuse(404)
                kid.contacts -= contact
                contact.contacts -= kid
            } else {
                kid.wipeAllowed = true
            }
            Reply(201, "{\"kind\":\"$kind\",\"state\":\"approved\"}")
        },
        // A kid's phone resets itself once its guardians allowed its wipe (409 before; 403 for an account with no guardian).
        Route("POST", "/v1/guardian/resets") {
            val kid = device.account
            if (kid.guardians.isEmpty()) refuse(403)
            if (!kid.wipeAllowed) refuse(409)
            kid.wipeAllowed = false
            Reply(204)
        },
        // A guardian's kids' waiting contacts, approved with the parents' PIN (403 for another) or refused.
        Route("GET", "/v1/guardian/approvals") {
            val pairs = device.account.children.flatMap { kid -> kid.waiting.map { "{\"child\":\"${kid.id}\",\"contact\":\"${it.id}\"}" } }
            Reply(200, "{\"approvals\":${pairs.joinToString(",", "[", "]")}}")
        },
        Route("POST", "/v1/guardian/approvals/($HEX)/($HEX)/approve") {
            val (pin) = parse(PIN)
            val (kid, contact) = waitingOf(device.account, groups[1], groups[2])
            if (pin != device.account.pin) refuse(403)
            kid.waiting -= contact
            kid.contacts += contact
            contact.contacts += kid
            Reply(204)
        },
        Route("DELETE", "/v1/guardian/approvals/($HEX)/($HEX)") {
            val (kid, contact) = waitingOf(device.account, groups[1], groups[2])
            kid.waiting -= contact
            Reply(204)
        },
        // A guardian's kid's contacts, and one taken off it (both lose each other); 404 for another's kid or no such contact.
        Route("GET", "/v1/guardian/children/($HEX)/contacts") {
            val kid = device.account.children.firstOrNull { it.id == groups[1] } ?: refuse(404)
            // Its guardians are not among the contacts a guardian may take off it.
            Reply(200, "{\"contacts\":${ids(kid.contacts - kid.guardians)}}")
        },
        Route("DELETE", "/v1/guardian/children/($HEX)/contacts/($HEX)") {
            val kid = device.account.children.firstOrNull { it.id == groups[1] } ?: refuse(404)
            val contact = kid.contacts.firstOrNull { it.id == groups[2] } ?: refuse(404)
            kid.contacts -= contact
            contact.contacts -= kid
            Reply(204)
        },
        // A guardian stops supervising its kid: neither is the other's any more (404 for another's kid); they stay each other's contact.
        Route("POST", "/v1/guardian/children/($HEX)/release") {
            val kid = device.account.children.firstOrNull { it.id == groups[1] } ?: refuse(404)
            device.account.children -= kid
            kid.guardians -= device.account
            Reply(204)
        },
        Route("PUT", "/v1/guardian/pin") {
            device.account.pin = parse(PIN).component1()
            Reply(204)
        },
        // A kid's phone checks a guardian's code (GuardianClient.checkPairing), with the parents' PIN when the code asks for it.
        Route("POST", "/v1/guardian/pairings/($PAIRING_ID)/check") {
            val pairing = pairingFor(groups[1], device.account)
            // A kid takes one of the kids' seats the guardian bought (KidLinkParser's FORBIDDEN: no seat left).
            if (raw.isEmpty() && !hasKidSeat(pairing.guardian)) refuse(403)
            if (raw.isNotEmpty()) {
                val (pin) = parse(PIN)
                checkPin(device.account, pin == pairing.guardian.pin)
                pairing.checked += device.account
            }
            val needsPin = pairing.needsPin && device.account !in pairing.checked
            Reply(200, "{\"expires_at\":\"${stamp(pairing.expiresAt)}\",\"guardian_account_id\":\"${pairing.guardian.id}\",\"needs_pin\":$needsPin}")
        },
        // Redeeming it puts the kid's account under the guardian, once, as its contact; a code that asks for the PIN wants it checked first.
        Route("POST", "/v1/guardian/pairings/($PAIRING_ID)/redeem") {
            val pairing = pairingFor(groups[1], device.account)
            if (pairing.needsPin && device.account !in pairing.checked || !hasKidSeat(pairing.guardian)) refuse(403)
            pairing.redeemed = true
            putUnder(pairing.guardian, device.account)
            Reply(200, "{\"guardian_account_id\":\"${pairing.guardian.id}\"}")
        },
        Route("GET", "/v1/app/kids/version") { Reply(200, release.json) },
        Route("GET", "/v1/app/kids/apk") { Bytes("application/vnd.android.package-archive", release.apk) },
        Route("GET", "/v1/app/kids/mandatory") { Reply(200, mandatory.joinToString(",", "{\"mandatory\":[", "]}")) },
    )
}
