package app.dispatch

import app.call.RemoteApi
import app.capture.DispatchRunnable

/**
 * DispatchRunnable kind 2, under the name the meeting's state request (ChatActionTask 10) posts its answer by;
 * no answer at all (no connection) is handed on as a refused one, which reads as no room, as DispatchRunnable takes one.
 */
@Suppress("FunctionName")
fun ResultDispatch(ack: Any, result: Any?, notFound: Boolean, kind: Int): Runnable =
    DispatchRunnable(ack, result ?: RemoteApi.emptyPlanResult(), notFound, kind)
