/*
 * Joins the shrunk names of foundation's text package that the decompiled classes construct:
 * KeyboardOptions (`x0_2`) and KeyboardActions (`w0_2`), each from the arguments of its compiled
 * default constructor.
 */
package l1

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import b2.composableOf
import b2.isDefault

/** KeyboardOptions and KeyboardActions, as the shrunk code types them. */
typealias x0_2 = KeyboardOptions
typealias w0_2 = KeyboardActions

/**
 * KeyboardOptions(capitalization, autoCorrectEnabled, keyboardType, imeAction, ...) from the raw
 * values of its value-class arguments; R8 dropped autoCorrectEnabled, which is false wherever a
 * caller sets it (bit 1 of the mask clear).
 */
fun x0_2(capitalization: Int, keyboardType: Int, imeAction: Int, mask: Int): KeyboardOptions = KeyboardOptions(
    capitalization = if (isDefault(mask, 0)) KeyboardCapitalization.Unspecified else capitalizations[capitalization + 1],
    autoCorrectEnabled = if (isDefault(mask, 1)) null else false,
    keyboardType = if (isDefault(mask, 2)) KeyboardType.Unspecified else keyboardTypes[keyboardType],
    imeAction = if (isDefault(mask, 3)) ImeAction.Unspecified else imeActions[imeAction + 1],
)

/** The value classes' constants, by raw value (from -1 where the first is -1). */
private val capitalizations = listOf(
    KeyboardCapitalization.Unspecified, KeyboardCapitalization.None, KeyboardCapitalization.Characters,
    KeyboardCapitalization.Words, KeyboardCapitalization.Sentences,
)
private val keyboardTypes = listOf(
    KeyboardType.Unspecified, KeyboardType.Text, KeyboardType.Ascii, KeyboardType.Number, KeyboardType.Phone,
    KeyboardType.Uri, KeyboardType.Email, KeyboardType.Password, KeyboardType.NumberPassword, KeyboardType.Decimal,
)
private val imeActions = listOf(
    ImeAction.Unspecified, ImeAction.None, ImeAction.Default, ImeAction.Go, ImeAction.Search, ImeAction.Send,
    ImeAction.Previous, ImeAction.Next, ImeAction.Done,
)

/**
 * KeyboardActions(onDone, ..., onSend); R8 kept onDone, one action every caller leaves at its
 * default, and onSend.
 */
fun w0_2(onDone: Any?, other: Any?, onSend: Any?, mask: Int): KeyboardActions = KeyboardActions(
    onDone = if (isDefault(mask, 0)) null else onDone?.let { composableOf<KeyboardActionScope.() -> Unit>(it) },
    onSend = if (isDefault(mask, 5)) null else onSend?.let { composableOf<KeyboardActionScope.() -> Unit>(it) },
)
