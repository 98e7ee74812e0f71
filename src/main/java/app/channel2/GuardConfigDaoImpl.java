/*
 * Stores guard configurations in t_guard_config; the delete and both reads address the rows whose
 * uid is 0. Writes go through CoroutinesRoom as callables that borrow this object's insert adapter
 * or shared delete statement. getGuardConfig blocks on the calling thread, while
 * getAllGuardConfigs hands a bound query to QueryAllGuardConfigsCallable, which releases it.
 */
package app.channel2;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.evnozo.core.repository.entity.GuardConfig;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

public final class GuardConfigDaoImpl implements GuardConfigDao {
    public final RoomDatabase __db;
    public final GuardConfigInsertAdapter __insertAdapterOfGuardConfig;
    public final GuardConfigDeleteStatement __preparedStmtOfDeleteGuardConfig;

    public GuardConfigDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertAdapterOfGuardConfig = new GuardConfigInsertAdapter(database);
        this.__preparedStmtOfDeleteGuardConfig = new GuardConfigDeleteStatement(database);
    }

    @Override
    public final Object deleteGuardConfig(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new DeleteGuardConfigCallable(this), continuation);
    }

    @Override
    public final GuardConfig getGuardConfig() {
        // Columns are read by position 0 to 7 in the order of this SELECT list, so any change to
        // the list must be mirrored in the constructor call below.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `t_guard_config`.`uid` AS `uid`, `t_guard_config`.`id` AS `id`, `t_guard_config`.`tagId` AS `tagId`, `t_guard_config`.`delay` AS `delay`, `t_guard_config`.`retryDelay` AS `retryDelay`, `t_guard_config`.`maxTimes` AS `maxTimes`, `t_guard_config`.`times` AS `times`, `t_guard_config`.`checkTag` AS `checkTag` FROM t_guard_config WHERE uid=0 LIMIT 1", 0);
        // This is a blocking read, and Room rejects it when it is called from inside a suspending
        // transaction.
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = this.__db.query(query);
        try {
            // Only the first row counts; when there is no uid 0 row the result is null.
            return cursor.moveToFirst() ? new GuardConfig(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getLong(3), cursor.getLong(4), cursor.getInt(5), cursor.getInt(6), cursor.getInt(7)) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final Object insertGuardConfig(final GuardConfig guardConfig, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new InsertGuardConfigCallable(this, guardConfig), continuation);
    }

    @Override
    public final Object getAllGuardConfigs(Continuation<? super List<GuardConfig>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM t_guard_config WHERE uid=?", 1);
        // The single placeholder is bound to 0, so only uid 0 rows come back. Passing false means
        // Room does not wrap the read in a transaction, and the cancellation signal lets the query
        // stop if the coroutine is cancelled.
        query.bindLong(1, 0);
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new QueryAllGuardConfigsCallable(this, query), continuation);
    }
}
