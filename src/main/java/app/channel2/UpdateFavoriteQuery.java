/*
 * Statement that sets isFavorite on t_channel rows by tagId. Slot 1 is the flag and slot 2 is the
 * tag id.
 */
package app.channel2;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateFavoriteQuery extends SharedSQLiteStatement {
  public UpdateFavoriteQuery(RoomDatabase __db) {
    super(__db);
  }

  @Override
  @NonNull
  public String createQuery() {
    final String _query = "UPDATE t_channel SET isFavorite=? WHERE tagId=?";
    return _query;
  }
}
