/*
 * Supplies the statement that clears every row of t_channel. ChannelDaoImpl.deleteAllChannels runs
 * it.
 */
package app.channel2;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteChannelsQuery extends SharedSQLiteStatement {
  public DeleteChannelsQuery(RoomDatabase __db) {
    super(__db);
  }

  @Override
  @NonNull
  public String createQuery() {
    final String _query = "DELETE from t_channel";
    return _query;
  }
}
