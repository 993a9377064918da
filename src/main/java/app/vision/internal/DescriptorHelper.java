/*
 * Builds a FieldSpec after setting the builder's property to the item's key.
 */
package app.vision.internal;

import encoding.FieldSpec;

public final class DescriptorHelper {
    public static FieldSpec buildFieldDescriptor(CardListItem item, FieldSpec.Builder builder) {
        builder.withProperty(item.getKey());
        return builder.build();
    }
}
