/*
 * A Kotlin one-argument function that, when invoked, fetches the object_id rows of one objectType,
 * newest createdMillis first, through ObjectIdDao_Impl.runSelectByObjectType.
 */
package app.bitmap;

import kotlin.jvm.functions.Function1;

public final class SelectObjectIdsFunction implements Function1 {
    public final String sql;
    public final long objectType;

    public SelectObjectIdsFunction(String sql, long objectType) {
        this.sql = sql;
        this.objectType = objectType;
    }

    @Override
    public final Object invoke(Object object) {
        // objectType binds to the query's one placeholder, and the argument must be a uc.c_2 or
        // the cast throws ClassCastException.
        return ObjectIdDao_Impl.runSelectByObjectType("SELECT * FROM object_id WHERE objectType = ? ORDER BY createdMillis DESC", objectType, (uc.c_2) object);
    }
}
