/*
 * Provides the reusable delete-by-id statement for t_user; DeleteUserByIdCallable binds the id to
 * its one placeholder.
 */
package app.channel2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UserDeleteStatement extends SharedSQLiteStatement {
    public UserDeleteStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE from t_user where id = ?";
    }
}
