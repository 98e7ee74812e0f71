package app.channel2;

import android.database.Cursor;

import app.channel3.ChannelSmart;

import java.util.concurrent.Callable;

/**
 * Maps the first row of the query to a ChannelSmart, or returns null when the query has no rows.
 */
public final class QueryFirstSmartChannel implements Callable<ChannelSmart> {
    public final ChannelDaoImpl dao;
    public final g4.s_2 statement;

    public QueryFirstSmartChannel(ChannelDaoImpl channelDaoImpl, g4.s_2 statement) {
        this.dao = channelDaoImpl;
        this.statement = statement;
    }

    @Override
    public final ChannelSmart call() {
        ChannelSmart channelSmart = null;
        // Both the cursor and the statement are closed in finally, even if mapping a row throws.
        Cursor cursor = this.dao.database.o(this.statement);
        try {
            int sidIndex = i4.b_2.a(cursor, "sid");
            int tagIdIndex = i4.b_2.a(cursor, "tagId");
            int idIndex = i4.b_2.a(cursor, "id");
            int nameIndex = i4.b_2.a(cursor, "name");
            int locationIndex = i4.b_2.a(cursor, "location");
            int gatewayIndex = i4.b_2.a(cursor, "gateway");
            int signalLevelIndex = i4.b_2.a(cursor, "signalLevel");
            int isFavoriteIndex = i4.b_2.a(cursor, "isFavorite");
            if (cursor.moveToFirst()) {
                int sid = cursor.getInt(sidIndex);
                int tagId = cursor.getInt(tagIdIndex);
                int id = cursor.getInt(idIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String location = cursor.isNull(locationIndex) ? null : cursor.getString(locationIndex);
                String gateway = cursor.isNull(gatewayIndex) ? null : cursor.getString(gatewayIndex);
                int signalLevel = cursor.getInt(signalLevelIndex);
                // The flag is an integer column; non-zero means favorite.
                boolean isFavorite = cursor.getInt(isFavoriteIndex) != 0;
                channelSmart = new ChannelSmart(sid, tagId, id, name, location, gateway, signalLevel, isFavorite);
            }
            return channelSmart;
        } finally {
            cursor.close();
            this.statement.release();
        }
    }
}
