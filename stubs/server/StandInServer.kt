/*
 * Stand-in for the app's server, for the tests and the start command (AppStartTest); it is not the
 * real server. It serves, over HTTPS on a free loopback port, the routes the app's clients call (see
 * Api.kt), with its state in memory for the run. Compiled with the tests only.
 */
package server

import android.content.Context
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.KeyStore
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

object StandInServer {
    /**
     * Starts a server on a free loopback port. Its key and self-signed certificate for localhost are
     * the one entry of the store the test JVM trusts (javax.net.ssl.trustStore, made by prepare/).
     */
    fun start(): RunningServer {
        val password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray()
        val keys = KeyStore.getInstance("PKCS12")
        File(System.getProperty("javax.net.ssl.trustStore")).inputStream().use { keys.load(it, password) }
        val keyManagers = KeyManagerFactory.getInstance("SunX509").apply { init(keys, password) }.keyManagers
        // The JVM's TLS provider: under Robolectric that is Conscrypt, next to which SunJSSE doesn't start.
        val tls = SSLContext.getInstance("TLS").apply { init(keyManagers, null, null) }
        val http = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        http.httpsConfigurator = HttpsConfigurator(tls)
        // Event streams hold their thread for as long as they stay open.
        val threads = Executors.newCachedThreadPool { Thread(it, "stand-in server").apply { isDaemon = true } }
        http.executor = threads
        val api = Api()
        http.createContext("/", api::handle)
        http.start()
        return RunningServer(http, threads, api)
    }
}

class RunningServer internal constructor(private val http: HttpsServer, private val threads: ExecutorService, private val api: Api) {
    val baseUrl = "https://localhost:${http.address.port}"

    /** Points the app at this server: the engine reads the "base_url" setting (ChatSessionManager.baseUrl). */
    fun pointApp(context: Context) {
        context.getSharedPreferences("server", Context.MODE_PRIVATE).edit().putString("base_url", baseUrl).commit()
    }

    /** The id of the account that holds [handle], if one does. */
    fun accountByHandle(handle: String): String? = api.accountByHandle(handle)

    /** The id of a new account, made as on another phone. */
    fun newAccount(): String = api.newAccount()

    /** A link code of [account]'s, as its phone makes one to link a new phone. */
    fun newLinkCode(account: String): String = api.newLinkCode(account)

    /** Approves the link [code] as the account's phone does, once the new phone handed over its key package. */
    fun approveLink(code: String): Boolean = api.approveLink(code)

    /** Puts [packages] (base64) in place of the key packages the server holds for [device] of [account]. */
    fun setKeyPackages(account: String, device: String, packages: List<String>) = api.setKeyPackages(account, device, packages)

    /** The devices of [account] (its phones). */
    fun devicesOf(account: String): List<String> = api.devicesOf(account)

    /** The parents' PIN [account] set on the server, if any. */
    fun pinOf(account: String): String? = api.pinOf(account)

    /** Offers version [versionCode] ([versionName]) of the app with [apk] as its APK (and its SHA-256); [mandatory] makes every older phone install it. */
    fun release(versionCode: Int, versionName: String, apk: ByteArray, mandatory: Boolean = false) =
        api.release(versionCode, versionName, apk, mandatory)

    /** The push tokens [account]'s phones registered. */
    fun pushTokensOf(account: String): List<String> = api.pushTokensOf(account)

    /** Registers [token] as the push token of [account]'s phones, as the app does once Firebase gives it one. */
    fun setPushToken(account: String, token: String) = api.setPushToken(account, token)

    /** The push data messages the server sent to [token] (an envelope with X-Wake: call), oldest first. */
    fun pushesTo(token: String): List<Map<String, String>> = api.pushesTo(token)

    /** Puts the account [child] under the account [guardian] (ids), as a redeemed pairing code does. */
    fun pair(guardian: String, child: String) = api.pair(guardian, child)

    /** A pairing code [guardian] made for a kid's phone ("XXXXX-XXXXX"), asking for its parents' PIN when [needsPin]; it lives [lifetime]. */
    fun newPairing(guardian: String, needsPin: Boolean, lifetime: java.time.Duration = java.time.Duration.ofMinutes(15)): String =
        api.newPairing(guardian, needsPin, lifetime)

    /** A pairing of [guardian]'s as a link (familyapp://kid/{id}, with "/n" or "/a" for [age]). */
    fun newPairingLink(guardian: String, age: String?, needsPin: Boolean = false): String = api.newPairingLink(guardian, age, needsPin)

