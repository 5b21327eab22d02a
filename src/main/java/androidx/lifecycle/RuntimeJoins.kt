/*
 * Joins the names androidx.lifecycle.y0_2's kinds call in the forms they call them: the view model
 * store owner (`h1_2`, whose first-commit copy stays out), a saver's save from its holder, the empty
 * test of a packed geometry Size, the history store's file (EncryptedBlobStore.path) and a scope's
 * coroutine context.
 */
package androidx.lifecycle

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.geometry.Size
import app.call.EncryptedBlobStore
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

typealias h1_2 = ViewModelStoreOwner

fun <T> Saver<T, Any>.save(scope: SaverScope, value: T): Any? = with(this) { scope.save(value) }

fun Size.Companion.isEmpty(packed: Long): Boolean = Size(packed).isEmpty()

val EncryptedBlobStore.path: File get() = file

fun CoroutineScope.coroutineContext(): CoroutineContext = coroutineContext
