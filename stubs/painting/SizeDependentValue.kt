/*
 * Stand-in for ui-text's ShaderBrushSpan state (private there): the size it is drawn at ([sizeState],
 * a geometry Size) and the shader brush that makes a shader for a size ([factory]). Its derived shader
 * is androidx.lifecycle.y0_2 kind 3 (copied from the library); nothing in the app builds that kind.
 */
package painting

import androidx.compose.runtime.State

fun interface SizeShaderFactory {
    fun createForSize(packedSize: Long): Any?
}

class SizeDependentValue(@JvmField val sizeState: State<Any?>, @JvmField val factory: SizeShaderFactory)
