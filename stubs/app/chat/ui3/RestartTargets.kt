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
