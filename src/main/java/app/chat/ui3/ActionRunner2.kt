/*
 * Bundles many small callbacks into one zero-argument function. Each instance stores a kind number
 * and three untyped slots: target, state and extra. invoke branches on kind and casts the slots to
 * the types that branch expects, so a kind paired with the wrong objects fails with a
 * ClassCastException only when the callback runs. Most branches write Compose state or call a
 * stored lambda and return Unit, while kinds 11 and 12 return a computed value.
 */
package app.chat.ui3

import n3.*
import j4.*
import t2.*
import y1.*
import app.chat.ui3.CallAction as SessionAction
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ui.PaymentInfo
import app.ui.PlanOffer
import app.ui.SubscriptionStatus
import com.lanledor.chat.kids.R
import java.io.File
import java.util.Locale
import java.util.NoSuchElementException
import kotlin.math.max

// Samlade åtgärder; kind väljer vilken som körs.
@Suppress("UNCHECKED_CAST")
class ActionRunner2 : Function0<Any?> {
  /**
   * Picks the branch in invoke: 0 to 12 have their own cases, and any other value, negative ones
   * included, falls to the final else branch.
   */
  val kind: Int
  val state: Any?
  val extra: Any?
  val target: Any?

  constructor(first: MutableState<*>, second: MutableState<*>, third: MutableState<*>) {
    kind = 5
    state = first
    extra = second
    target = third
  }

  /**
   * Unlike the next constructor, the second and third arguments here fill extra and then state, so
   * callers must match the slots their kind reads.
   */
  constructor(target: Any?, extra: Any?, state: MutableState<*>, kind: Int) {
    this.kind = kind
    this.target = target
    this.extra = extra
    this.state = state
  }

  constructor(target: Any?, state: Any?, extra: Any?, kind: Int) {
    this.kind = kind
    this.target = target
    this.state = state
    this.extra = extra
  }

