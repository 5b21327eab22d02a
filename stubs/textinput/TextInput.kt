/*
 * Stand-ins for foundation's private text input values (the field's value with its packed selection,
 * the IME settings, the offset mapping), which ActionDispatcher kinds 0 and 3 (copied from the library)
 * read; nothing in the app builds those kinds.
 */
package textinput

class EditValue(@JvmField val selection: Long)

class ImeSettings

class OffsetMap {
    fun toTransformed(offset: Int): Int = offset
}

/** The field's new value (its text, packed selection and composition), which ComposeLambda kind 13 hands the field. */
class SelectionState(@JvmField val text: Any?, @JvmField val selection: Long, @JvmField val composition: Any?)
