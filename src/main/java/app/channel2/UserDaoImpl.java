/*
 * Stores users in t_user over the given RoomDatabase, handing each operation to CoroutinesRoom as
 * a callable. Reads by id go through QueryUserCallable without a transaction, and deletes go
 * through DeleteUserByIdCallable with the shared delete statement. Inserts use an inline callable
 * with the insert adapter; both kinds of write run inside a transaction.
 */
package app.channel2;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;
import kotlin.Unit;

import android.os.CancellationSignal;

import com.evnozo.core.repository.entity.UserInfo;
import kotlin.coroutines.Continuation;

import java.util.concurrent.Callable;

public final class UserDaoImpl implements UserDao {
    public final RoomDatabase database;

    /**
     * The delete statement and insert adapter are created once per DAO and reused across calls.
     */
    public final UserDeleteStatement deleteStatement;
    public final UserInsertAdapter insertAdapter;

    @Override
    public final Object getUserById(
            final long userId,
            final Continuation<? super UserInfo> continuation
    ) {
        // The id is bound to the single placeholder. QueryUserCallable releases this query when it
        // finishes, so a fresh one is acquired on every call.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from t_user where id = ?", 1);
        query.bindLong(1, userId);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new QueryUserCallable(this, query), continuation
        );
    }

    public UserDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new UserInsertAdapter(database);
        this.deleteStatement = new UserDeleteStatement(database);
    }

    @Override
    public final Object deleteUserById(
            final long userId,
            final Continuation<? super Unit> continuation
    ) {
        return CoroutinesRoom.execute(this.database, true, new DeleteUserByIdCallable(this, userId), continuation);
    }

    @Override
    public final Object insertUser(final UserInfo userInfo, Continuation<? super Unit> continuation) {
        // If the insert throws, setTransactionSuccessful is never reached, so endTransaction rolls
        // the write back.
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public final Object call() {
                UserDaoImpl.this.database.beginTransaction();
                try {
                    UserDaoImpl.this.insertAdapter.insert(userInfo);
                    UserDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    UserDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
