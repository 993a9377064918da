/*
 * Two-valued form flag whose allValues builds a new array in declaration order.
 */
package app.encoding;

public enum TagForm {
    PRIMITIVE,
    CONSTRUCTED;

    public static TagForm[] allValues() {
        return new TagForm[]{PRIMITIVE, CONSTRUCTED};
    }
}
