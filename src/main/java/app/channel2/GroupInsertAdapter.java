/*
 * Turns a ChannelGroup into one row of t_channel_group. createQuery gives an INSERT OR REPLACE
 * over seven columns, and bind fills slots 1 to 7 in that column order.
 */
package app.channel2;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.evnozo.core.repository.entity.ChannelGroup;

public final class GroupInsertAdapter extends EntityInsertionAdapter<ChannelGroup> {
  public GroupInsertAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  @NonNull
  public String createQuery() {
    final String _query = "INSERT OR REPLACE INTO `t_channel_group` (`id`,`name`,`level`,`rank`,`subServerIds`,`subLevelIds`,`countryFlag`) VALUES (?,?,?,?,?,?,?)";
    return _query;
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, ChannelGroup value) {
    // The groupId property is stored in the id column. Queries that read groups back map id to
    // setGroupId.
    stmt.bindLong(1, value.getGroupId());
    if (value.getGroupName() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getGroupName());
    }
    stmt.bindLong(3, value.getLevel());
    stmt.bindLong(4, value.getRank());
    // subServerIds is stored as a nullable string. UpdateSubServerIdsCallable later overwrites it
    // by id.
    if (value.getSubServerIds() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getSubServerIds());
    }
    if (value.getSubLevelIds() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getSubLevelIds());
    }
    if (value.getCountryFlag() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getCountryFlag());
    }
  }
}
