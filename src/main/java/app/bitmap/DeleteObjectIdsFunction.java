/*
 * A Kotlin one-argument function that, when invoked, deletes every row of object_id through
 * ObjectIdDao_Impl.runDeleteAll.
 */
package app.bitmap;

import kotlin.jvm.functions.Function1;

public final class DeleteObjectIdsFunction implements Function1 {
    public final String sql;

    public DeleteObjectIdsFunction(String sql) {
        this.sql = sql;
    }

    @Override
    public final Object invoke(Object object) {
        // The argument must be a uc.c_2, or the cast throws ClassCastException.
        return ObjectIdDao_Impl.runDeleteAll("DELETE FROM object_id", (uc.c_2) object);
    }
}
