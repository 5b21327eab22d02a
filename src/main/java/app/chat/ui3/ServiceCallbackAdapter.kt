/*
 * Adapts a bound function reference to a one-argument lambda: the base class keeps the receiver,
 * and invoke picks a branch by kind, casting both receiver and argument to what that branch needs.
 * Most kinds open a URL through a GuardedSession; others set a client message, start or stop
 * ringing, sleep, add an Authorization header to a connection, or pass the argument on to the
 * receiver. A kind whose receiver or argument has another type throws a cast exception when
 * called.
 */
package app.chat.ui3

import t2.*
import app.chat.service.AuthorizedConnector
import app.call.GuardedSession
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound function references taking one argument; [kind] selects the target. */
class ServiceCallbackAdapter(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int,
        private val kind: Int)
    : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
    /**
     * The parameter is named url but carries whatever the selected kind expects: a URL, String,
     * Throwable, Boolean, Number or function.
     */
    override fun invoke(url: Any?): Any? {
        when (kind) {
            0 -> return (receiver as GuardedSession).open(url as URL)
            7 -> {
                (receiver as ChatClient).message = url as String
                return Unit
            }
            17 -> {
                (receiver as sa.y0_2).k(url as Throwable)
                return Unit
            }
            11 -> {
                val enabled = url as Boolean
                val model = receiver as CallController
                if (enabled) {
                    ReminderHelper.quaternaryInstance.startRinging(model.context)
                } else {
                    ReminderHelper.quaternaryInstance.stopRinging()
                }
                return Unit
            }
            12 -> {
                val delta = (url as t2.a_2).a
                val node = receiver as r1.e_2
                val parent = m3.f_2.i(node, s1.g_2.a) as s1.f_2?
                if (parent != null) {
                    val callback = r1.d_2(node, delta)
                    sa.x_2.s(node.H0(), null, androidx.lifecycle.p0_2(node, parent, callback, null, 16), 3)
                }
                return Unit
            }
            13 -> {
                val action = url as (Any?) -> Any?
                (receiver as n1.a_2).b.a(action)
                return Unit
            }
            16 -> {
                val requestUrl = url as URL
                val connector = receiver as AuthorizedConnector
                // The connection comes from the connector's factory and must be an
                // HttpsURLConnection or the cast throws; the bearer header is set before the
                // connection is returned, since URLConnection rejects request properties once
                // connected.
                val v = connector.connectionFactory.invoke(requestUrl) as HttpsURLConnection
                v.setRequestProperty("Authorization", "Bearer "+connector.token);
                return v
            }
            // Kinds 0 through 10 other than 7 all reach the same open call on the GuardedSession
            // receiver.
            1,2,3,4,5,6,8,9,10 -> return (receiver as GuardedSession).open(url as URL)
            14,15 -> {
                val millis = (url as Number).toLong()
                // An interrupt ends the sleep early and the thread's interrupt flag is set again,
                // so callers further up can still see it.
                try {
                    Thread.sleep(millis)
                } catch ( ie:InterruptedException) {
                    Thread.currentThread().interrupt()
                }
                return Unit
            }
            else -> {
                val enabled = url as Boolean
                val node = receiver as w0.f_2
                val entries = node.n0
                // True calls b1 only; false first walks the map when a0 is non-null, then always
                // calls entries.a() and c1, in that order.
                if (enabled) {
                    node.b1()
                } else {
                    if (node.a0 != null) {
                        // Walks the occupied slots of the map's packed metadata words, 8 slots per word.
                        val values = entries.c
                        val metadata = entries.a
                        // last is the index of the final metadata word scanned; a metadata array
                        // shorter than two words makes it negative and skips the loop.
                        val last = metadata.size - 2
                        if (last >= 0) {
                            var group = 0
                            while (true) {
                                var word = metadata[group]
                                // The mask test lets the loop skip a whole word without reading
                                // its eight bytes; only words that pass are walked slot by slot.
                                if ((word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                    // count is 8 for every word before last and 7 for last: group
                                    // 0, last 2 gives (0-2).inv() = 1, 1 ushr 31 = 0, count 8;
                                    // group 2 gives (0).inv() = -1, ushr 31 = 1, count 7.
                                    val count = 8 - ((group - last).inv() ushr 31)
                                    for (slot in 0 until count) {
                                        // The low byte of word stands for the current slot and a
                                        // value under 128 marks it occupied; its value sits at
                                        // index group * 8 + slot, and shifting right by 8 brings
                                        // up the next slot.
                                        if ((0xffL and word) < 128L) {
                                            val interaction = values[(group shl 3) + slot] as a1.n_2
                                            sa.x_2.s(node.H0(), null, w0.d_2(node, interaction, null, 0), 3)
                                        }
                                        word = word shr 8
                                    }
                                    // A count below 8 means the last word has just been walked, so
                                    // the scan stops.
                                    if (count != 8) {
                                        break
                                    }
                                }
                                if (group == last) {
                                    break
                                }
                                group++
                            }
                        }
                    }
                    entries.a()
                    node.c1()
                }
                return Unit
            }
        }
    }
}
