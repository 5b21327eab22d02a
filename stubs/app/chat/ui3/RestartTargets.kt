/*
 * Stand-ins for composables that the tree holds no body for and that nothing composes, named only by
 * the recompose lambdas that restart them (ItemListLambda: the permissions dialog, PermissionDialogs.favLogic;
 * ContentBridge: the particle sphere, CallTransitions.ParticleSphere). Nothing builds those lambdas;
 * these draw nothing.
 */
package app.chat.ui3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

object PermissionDialogs {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun favLogic(permissions: List<*>, onDismiss: Function0<*>, composer: Composer, changed: Int) {}
}

object CallTransitions {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun ParticleSphere(level: AnimationLevel, tick: Long, intensity: Float, painter: ComposableLambda, composer: Composer, changed: Int) {}
}

/*
 * The types of composables that restart lambdas name (ResultHandler's symbol, ProgressContent's symbol
 * shape, RenderAction's toolbar, DialogContent's wallpaper key) and the dialog DialogContent restarts
 * (ContactComposables.showEditDialog): nothing builds those kinds, so nothing builds these; the dialog draws nothing.
 */
class Symbol

class SymbolShape

class Toolbar

class WallpaperKey

object ContactComposables {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun showEditDialog(
        title: String, subtitle: String, key: WallpaperKey, enabled: Boolean, engine: ChatSessionManager, content: Function2<*, *, *>,
        onConfirm: Function0<*>, onCancel: Function0<*>, composer: Composer, changed: Int,
    ) {}
}

/** A kid's level, as ComposeLambda 3's age-group picture takes it (nothing builds that kind). */
class ChildLevel
