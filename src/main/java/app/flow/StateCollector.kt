/*
 * Feeds emitted values into one of nine kinds of collection, chosen by priority, with first and
 * second holding that kind's state, predicate or downstream collector. emit casts the value and
 * both fields to the types its branch expects, so a mismatched pair fails with a
 * ClassCastException on the first emitted value. Several branches track interactions still open,
 * adding a start event and removing the start event that an end event names, then derive a flag,
 * bitmask, count or animation from what remains. The other branches filter values, store a match
 * or move an animatable.
 */
package app.flow

import animations.FadeOutAction
import app.bridge.MascotMood
import app.chat.task.MutableState
import collections.ObjectList
import geometry.Position
import highlight.Defaults
import highlight.HighlightNode
import input.PressTracker
import kotlin.jvm.internal.Ref
import layers.LayerState
import lists.ByteLists
import lock.AppLockPostAction
import motion.Animatable
import motion.Animatables
import motion.Curves
import motion.FadeInAction
import motion.Particle
import node.Invalidation
import widgets.MessageRecord
import widgets.Outbox

class StateCollector(
	val priority: Int,
	val first: Any?,
	val second: Any?
) : va.f_2<Any?> {

	/**
	 * Builds a priority-2 collector: upstream is not kept, previous becomes first and downstream
	 * becomes second.
	 */
	constructor(
		upstream: va.d_2<*>,
		previous: Ref.ObjectRef<Any?>,
		downstream: va.f_2<Any?>
	) : this(2, previous, downstream)

	override suspend fun emit(value: Any?) {
		when (priority) {
			// first holds the focus events still open, and second is true while any remain. For
			// example, focus A is added, then a CoroutineHandler naming A removes it and the flag
			// turns false.
			0 -> {
				val event = value as HttpResponse
				val items = first as ArrayList<Any>
				if (event is FocusEvent) {
					items.add(event)
				} else if (event is CoroutineHandler) {
					items.remove(event.focus)
				}
				(second as MutableState<Boolean>).value = !items.isEmpty()
			}

			1 -> {
				val event = value as HttpResponse
				val mood = second as MascotMood
				val events = first as ObjectList
				if (event is HoverEvent || event is FocusEvent || event is PressEvent) {
					events.add(event)
				} else if (event is AgeGroup) {
					events.remove(event.hover)
				} else if (event is CoroutineHandler) {
					events.remove(event.focus)
				} else if (event is ReleaseEvent) {
					events.remove(event.press)
				} else if (event is CancelEvent) {
					events.remove(event.press)
				}

				// Rebuilds the mask from scratch over the open events (focus 1, hover 2, press 4),
				// so an open hover plus an open press gives 6.
				val buffer = events.items
				var flags = 0
				repeat(events.size) { i ->
					val item = buffer[i] as HttpResponse
					if (item is HoverEvent) {
						flags = flags or 2
					} else if (item is FocusEvent) {
						flags = flags or 1
					} else if (item is PressEvent) {
						flags = flags or 4
					}
				}
				mood.state.update(flags)
			}

			2 -> {
				// Forwards only values that differ from the previous one.
				val previous = first as Ref.ObjectRef<Any?>
				// Equality uses ==, so equal but distinct objects count as repeats; whenever
				// previous holds wa.c_2.b, the value is forwarded.
				if (previous.element !== wa.c_2.b && previous.element == value) {
				} else {
					previous.element = value
					val downstream = second as va.f_2<Any?>
					downstream.emit(value)
				}
			}

			// Passes on each value that satisfies the predicate; the first value that fails throws
			// wa.a_2 carrying this collector.
			3 -> {
				@Suppress("UNCHECKED_CAST")
				val predicate = first as suspend (Any?) -> Boolean
				if (predicate(value)) {
					val downstream = second as va.f_2<Any?>
					downstream.emit(value)
					return
				}
				throw wa.a_2(this)
			}

			// Values that fail are ignored; the first that passes is stored in second's element
			// before the throw.
			4 -> {
				@Suppress("UNCHECKED_CAST")
				val predicate = first as suspend (Any?) -> Boolean
				if (predicate(value)) {
					val result = second as Ref.ObjectRef<Any?>
					result.element = value
					throw wa.a_2(this)
				}
			}

			5 -> {
				val bits = (value as Position).bits
				val animatable = first as Animatable
				// The low 32 bits of each position are compared as floats. For example, current
				// 10f against new 12f takes the sa.x_2.s path, while equal values go to moveTo.
				val currentBits = (animatable.current() as Position).bits
				// Launches separately only when both values are specified and their second coordinate differs.
				if ((currentBits and 0x7fffffff7fffffffL) != 9205357640488583168L &&
					(bits and 0x7fffffff7fffffffL) != 9205357640488583168L &&
					Float.fromBits((currentBits and 4294967295L).toInt()) != Float.fromBits((bits and 4294967295L).toInt())
				) {
					sa.x_2.s(second as sa.v, null, AppLockPostAction(animatable, bits, null, 2), 3)
					return
				}
				animatable.moveTo(Position(bits))
			}

			6 -> {
				val item = value as HttpResponse
				val state = first as HighlightNode
				// RefreshTask events go to handlePress once the node is ready; until then they
				// wait in pending.
				if (item is RefreshTask) {
					if (state.ready) {
						state.handlePress(item)
						return
					}
					state.pending.add(item)
					return
				}
				val scope = second as sa.v
				var active = state.layer
				// The layer is created only when the first non-RefreshTask event arrives, with
				// alpha at 0 and a redraw requested before it is attached.
				if (active == null) {
					val windowEnd = state.bounded
					val userSlug = state.onChange
					val task = LayerState().also {
						it.bounded = windowEnd
						it.callback = userSlug
						it.alpha = Animatables.create(0f)
						it.events = ArrayList<Any>()
					}
					Invalidation.requestRedraw(state)
					state.layer = task
					active = task
				}
				val items = active.events as ArrayList<Any>
				when (item) {
					is AccountKind -> items.remove(item.drag)
					is DragEvent -> items.add(item)
					is DragEndEvent -> items.remove(item.drag)
					is FocusEvent -> items.add(item)
					is CoroutineHandler -> items.remove(item.focus)
					is HoverEvent -> items.add(item)
					is AgeGroup -> items.remove(item.hover)
					else -> return
				}
				// When the pick equals latest, no animation is started.
				val newBest = ByteLists.pick(items) as HttpResponse?
				if (active.latest as HttpResponse? == newBest) {
					return
				}
				if (newBest != null) {
					(active.callback as MessageRecord).invoke()
					// The fade-in target depends on the kind: hover 0.08, focus 0.1, drag 0.16.
					val pulse = when (newBest) {
						is HoverEvent -> 0.08f
						is FocusEvent -> 0.1f
						is DragEvent -> 0.16f
						else -> 0f
					}
					val spring =
						if (newBest is HoverEvent) {
							Defaults.spec
						} else if (newBest is FocusEvent) {
							Particle(45, 0, Curves.standard)
						} else if (newBest is DragEvent) {
							Particle(45, 0, Curves.standard)
						} else {
							Defaults.spec
						}
					sa.x_2.s(scope, null, FadeInAction(active, pulse, spring, null), 3)
				} else {
					// With nothing left open, the fade-out spring depends on the kind last shown:
					// a drag uses Particle(150, ...), the rest Defaults.spec.
					val prevBest = active.latest as HttpResponse?
					val spring =
						if (prevBest is HoverEvent) {
							Defaults.spec
						} else if (prevBest is FocusEvent) {
							Defaults.spec
						} else if (prevBest is DragEvent) {
							Particle(150, 0, Curves.standard)
						} else {
							Defaults.spec
						}
					sa.x_2.s(scope, null, FadeOutAction(active, spring, null, 8), 3)
				}
				// latest changes only after the animation has been started, so the check above
				// always compares against the previous pick.
				active.latest = newBest
			}

			7 -> {
				val event = value as HttpResponse
				// Counts presses still down: a press adds one, and a release or cancel subtracts
				// one. Two presses and one release leave 1, so the outbox stays active.
				val counter = first as Ref.IntRef
				if (event is PressEvent) {
					counter.element++
				} else if (event is ReleaseEvent) {
					counter.element--
				} else if (event is CancelEvent) {
					counter.element--
				}
				val active = counter.element > 0
				val outbox = second as Outbox
				// requestUpdate runs only when the flag flips, not on every event.
				if (outbox.active != active) {
					outbox.active = active
					Invalidation.requestUpdate(outbox)
				}
			}

			else -> {
				// Presses are re-emitted shifted by plan.offset, and the original press is
				// remembered so its release or cancel is re-emitted against the shifted copy. An
				// end event whose press is unknown passes through unchanged.
				val plan = second as PressTracker
				val ownerStackMap = plan.presses as MutableMap<Any, Any>
				val downstream = first as va.f_2<Any?>
				val event = value as HttpResponse
				if (event is PressEvent) {
					val t = Position.offsetBy(event.position, plan.offset)
					val newOwner = PressEvent(t)
					ownerStackMap[event] = newOwner
					downstream.emit(newOwner)
					return
				}
				if (event is CancelEvent) {
					// Removing the entry keeps the map limited to presses still down.
					val activeOwner = ownerStackMap.remove(event.press) as PressEvent?
					if (activeOwner != null) {
						downstream.emit(CancelEvent(activeOwner))
						return
					}
					downstream.emit(event)
					return
				}
				if (event is ReleaseEvent) {
					val activeOwner = ownerStackMap.remove(event.press) as PressEvent?
					if (activeOwner != null) {
						downstream.emit(ReleaseEvent(activeOwner))
						return
					}
					downstream.emit(event)
					return
				}
				downstream.emit(event)
			}
		}
	}
}
