/*
 * Statement that updates gateway, signalLevel and isFavorite on t_channel rows matching tagId. It
 * has four slots, in that order.
 */
package app.channel2;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateStateQuery extends SharedSQLiteStatement {
  public UpdateStateQuery(RoomDatabase __db) {
    super(__db);
  }

  @Override
  @NonNull
  public String createQuery() {
    final String _query = "UPDATE t_channel SET gateway=?, signalLevel=?, isFavorite=? WHERE tagId=?";
    return _query;
  }
}
