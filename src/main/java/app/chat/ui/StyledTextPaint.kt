/*
 * Subclass of TextPaint that caches the last color, brush, shader, draw style, shadow and
 * decoration it applied, so repeated calls with equal values leave the paint untouched. Several
 * updates go through a PaintWrapper that is created on first use and reused. A solid color and a
 * shader brush exclude each other: applying one clears the cached state of the other.
 */
package app.chat.ui

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import app.chat.task.ComposeRuntime
import app.chat.task.ValueSource
import colors.ColorMath
import drawstyle.DrawFill
import drawstyle.DrawStroke
import drawstyle.DrawStyle
import geometry.SizeUtils
import graphics.Brush
import graphics.Color
import graphics.ColorKt
import graphics.ShaderBrush
import graphics.ShadowStyle
import graphics.SolidBrush
import paint.PaintWrapper
import textstyle.TextDecorationStyle

class StyledTextPaint(flags: Int) : TextPaint(flags) {

    /**
     * Null until getPaintDelegate first runs.
     */
    @JvmField
    var paintDelegate: PaintWrapper? = null

    @JvmField
    var textDecoration: TextDecorationStyle? = null

    /**
     * Starts at 0, so applyColor(0) on a new instance does not touch the paint.
     */
    @JvmField
    var color: Int = 0

    @JvmField
    var shadow: ShadowStyle? = null

    /**
     * Cleared whenever a shader brush is applied, so a later solid color of the same value is set
     * again instead of being skipped.
     */
    @JvmField
    var colorValue: Color? = null

    @JvmField
    var brush: Brush? = null

    /**
     * Set together with brush and shaderSize and cleared together with them.
     */
    @JvmField
    var shaderHolder: ValueSource<Shader>? = null

    @JvmField
    var shaderSize: SizeUtils? = null

    @JvmField
    var drawStyle: DrawStyle? = null

    fun getPaintDelegate(): PaintWrapper {
        return paintDelegate ?: PaintWrapper(this).also { paintDelegate = it }
    }

    /**
     * Skips the paint call when the value equals the cached int.
     */
    fun applyColor(color: Int) {
        if (color != this.color) {
            getPaintDelegate().setColor(color)
            this.color = color
        }
    }

    fun applyBrush(brush: Brush?, size: Long, alpha: Float) {
        // A null brush drops the cached shader state and removes the paint's shader.
        if (brush == null) {
            shaderHolder = null
            this.brush = null
            shaderSize = null
            shader = null
        } else if (brush is SolidBrush) {
            // The brush color is scaled by alpha before the equality check in applySolidColor.
            applySolidColor(ColorMath.modulateAlpha(brush.color, alpha))
        } else if (brush is ShaderBrush) {
            val sameShaderBrush = this.brush == brush
            // The shader is reused only when the same brush is applied again with an equal packed
            // size.
            val recycleShader = sameShaderBrush && shaderSize?.let { prevSize ->
                SizeUtils.valueEquals(prevSize.packedValue, size)
            } ?: false
            // When the size is the unset sentinel and nothing matches, the cached brush, size and
            // holder keep their earlier values.
            if (!recycleShader) {
                // 9205357640488583168L is the sentinel for an unset size
                if (size != 9205357640488583168L) {
                    this.brush = brush
                    shaderSize = SizeUtils(size)
                    // The shader is created lazily for this size when the holder's value is first
                    // read.
                    shaderHolder = ComposeRuntime.computed {
                        brush.createShader(size)
                    }
                }
            }
            // A null holder sets no shader on the paint.
            getPaintDelegate().setShader(shaderHolder?.value)
            // Clearing the cached solid color forces the next applySolidColor to run.
            colorValue = null
            Handler2.applyAlpha(
                this,
                alpha
            )
        } else {
            throw NoWhenBranchMatchedException()
        }
    }

    fun applySolidColor(color: Long) {
        // 16L is the sentinel for an unset color
        if (colorValue?.value?.let { Color.valueEquals(it, color) } != true && color != 16L) {
            // The color goes to the paint through setColor directly, and the shader fields are
            // reset so the solid color takes effect.
            colorValue = Color(color)
            val colorInt = ColorKt.toColorInt(color)
            setColor(colorInt)
            this.color = colorInt
            shaderHolder = null
            brush = null
            shaderSize = null
            shader = null
        }
    }

    /** Apply [DrawStyle] to [TextPaint] */
    fun applyDrawStyle(style: DrawStyle?) {
        if (style != null) {
            // A null or unchanged style leaves the paint as it is.
            if (drawStyle != style) {
                drawStyle = style
                when (style) {
                    DrawFill -> setStyle(Paint.Style.FILL)
                    is DrawStroke -> {
                        // Width, miter, join and cap are copied from the DrawStroke, and any path
                        // effect is removed.
                        getPaintDelegate().setStyle(1)
                        getPaintDelegate().setStrokeWidth(style.width)
                        (getPaintDelegate().paint as Paint).setStrokeMiter(style.miter)
                        getPaintDelegate().setStrokeJoin(style.join)
                        getPaintDelegate().setStrokeCap(style.cap)
                        (getPaintDelegate().paint as Paint).pathEffect = null
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }

    fun applyShadow(shadow: ShadowStyle?) {
        if (shadow != null && this.shadow != shadow) {
            this.shadow = shadow
            if (shadow == ShadowStyle.NONE) {
                clearShadowLayer()
            } else {
                // Paint.setShadowLayer removes the shadow when the radius is 0, so the smallest
                // positive float keeps an unblurred shadow. An offset of 0x3F80000040000000
                // decodes to x 1.0f and y 2.0f.
                val radius = if (shadow.blurRadius == 0.0f) Float.MIN_VALUE else shadow.blurRadius
                // The offset packs x in the high 32 bits and y in the low 32 bits
                setShadowLayer(
                    radius,
                    Float.fromBits((shadow.offset shr 32).toInt()),
                    Float.fromBits((shadow.offset and 0xffffffffL).toInt()),
                    ColorKt.toColorInt(shadow.color),
                )
            }
        }
    }

    fun applyTextDecoration(textDecoration: TextDecorationStyle?) {
        if (textDecoration != null && this.textDecoration != textDecoration) {
            this.textDecoration = textDecoration
            // Bit 1 sets underline and bit 2 sets strike-through; mask 3 sets both, and mask 2
            // sets only strike-through.
            isUnderlineText = (textDecoration.mask or 1) == textDecoration.mask
            isStrikeThruText = (textDecoration.mask or 2) == textDecoration.mask
        }
    }

}
