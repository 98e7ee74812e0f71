/*
 * Deletes the t_user row whose id equals userId in a write transaction; UserDaoImpl.deleteUserById
 * runs it through CoroutinesRoom.
 */
package app.channel2;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class DeleteUserByIdCallable implements Callable {
    public final UserDaoImpl dao;
    public final long userId;

    public DeleteUserByIdCallable(UserDaoImpl userDaoImpl, long userId) {
        this.dao = userDaoImpl;
        this.userId = userId;
    }

    @Override
    public final Object call() {
        SupportSQLiteStatement statement = this.dao.deleteStatement.acquire();
        // Binds the only placeholder in UserDeleteStatement's query; it is index 1 because SQLite
        // parameters count from 1.
        statement.bindLong(1, this.userId);
        this.dao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
            // The statement is returned even if the delete throws, so later calls can reuse it.
            this.dao.deleteStatement.release(statement);
        }
    }
}
