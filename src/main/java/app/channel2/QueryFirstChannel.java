/*
 * Reads at most one Channel from the cursor of the query passed in, maps thirteen named columns to
 * constructor arguments, and returns null when no row comes back. The cursor is closed and the
 * query released in every case, so the query object cannot be run again.
 */
package app.channel2;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import com.evnozo.core.repository.entity.Channel;

import java.util.concurrent.Callable;

public final class QueryFirstChannel implements Callable<Channel> {
    public final ChannelDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public QueryFirstChannel(ChannelDaoImpl channelDaoImpl, RoomSQLiteQuery statement) {
        this.dao = channelDaoImpl;
        this.statement = statement;
    }

    @Override
    public final Channel call() {
        Channel channel = null;
        Cursor cursor = this.dao.__db.query(this.statement);
        try {
            // Indices are looked up by name before the cursor moves, so a missing column throws
            // even on an empty result.
            int tagIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tagId");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int subNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subName");
            int mainNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mainName");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int countryFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryFlag");
            int tagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tag");
            int gatewayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gateway");
            int signalLevelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "signalLevel");
            int locationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "location");
            int pingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ping");
            int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
            // Only the first row is used; any further rows are ignored, and an empty result leaves
            // channel null.
            if (cursor.moveToFirst()) {
                int tagId = cursor.getInt(tagIdIndex);
                int id = cursor.getInt(idIndex);
                // Each text column is checked with isNull, so SQL NULL becomes Java null instead
                // of depending on what getString returns.
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String subName = cursor.isNull(subNameIndex) ? null : cursor.getString(subNameIndex);
                String mainName = cursor.isNull(mainNameIndex) ? null : cursor.getString(mainNameIndex);
                String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                String countryFlag = cursor.isNull(countryFlagIndex) ? null : cursor.getString(countryFlagIndex);
                String tag = cursor.isNull(tagIndex) ? null : cursor.getString(tagIndex);
                String gateway = cursor.isNull(gatewayIndex) ? null : cursor.getString(gatewayIndex);
                int signalLevel = cursor.getInt(signalLevelIndex);
                String location = cursor.isNull(locationIndex) ? null : cursor.getString(locationIndex);
                // Arguments follow the Channel constructor order, with location after signalLevel
                // and ping before isFavorite. isFavorite is true for any non-zero value, so 1
                // gives true and 0 gives false.
                channel = new Channel(tagId, id, name, subName, mainName, type, countryFlag, tag, gateway, signalLevel, location, cursor.getLong(pingIndex), cursor.getInt(isFavoriteIndex) != 0);
            }
            return channel;
        } finally {
            cursor.close();
            // Released in finally so Room can reuse the query object even when mapping throws.
            this.statement.release();
        }
    }
}
