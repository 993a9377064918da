/*
 * Static holder for a class-name string and a cached w1 field, whose declared type the
 * KeepFieldType annotation marks to be kept.
 */
package subscriptions;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class SharedModuleHolder {
    // Имя класса, по которому ищется ключ.
    public static String sharedClassName = "ni.w1";

    @KeepFieldType
    public static w1 cachedInstance;
}
