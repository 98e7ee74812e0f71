/*
 * Turns a Channel into one row of t_channel for Room's insertion machinery. createQuery provides
 * an INSERT OR REPLACE with thirteen placeholders. bind fills them from the entity's getters, in
 * the same order as the column list.
 */
package app.channel2;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.evnozo.core.repository.entity.Channel;

public final class ChannelInsertAdapter extends EntityInsertionAdapter<Channel> {
  public ChannelInsertAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  @NonNull
  public String createQuery() {
    // OR REPLACE deletes any existing row that conflicts on a key constraint before inserting, so
    // re-inserting a channel updates it instead of failing.
    final String _query = "INSERT OR REPLACE INTO `t_channel` (`tagId`,`id`,`name`,`subName`,`mainName`,`type`,`countryFlag`,`tag`,`gateway`,`signalLevel`,`location`,`ping`,`isFavorite`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    return _query;
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, Channel value) {
    stmt.bindLong(1, value.getTagId());
    stmt.bindLong(2, value.getId());
    // Nullable text fields go through bindNull, because bindString rejects a null value.
    if (value.getName() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getName());
    }
    if (value.getSubName() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getSubName());
    }
    if (value.getMainName() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getMainName());
    }
    if (value.getType() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getType());
    }
    if (value.getCountryFlag() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getCountryFlag());
    }
    if (value.getTag() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getTag());
    }
    if (value.getGateway() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.getGateway());
    }
    stmt.bindLong(10, value.getSignalLevel());
    if (value.getLocation() == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, value.getLocation());
    }
    stmt.bindLong(12, value.getPing());
    final int _tmp;
    // The boolean is stored as 1 or 0. It reads back as != 0 in ChannelDaoImpl.
    _tmp = value.isFavorite() ? 1 : 0;
    stmt.bindLong(13, _tmp);
  }
}
