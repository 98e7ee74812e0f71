/*
 * Reads the first row of the given query into a ChannelSmart, or returns null when there is none.
 * The cursor is closed and the query released afterwards, whatever the outcome.
 */
package app.channel2;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import app.channel3.ChannelSmart;

import java.util.concurrent.Callable;

public final class QueryFirstSmartChannel implements Callable<ChannelSmart> {
    public final ChannelDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public QueryFirstSmartChannel(ChannelDaoImpl channelDaoImpl, RoomSQLiteQuery statement) {
        this.dao = channelDaoImpl;
        this.statement = statement;
    }

    @Override
    public final ChannelSmart call() {
        ChannelSmart channelSmart = null;
        Cursor cursor = this.dao.__db.query(this.statement);
        try {
            // Lookup by name lets the query select columns in any order, but all eight must be
            // present or an exception is thrown.
            int sidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sid");
            int tagIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tagId");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int locationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "location");
            int gatewayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gateway");
            int signalLevelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "signalLevel");
            int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
            if (cursor.moveToFirst()) {
                int sid = cursor.getInt(sidIndex);
                int tagId = cursor.getInt(tagIdIndex);
                int id = cursor.getInt(idIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                // If the row comes from t_channel_smart as rebuilt by ChannelSmartMigration, a
                // migrated row holds '' here and yields an empty string, not null.
                String location = cursor.isNull(locationIndex) ? null : cursor.getString(locationIndex);
                String gateway = cursor.isNull(gatewayIndex) ? null : cursor.getString(gatewayIndex);
                int signalLevel = cursor.getInt(signalLevelIndex);
                // Stored as an integer; any non-zero value reads as true.
                boolean isFavorite = cursor.getInt(isFavoriteIndex) != 0;
                // Argument order must match the ChannelSmart constructor: sid, tagId, id, name,
                // location, gateway, signalLevel, isFavorite.
                channelSmart = new ChannelSmart(sid, tagId, id, name, location, gateway, signalLevel, isFavorite);
            }
            return channelSmart;
        } finally {
            cursor.close();
            this.statement.release();
        }
    }
}