    /** [contact] asked to be [child]'s contact: the server holds it until a guardian approves. */
    fun addWaiting(child: String, contact: String) = api.addWaiting(child, contact)

    /** The accounts under [guardian]. */
    fun childrenOf(guardian: String): List<String> = api.childrenOf(guardian)

    /** The numbers of [account]'s shop orders, oldest first. */
    fun ordersOf(account: String): List<String> = api.ordersOf(account)

    /** The state of the shop order [number]: "pendiente", "revision" once a receipt came, "pagado" once marked paid. */
    fun orderState(number: String): String = api.orderState(number)

    /** The receipt handed over for the order [number], if any. */
    fun receiptOf(number: String): ByteArray? = api.receiptOf(number)

    /** Marks the order [number] paid, as the shop's staff do: its account gets the plan it bought. */
    fun markPaid(number: String) = api.markPaid(number)

    /** Gives the server a code that grants [kind] with [seats] seats for [days] days, once (a child's kids' code: the kids' plan). */
    fun addCode(code: String, kind: String, seats: Int, days: Long) = api.addCode(code, kind, seats, days)

    /** Sets [account]'s alias, as its phone does. */
    fun setHandle(account: String, handle: String) = api.setHandle(account, handle)

    /** An organization [owner] made on its phone (its admin), as another phone does. */
    fun newOrg(owner: String, name: String): String = api.newOrg(owner, name)

    /** A meeting [host] made for [minutes] minutes, with a waiting room for guests when [waitingRoom]: its id. */
    fun newMeeting(host: String, minutes: Long, waitingRoom: Boolean): String = api.newMeeting(host, minutes, waitingRoom)

    /** A guest comes to [meeting] by its link, its name sealed with the link's key: the peer id it waits as. */
    fun knock(meeting: String, sealedName: ByteArray): String? = api.knock(meeting, sealedName)

    /** The guests [meeting] let in. */
    fun guestsOf(meeting: String): Set<String> = api.guestsOf(meeting)

    /** The sealed notes (chat lines, hands) [meeting]'s phones posted, in order. */
    fun notesOf(meeting: String): List<String> = api.notesOf(meeting)

    /** [account] gets [kind] with [seats] seats for [days] days, as a paid order gives. */
    fun grantPlan(account: String, kind: String, seats: Int, days: Long) = api.grantPlan(account, kind, seats, days)

    /** [account] a member of [org], as an accepted invitation makes it. */
    fun addMember(org: String, account: String, admin: Boolean, department: String) = api.addMember(org, account, admin, department)

    /** [account] invited into [org], as one of its admins does from their phone. */
    fun invite(org: String, account: String, admin: Boolean, department: String) = api.invite(org, account, admin, department)

    /** The organizations [account] is a member of, its members (account to admin and department), its invitees, its retention. */
    fun orgsOf(account: String): List<String> = api.orgsOf(account)

    fun membersOf(org: String): Map<String, Pair<Boolean, String>> = api.membersOf(org)

    fun invitedTo(org: String): Set<String> = api.invitedTo(org)

    fun retentionOf(org: String): Int = api.retentionOf(org)

    /** The ids of the finalized objects (attachments) [account] put up. */
    fun objectsOf(account: String): List<String> = api.objectsOf(account)

    /** Makes the accounts [a] and [b] (ids) each other's contacts, as an accepted contact request does. */
    fun makeContacts(a: String, b: String) = api.makeContacts(a, b)

    /** The accounts (ids) whose contact requests wait for [account]'s answer. */
    fun requestsTo(account: String): List<String> = api.requestsTo(account)

    /** The reasons of the reports about [account]. */
    fun reportsAbout(account: String): List<String> = api.reportsAbout(account)

    /** Lets the pairing code [code] expire now. */
    fun expirePairing(code: String) = api.expirePairing(code)

    /** Lets the invitation [id] expire now. */
    fun expireInvitation(id: String) = api.expireInvitation(id)

    /** Ends the wait [account]'s phones were given after wrong parents' PINs, as its fifteen minutes do. */
    fun endPinWait(account: String) = api.endPinWait(account)

    /** Whether [account] blocked [other]. */
    fun blocks(account: String, other: String): Boolean = api.blocks(account, other)

    /** Whether [a] and [b] are each other's contacts. */
    fun areContacts(a: String, b: String): Boolean = api.areContacts(a, b)

    /** While false, the server answers nothing (each connection closes unanswered), as when it can't be reached. */
    var reachable: Boolean
        get() = !api.unreachable
        set(value) {
            api.unreachable = !value
        }

    fun stop() {
        http.stop(0)
        threads.shutdownNow()
    }
}
