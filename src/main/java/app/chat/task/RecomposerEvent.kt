/*
 * Routes a single Function1 callback to one of many small bodies, chosen by kind. captured1 and
 * captured2 are the values each body closed over, and p1 is the argument of the call. Each branch
 * casts those values to the types it needs, so an instance only works when its kind matches the
 * pair it was built with. The bodies cover list and grid item registration, layout placement, text
 * clip shapes and interaction styles, message forwarding and token registration, video surface
 * setup, typeface resolution through a lock-guarded cache, and shutting down a Recomposer. Some
 * branches return a built object such as a disposer, a view, a list or a typeface result, and the
 * rest return Unit after acting on shared state.
 */
package app.chat.task

import android.content.Context
import android.media.MediaPlayer
import android.view.SurfaceView
import android.view.View
import app.cydeno.Preconditions
import app.bridge.DefaultPolicy
import app.bridge.HolderB
import app.bridge.InlineLayout
import app.bridge.PathClipShape
import app.bridge.ScopeHolder
import app.bridge.SliderLayout
import app.cache.Lists
import app.call.ElapsedNanosRef
import app.call.GuardedSession
import app.call.RemoteApi
import app.call.SignalHolder
import app.call.Storage
import app.call.VideoPlayerFactory
import app.chat.ui3.AccountInfo
import app.chat.ui3.AccountRef
import app.chat.ui3.AccountTask
import app.chat.ui3.CallDebugLog
import app.chat.ui3.ChatClient
import app.chat.ui3.ChatSessionManager
import app.chat.ui3.ChatUtils2
import app.chat.ui3.ClickActionListener
import app.chat.ui3.CollectionsHolder
import app.chat.ui3.KeyFactory
import app.chat.ui3.KeySelector
import app.chat.ui3.ListContentType
import app.chat.ui3.ListIndexAction
import app.chat.ui3.ListIndexGetter
import app.chat.ui3.ListItemBinder
import app.chat.ui3.ListItemRenderer
import app.chat.ui3.NamedList
import app.chat.ui3.QueueCallback
import app.chat.ui3.ResourceDisposer
import app.chat.ui3.SemanticsLambdaFunction
import app.chat.ui3.UrlOpenerRef
import app.chat.ui3.VideoSurfaceCallback
import app.coroutines.Coroutines
import app.flow.CacheLookup
import app.flow.CacheStore
import app.flow.Emitter
import app.graphics.GraphicsScope
import app.graphics.PathShape
import app.lambdas.CallbackDispatcher
import app.layout.DrawHolder
import app.layout.EffectDisposer
import app.layout.TextLayoutHolder
import app.layout.ViewAttachHolder
import app.lists.LazyListScope
import app.prefs.ActionHandler
import app.result.LayoutResult
import app.runner.ListRunner
import app.saveable.ItemHolder
import app.selection.SelectionState
import app.semantics.CustomAction
import app.semantics.SemanticsProperties
import app.semantics.SemanticsScope
import app.solterio.ChatSession
import app.support.FontSynthesizer
import app.text.AsyncFontLoad
import app.text.AsyncFontLoadTask
import app.text.CachedTypeface
import app.text.DefaultFamily
import app.text.FontCacheKey
import app.text.FontEntry
import app.text.FontListFamily
import app.text.FontResolver
import app.text.FontWeightValue
import app.text.GenericFamily
import app.text.LayoutCacheKey
import app.text.TypefaceLoaded
import app.text.TypefacePending
import app.text.TypefaceResult
import app.textlayout.TextLayoutState
import app.textlayout.TextMeasureNode
import app.textlayout.TextMeasurer
import app.textlayout.TextStyleSpec
import app.textutil.StringUtils
import app.textutil.TextTrim
import app.typecache.Signal3
import app.typeface.PlatformTypefaces
import app.ui.Placeable
import app.ui.PlacementScope
import app.ui.dynamic.Constraints2
import app.ui.dynamic.Size2
import app.ui2.ItemSpan
import app.ui2.LazyGridItems
import app.ui2.LazyGridMeasure
import app.ui2.LazyGridScope
import app.ui2.LazyGridScrollState
import app.ui3.PredicateHolder
import app.ui3.PredicateWrapper
import app.ui3.ScopeCallback
import app.view.ViewInsets
import app.view.ViewReflection

import com.lanledor.chat.kids.R

import java.util.ArrayDeque
import java.util.concurrent.CancellationException

