/*
 * Writes a GuardConfig into t_guard_config and replaces any row that conflicts on a key.
 * InsertGuardConfigCallable calls insert, which fills the statement through bind.
 */
package app.channel2;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evnozo.core.repository.entity.GuardConfig;

public final class GuardConfigInsertAdapter extends EntityInsertionAdapter {
    public GuardConfigInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `t_guard_config` (`uid`,`id`,`tagId`,`delay`,`retryDelay`,`maxTimes`,`times`,`checkTag`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // Parameter indices 1 to 8 follow the column list in createQuery; reordering one side
        // without the other stores values in the wrong columns.
        GuardConfig guardConfig = (GuardConfig) entity;
        statement.bindLong(1, guardConfig.getUid());
        statement.bindLong(2, guardConfig.getId());
        statement.bindLong(3, guardConfig.getTagId());
        statement.bindLong(4, guardConfig.getDelay());
        statement.bindLong(5, guardConfig.getRetryDelay());
        statement.bindLong(6, guardConfig.getMaxTimes());
        statement.bindLong(7, guardConfig.getTimes());
        statement.bindLong(8, guardConfig.getCheckTag());
    }
}
