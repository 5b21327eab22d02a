/*
 * Builds the content of a five-item dropdown menu that shares one show-dialog state. The first
 * item's click runs a ChatTask4 built from the context, model, dialog flag, agent and mode. Each
 * of the other four runs a LauncherAction, which receives one state object, the dialog state and a
 * case index from 0 to 3. Every handler is wrapped in remember, so it is rebuilt only when its
 * keyed states change.
 */
package app.chat.ui3

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * The function returns the composable block rather than composing it, so the caller places it
 * inside a menu's column scope. The captured states are shared by all five handlers.
 */
fun DropdownMenuContent(
    `$context`: Context,
    `$selectedMode`: MutableState<Any?>,
    `$selectedAgent`: c.o_2,
    `$selectedModel`: c.o_2,
    `$maxTokensText`: c.o_2,
    `$currentTemperature`: c.o_2,
    `$selectedAgentMode`: c.o_2,
    `$showDialog`: MutableState<Any?>
): @Composable ColumnScope.() -> Unit = {
    DropdownMenuItem(
        text = AttachMenuItems.firstItemText,
        onClick = remember(`$context`, `$selectedMode`, `$selectedAgent`, `$selectedModel`) {
            // ChatTask4 is not typed as a function, so the result is cast to a click handler. If
            // the object does not implement () -> Unit, the cast fails.
            @Suppress("UNCHECKED_CAST")
            ChatTask4(`$context`, `$selectedModel`, `$showDialog`, `$selectedAgent`, `$selectedMode`, 15) as () -> Unit
        },
        leadingIcon = AttachMenuItems.firstItemIcon
    )
    DropdownMenuItem(
        text = AttachMenuItems.secondItemText,
        onClick = remember(`$maxTokensText`) {
            // The third argument selects LauncherAction's case. Items two and four pass the same
            // max-tokens state with indices 0 and 2.
            LauncherAction(`$maxTokensText`, `$showDialog`, 0)
        }
    )
    DropdownMenuItem(
        text = AttachMenuItems.thirdItemText,
        onClick = remember(`$currentTemperature`) {
            LauncherAction(`$currentTemperature`, `$showDialog`, 1)
        }
    )
    DropdownMenuItem(
        text = AttachMenuItems.fourthItemText,
        onClick = remember(`$maxTokensText`) {
            LauncherAction(`$maxTokensText`, `$showDialog`, 2)
        }
    )
    DropdownMenuItem(
        text = AttachMenuItems.fifthItemText,
        onClick = remember(`$selectedAgentMode`) {
            LauncherAction(`$selectedAgentMode`, `$showDialog`, 3)
        }
    )
}