// One class behind many small callbacks; [kind] selects which body runs.
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
class RecomposerEvent(
    @JvmField val kind: Int,
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?
) : Function1<Any?, Any?> {

    // The first argument is not used.
    constructor(unused: Any?, captured1: Any?, captured2: Any?, kind: Int) : this(kind, captured1, captured2)

    /**
     * Each branch reads its inputs only from the two captures and p1. A capture or argument of the
     * wrong type fails with ClassCastException at its cast, before that branch has any side
     * effect. The else branch catches every kind not listed, so any unknown kind runs as the
     * forward-result callback.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Builds and returns a ResourceDisposer over the manager and the account, and does
            // nothing else on this call.
            28 -> {
                val mgr = captured1 as ChatSessionManager
                val c = captured2 as AccountInfo
                return ResourceDisposer(5, mgr, c)
            }
            27 -> {
                // Registers one lazy-list item per selected id. The key comes from ListIndexAction
                // over the KeyFactory and the content type from ListContentType. Each row is drawn
                // by ListItemRenderer, which also receives the selection-change callback. An empty
                // id list registers no items.
                val selectedIds = captured1 as ArrayList<Any?>
                val onSelectionChange = captured2 as Function1<Any?, Any?>
                val scope = p1 as LazyListScope
                val keyFactory = KeyFactory(7)
                val size = selectedIds.size
                val keyOf = ListIndexAction(5, keyFactory, selectedIds)
                val contentType = ListContentType(selectedIds, 1)
                val renderer = ListItemRenderer(selectedIds, onSelectionChange, 2)
                scope.items(size, keyOf, contentType, ActionHandler(802480018, renderer, true))
                return Unit
            }
            26 -> {
                throw NullPointerException()
            }
            25 -> {
                // Forwards a pending message to the account chosen in p1. forwardTarget is cleared
                // before any sending starts, so the target choice is consumed even if the send
                // later fails.
                val mgr = captured1 as ChatSessionManager
                val named = captured2 as NamedList
                val target = p1 as AccountRef
                mgr.forwardTarget.value = null
                val targetCtx = target.account
                val sendOne = AccountTask(mgr, target, 0)
                // The ArrayDeque constructor copies the items, so the send path can consume the
                // queue without changing named.items.
                val queue = ArrayDeque<Any?>(named.items)
                val text = named.text
                // ents stays null when the list carries no text, and that routes straight to
                // sending the queue.
                var ents: String? = null
                if (text != null) {
                    // strip control markers, trim and cap the length
                    ents = TextTrim.truncate(
                        4000,
                        TextTrim.trim(StringUtils.replaceAll(StringUtils.replaceAll(text, "\u0001", ""), "\u0002", "")).toString()
                    )
                }
                if (ents.isNullOrEmpty()) {
                    ChatSessionManager.sendQueued(queue, sendOne, mgr, targetCtx)
                } else {
                    mgr.sendText(targetCtx, ents, QueueCallback(queue, sendOne, mgr, targetCtx, 0))
                }
                return Unit
            }
            24 -> {
                // Exposes one custom accessibility action with label as its name. Triggering it
                // runs the SemanticsLambdaFunction built over the expanded state. The action list
                // replaces any custom actions already set on this scope.
                val label = captured1 as String
                val expanded = captured2 as MutableState<Any?>
                val scope = p1 as SemanticsScope
                val onClick = SemanticsLambdaFunction(expanded, 21)
                val actions = Lists.listOf(CustomAction(label, onClick))
                SemanticsProperties.customActions.setValue(scope, actions)
                return Unit
            }
            23 -> {
                // Registers items the same way as the selected-ids list, with three differences:
                // the key comes from KeySelector over contactItems, the content type is read per
                // index through ListIndexGetter, and the row renderer gets the selectedIds state.
                val contactItems = captured1 as List<*>
                val selectedIds = captured2 as MutableState<Any?>
                val scope = p1 as LazyListScope
                val keySelector = KeySelector(29)
                val size = contactItems.size
                val keyOf = ListIndexAction(11, keySelector, contactItems)
                val contentType = ListIndexGetter(10, contactItems)
                val renderer = ListItemRenderer(contactItems, selectedIds, 3)
                scope.items(size, keyOf, contentType, ActionHandler(802480018, renderer, true))
                return Unit
            }
            22 -> {
                // Registers holder.items.size grid cells. The key callback reads holder through
                // CallbackDispatcher, and each cell is bound by ListItemBinder with both the
                // holder and the manager. The count is read once per call, so an empty list
                // registers no cells.
                val holder = captured1 as CollectionsHolder
                val m = captured2 as ChatSessionManager
                val scope = p1 as LazyGridScope
                val count = holder.items.size
                val key = CallbackDispatcher(28, holder)
                val binder = ListItemBinder(holder, m)
                val content = ActionHandler(-2096951176, binder, true)
                LazyGridScope.items(scope, count, key, content, 12)
                return Unit
            }
            21 -> {
                // Passes the operation name and the incoming signal straight to the client's
                // onSignal handler. No state is kept here.
                val client = captured1 as ChatClient
                val op = captured2 as String
                val signal = p1 as SignalHolder
                client.onSignal.invoke(op, signal)
                return Unit
            }
            20 -> {
                // Applies the GL toggle in three places, in this order: the composable state, the
                // process-wide VideoPlayerFactory flag, and a private preference so the choice
                // outlives the process.
                val context = captured1 as Context
                val useGlState = captured2 as MutableState<Any?>
                val v = p1 as Boolean
                useGlState.value = v
                VideoPlayerFactory.glFreeMode = v
                // apply() writes the preference asynchronously, so the in-memory flag set just
                // above is what takes effect at once.
                context.applicationContext.getSharedPreferences("chatoperia_video", Context.MODE_PRIVATE).edit().putBoolean("gl_free_v2", v).apply()
                return Unit
            }
            19 -> {
                // Builds a new SurfaceView on every call, using the context passed as p1. The
                // surface callback gets the player and the saved bytes, and a click on the view is
                // sent to the player through ClickActionListener.
                val mp = captured1 as MediaPlayer
                val savedBytes = captured2 as ByteArray
                val it = p1 as Context
                val ctx = it
                val sv = SurfaceView(ctx).apply {
                    this.holder.addCallback(VideoSurfaceCallback(mp, savedBytes))
                    setOnClickListener(ClickActionListener(0, mp))
                }
                return sv
            }
            18 -> {
                // Registers a push token with the server. The session supplies the storage and the
                // connection, and the manager supplies accountId.
                val mgr = captured1 as ChatSession
                val uid = captured2 as ChatSessionManager
                val token = p1 as String?
                if (token == null) {
                    CallDebugLog.log("sin token de Firebase (¿Google Play Services o red?)")
                } else {
                    // Any Exception from the casts, the connection or registerToken is caught and
                    // logged by its class name only, so it never reaches the caller.
                    try {
                        val storage = mgr.storage as Storage
                        val conn = storage.connection as GuardedSession
                        // Wraps GuardedSession.open as a function reference that RemoteApi uses to
                        // open its HTTPS connections.
                        val open = UrlOpenerRef(1, conn, GuardedSession::class.java, "open", "open(Ljava/net/URL;)Ljavax/net/ssl/HttpsURLConnection;", 0, 16)
                        RemoteApi(open, ElapsedNanosRef.INSTANCE, 10_000_000_000L, 2000, 11).registerToken(uid.accountId, token)
                        CallDebugLog.log("token registrado en el servidor")
                    } catch (e: Exception) {
                        CallDebugLog.log("el servidor rechazó el token: ${e.javaClass.simpleName}")
                    }
                }
                return Unit
            }
            17 -> {
                // Places two lists of children. Fixed pairs use the packed offset stored with
                // them. Managed pairs compute their offset only at the moment they are placed.
                val placeables = captured1 as List<Pair<Placeable, Size2>>?
                val managed = captured2 as List<Pair<Placeable, Function0<Size2>?>>?
                val scope = p1 as PlacementScope
                // Either list may be null, and a null list is skipped.
                if (placeables != null) {
                    for (entry in placeables) {
                        val place = entry.first
                        val size = entry.second
                        PlacementScope.placeAtOffset(scope, place, size.packedValue)
                    }
                }
                if (managed != null) {
                    for (entry in managed) {
                        val place = entry.first
                        val size = entry.second
                        // A null offset function places the child at packed value 0, which is the
                        // origin.
                        PlacementScope.placeAtOffset(scope, place, if (size != null) size.invoke().packedValue else 0L)
                    }
                }
                return Unit
            }
            16 -> {
                // Builds a clip path around the visible text range, but only when the current
                // layout was made from the same text the holder now has. If the layout is stale or
                // absent, the clip is left untouched.
                val layoutHolder = captured1 as HolderB
                val measurer = captured2 as TextMeasurer
                val scope = p1 as GraphicsScope
                val key = layoutHolder.text
                val layoutState = layoutHolder.layoutState
                val cur = layoutState.value as TextLayoutState?
                var result: PathShape? = null
                if (key == cur?.input?.text) {
                    val layout = layoutState.value as TextLayoutState?
                    if (layout != null) {
                        val paragraphs = layout.paragraphs
                        // A null range means nothing is visible, so no shape or clip is set.
                        val range = HolderB.visibleRange(measurer, layout)
                        if (range != null) {
                            val end = range.end
                            val start = range.start
                            val path = layout.getPathForRange(start, end)
                            val startBox = layout.getBoundingBox(start)
                            // end is exclusive, so the last visible character is at end - 1, and
                            // its box shows which line the range ends on.
                            val last = end - 1
                            val endBox = layout.getBoundingBox(last)
                            // on a single line start from the leftmost edge, else from 0
                            val h = if (paragraphs.getLineForOffset(start) == paragraphs.getLineForOffset(last)) Math.min(endBox.left, startBox.left) else 0.0f
                            val v = startBox.top
                            // Packs x into the high 32 bits and y into the low 32 bits as raw
                            // float bits. Flipping both sign bits negates each half. Example: h =
                            // 12.5 and v = 40.0 become a translation of (-12.5, -40.0), which
                            // brings the path's top-left to (0, 0).
                            val packed = (h.toRawBits().toLong() shl 32) or (v.toRawBits().toLong() and 0xffffffffL)
                            // negated offset: moves the path back to the origin
                            path.translate(packed xor 0x8000000080000000UL.toLong())
                            result = path
                        }
                    }
                }
                // The shape and the clip flag are set together, and only when a path was built.
                if (result != null) {
                    scope.setShape(PathClipShape(result))
                    scope.setClip(true)
                }
                return Unit
            }
            15 -> {
                // Works out the text style for the current interaction state and registers it as a
                // ScopeCallback on scope.source. The new handle replaces scope.registration.
                val textMeasurer = captured1 as TextMeasurer
                val interactions = (captured2 as DefaultPolicy).interactions
                val scope = p1 as ScopeHolder
                val cached = textMeasurer.annotation as TextMeasureNode
                // When an override style exists, it is the base that the focused style is merged
                // onto.
                val currentNode = cached.styles()
                val overrideSpanStyle = currentNode?.style
                // bit 1: focused, bit 2: hovered, bit 4: pressed
                var focusedStyle: TextStyleSpec? = null
                if ((1 and interactions.flags()) != 0) {
                    focusedStyle = cached.styles()?.focusedStyle
                }
                if (overrideSpanStyle != null) {
                    focusedStyle = overrideSpanStyle.merge(focusedStyle)
                }
                var hoveredStyle: TextStyleSpec? = null
                if ((interactions.flags() and 2) != 0) {
                    hoveredStyle = cached.styles()?.hoveredStyle
                }
                if (focusedStyle != null) {
                    // Each stage merges onto the result of the stage before: override, then
                    // focused, then hovered, then pressed. Example: flags 5 (focused and pressed,
                    // not hovered) give focused = override.merge(focusedStyle), hovered =
                    // focused.merge(null) and output = hovered.merge(pressedStyle).
                    hoveredStyle = focusedStyle.merge(hoveredStyle)
                }
                var pressedStyle: TextStyleSpec? = null
                if ((interactions.flags() and 4) != 0) {
                    pressedStyle = cached.styles()?.pressedStyle
                }
                // If no earlier stage produced a style, the pressed style alone, possibly null, is
                // the output.
                val outputType = if (hoveredStyle != null) hoveredStyle.merge(pressedStyle) else pressedStyle
                val ref = kotlin.jvm.internal.u_2()
                scope.registration = scope.source.register(ScopeCallback(ref, textMeasurer, outputType, 3))
                return Unit
            }
            14 -> {
                // Builds and returns an EffectDisposer over the state and the layout result, with
                // no other work.
                val holder = captured1 as MutableState<Any?>
                val capturedState = captured2 as LayoutResult
                return EffectDisposer(2, holder, capturedState)
            }
            13 -> {
                // Places the nodes that InlineLayout.placeablesFor returns, using offsets from the
                // slider's positions function. A null result places nothing, and a null offset
                // function places the node at packed 0.
                val nodes = captured1 as List<*>
                val dispatcher = captured2 as SliderLayout
                val scope = p1 as PlacementScope
                val placed = InlineLayout.placeablesFor(nodes, dispatcher.positions as Function0<*>)
                if (placed != null) {
                    val count = placed.size
                    for (idx in 0 until count) {
                        val entry = placed[idx] as Pair<*, *>
                        val placeable = entry.first as Placeable
                        val size = entry.second as Function0<*>?
                        PlacementScope.placeAtOffset(scope, placeable, if (size != null) (size.invoke() as Size2).packedValue else 0L)
                    }
                }
                return Unit
            }
            12 -> {
                // Calls the callback only when the new selection state differs from the captured
                // one by equals. An equal state causes no callback.
                val dispatcher = captured1 as SelectionState
                val callback = captured2 as Function1<Any?, Any?>
                val newState = p1 as SelectionState
                if (dispatcher != newState) {
                    callback.invoke(newState)
                }
                return Unit
            }
            11 -> {
                // Runs the child-list placement with isPlacingForAlignment set to true, so
                // everything ListRunner places happens while the flag is set. The flag is cleared
                // afterwards.
                val propagatingState = captured1 as MutableState<Any?>
                val childList = captured2 as ArrayList<*>
                val scope = p1 as PlacementScope
                val runner = ListRunner(childList, 0)
                scope.isPlacingForAlignment = true
                runner.invoke(scope)
                scope.isPlacingForAlignment = false
                // read so the state is observed
                propagatingState.value
                return Unit
            }
            10 -> {
                // Builds an ItemHolder from the node, the map passed as p1 and the change handler.
                val node = captured1 as PredicateHolder
                val changeHandler = captured2 as PredicateWrapper
                val handler = p1 as Map<*, *>
                return ItemHolder(node, handler, changeHandler)
            }
            9 -> {
                // Adds child to the holder's activeKeys before returning an EffectDisposer over
                // the same holder and child.
                val node = captured1 as ItemHolder
                val child = captured2
                node.activeKeys.add(child)
                return EffectDisposer(1, node, child)
            }
            8 -> {
                // Measures the grid item at index p1. Its span comes from spanProvider, and its
                // constraints come from childConstraints starting at offset 0 with that span.
                val measurer = captured1 as LazyGridItems
                val impl = captured2 as LazyGridMeasure
                val span = p1 as Int
                val key = measurer.spanProvider
                val size = key.spanOf(span)
                return impl.measureItem(span, 0, size, measurer.childConstraints(0, size), impl.defaultSpacing)
            }
            7 -> {
                // Turns grid line p1 into (item index, constraints) pairs, one per span. Each cell
                // starts where the span of the cell before it ended, and item indices count up
                // from the line's firstIndex.
                val state = captured1 as LazyGridScrollState
                val measurer = captured2 as LazyGridItems
                val span = p1 as Int
                val visibleRows = state.lineAt(span)
                var activeCellIndex = visibleRows.firstIndex
                val sizeList = visibleRows.spans as List<*>
                val ranges = ArrayList<Pair<Int, Constraints2>>(sizeList.size)
                val count = sizeList.size
                var offset = 0
                // Example: firstIndex 5 and spans [2, 1, 3] give (5, constraints(0, 2)), (6,
                // constraints(2, 1)) and (7, constraints(3, 3)).
                for (idx in 0 until count) {
                    val slice = (sizeList[idx] as ItemSpan).value.toInt()
                    val lineIndex = activeCellIndex
                    val cellSize = measurer.childConstraints(offset, slice)
                    val constraint = Constraints2(cellSize)
                    ranges.add(Pair(lineIndex, constraint))
                    activeCellIndex++
                    offset += slice
                }
                return ranges
            }
            6 -> {
                // Installs the insets listener, the attach listener and the animation callback on
                // the view only the first time this holder is used. Later calls only raise
                // attachCount. The returned EffectDisposer holds the same holder and view.
                val singleShot = captured1 as ViewAttachHolder
                val view = captured2 as View
                val attachListener = singleShot.insetsListener
                // only the first attachment installs the listeners
                if (singleShot.attachCount == 0) {
                    ViewInsets.setInsetsListener(view, attachListener)
                    // requestApplyInsets is called only for a view that is already attached to a
                    // window.
                    if (view.isAttachedToWindow) {
                        view.requestApplyInsets()
                    }
                    view.addOnAttachStateChangeListener(attachListener)
                    ViewReflection.setAnimationCallback(view, attachListener)
                }
                singleShot.attachCount++
                return EffectDisposer(0, singleShot, view)
            }
            5 -> {
                // Places the child at the holder's offsets, rounded to pixels. When rtlAware is
                // true it uses placeRelative, and otherwise it uses place with zIndex 0.
                val drawHolder = captured1 as DrawHolder
                val placeable = captured2 as Placeable
                val scope = p1 as PlacementScope
                if (drawHolder.rtlAware) {
                    PlacementScope.placeRelative(scope, placeable, scope.roundToPx(drawHolder.offsetX), scope.roundToPx(drawHolder.offsetY))
                } else {
                    val x = scope.roundToPx(drawHolder.offsetX)
                    val y = scope.roundToPx(drawHolder.offsetY)
                    scope.place(placeable, x, y, 0.0f)
                }
                return Unit
            }
            4 -> {
                val node = captured1 as TextLayoutHolder
                val placeable = captured2 as Placeable
                val scope = p1 as PlacementScope
                // Reads a packed offset from the node's offset function at placement time, so the
                // position can change without measuring again.
                val sourceX = node.offset.invoke(scope) as Size2
                val packed = sourceX.packedValue
                // x is the high 32 bits and y the low 32 bits. Example: packed 0x0000000A00000014
                // gives x 10 and y 20.
                val x = (packed shr 32).toInt()
                val y = (packed and 0xffffffffL).toInt()
                // When rtlAware is true it uses placeRelativeWithLayer, and otherwise
                // placeWithLayer with default layer settings.
                if (node.rtlAware) {
                    PlacementScope.placeRelativeWithLayer(scope, placeable, x, y)
                } else {
                    PlacementScope.placeWithLayer(scope, placeable, x, y, null, 12)
                }
                return Unit
            }
            3 -> {
                // Stores or drops a typeface result under the key while holding the platform lock,
                // so concurrent resolutions cannot interleave their cache writes.
                val signal = captured1 as Signal3
                val key = captured2 as LayoutCacheKey
                val resultWrapper = p1 as TypefaceResult
                synchronized(signal.lock as PlatformTypefaces) {
                    // A result that is not cacheable removes any earlier entry for the key instead
                    // of leaving it in place.
                    if (resultWrapper.isCacheable()) {
                        (signal.results as CacheLookup).put(key, resultWrapper)
                    } else {
                        (signal.results as CacheLookup).remove(key)
                    }
                }
                return Unit
            }
            2 -> {
                // Resolves a typeface for the request. A FontListFamily goes through weight
                // matching and the shared typeface cache. Any other family leaves result null and
                // falls through to a platform typeface further down.
                val resolver = captured1 as FontResolver
                val request = captured2 as LayoutCacheKey
                val onAsyncCompletion = p1 as Function1<Any?, Any?>
                val listAdapter = resolver.listAdapter
                val fontLoader = resolver.fontLoader
                val createDefaultTypeface = resolver.createDefaultTypeface
                val family = request.fontFamily
                var result: Any?
                if (family !is FontListFamily) {
                    result = null
                } else {
                    // The first pass keeps fonts whose weight and style equal the requested ones;
                    // with none, the request goes to the nearest-weight search.
                    var fonts = family.fonts as List<*>
                    val weight = request.fontWeight
                    val style = request.fontStyle
                    var matching = ArrayList<Any?>(fonts.size)
                    for (idx in 0 until fonts.size) {
                        val font = fonts[idx]
                        if ((font as FontEntry).weight == weight && font.style == style) {
                            matching.add(font)
                        }
                    }
                    if (matching.isEmpty()) {
                        // styled holds the fonts of the requested style; when there are none,
                        // fonts is left as it was.
                        val styled = ArrayList<Any?>(fonts.size)
                        for (idx in 0 until fonts.size) {
                            val font = fonts[idx]
                            if ((font as FontEntry).style == style) {
                                styled.add(font)
                            }
                        }
                        if (!styled.isEmpty()) {
                            fonts = styled
                        }
                        val target = weight.weight
                        // Requests lighter than NORMAL, heavier than MEDIUM, and in between each
                        // use their own nearest-weight search.
                        if (weight.compareTo(FontWeightValue.NORMAL) < 0) {
                            // light request: nearest lighter weight, else nearest heavier
                            var below: FontWeightValue? = null
                            var above: FontWeightValue? = null
                            for (idx in 0 until fonts.size) {
                                // below tracks the heaviest weight under the target, and above
                                // tracks the lightest weight over it. An exact match sets both and
                                // ends the scan.
                                val candidate = (fonts[idx] as FontEntry).weight
                                val value = candidate.weight
                                if (value < target) {
                                    if (below == null || value > below.weight) {
                                        below = candidate
                                    }
                                } else {
                                    if (value <= target) {
                                        below = candidate
                                        above = below
                                        break
                                    }
                                    if (above == null || value < above.weight) {
                                        above = candidate
                                    }
                                }
                            }
                            // Example: target 300 with weights 100, 200 and 500 picks 200. With
                            // only 500 and 700 available, below stays null and 500 is used.
                            if (below == null) {
                                below = above
                            }
                            // Every font with the chosen weight is kept. A null chosen weight
                            // matches nothing and leaves the list empty.
                            matching = ArrayList(fonts.size)
                            for (idx in 0 until fonts.size) {
                                val font = fonts[idx]
                                if ((font as FontEntry).weight == below) {
                                    matching.add(font)
                                }
                            }
                        } else {
                            val medium = FontWeightValue.MEDIUM
                            if (weight.compareTo(medium) > 0) {
                                // heavy request: nearest heavier weight, else nearest lighter
                                var below: FontWeightValue? = null
                                var above: FontWeightValue? = null
                                for (idx in 0 until fonts.size) {
                                    val candidate = (fonts[idx] as FontEntry).weight
                                    val value = candidate.weight
                                    if (value < target) {
                                        if (below == null || value > below.weight) {
                                            below = candidate
                                        }
                                    } else {
                                        if (value <= target) {
                                            below = candidate
                                            above = below
                                            break
                                        }
                                        if (above == null || value < above.weight) {
                                            above = candidate
                                        }
                                    }
                                }
                                // Here above wins whenever one exists. Example: target 700 with
                                // weights 400, 600 and 900 picks 900. With only 400 and 600
                                // available, it picks 600.
                                if (above != null) {
                                    below = above
                                }
                                matching = ArrayList(fonts.size)
                                for (idx in 0 until fonts.size) {
                                    val font = fonts[idx]
                                    if ((font as FontEntry).weight == below) {
                                        matching.add(font)
                                    }
                                }
                            } else {
                                // middle request: search weights up to MEDIUM first
                                var below: FontWeightValue? = null
                                var above: FontWeightValue? = null
                                for (idx in 0 until fonts.size) {
                                    val candidate = (fonts[idx] as FontEntry).weight
                                    // Only weights up to MEDIUM take part in this first search. A
                                    // candidate at or above the target still wins over a lighter
                                    // one.
                                    if (candidate.weight <= medium.weight) {
                                        val value = candidate.weight
                                        if (value < target) {
                                            if (below == null || value > below.weight) {
                                                below = candidate
                                            }
                                        } else {
                                            if (value <= target) {
                                                below = candidate
                                                above = below
                                                break
                                            }
                                            if (above == null || value < above.weight) {
                                                above = candidate
                                            }
                                        }
                                    }
                                }
                                if (above != null) {
                                    below = above
                                }
                                matching = ArrayList(fonts.size)
                                for (idx in 0 until fonts.size) {
                                    val font = fonts[idx]
                                    if ((font as FontEntry).weight == below) {
                                        matching.add(font)
                                    }
                                }
                                // If nothing up to MEDIUM matched, for instance because every font
                                // is heavier, the same search runs again over weights from MEDIUM
                                // upwards, again preferring the nearest heavier weight.
                                if (matching.isEmpty()) {
                                    // then weights from MEDIUM upwards
                                    val floor = FontWeightValue.MEDIUM
                                    var lower: FontWeightValue? = null
                                    var upper: FontWeightValue? = null
                                    for (idx in 0 until fonts.size) {
                                        val candidate = (fonts[idx] as FontEntry).weight
                                        if (floor == null || candidate.weight >= floor.weight) {
                                            val value = candidate.weight
                                            if (value < target) {
                                                if (lower == null || value > lower.weight) {
                                                    lower = candidate
                                                }
                                            } else {
                                                if (value <= target) {
                                                    lower = candidate
                                                    upper = lower
                                                    break
                                                }
                                                if (upper == null || value < upper.weight) {
                                                    upper = candidate
                                                }
                                            }
                                        }
                                    }
                                    if (upper != null) {
                                        lower = upper
                                    }
                                    matching = ArrayList(fonts.size)
                                    for (idx in 0 until fonts.size) {
                                        val font = fonts[idx]
                                        if ((font as FontEntry).weight == lower) {
                                            matching.add(font)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Only the first matching font is loaded. Other fonts of the same weight are
                    // never tried, even if this one fails.
                    val asyncCache = listAdapter.asyncCache
                    val loaded: Pair<List<*>?, Any?>
                    if (matching.size > 0) {
                        val font = matching[0] as FontEntry
                        var typeface: Any? = null
                        run cache@{
                            synchronized(asyncCache.lock as PlatformTypefaces) {
                                val cacheKey = FontCacheKey(font)
                                // Looks in the recent cache first and then in the permanent one,
                                // while holding the shared lock. Any hit, even one holding a null
                                // typeface, skips loading.
                                var entry = (asyncCache.recent as CacheLookup).get(cacheKey) as CachedTypeface?
                                if (entry == null) {
                                    entry = (asyncCache.permanent as CacheStore).get(cacheKey) as CachedTypeface?
                                }
                                if (entry != null) {
                                    typeface = entry.value
                                    return@cache
                                }
                            }
                            // Loading runs outside the lock. A load that throws an Exception falls
                            // back to the default typeface for the request, and that default is
                            // what gets cached.
                            typeface = try {
                                fontLoader.load(font)
                            } catch (e: Exception) {
                                createDefaultTypeface.invoke(request)
                            }
                            val cacheKey = FontCacheKey(font)
                            synchronized(asyncCache.lock as PlatformTypefaces) {
                                // A null typeface is recorded in the permanent store and a loaded
                                // one in the recent cache, so a font that produced nothing is not
                                // loaded again.
                                if (typeface == null) {
                                    (asyncCache.permanent as CacheStore).set(cacheKey, CachedTypeface(null))
                                } else {
                                    (asyncCache.recent as CacheLookup).put(cacheKey, CachedTypeface(typeface))
                                }
                            }
                        }
                        // A null typeface from the cache or the loader is replaced by the default
                        // before synthesis applies the requested weight and style to it.
                        val typefaceOrDefault = typeface ?: createDefaultTypeface.invoke(request)
                        val synthesized = FontSynthesizer.synthesize(request.fontSynthesis, typefaceOrDefault, font, request.fontWeight, request.fontStyle)
                        loaded = Pair(null, synthesized)
                    } else {
                        loaded = Pair(null, createDefaultTypeface.invoke(request))
                    }
                    val pending = loaded.first
                    val value = loaded.second
                    if (pending == null) {
                        result = TypefaceLoaded(value, true)
                    } else {
                        val asyncLoad = AsyncFontLoad(pending, value, request, listAdapter.asyncCache, onAsyncCompletion, fontLoader)
                        Coroutines.launch(listAdapter.scope, null, AsyncFontLoadTask(asyncLoad, null, 0), 1)
                        result = TypefacePending(asyncLoad)
                    }
                }
                // Platform fallback. A null family or a DefaultFamily gets the platform default at
                // the requested weight and style. A GenericFamily is created by its name. Any
                // other family fails with IllegalStateException.
                if (result == null) {
                    val requestedFamily = request.fontFamily
                    val requestedStyle = request.fontStyle
                    val requestedWeight = request.fontWeight
                    val platformResult: TypefaceLoaded?
                    if (requestedFamily != null && requestedFamily !is DefaultFamily) {
                        platformResult = if (requestedFamily !is GenericFamily) {
                            null
                        } else {
                            TypefaceLoaded(PlatformTypefaces.create(requestedFamily.name, requestedWeight, requestedStyle), true)
                        }
                    } else {
                        platformResult = TypefaceLoaded(PlatformTypefaces.create(null, requestedWeight, requestedStyle), true)
                    }
                    if (platformResult == null) {
                        throw IllegalStateException("Could not load font")
                    }
                    result = platformResult
                }
                return result
            }
            1 -> {
                // Shuts the Recomposer down under stateLock, so closeCause and the ShutDown state
                // are written together and no other holder of the lock sees one without the other.
                val recomposer = captured1 as Recomposer
                val parentCtx = captured2 as Throwable?
                val outer = p1 as Throwable?
                synchronized(recomposer.stateLock) {
                    // A failure in p1 that is not a CancellationException is added to the cause as
                    // a suppressed exception. Cancellations, and calls where either throwable is
                    // null, add nothing. closeCause is set to the captured cause in every case,
                    // even when it is null.
                    if (parentCtx != null && outer != null) {
                        val tag = if (outer is CancellationException) null else outer
                        if (tag != null) {
                            Preconditions.addSuppressed(parentCtx, tag)
                        }
                    }
                    recomposer.closeCause = parentCtx
                    recomposer.state.updateState(null, RecomposerState.ShutDown)
                }
                return Unit
            }
            0 -> {
                // Dispatches p1 to the signal first, then emits the same value when an emitter was
                // captured. A null emitter only skips the emit.
                val callNode = captured1 as CoroutineSignal
                val emitter = captured2 as Emitter?
                callNode.dispatch(p1)
                emitter?.emit(p1)
                return Unit
            }
            else -> {
                // Shows a message naming the target account, but only when p1 is true. A false
                // result does nothing.
                val mgr = captured1 as ChatSessionManager
                val target = captured2 as AccountRef
                if (p1 as Boolean) {
                    mgr.showMessage(ChatUtils2.getString(R.string.ms_reenviado_x, target.name))
                }
                return Unit
            }
        }
    }
}
