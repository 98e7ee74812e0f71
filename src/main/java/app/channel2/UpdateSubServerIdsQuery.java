/*
 * Statement that sets subServerIds on the t_channel_group row whose id matches. Slot 1 is the
 * string and slot 2 is the id.
 */
package app.channel2;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateSubServerIdsQuery extends SharedSQLiteStatement {
  public UpdateSubServerIdsQuery(RoomDatabase __db) {
    super(__db);
  }

  @Override
  @NonNull
  public String createQuery() {
    final String _query = "UPDATE t_channel_group SET subServerIds=? WHERE id=?";
    return _query;
  }
}
