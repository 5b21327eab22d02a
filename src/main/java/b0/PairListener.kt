/* Joins b0.d_2 kind 26, as ChatTask 21 builds it: the events of a conference's call with [peer], carried to the main thread and that call (ChatClient.PairListener). */
package b0

import app.call.CallListener
import app.call.CallPeer
import app.call.ConferenceRouter
import app.chat.ui3.ChatClient

@Suppress("UNUSED_PARAMETER")
fun d_2(kind: Int, client: ChatClient, router: ConferenceRouter, peer: CallPeer, flag: Boolean): CallListener = client.PairListener(router, peer)
