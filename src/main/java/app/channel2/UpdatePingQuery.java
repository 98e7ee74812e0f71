/*
 * Statement that sets ping on t_channel rows by tagId. Slot 1 is the ping time.
 */
package app.channel2;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdatePingQuery extends SharedSQLiteStatement {
  public UpdatePingQuery(RoomDatabase __db) {
    super(__db);
  }

  @Override
  @NonNull
  public String createQuery() {
    final String _query = "UPDATE t_channel SET ping = ? WHERE tagId=?";
    return _query;
  }
}
