/*
 * Holds a one-entry attribute array and index 0 into it.
 */
package app.resources4;

public final class AppAttrs {

  public static final class Styleable {
    public static final int index = 0;

    public static final int[] attrs = {16842948};
  }
}
