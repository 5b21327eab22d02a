/*
 * Stand-in for a library bound method ab.c_2's kind 1 (copied from the runtime) calls under its
 * app.chat.task name (`e0_2.z`); nothing in the app builds that kind.
 */
package app.chat.task

class e0_2 {
    fun z(value: Any?) {}
}
