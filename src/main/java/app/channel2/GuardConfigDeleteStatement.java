/*
 * Supplies the shared statement that deletes every t_guard_config row with uid 0;
 * DeleteGuardConfigCallable borrows and releases it.
 */
package app.channel2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class GuardConfigDeleteStatement extends SharedSQLiteStatement {
    public GuardConfigDeleteStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM t_guard_config WHERE uid=0";
    }
}
