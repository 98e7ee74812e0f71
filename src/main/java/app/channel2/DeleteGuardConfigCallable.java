/*
 * Runs the guard-config delete inside a write transaction and returns Unit, as the body that
 * GuardConfigDaoImpl.deleteGuardConfig hands to CoroutinesRoom.
 */
package app.channel2;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class DeleteGuardConfigCallable implements Callable {
    public final GuardConfigDaoImpl dao;

    public DeleteGuardConfigCallable(GuardConfigDaoImpl guardConfigDaoImpl) {
        this.dao = guardConfigDaoImpl;
    }

    @Override
    public final Object call() {
        SupportSQLiteStatement statement = this.dao.__preparedStmtOfDeleteGuardConfig.acquire();
        this.dao.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // If setTransactionSuccessful was never reached, endTransaction rolls back; the shared
            // statement is then released so it can be reused.
            this.dao.__db.endTransaction();
            this.dao.__preparedStmtOfDeleteGuardConfig.release(statement);
        }
    }
}