  override fun invoke(): Any? {
    when (kind) {
      0 -> {
        val context = target as Context
        val text = state as MutableState<String>
        val shown = extra as MutableState<Boolean>
        // The delete runs under the crash reporter's lock, and any error is swallowed, so the text
        // and flag below are reset whether or not the file was removed.
        synchronized(CrashReporter.lock) {
          try {
            File(context.filesDir, "crash_history.txt").delete()
          } catch (e: Throwable) {
          }
        }
        text.value = ""
        shown.value = false
        return Unit
      }
      1 -> {
        val viewModel = target as ChatViewModel
        val entry = extra as AccountEntry
        (state as MutableState<Any?>).value = null
        val account = entry.account
        viewModel.runAsync(1, ViewModelAction(viewModel, account, 16))
        return Unit
      }
      2 -> {
        val callback = target as (Int, Boolean) -> Unit
        val index = state as State<Number>
        val flag = extra as State<Boolean>
        callback(index.value.toInt(), flag.value)
        return Unit
      }
      3 -> {
        val onSubmit = target as (String) -> Unit
        val text = state as State<String>
        val error = extra as MutableState<Boolean>
        // Submits only when parseCode gives a non-null value; otherwise it just raises the error
        // flag and leaves the text as typed.
        if (parseCode(text.value) != null) {
          onSubmit(text.value)
        } else {
          error.value = true
        }
        return Unit
      }
      4 -> {
        val onDone = target as () -> Unit
        val controller = extra as SessionController
        (state as MutableState<Boolean>).value = false
        // onDone runs before the session check, so it is called even when the controller is closed
        // or the status is unfinished.
        onDone()
        if (controller.isOpen()) {
          val status = controller.snapshot().status
          if (status != null && status.finished) {
            val session = controller.session
            if (session != null) {
              val bridge = controller.bridge
              val id = session.id
              val viewModel = bridge.viewModel
              bridge.post(SessionAction(bridge, viewModel, id, 0))
            }
            // Shown whenever the status is finished, even when there is no session to post an
            // action for.
            controller.showMessage(AppContext.getString(R.string.mt_terminada))
          }
        }
        return Unit
      }
      5 -> {
        (state as MutableState<List<Any?>>).value = emptyList()
        (extra as MutableState<Boolean>).value = false
        (target as MutableState<Boolean>).value = true
        return Unit
      }
      6 -> {
        val payment = target as PaymentInfo?
        val viewModel = state as ChatViewModel
        val onDone = extra as () -> Unit
        // A null payment makes both comparisons false, so only these two status strings start task
        // 23, and onDone runs in every case.
        if (payment?.status == "rechazado" || payment?.status == "anulado") {
          viewModel.runAsync(1, ViewModelTask(23, viewModel))
        }
        onDone()
        return Unit
      }
      7 -> {
        val onSelect = target as (PlanRequest) -> Unit
        val plan = state as String
        val status = extra as SubscriptionStatus
        onSelect(PlanRequest(plan, status.count, "renovar", false))
        return Unit
      }
      8 -> {
        val clipboard = target as n3.p1_2
        val text = extra as String
        val copied = state as MutableState<Boolean>
        (clipboard as n3.j_2).a(x3.g_2(text))
        copied.value = true
        return Unit
      }
      9 -> {
        // A countable offer gets at least 1, so selectedCount 0 becomes 1 and 3 stays 3; other
        // offers take defaultCount.
        val offer = target as PlanOffer
        val flag = state as MutableState<Boolean>
        (extra as MutableState<PlanRequest?>).value = PlanRequest(
          offer.planId,
          if (offer.countable) max(offer.selectedCount, 1) else offer.defaultCount,
          "nuevo",
          readFlag(flag)
        )
        return Unit
      }
      10 -> {
        val node = target as y0.h
        val animationState = state as y0.e2_2
        val spec = extra as y0.d_2
        val queue = node.c0
        // Takes requests from the end of the queue and resumes each one. It stops when the queue
        // is empty or when a request's non-null bounds fail node.V0, and null bounds are resumed
        // without the check.
        while (true) {
          val requests = queue.a
          var size = requests.M
          if (size == 0) {
            break
          }
          if (size == 0) {
            throw NoSuchElementException("MutableVector is empty.")
          }
          size--
          val bounds = (requests.s[size] as y0.g_2).a.invoke() as t2.b_2?
          if (bounds != null && !node.V0(bounds, node.g0)) {
            break
          }
          val vector = queue.a
          (vector.k(vector.M - 1) as y0.g_2).b.resumeWith(Result.success(Unit))
        }
        if (node.e0) {
          val focused = node.U0()
          if (focused != null && node.V0(focused, node.g0)) {
            node.e0 = false
          }
        }
        animationState.e = y0.h.T0(node, spec)
        return Unit
      }
      11 -> {
        val range = target as na.d_2
        val source = state as y1.v1_2
        val locale = extra as Locale
        return y1.b3_2(null, null, range, 0, source, locale)
      }
      12 -> {
        val source = target as y1.n_2
        val density = extra as j4.c_2
        val bounds = state as State<t2.b_2>
        // packed holds two 32-bit float bit patterns, x in the high half and y in the low half.
        // For example, 0x3F800000_40000000 splits into 1.0 and 2.0, each goes through density.z,
        // and the results are repacked the same way.
        val packed = y1.y8_2.q(source)
        val x = density.z(Float.fromBits((packed shr 32).toInt()))
        val y = density.z(Float.fromBits((packed and 0xffffffffL).toInt()))
        val offset = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        return bounds.value.a(offset)
      }
      else -> {
        val sheet = target as y1.j9_2
        val scope = extra as sa.v
        val visible = state as MutableState<Boolean>
        // visible becomes false only when sheet.b() is true; otherwise nothing is launched and the
        // state stays as it is.
        if (sheet.b()) {
          sa.x_2.s(scope, null, n4.a_2(sheet, null, 3), 3)
          visible.value = false
        }
        return Unit
      }
    }
  }
}
