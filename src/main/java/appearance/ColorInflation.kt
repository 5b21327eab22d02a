/*
 * Joins androidx.core's colour inflation helpers under the names app.color.Parser's inflate (a copy of
 * ComplexColorCompat.inflate) calls them by: a TypedArray of a theme's attributes (TypedArrayUtils)
 * and a colour state list read from a <selector> (ColorStateListInflaterCompat).
 */
@file:Suppress("RestrictedApi")

package appearance

import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.core.content.res.ColorStateListInflaterCompat
import androidx.core.content.res.TypedArrayUtils
import org.xmlpull.v1.XmlPullParser

object StyledAttributes {
    @JvmStatic
    fun obtain(resources: Resources, theme: Resources.Theme?, attrs: AttributeSet, styleable: IntArray): TypedArray =
        TypedArrayUtils.obtainAttributes(resources, theme, attrs, styleable)
}

object ComplexColorInflater {
    @JvmStatic
    fun inflate(resources: Resources, parser: XmlPullParser, attrs: AttributeSet, theme: Resources.Theme?): ColorStateList =
        ColorStateListInflaterCompat.createFromXmlInner(resources, parser, attrs, theme)
}
