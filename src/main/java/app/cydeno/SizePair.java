/*
 * Immutable pair of int width and height; the constructor ignores its marker argument.
 */
package app.cydeno;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SizePair {
  public final int width;
  public final int height;

  public SizePair(int width, int height, DefaultConstructorMarker marker) {
    super();
    this.width = width;
    this.height = height;
  }
}
