/* Stand-in for kotlinx-coroutines' channel as foundation's drag queue holds it, which ActionDispatcher kind 4 (copied from the library) reads; nothing in the app builds that kind. */
package events

class EventChannel
