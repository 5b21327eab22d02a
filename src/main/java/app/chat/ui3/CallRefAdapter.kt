/*
 * Adapts a function reference that takes two arguments. Kinds 0 and 1 hand a signal or an invite
 * to the receiver ChatSessionManager as task 0 or 1. Other kinds act on a w0.e0_2 receiver when
 * the b() value of the second argument differs from that of the first.
 */
package app.chat.ui3

import b4.*
import b2.*
import s2.b
import app.call.CallPeer
import app.call.ConferenceInvite
import app.call.SignalMessage

class CallRefAdapter(arity: Int, receiver: Any, ownerClass: Class<*>, name: String, signature: String, flags: Int, val kind: Int) :
    kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, ownerClass, name, signature, flags), Function2<Any?, Any?, Any?> {
	override fun invoke(o: Any?, o1: Any?): Any? {
		when (kind) {
			0 -> {
				val signal = o as SignalMessage
				val peer = o1 as CallPeer
				val receiver = this.receiver as ChatSessionManager
				receiver.submitTask(0, b2.p_2(receiver, peer, signal, 7))
				return Unit
			}
			1 -> {
				val text = o as String
				val invite = o1 as ConferenceInvite
				val receiver = this.receiver as ChatSessionManager
				receiver.submitTask(1, b2.p_2(receiver, text, invite, 6))
				return Unit
			}
			else -> {
				val v1 = o as s2.v
				val v2 = o1 as s2.v
				val receiver = this.receiver as w0.e0_2
				if (receiver.X) {
					val b1 = (v2 as s2.w_2).b()
					if (b1 != (v1 as s2.w_2).b()) {
						receiver.b0?.invoke(b1)
						if (b1) {
							sa.x_2.s(receiver.H0(), null, b4.n_2(receiver, null, 10), 3)
							// y.element is read once m3.f_2.r returns. If it stays null, a() is
							// skipped and d0 becomes null.
							val y = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
							m3.f_2.r(receiver, ObserveReadsAction(16, y, receiver))
							val s = y.element as g1.h0_2?
							s?.a()
							receiver.d0 = s
							val e0 = receiver.e0
							if (e0 != null && e0.c1().X) {
								receiver.X0()?.T0(receiver.e0)
							}
						} else {
							receiver.d0?.b()
							receiver.d0 = null
							receiver.X0()?.T0(null)
						}
						m3.f_2.n(receiver)
						val a0 = receiver.a0
						if (a0 != null) {
							// Any earlier c0 is passed to W0 wrapped in a1.e_2 and cleared before
							// a new a1.d_2 value is stored, so at most one c0 is held. The false
							// path only does the first of these steps.
							if (b1) {
								val c0 = receiver.c0
								if (c0 != null) {
									receiver.W0(a0, a1.e_2(c0))
									receiver.c0 = null
								}
								val d = a1.d_2()
								receiver.W0(a0, d)
								receiver.c0 = d
							} else {
								val c0 = receiver.c0
								if (c0 != null) {
									receiver.W0(a0, a1.e_2(c0))
									receiver.c0 = null
								}
							}
						}
					}
				}
				return Unit
			}
		}
	}
}
