/*
 * Groups four Compose callbacks in one class. Each public constructor fixes kind and stores its
 * seven arguments in the generic slots in its own order, and invoke casts them back by kind. Kinds
 * 0 and 1 fill a grid scope with items built by GridItemContent or StyleGridItemContent. Kind 2
 * registers a ProviderReadyListener and returns a DisposeAction. Kind 3, and any other kind,
 * filters typed date text and reports the parsed date. The casts in invoke must match each
 * constructor's slot order.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.chat.ui3

import b4.*
import y1.*
import f1.n
import z1.c
import z1.N
import f1.o
import app.chat.task.getValue
import app.chat.task.setValue
import android.content.Context
import catalog.StyleCatalog
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean

// Lambdas de Compose agrupadas; kind elige el cuerpo.
class ComposeLambda2 private constructor(
    private val kind: Int,
    private val subject: Any?,
    private val provider: Any?,
    private val scope: Any?,
    private val input: Any?,
    private val state: Any?,
    private val handler: Any?,
    private val extra: Any?
) : (Any?) -> Any {

    // kind 2: (context, executor, lifecycleOwner, permState,
    //          currentStatus, onResult, onFailed).
    constructor(
        context: Context,
        executor: ExecutorService,
        lifecycleOwner: androidx.lifecycle.x_2,
        permState: n0.j_2,
        currentStatus: AtomicBoolean,
        onResult: (Any?) -> Any?,
        onFailed: (Any?) -> Any?
    ) : this(2, context, executor, lifecycleOwner, permState, currentStatus, onResult, onFailed)

    // kind 0: contenido de una cuadrícula construida sobre una lista.
    constructor(
        items: List<Any?>,
        callback: (Any?) -> Any?,
        otherCallback: (Any?) -> Any?,
        firstState: b2.k1_2,
        moreItems: List<Any?>,
        mutableState: b2.l1_2<*>,
        secondState: b2.k1_2
    ) : this(0, items, moreItems, firstState, secondState, mutableState, callback, otherCallback)

    // kind 1: cuadrícula de estilos.
    constructor(
        style: ChildStyle,
        holder: b4.j_2,
        engine: ChatSessionManager,
        title: String,
        layout: x3.l0_2,
        onAction: () -> Any?,
        selectedState: b2.l1_2<*>
    ) : this(1, style, holder, layout, onAction, selectedState, engine, title)

    // kind 3: campo de fecha escrito solo con dígitos.
    constructor(
        format: z1.r_2,
        textState: b2.l1_2<*>,
        onDateChange: (Any?) -> Any?,
        dateParser: z1.m_2,
        locale: Locale,
        validator: y1.s1_2,
        valueState: b2.l1_2<*>
    ) : this(3, format, dateParser, validator, valueState, textState, onDateChange, locale)

    /**
     * Kind 2 returns a DisposeAction, and every other branch returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(diag: Any?): Any {
        when (kind) {
            0 -> {
                val gridScope = diag as f1.j_2
                val list = subject as List<Any?>
                val size = list.size
                // The item count comes from the list in subject. Here provider holds moreItems,
                // scope holds firstState, input holds secondState, state holds mutableState,
                // handler holds callback and extra holds otherCallback.
                val contentType = ListIndexLambda(0, list)
                val content = GridItemContent(
                    list,
                    handler as (Any?) -> Any?,
                    extra as (Any?) -> Any?,
                    scope as b2.k1_2,
                    provider as List<Any?>,
                    state as b2.l1_2<Any?>,
                    input as b2.k1_2
                )
                gridScope.n(size, null, contentType, j2.f_2(-1117249557, content, true))
                return Unit
            }
            1 -> {
                val gridScope = diag as f1.j_2
                val style = subject as ChildStyle
                // The grid has one item for each StyleCatalog entry of the style.
                val size = StyleCatalog.entriesFor(style).size
                // Here provider holds the holder, handler holds the engine, extra holds the title,
                // scope holds the layout, input holds onAction and state holds selectedState.
                val content = StyleGridItemContent(
                    style,
                    provider as b4.j_2,
                    handler as ChatSessionManager,
                    extra as String,
                    scope as x3.l0_2,
                    input as () -> Unit,
                    state as b2.l1_2<Any?>
                )
                gridScope.o(size, null, j2.f_2(507373961, content, true), 14)
                return Unit
            }
            2 -> {
                val context = subject as Context
                val executor = provider as ExecutorService
                val future = b0.j_2.w(context)
                // providerRef starts empty and is shared by the listener and the returned
                // DisposeAction, so both work on the same reference.
                val providerRef = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
                // The listener is set to run on the context's main executor, not on the executor
                // passed in.
                future.a(
                    ProviderReadyListener(
                        future,
                        providerRef,
                        executor,
                        scope as androidx.lifecycle.x_2,
                        input as n0.j_2,
                        state as AtomicBoolean,
                        handler as (Any?) -> Any?,
                        context,
                        extra as (Any?) -> Any?
                    ),
                    context.mainExecutor
                )
                return DisposeAction(8, providerRef, executor)
            }
            else -> {
                val format = subject as z1.r_2
                val textState = state as b2.l1_2<Any?>
                val onDateChange = handler as (Any?) -> Any?
                val dateParser = provider as z1.m_2
                val locale = extra as Locale
                val validator = scope as y1.s1_2
                val valueState = input as b2.l1_2<Any?>
                val value = diag as c4.y_2
                val text = value.a.L
                val pattern = format.c
                // Text longer than the pattern, or containing any non-digit, returns without
                // touching any state, so the field keeps its previous value.
                if (text.length <= pattern.length) {
                    for (i in 0 until text.length) {
                        if (!Character.isDigit(text[i])) {
                            return Unit
                        }
                    }
                    // Only text that passed the checks is stored in valueState.
                    valueState.setValue(value)
                    val trimmed = qa.j_2.S0(text).toString()
                    // Texto vacío o incompleto: se limpia y no hay fecha.
                    if (trimmed.length == 0 || trimmed.length < pattern.length) {
                        textState.setValue("")
                        onDateChange(null)
                        return Unit
                    }
                    // With an 8-character pattern, 8 digits are parsed with that pattern and
                    // locale, while 5 digits take the branch above and clear the date.
                    val date = dateParser.c(trimmed, pattern, locale)
                    textState.setValue(validator.a(date, locale))
                    // A date is reported only when the validator returned an empty message and
                    // parsing produced a date. Otherwise onDateChange receives null.
                    onDateChange(if ((textState.getValue() as CharSequence).length == 0 && date != null) date.N else null)
                    return Unit
                }
                return Unit
            }
        }
    }
}
