/*
 * Holds seventeen colour values for one edition as an immutable set of longs, one per screen role.
 * withAccent yields a copy that differs only in accent, and isDark classifies the palette by its
 * background alone. equals, hashCode and toString all cover the same seventeen fields, so two
 * palettes built from equal values compare and hash alike.
 */
package app.theme;

import androidx.compose.ui.graphics.Color;
import u2.GraphicsKt;

/**
 * Colour palette of an edition, stored as packed colour values.
 */
public final class EditionPalette {

	/**
	 * background is the only field isDark reads.
	 */
	public final long background;
	public final long surface;
	public final long surfaceHigh;
	public final long line;
	public final long text;
	public final long textMuted;
	public final long accent;
	public final long onAccent;
	public final long accentInk;
	public final long second;
	public final long onSecond;
	public final long bubbleMine;
	public final long onBubbleMine;
	public final long bubbleTheirs;
	public final long onBubbleTheirs;
	public final long danger;
	public final long onDanger;

	/**
	 * Every argument is a positional long, so callers must pass values in exactly this order; two
	 * swapped arguments still compile and silently give the wrong roles.
	 */
	public EditionPalette(long background,
						  long surface,
						  long surfaceHigh,
						  long line,
						  long text,
						  long textMuted,
						  long accent,
						  long onAccent,
						  long accentInk,
						  long second,
						  long onSecond,
						  long bubbleMine,
						  long onBubbleMine,
						  long bubbleTheirs,
						  long onBubbleTheirs,
						  long danger,
						  long onDanger) {
		// Fields are assigned one to one from the same-named parameters, with no checks on the
		// values.
		this.background = background;
		this.surface = surface;
		this.surfaceHigh = surfaceHigh;
		this.line = line;
		this.text = text;
		this.textMuted = textMuted;
		this.accent = accent;
		this.onAccent = onAccent;
		this.accentInk = accentInk;
		this.second = second;
		this.onSecond = onSecond;
		this.bubbleMine = bubbleMine;
		this.onBubbleMine = onBubbleMine;
		this.bubbleTheirs = bubbleTheirs;
		this.onBubbleTheirs = onBubbleTheirs;
		this.danger = danger;
		this.onDanger = onDanger;
	}

	/**
	 * This palette with another accent colour.
	 */
	public final EditionPalette withAccent(long accent) {
		// A new object is returned and this one is left as is; every field except accent is passed
		// through in constructor order.
		return new EditionPalette(background, surface, surfaceHigh, line, text, textMuted, accent, onAccent, accentInk,
				second, onSecond, bubbleMine, onBubbleMine, bubbleTheirs, onBubbleTheirs, danger, onDanger);
	}

	/**
	 * Whether this palette reads as a dark surface.
	 */
	public final boolean isDark() {
		// Only background decides: when u2.j0_2.r of it gives a value below 0.2 the palette counts
		// as dark, and exactly 0.2 counts as light.
		return u2.j0_2.r(this.background) < 0.2F;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof EditionPalette)) return false;

		EditionPalette that = (EditionPalette) o;

		// Fields are primitive longs, so == compares exact values; a palette equals only another
		// EditionPalette whose seventeen values are all the same.
		return background == that.background
				&& surface == that.surface
				&& surfaceHigh == that.surfaceHigh
				&& line == that.line
				&& text == that.text
				&& textMuted == that.textMuted
				&& accent == that.accent
				&& onAccent == that.onAccent
				&& accentInk == that.accentInk
				&& second == that.second
				&& onSecond == that.onSecond
				&& bubbleMine == that.bubbleMine
				&& onBubbleMine == that.onBubbleMine
				&& bubbleTheirs == that.bubbleTheirs
				&& onBubbleTheirs == that.onBubbleTheirs
				&& danger == that.danger
				&& onDanger == that.onDanger;
	}

	@Override
	public final int hashCode() {
		// Folds the fields in declaration order with the usual multiply-by-31 step; int overflow
		// just wraps, and because the fields match those in equals, equal palettes share a hash.
		int result = Long.hashCode(background);
		result = 31 * result + Long.hashCode(surface);
		result = 31 * result + Long.hashCode(surfaceHigh);
		result = 31 * result + Long.hashCode(line);
		result = 31 * result + Long.hashCode(text);
		result = 31 * result + Long.hashCode(textMuted);
		result = 31 * result + Long.hashCode(accent);
		result = 31 * result + Long.hashCode(onAccent);
		result = 31 * result + Long.hashCode(accentInk);
		result = 31 * result + Long.hashCode(second);
		result = 31 * result + Long.hashCode(onSecond);
		result = 31 * result + Long.hashCode(bubbleMine);
		result = 31 * result + Long.hashCode(onBubbleMine);
		result = 31 * result + Long.hashCode(bubbleTheirs);
		result = 31 * result + Long.hashCode(onBubbleTheirs);
		result = 31 * result + Long.hashCode(danger);
		result = 31 * result + Long.hashCode(onDanger);
		return result;
	}

	@Override
	public final String toString() {
		// Each field is shown by GraphicsKt.i with Color.Companion, and background is labelled bg
		// rather than by its field name.
		return "EditionPalette("
				+ "bg=" + GraphicsKt.i(Color.Companion, background) + ", "
				+ "surface=" + GraphicsKt.i(Color.Companion, surface) + ", "
				+ "surfaceHigh=" + GraphicsKt.i(Color.Companion, surfaceHigh) + ", "
				+ "line=" + GraphicsKt.i(Color.Companion, line) + ", "
				+ "text=" + GraphicsKt.i(Color.Companion, text) + ", "
				+ "textMuted=" + GraphicsKt.i(Color.Companion, textMuted) + ", "
				+ "accent=" + GraphicsKt.i(Color.Companion, accent) + ", "
				+ "onAccent=" + GraphicsKt.i(Color.Companion, onAccent) + ", "
				+ "accentInk=" + GraphicsKt.i(Color.Companion, accentInk) + ", "
				+ "second=" + GraphicsKt.i(Color.Companion, second) + ", "
				+ "onSecond=" + GraphicsKt.i(Color.Companion, onSecond) + ", "
				+ "bubbleMine=" + GraphicsKt.i(Color.Companion, bubbleMine) + ", "
				+ "onBubbleMine=" + GraphicsKt.i(Color.Companion, onBubbleMine) + ", "
				+ "bubbleTheirs=" + GraphicsKt.i(Color.Companion, bubbleTheirs) + ", "
				+ "onBubbleTheirs=" + GraphicsKt.i(Color.Companion, onBubbleTheirs) + ", "
				+ "danger=" + GraphicsKt.i(Color.Companion, danger) + ", "
				+ "onDanger=" + GraphicsKt.i(Color.Companion, onDanger)
				+ ")";
	}
}
