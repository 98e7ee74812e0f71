package app.channel2;

import android.database.Cursor;

import com.evnozo.core.repository.entity.Channel;

import java.util.concurrent.Callable;

/**
 * Runs a prepared query and maps only its first row to a Channel; further rows are ignored and an
 * empty result yields null.
 */
public final class QueryFirstChannel implements Callable<Channel> {
    public final ChannelDaoImpl dao;
    public final g4.s_2 statement;

    public QueryFirstChannel(ChannelDaoImpl channelDaoImpl, g4.s_2 statement) {
        this.dao = channelDaoImpl;
        this.statement = statement;
    }

    @Override
    public final Channel call() {
        Channel channel = null;
        // The statement is owned by this callable and is released in the finally block together
        // with the cursor, so it must not be reused after call().
        Cursor cursor = this.dao.database.o(this.statement);
        try {
            // Column indexes are looked up by name once, before reading, so the mapping does not
            // depend on the column order of the query.
            int tagIdIndex = i4.b_2.a(cursor, "tagId");
            int idIndex = i4.b_2.a(cursor, "id");
            int nameIndex = i4.b_2.a(cursor, "name");
            int subNameIndex = i4.b_2.a(cursor, "subName");
            int mainNameIndex = i4.b_2.a(cursor, "mainName");
            int typeIndex = i4.b_2.a(cursor, "type");
            int countryFlagIndex = i4.b_2.a(cursor, "countryFlag");
            int tagIndex = i4.b_2.a(cursor, "tag");
            int gatewayIndex = i4.b_2.a(cursor, "gateway");
            int signalLevelIndex = i4.b_2.a(cursor, "signalLevel");
            int locationIndex = i4.b_2.a(cursor, "location");
            int pingIndex = i4.b_2.a(cursor, "ping");
            int isFavoriteIndex = i4.b_2.a(cursor, "isFavorite");
            if (cursor.moveToFirst()) {
                int tagId = cursor.getInt(tagIdIndex);
                int id = cursor.getInt(idIndex);
                // Text columns are checked for SQL NULL first so a missing value becomes a Java
                // null rather than whatever getString would return.
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String subName = cursor.isNull(subNameIndex) ? null : cursor.getString(subNameIndex);
                String mainName = cursor.isNull(mainNameIndex) ? null : cursor.getString(mainNameIndex);
                String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                String countryFlag = cursor.isNull(countryFlagIndex) ? null : cursor.getString(countryFlagIndex);
                String tag = cursor.isNull(tagIndex) ? null : cursor.getString(tagIndex);
                String gateway = cursor.isNull(gatewayIndex) ? null : cursor.getString(gatewayIndex);
                int signalLevel = cursor.getInt(signalLevelIndex);
                String location = cursor.isNull(locationIndex) ? null : cursor.getString(locationIndex);
                // isFavorite is stored as an integer; any non-zero value reads as true.
                channel = new Channel(tagId, id, name, subName, mainName, type, countryFlag, tag, gateway, signalLevel, location, cursor.getLong(pingIndex), cursor.getInt(isFavoriteIndex) != 0);
            }
            return channel;
        } finally {
            cursor.close();
            this.statement.release();
        }
    }
}
