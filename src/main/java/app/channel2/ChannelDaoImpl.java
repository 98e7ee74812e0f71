/*
 * Implements ChannelDao on a Room database with three tables: t_channel, t_channel_group and
 * t_channel_smart. The constructor builds insertion adapters and shared prepared statements once,
 * and the write methods reuse them. Each write opens a transaction, commits only after its
 * statement or insert finishes, and ends the transaction in a finally block. Each read binds its
 * arguments into a pooled RoomSQLiteQuery and hands it to a Callable that turns cursor rows into
 * entities. All methods except observeAllGroups suspend through CoroutinesRoom.execute. The helper
 * callables in this package reach the public fields of this class directly.
 */
package app.channel2;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.channel3.ChannelSmart;
import com.evnozo.core.repository.entity.Channel;
import com.evnozo.core.repository.entity.ChannelGroup;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class ChannelDaoImpl implements ChannelDao {
  /**
   * The one database shared by every adapter, statement and query below. It is public because
   * QueryGroupsCallable, UpdateChannelStateCallable and UpdateSubServerIdsCallable call dao.__db
   * themselves.
   */
  public final RoomDatabase __db;

  /**
   * Insertion adapters bind one entity per INSERT OR REPLACE row. A list insert runs the same
   * compiled statement once per element.
   */
  public final GroupInsertAdapter __insertionAdapterOfChannelGroup;

  public final ChannelInsertAdapter __insertionAdapterOfChannel;

  public final SmartInsertAdapter __insertionAdapterOfChannelSmart;

  /**
   * Shared statements, each wrapping one fixed DELETE or UPDATE. Every acquire must be matched by
   * a release, so the compiled statement can be handed out again.
   */
  public final DeleteGroupsQuery __preparedStmtOfDeleteAllGroups;

  public final UpdateSubServerIdsQuery __preparedStmtOfUpdateSubServerIds;

  public final UpdatePingQuery __preparedStmtOfUpdatePing;

  public final UpdateFavoriteQuery __preparedStmtOfUpdateFavorite;

  public final UpdateStateQuery __preparedStmtOfInsertSmartChannelState;

  public final DeleteChannelsQuery __preparedStmtOfDeleteAllChannels;

  public final UpdateSmartFavoriteQuery __preparedStmtOfUpdateSmartFavorite;

  /**
   * Builds every helper against the same database, so all of them run on one connection pool and
   * one transaction state.
   */
  public ChannelDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChannelGroup = new GroupInsertAdapter(__db);
    this.__insertionAdapterOfChannel = new ChannelInsertAdapter(__db);
    this.__insertionAdapterOfChannelSmart = new SmartInsertAdapter(__db);
    this.__preparedStmtOfDeleteAllGroups = new DeleteGroupsQuery(__db);
    this.__preparedStmtOfUpdateSubServerIds = new UpdateSubServerIdsQuery(__db);
    this.__preparedStmtOfUpdatePing = new UpdatePingQuery(__db);
    this.__preparedStmtOfUpdateFavorite = new UpdateFavoriteQuery(__db);
    this.__preparedStmtOfInsertSmartChannelState = new UpdateStateQuery(__db);
    this.__preparedStmtOfDeleteAllChannels = new DeleteChannelsQuery(__db);
    this.__preparedStmtOfUpdateSmartFavorite = new UpdateSmartFavoriteQuery(__db);
  }

  @Override
  public Object deleteAllChannels(final Continuation<? super Integer> $completion) {
    // CoroutinesRoom.execute receives the database and the callable; the statement work is done inside call().
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The statement is acquired before the transaction starts. The finally block below
        // releases it even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllChannels.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed, so an empty t_channel yields 0
          // and three stored channels yield 3.
          final Integer _total = _stmt.executeUpdateDelete();
          // If this line is not reached, endTransaction rolls the delete back and the caller's
          // coroutine receives the exception.
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllChannels.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAllGroups(final Continuation<? super Integer> $completion) {
    // Follows the same acquire, transaction, release order as deleteAllChannels, but on
    // t_channel_group. It returns the number of group rows deleted.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllGroups.acquire();
        __db.beginTransaction();
        try {
          final Integer _total = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllGroups.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object insertGroups(final List<ChannelGroup> groups,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The whole list is inserted in one transaction. A failure part way rolls back the rows
        // already written from this call. An empty list commits without writing anything.
        __db.beginTransaction();
        try {
          __insertionAdapterOfChannelGroup.insert(groups);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertChannels(final List<Channel> channels,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Uses the same all-or-nothing list insert as insertGroups, but for t_channel rows.
        __db.beginTransaction();
        try {
          __insertionAdapterOfChannel.insert(channels);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertSmartChannel(final ChannelSmart channel,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Writes a single row. A row that conflicts on a key is replaced, following the
          // adapter's INSERT OR REPLACE.
          __insertionAdapterOfChannelSmart.insert(channel);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object observeSmartChannel(final Continuation<? super ChannelSmart> completion) {
    final String _sql = "SELECT * from t_channel_smart WHERE sid= ?";
    // The second argument is the number of bind slots. It must match the single '?' in _sql.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // 固定查询 sid 为 0 的记录
    _statement.bindLong(_argIndex, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // CoroutinesRoom.execute takes a CancellationSignal, so a cancelled caller can abort the read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new QueryFirstSmartChannel(this, _statement), completion);
  }

  @Override
  public Object getChannelsByTagId(final int id, final Continuation<? super Channel> $completion) {
    final String _sql = "SELECT * from t_channel WHERE tagId= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id argument is matched against the tagId column, not the id column.
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new QueryFirstChannel(this, _statement), $completion);
  }

  @Override
  public Object updateFavorite(final int tagId, final boolean flag,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFavorite.acquire();
        int _argIndex = 1;
        // SQLite has no boolean type, so the flag is stored as 1 or 0. For updateFavorite(7,
        // true), the statement sets isFavorite to 1 where tagId is 7. If no row matches, nothing
        // changes and no error is raised.
        _stmt.bindLong(_argIndex, flag ? 1 : 0);
        _argIndex = 2;
        // Slot 2 is the WHERE tagId placeholder of UpdateFavoriteQuery. Swapping the two indexes
        // would write the tag id into isFavorite.
        _stmt.bindLong(_argIndex, tagId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateFavorite.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateSmartFavorite(final int tagId, final boolean flag,
      final Continuation<? super Unit> completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSmartFavorite.acquire();
        int _argIndex = 1;
        // Follows the same binding order as updateFavorite, but against t_channel_smart through
        // UpdateSmartFavoriteQuery.
        _stmt.bindLong(_argIndex, flag ? 1 : 0);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, tagId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateSmartFavorite.release(_stmt);
        }
      }
    }, completion);
  }

  @Override
  public Object getGroupById(final Continuation<? super List<ChannelGroup>> $completion) {
    final String _sql = "SELECT * FROM t_channel_group WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // 固定查询 id 为 -2 的分组
    _statement.bindLong(_argIndex, -2);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // QueryGroupsCallable releases _statement in its finally block, so this query object cannot be
    // reused after the call. With no matching row, the result is an empty list.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new QueryGroupsCallable(this, _statement), $completion);
  }

  @Override
  public Object insertSmartChannelState(final int tagId, final String ip, final int signalLevel,
      final boolean isFavorite, final Continuation<? super Unit> completion) {
    // The ip argument becomes the gateway value. The callable binds it together with signalLevel,
    // isFavorite and tagId into UpdateStateQuery, which updates t_channel.
    return CoroutinesRoom.execute(__db, true, new UpdateChannelStateCallable(this, ip, signalLevel, isFavorite, tagId), completion);
  }

  @Override
  public Object updatePing(final int id, final long pingTime, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePing.acquire();
        int _argIndex = 1;
        // pingTime fills the ping column. id, bound into slot 2, is compared with the tagId
        // column.
        _stmt.bindLong(_argIndex, pingTime);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdatePing.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateSubServerIds(final int id, final String subServerIds,
      final Continuation<? super Unit> completion) {
    // The constructor takes subServerIds before id, and the callable binds them into slots 1 and 2
    // in that order.
    return CoroutinesRoom.execute(__db, true, new UpdateSubServerIdsCallable(this, subServerIds, id), completion);
  }

  @Override
  public Object getChannelsByTagIds(final List<Integer> ids, final Continuation<? super List<Channel>> $completion) {
    // One placeholder per id, so the ids are bound as parameters and never pasted into the SQL.
    final String _sql = "SELECT * from t_channel WHERE tagId IN (" + String.join(",", Collections.nCopies(ids.size(), "?")) + ")";
    // The slot count equals ids.size(). For ids [5, 9], the SQL ends in "IN (?,?)", with 5 in slot
    // 1 and 9 in slot 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, ids.size());
    for (int _i = 0; _i < ids.size(); _i++) {
      // Bind slots are 1-based, hence _i + 1. A null element in ids throws NullPointerException
      // when it is unboxed.
      _statement.bindLong(_i + 1, ids.get(_i));
    }
    return CoroutinesRoom.execute(__db, false, new CancellationSignal(), new QueryChannelsCallable(this, _statement), $completion);
  }

  /**
   * createFlow re-runs the callable whenever Room reports a change to any table named in the
   * array, here only t_channel_group. The flow emits the full group list each time.
   */
  @Override
  public Flow<List<ChannelGroup>> observeAllGroups() {
    // Each emission runs a fresh query, since QueryGroupsCallable releases the one it is given.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"t_channel_group"},
        () -> new QueryGroupsCallable(this, RoomSQLiteQuery.acquire("SELECT * FROM t_channel_group", 0)).call());
  }

  @Override
  public Object getAllChannels(final Continuation<? super List<Channel>> $completion) {
    // The aliases fix the column order. The positional indexes below rely on it, so adding or
    // reordering a column here means renumbering them.
    final String _sql = "SELECT `t_channel`.`tagId` AS `tagId`, `t_channel`.`id` AS `id`, `t_channel`.`name` AS `name`, `t_channel`.`subName` AS `subName`, `t_channel`.`mainName` AS `mainName`, `t_channel`.`type` AS `type`, `t_channel`.`countryFlag` AS `countryFlag`, `t_channel`.`tag` AS `tag`, `t_channel`.`gateway` AS `gateway`, `t_channel`.`signalLevel` AS `signalLevel`, `t_channel`.`location` AS `location`, `t_channel`.`ping` AS `ping`, `t_channel`.`isFavorite` AS `isFavorite` from t_channel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Channel>>() {
      @Override
      public List<Channel> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // The indexes are positions in the SELECT list, from tagId at 0 to isFavorite at 12.
          // They are not looked up by name.
          final int _cursorIndexOfTagId = 0;
          final int _cursorIndexOfId = 1;
          final int _cursorIndexOfName = 2;
          final int _cursorIndexOfSubName = 3;
          final int _cursorIndexOfMainName = 4;
          final int _cursorIndexOfType = 5;
          final int _cursorIndexOfCountryFlag = 6;
          final int _cursorIndexOfTag = 7;
          final int _cursorIndexOfGateway = 8;
          final int _cursorIndexOfSignalLevel = 9;
          final int _cursorIndexOfLocation = 10;
          final int _cursorIndexOfPing = 11;
          final int _cursorIndexOfIsFavorite = 12;
          // The list is presized to the cursor's row count to avoid regrowing.
          final List<Channel> _result = new ArrayList<Channel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Channel _item;
            final int _tmpTagId;
            _tmpTagId = _cursor.getInt(_cursorIndexOfTagId);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            // Text columns are checked with isNull first, so a NULL column becomes a null String.
            // The int and long columns are read directly.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpSubName;
            if (_cursor.isNull(_cursorIndexOfSubName)) {
              _tmpSubName = null;
            } else {
              _tmpSubName = _cursor.getString(_cursorIndexOfSubName);
            }
            final String _tmpMainName;
            if (_cursor.isNull(_cursorIndexOfMainName)) {
              _tmpMainName = null;
            } else {
              _tmpMainName = _cursor.getString(_cursorIndexOfMainName);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpCountryFlag;
            if (_cursor.isNull(_cursorIndexOfCountryFlag)) {
              _tmpCountryFlag = null;
            } else {
              _tmpCountryFlag = _cursor.getString(_cursorIndexOfCountryFlag);
            }
            final String _tmpTag;
            if (_cursor.isNull(_cursorIndexOfTag)) {
              _tmpTag = null;
            } else {
              _tmpTag = _cursor.getString(_cursorIndexOfTag);
            }
            final String _tmpGateway;
            if (_cursor.isNull(_cursorIndexOfGateway)) {
              _tmpGateway = null;
            } else {
              _tmpGateway = _cursor.getString(_cursorIndexOfGateway);
            }
            final int _tmpSignalLevel;
            _tmpSignalLevel = _cursor.getInt(_cursorIndexOfSignalLevel);
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            final long _tmpPing;
            _tmpPing = _cursor.getLong(_cursorIndexOfPing);
            final boolean _tmpIsFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            // Any non-zero stored value reads as true: 1 gives true, 0 gives false.
            _tmpIsFavorite = _tmp != 0;
            // The argument order must match the Channel constructor's parameter order. Two swapped
            // String arguments would compile and silently misplace the data.
            _item = new Channel(_tmpTagId,_tmpId,_tmpName,_tmpSubName,_tmpMainName,_tmpType,_tmpCountryFlag,_tmpTag,_tmpGateway,_tmpSignalLevel,_tmpLocation,_tmpPing,_tmpIsFavorite);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Releasing the statement returns it to Room's pool. The callable therefore works only
          // once.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllChannelGroups(final Continuation<? super List<ChannelGroup>> $completion) {
    final String _sql = "SELECT `t_channel_group`.`id` AS `id`, `t_channel_group`.`name` AS `name`, `t_channel_group`.`level` AS `level`, `t_channel_group`.`rank` AS `rank`, `t_channel_group`.`subServerIds` AS `subServerIds`, `t_channel_group`.`subLevelIds` AS `subLevelIds`, `t_channel_group`.`countryFlag` AS `countryFlag` from t_channel_group";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ChannelGroup>>() {
      @Override
      public List<ChannelGroup> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // These positions follow the aliased SELECT above, from id at 0 to countryFlag at 6.
          final int _cursorIndexOfGroupId = 0;
          final int _cursorIndexOfGroupName = 1;
          final int _cursorIndexOfLevel = 2;
          final int _cursorIndexOfRank = 3;
          final int _cursorIndexOfSubServerIds = 4;
          final int _cursorIndexOfSubLevelIds = 5;
          final int _cursorIndexOfCountryFlag = 6;
          final List<ChannelGroup> _result = new ArrayList<ChannelGroup>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ChannelGroup _item;
            // Unlike Channel, a ChannelGroup is built empty and filled through setters, one column
            // at a time.
            _item = new ChannelGroup();
            final int _tmpGroupId;
            _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
            _item.setGroupId(_tmpGroupId);
            final String _tmpGroupName;
            if (_cursor.isNull(_cursorIndexOfGroupName)) {
              _tmpGroupName = null;
            } else {
              _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
            }
            _item.setGroupName(_tmpGroupName);
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            _item.setLevel(_tmpLevel);
            final int _tmpRank;
            _tmpRank = _cursor.getInt(_cursorIndexOfRank);
            _item.setRank(_tmpRank);
            final String _tmpSubServerIds;
            if (_cursor.isNull(_cursorIndexOfSubServerIds)) {
              _tmpSubServerIds = null;
            } else {
              _tmpSubServerIds = _cursor.getString(_cursorIndexOfSubServerIds);
            }
            _item.setSubServerIds(_tmpSubServerIds);
            final String _tmpSubLevelIds;
            if (_cursor.isNull(_cursorIndexOfSubLevelIds)) {
              _tmpSubLevelIds = null;
            } else {
              _tmpSubLevelIds = _cursor.getString(_cursorIndexOfSubLevelIds);
            }
            _item.setSubLevelIds(_tmpSubLevelIds);
            final String _tmpCountryFlag;
            if (_cursor.isNull(_cursorIndexOfCountryFlag)) {
              _tmpCountryFlag = null;
            } else {
              _tmpCountryFlag = _cursor.getString(_cursorIndexOfCountryFlag);
            }
            _item.setCountryFlag(_tmpCountryFlag);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The cursor is closed before the statement is released, in the same order as
          // getAllChannels.
          _statement.release();
        }
      }
    }, $completion);
  }
}
