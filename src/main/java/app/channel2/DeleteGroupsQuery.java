/*
 * Supplies the statement that clears every row of t_channel_group. ChannelDaoImpl.deleteAllGroups
 * runs it.
 */
package app.channel2;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteGroupsQuery extends SharedSQLiteStatement {
  public DeleteGroupsQuery(RoomDatabase __db) {
    super(__db);
  }

  @Override
  @NonNull
  public String createQuery() {
    final String _query = "DELETE from t_channel_group";
    return _query;
  }
}
