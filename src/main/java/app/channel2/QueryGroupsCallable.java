/*
 * Runs a query against t_channel_group and maps each cursor row into a ChannelGroup.
 * ChannelDaoImpl.getGroupById and observeAllGroups use it. It finds columns by name, so any SELECT
 * that returns the seven group columns works, whatever their order. The query is released when
 * call ends, so each instance serves exactly one call.
 */
package app.channel2;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import com.evnozo.core.repository.entity.ChannelGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class QueryGroupsCallable implements Callable<List<ChannelGroup>> {

  /**
   * Holds the DAO only to reach its database through dao.__db.
   */
  public final ChannelDaoImpl dao;

  public final RoomSQLiteQuery query;

  @Override
  public final List<ChannelGroup> call() throws Exception {
    Cursor cursor = this.dao.__db.query(this.query);
    try {
      // Columns are looked up by name, not position. A query missing any of these seven columns
      // throws before any row is read.
      int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
      int levelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "level");
      int rankIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rank");
      int subServerIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subServerIds");
      int subLevelIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subLevelIds");
      int countryFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryFlag");
      // The list is presized to the row count. A query matching nothing returns an empty list.
      ArrayList arrayList = new ArrayList(cursor.getCount());
      while (cursor.moveToNext()) {
        ChannelGroup channelGroup = new ChannelGroup();
        channelGroup.setGroupId(cursor.getInt(idIndex));
        if (cursor.isNull(nameIndex)) {
          channelGroup.setGroupName(null);
        } else {
          channelGroup.setGroupName(cursor.getString(nameIndex));
        }
        channelGroup.setLevel(cursor.getInt(levelIndex));
        channelGroup.setRank(cursor.getInt(rankIndex));
        if (cursor.isNull(subServerIdsIndex)) {
          channelGroup.setSubServerIds(null);
        } else {
          channelGroup.setSubServerIds(cursor.getString(subServerIdsIndex));
        }
        if (cursor.isNull(subLevelIdsIndex)) {
          channelGroup.setSubLevelIds(null);
        } else {
          channelGroup.setSubLevelIds(cursor.getString(subLevelIdsIndex));
        }
        if (cursor.isNull(countryFlagIndex)) {
          channelGroup.setCountryFlag(null);
        } else {
          channelGroup.setCountryFlag(cursor.getString(countryFlagIndex));
        }
        arrayList.add(channelGroup);
      }
      return arrayList;
    } finally {
      // The cursor is closed and the query released in finally, on success or failure. A second
      // call on the same instance would reuse a released query.
      cursor.close();
      this.query.release();
    }
  }

  public QueryGroupsCallable(ChannelDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }
}
