/*
 * Turns a ChannelSmart into one row of t_channel_smart with INSERT OR REPLACE. bind fills the
 * eight slots in the order of the column list, and nullable strings go through bindNull.
 */
package app.channel2;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.channel3.ChannelSmart;

public final class SmartInsertAdapter extends EntityInsertionAdapter<ChannelSmart> {
  public SmartInsertAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  @NonNull
  public String createQuery() {
    final String _query = "INSERT OR REPLACE INTO `t_channel_smart` (`sid`,`tagId`,`id`,`name`,`location`,`gateway`,`signalLevel`,`isFavorite`) VALUES (?,?,?,?,?,?,?,?)";
    return _query;
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, ChannelSmart value) {
    stmt.bindLong(1, value.getSid());
    stmt.bindLong(2, value.getTagId());
    // getChannelId is stored in the id column, next to sid and tagId.
    stmt.bindLong(3, value.getChannelId());
    if (value.getName() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getName());
    }
    if (value.getLocation() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getLocation());
    }
    if (value.getGateway() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getGateway());
    }
    stmt.bindLong(7, value.getSignalLevel());
    final int _tmp;
    // isFavorite is stored as 1 or 0.
    _tmp = value.isFavorite() ? 1 : 0;
    stmt.bindLong(8, _tmp);
  }
}
