package app.channel2;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.evnozo.core.repository.entity.GuardConfig;

public final class GuardConfigDaoImpl implements GuardConfigDao {
    /**
     * All reads and writes of this DAO go through this database instance.
     */
    public final g4.q_2 __db;
    public final GuardConfigInsertAdapter __insertAdapterOfGuardConfig;
    public final GuardConfigDeleteStatement __preparedStmtOfDeleteGuardConfig;

    public GuardConfigDaoImpl(g4.q_2 database) {
        this.__db = database;
        this.__insertAdapterOfGuardConfig = new GuardConfigInsertAdapter(database);
        this.__preparedStmtOfDeleteGuardConfig = new GuardConfigDeleteStatement(database);
    }

    @Override
    public final Object deleteGuardConfig(DeleteGuardConfigContinuation continuation) {
        // The delete runs through the same asynchronous path as inserts, inside a transaction
        // opened by the callable.
        return a1.w_2.m(this.__db, new DeleteGuardConfigCallable(this), continuation);
    }

    @Override
    public final GuardConfig getGuardConfig() {
        // Reads columns by position, so the order of the select list must match the GuardConfig
        // constructor arguments: uid, id, tagId, delay, retryDelay, maxTimes, times, checkTag.
        final g4.s_2 query = g4.s_2.a(0, "SELECT `t_guard_config`.`uid` AS `uid`, `t_guard_config`.`id` AS `id`, `t_guard_config`.`tagId` AS `tagId`, `t_guard_config`.`delay` AS `delay`, `t_guard_config`.`retryDelay` AS `retryDelay`, `t_guard_config`.`maxTimes` AS `maxTimes`, `t_guard_config`.`times` AS `times`, `t_guard_config`.`checkTag` AS `checkTag` FROM t_guard_config WHERE uid=0 LIMIT 1");
        // Called before the query runs on the calling thread, unlike the other methods that hand
        // their work to a callable.
        this.__db.e();
        Cursor cursor = this.__db.o(query);
        try {
            return cursor.moveToFirst() ? new GuardConfig(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getLong(3), cursor.getLong(4), cursor.getInt(5), cursor.getInt(6), cursor.getInt(7)) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final Object insertGuardConfig(final GuardConfig guardConfig, vf.c_2 continuation) {
        return a1.w_2.m(this.__db, new InsertGuardConfigCallable(this, guardConfig), continuation);
    }

    @Override
    public final Object getAllGuardConfigs(GetAllGuardConfigsContinuation continuation) {
        // Despite the name, the filter limits the result to uid 0, so at most the single
        // configured row is returned.
        final g4.s_2 query = g4.s_2.a(1, "SELECT * FROM t_guard_config WHERE uid=?");
        query.H(1, 0);
        return a1.w_2.l(this.__db, new CancellationSignal(), new QueryAllGuardConfigsCallable(this, query), continuation);
    }
}
