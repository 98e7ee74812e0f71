/*
 * Runs a prepared query against the channel DAO's database and turns every cursor row into a
 * Channel, returning them in cursor order. Column indexes are looked up by name once, before the
 * loop, so the query must select all thirteen columns; a missing one throws before any row is
 * read. The finally block closes the cursor and releases the query whether mapping succeeds or
 * throws.
 */
package app.channel2;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import com.evnozo.core.repository.entity.Channel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps every row of a t_channel query to a Channel, as QueryFirstChannel does for the first row.
 */
public final class QueryChannelsCallable implements Callable<List<Channel>> {
  public final ChannelDaoImpl dao;

  public final RoomSQLiteQuery query;

  public QueryChannelsCallable(ChannelDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public List<Channel> call() {
    Cursor cursor = dao.__db.query(query);
    try {
      int tagId = CursorUtil.getColumnIndexOrThrow(cursor, "tagId");
      int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
      int subName = CursorUtil.getColumnIndexOrThrow(cursor, "subName");
      int mainName = CursorUtil.getColumnIndexOrThrow(cursor, "mainName");
      int type = CursorUtil.getColumnIndexOrThrow(cursor, "type");
      int countryFlag = CursorUtil.getColumnIndexOrThrow(cursor, "countryFlag");
      int tag = CursorUtil.getColumnIndexOrThrow(cursor, "tag");
      int gateway = CursorUtil.getColumnIndexOrThrow(cursor, "gateway");
      int signalLevel = CursorUtil.getColumnIndexOrThrow(cursor, "signalLevel");
      int location = CursorUtil.getColumnIndexOrThrow(cursor, "location");
      int ping = CursorUtil.getColumnIndexOrThrow(cursor, "ping");
      int isFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
      // Sized from the row count up front; a query with no rows returns an empty list, never null.
      List<Channel> result = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        // Arguments follow Channel's constructor order; isFavorite is stored as an integer, so any
        // nonzero value, not only 1, reads as true.
        result.add(new Channel(cursor.getInt(tagId), cursor.getInt(id), cursor.getString(name), cursor.getString(subName),
            cursor.getString(mainName), cursor.getString(type), cursor.getString(countryFlag), cursor.getString(tag),
            cursor.getString(gateway), cursor.getInt(signalLevel), cursor.getString(location), cursor.getLong(ping),
            cursor.getInt(isFavorite) != 0));
      }
      return result;
    } finally {
      cursor.close();
      // The query is released after its single run, so each read needs a new callable and query.
      query.release();
    }
  }
}
