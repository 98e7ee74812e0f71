/*
 * Maps every row returned by the bound uid query from GuardConfigDaoImpl.getAllGuardConfigs into a
 * GuardConfig. It then closes the cursor and releases the query, so the query must not be used
 * again after call.
 */
package app.channel2;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import com.evnozo.core.repository.entity.GuardConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class QueryAllGuardConfigsCallable implements Callable<List<GuardConfig>> {
    public final GuardConfigDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public QueryAllGuardConfigsCallable(GuardConfigDaoImpl guardConfigDaoImpl, RoomSQLiteQuery statement) {
        this.dao = guardConfigDaoImpl;
        this.statement = statement;
    }

    @Override
    public final List<GuardConfig> call() {
        Cursor cursor = this.dao.__db.query(this.statement);
        try {
            // Columns are found by name, so the column order of SELECT * does not matter; a
            // missing column throws IllegalArgumentException before any row is read.
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int tagIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tagId");
            int delayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "delay");
            int retryDelayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "retryDelay");
            int maxTimesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "maxTimes");
            int timesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "times");
            int checkTagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "checkTag");
            // The list is sized to the row count; with no rows the loop is skipped and an empty
            // list is returned, not null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new GuardConfig(cursor.getInt(uidIndex), cursor.getInt(idIndex), cursor.getInt(tagIdIndex), cursor.getLong(delayIndex), cursor.getLong(retryDelayIndex), cursor.getInt(maxTimesIndex), cursor.getInt(timesIndex), cursor.getInt(checkTagIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
            // Returns the query to Room's pool, which is why it is released here rather than by
            // the caller.
            this.statement.release();
        }
    }
}
