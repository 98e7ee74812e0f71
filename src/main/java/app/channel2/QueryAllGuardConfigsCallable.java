package app.channel2;

import android.database.Cursor;

import com.evnozo.core.repository.entity.GuardConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps every row of the query to a GuardConfig, returning an empty list when nothing matches.
 */
public final class QueryAllGuardConfigsCallable implements Callable<List<GuardConfig>> {
    public final GuardConfigDaoImpl dao;
    public final g4.s_2 statement;

    public QueryAllGuardConfigsCallable(GuardConfigDaoImpl guardConfigDaoImpl, g4.s_2 statement) {
        this.dao = guardConfigDaoImpl;
        this.statement = statement;
    }

    @Override
    public final List<GuardConfig> call() {
        // The cursor and statement are closed in finally whether or not mapping succeeds.
        Cursor cursor = this.dao.__db.o(this.statement);
        try {
            int uidIndex = i4.b_2.a(cursor, "uid");
            int idIndex = i4.b_2.a(cursor, "id");
            int tagIdIndex = i4.b_2.a(cursor, "tagId");
            int delayIndex = i4.b_2.a(cursor, "delay");
            int retryDelayIndex = i4.b_2.a(cursor, "retryDelay");
            int maxTimesIndex = i4.b_2.a(cursor, "maxTimes");
            int timesIndex = i4.b_2.a(cursor, "times");
            int checkTagIndex = i4.b_2.a(cursor, "checkTag");
            // The list is sized from the row count to avoid regrowing while rows are added.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            // moveToNext starts before the first row, so every row including the first is read.
            while (cursor.moveToNext()) {
                arrayList.add(new GuardConfig(cursor.getInt(uidIndex), cursor.getInt(idIndex), cursor.getInt(tagIdIndex), cursor.getLong(delayIndex), cursor.getLong(retryDelayIndex), cursor.getInt(maxTimesIndex), cursor.getInt(timesIndex), cursor.getInt(checkTagIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
            this.statement.release();
        }
    }
}
