/*
 * Updates the gateway, signalLevel and isFavorite columns of t_channel rows whose tagId matches.
 * It runs the shared UpdateStateQuery from the DAO, inside a transaction, with the statement
 * released afterwards.
 */
package app.channel2;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class UpdateChannelStateCallable implements Callable<Unit> {
  public final ChannelDaoImpl dao;

  public final String gateway;

  public final int signalLevel;

  public final boolean isFavorite;

  public final int tagId;

  @Override
  public final Unit call() {
    final SupportSQLiteStatement _stmt = dao.__preparedStmtOfInsertSmartChannelState.acquire();
    // A null gateway is written as SQL NULL.
    if (gateway == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, gateway);
    }
    _stmt.bindLong(2, signalLevel);
    _stmt.bindLong(3, isFavorite ? 1 : 0);
    _stmt.bindLong(4, tagId);
    // The slots are bound before the transaction starts. The finally block releases the shared
    // statement even when the update throws.
    dao.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      dao.__db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      dao.__db.endTransaction();
      dao.__preparedStmtOfInsertSmartChannelState.release(_stmt);
    }
  }

  public UpdateChannelStateCallable(ChannelDaoImpl dao, String gateway, int signalLevel,
      boolean isFavorite, int tagId) {
    this.dao = dao;
    this.gateway = gateway;
    this.signalLevel = signalLevel;
    this.isFavorite = isFavorite;
    this.tagId = tagId;
  }
}
