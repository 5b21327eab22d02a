/* ui-text's commit of a text under the name CoroutineHandler 5 gives it. */
package app.text

typealias CommitTextCommand = androidx.compose.ui.text.input.CommitTextCommand
