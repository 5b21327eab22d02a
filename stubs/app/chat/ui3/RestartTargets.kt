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

/*
 * What SettingsRowContent's two code buttons name and the tree holds no body for: their labels
 * (SettingsLabels.buttonLabel, which Codec.buttonLabel reads too) and the engine's job
 * each starts with the code typed (SessionStateAction 0 and 2). Nothing builds SettingsRowContent: the
 * labels draw nothing and the job does nothing.
 */
object SettingsLabels {
    @JvmField
    val buttonLabel: ComposableLambda = j2.k_2.b(-1, SilentLabel())
}

class SilentLabel : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {}
}

class SessionStateAction(
    @Suppress("unused") private val engine: ChatSessionManager,
    @Suppress("unused") private val first: androidx.compose.runtime.MutableState<*>,
    @Suppress("unused") private val second: androidx.compose.runtime.MutableState<*>,
    @Suppress("unused") private val kind: Int,
) : () -> Unit {
    override fun invoke() {}
}
