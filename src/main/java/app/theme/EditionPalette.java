package app.theme;

/**
 * Colour palette of an edition, stored as packed colour values.
 */
public final class EditionPalette {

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
	 * Whether this palette reads as a dark surface.
	 */
	public final boolean isDark() {
		return u2.j0_2.r(this.background) < 0.2F;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof EditionPalette)) return false;

		EditionPalette that = (EditionPalette) o;

		return u2.r_2.c(background, that.background)
				&& u2.r_2.c(surface, that.surface)
				&& u2.r_2.c(surfaceHigh, that.surfaceHigh)
				&& u2.r_2.c(line, that.line)
				&& u2.r_2.c(text, that.text)
				&& u2.r_2.c(textMuted, that.textMuted)
				&& u2.r_2.c(accent, that.accent)
				&& u2.r_2.c(onAccent, that.onAccent)
				&& u2.r_2.c(accentInk, that.accentInk)
				&& u2.r_2.c(second, that.second)
				&& u2.r_2.c(onSecond, that.onSecond)
				&& u2.r_2.c(bubbleMine, that.bubbleMine)
				&& u2.r_2.c(onBubbleMine, that.onBubbleMine)
				&& u2.r_2.c(bubbleTheirs, that.bubbleTheirs)
				&& u2.r_2.c(onBubbleTheirs, that.onBubbleTheirs)
				&& u2.r_2.c(danger, that.danger)
				&& u2.r_2.c(onDanger, that.onDanger);
	}

	@Override
	public final int hashCode() {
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
		return "EditionPalette("
				+ "bg=" + u2.r_2.i(background) + ", "
				+ "surface=" + u2.r_2.i(surface) + ", "
				+ "surfaceHigh=" + u2.r_2.i(surfaceHigh) + ", "
				+ "line=" + u2.r_2.i(line) + ", "
				+ "text=" + u2.r_2.i(text) + ", "
				+ "textMuted=" + u2.r_2.i(textMuted) + ", "
				+ "accent=" + u2.r_2.i(accent) + ", "
				+ "onAccent=" + u2.r_2.i(onAccent) + ", "
				+ "accentInk=" + u2.r_2.i(accentInk) + ", "
				+ "second=" + u2.r_2.i(second) + ", "
				+ "onSecond=" + u2.r_2.i(onSecond) + ", "
				+ "bubbleMine=" + u2.r_2.i(bubbleMine) + ", "
				+ "onBubbleMine=" + u2.r_2.i(onBubbleMine) + ", "
				+ "bubbleTheirs=" + u2.r_2.i(bubbleTheirs) + ", "
				+ "onBubbleTheirs=" + u2.r_2.i(onBubbleTheirs) + ", "
				+ "danger=" + u2.r_2.i(danger) + ", "
				+ "onDanger=" + u2.r_2.i(onDanger)
				+ ")";
	}
}
