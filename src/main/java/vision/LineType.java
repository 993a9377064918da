/*
 * Enumerates four line types, each carrying a fixed int code from 0 to 3 exposed through
 * IntValued.
 */
package vision;

public enum LineType
  implements IntValued {
  TYPE_UNKNOWN(0),
  TYPE_THIN(1),
  TYPE_THICK(2),
  TYPE_GMV(3);

  public final int value;

  LineType(int value) {
    this.value = value;
  }

  @Override
  public final int getValue() {
    return this.value;
  }
}
