/*
 * Writes a new subServerIds string onto the t_channel_group row with a given id. It uses the DAO's
 * shared UpdateSubServerIdsQuery inside a transaction.
 */
package app.channel2;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class UpdateSubServerIdsCallable implements Callable<Unit> {
  public final ChannelDaoImpl dao;

  public final String subServerIds;

  public final int id;

  @Override
  public final Unit call() {
    final SupportSQLiteStatement _stmt = dao.__preparedStmtOfUpdateSubServerIds.acquire();
    if (subServerIds == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, subServerIds);
    }
    // Slot 2 is the WHERE id placeholder. If no group has this id, nothing is updated.
    _stmt.bindLong(2, id);
    dao.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      dao.__db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      dao.__db.endTransaction();
      dao.__preparedStmtOfUpdateSubServerIds.release(_stmt);
    }
  }

  public UpdateSubServerIdsCallable(ChannelDaoImpl dao, String subServerIds, int id) {
    this.dao = dao;
    this.subServerIds = subServerIds;
    this.id = id;
  }
}
