package app.cursor.compat;

import android.database.sqlite.SQLiteCursor;
import android.os.Build;

import androidx.annotation.NonNull;

import m.u_2;
import m.w0_2;

/**
 * Обёртка для {@link SQLiteCursor#setFillWindowForwardOnly(boolean)}.
 * <p>
 * Метод SQLiteCursor.setFillWindowForwardOnly доступен только с API 28;
 * на более старых версиях вызов пропускается.
 */
public final class CursorCompat {

    /**
     * Включает или выключает заполнение окна курсора
     * движением «только вперёд».
     *
     * @param cursor курсор, который заполняется forward-only
     * @param enabled true – режим включён, false – выключен
     *
     * @see SQLiteCursor#setFillWindowForwardOnly(boolean)
     */
    public static void applyForwardOnly(@NonNull SQLiteCursor cursor, boolean enabled) {
        // Below API 28 (P) the setter does not exist, so the call is skipped and the cursor keeps
        // its default window filling.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return;
        CursorCompatApi28.applyForwardOnly(cursor, enabled);
    }

    /* ---------- вложенный класс для API ≥ 28 ---------- */
    @w0_2(Build.VERSION_CODES.P)
    public static class CursorCompatApi28 {

        @u_2
        public static void applyForwardOnly(SQLiteCursor cursor, boolean enabled) {
            // Reference this only after an SDK_INT >= 28 check; CursorCompat.applyForwardOnly
            // above does that check.
            cursor.setFillWindowForwardOnly(enabled);
        }
    }
}
