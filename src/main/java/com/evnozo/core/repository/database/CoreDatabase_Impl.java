/*
 * Backs the app's Room database with six tables (user, channel info, channel group, channel, smart
 * channel, guard config) and hands out one DAO instance of each kind. Room calls createOpenHelper
 * to wrap the platform SQLite helper in a RoomOpenHelper, whose delegate creates, drops, opens and
 * validates the schema. onOpen then stores the database and starts the invalidation tracker built
 * by createInvalidationTracker. The six table names are written out separately in createAllTables,
 * dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables, so adding or
 * renaming a table means changing every one of those places. The DAO getters build their
 * implementations lazily on first use and pass this database object to each.
 */
package com.evnozo.core.repository.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.util.TableInfo;

import app.channel2.ChannelDao;
import app.channel2.ChannelDaoImpl;
import app.channel2.GuardConfigDao;
import app.channel2.GuardConfigDaoImpl;
import app.channel2.UserDao;
import app.channel2.UserDaoImpl;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Supplies the overrides Room calls on the database: the open helper, the invalidation tracker,
 * type converter and auto-migration metadata, table clearing and the three DAO getters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CoreDatabase_Impl extends CoreDatabase {
  // Cached UserDaoImpl, null until getUserDao first runs; volatile so a thread that sees it
  // non-null outside the lock also sees the fully constructed object.
  public volatile UserDaoImpl userDao;

  // Cached ChannelDaoImpl, filled lazily by getChannelDao under the same volatile rule.
  public volatile ChannelDaoImpl channelDao;

  // Cached GuardConfigDaoImpl, filled lazily by getGuardDao under the same volatile rule.
  public volatile GuardConfigDaoImpl guardConfigDao;

  // Builds the open helper for config; the identity hash passed as the last RoomOpenHelper
  // argument must equal the one written into room_master_table by createAllTables, because the two
  // are compared when an existing file is opened.
  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 9 given to the delegate is the schema version that RoomOpenHelper checks against the
    // version stored in the file to decide between creating, migrating or leaving the schema as it
    // is.
    final RoomOpenHelper _openHelperDelegate = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(9) {
      @Override
      public final void createAllTables(SupportSQLiteDatabase db) {
        // Every column is NOT NULL and id is the only primary key column, so a null bound to any
        // column makes the insert fail with a constraint error.
        db.execSQL("CREATE TABLE IF NOT EXISTS `t_user` (`id` INTEGER NOT NULL, `nickname` TEXT NOT NULL, `email` TEXT NOT NULL, `avatar` TEXT NOT NULL, `emailVerify` INTEGER NOT NULL, `calling_code` TEXT NOT NULL, `phone_num` TEXT NOT NULL, `role` TEXT NOT NULL, `access_token` TEXT NOT NULL, `expire_at` INTEGER NOT NULL, `beyond_device_limit` INTEGER NOT NULL, `max_device_count` INTEGER NOT NULL, `changed` INTEGER NOT NULL, `invitation_code` TEXT NOT NULL, `has_password` INTEGER NOT NULL, `need_set_password` INTEGER NOT NULL, `earliest_device_name` TEXT NOT NULL, `value_of_expire_in` INTEGER NOT NULL, `unit_of_expire_in` TEXT NOT NULL, `expire_remind_type` TEXT NOT NULL, `unreadMessage` INTEGER NOT NULL, `deviceDisconnectMinutes` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `t_channel_info` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `countryFlag` TEXT NOT NULL, `signalLevel` INTEGER NOT NULL, `tag` TEXT NOT NULL, `gateway` TEXT NOT NULL, `location` TEXT NOT NULL, `delayTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `t_channel_group` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `level` INTEGER NOT NULL, `rank` INTEGER NOT NULL, `subServerIds` TEXT NOT NULL, `subLevelIds` TEXT NOT NULL, `countryFlag` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // t_channel is keyed by tagId, not id, so two rows may share an id as long as their tagId
        // differs.
        db.execSQL("CREATE TABLE IF NOT EXISTS `t_channel` (`tagId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `name` TEXT NOT NULL, `subName` TEXT NOT NULL, `mainName` TEXT NOT NULL, `type` TEXT NOT NULL, `countryFlag` TEXT NOT NULL, `tag` TEXT NOT NULL, `gateway` TEXT NOT NULL, `signalLevel` INTEGER NOT NULL, `location` TEXT NOT NULL, `ping` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, PRIMARY KEY(`tagId`))");
        // t_channel_smart is keyed by sid; tagId and id are plain columns here.
        db.execSQL("CREATE TABLE IF NOT EXISTS `t_channel_smart` (`sid` INTEGER NOT NULL, `tagId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `name` TEXT NOT NULL, `location` TEXT NOT NULL, `gateway` TEXT NOT NULL, `signalLevel` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, PRIMARY KEY(`sid`))");
        // t_guard_config is keyed by uid; id and tagId are ordinary columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `t_guard_config` (`uid` INTEGER NOT NULL, `id` INTEGER NOT NULL, `tagId` INTEGER NOT NULL, `delay` INTEGER NOT NULL, `retryDelay` INTEGER NOT NULL, `maxTimes` INTEGER NOT NULL, `times` INTEGER NOT NULL, `checkTag` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
        // room_master_table holds the row that records the identity hash; IF NOT EXISTS lets this
        // run on a file that already has the table.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the row with the fixed key instead of adding another, so
        // running createAllTables again after a destructive rebuild still leaves a single hash
        // row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9930349f3542b1928172255cdb0d67ad')");
      }

      // Drops only the six entity tables and leaves room_master_table in place; it runs when Room
      // falls back to a destructive migration, after which createAllTables rebuilds the schema.
      @Override
      public final void dropAllTables(SupportSQLiteDatabase db) {
        for (String table : new String[] {"t_user", "t_channel_info", "t_channel_group", "t_channel", "t_channel_smart", "t_guard_config"}) {
          // IF EXISTS lets the drop succeed on an older file that never had a given table.
          db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
        // mCallbacks comes from RoomDatabase and may be null when no callback was registered,
        // hence the check before each loop.
        if (mCallbacks != null) {
          for (RoomDatabase.Callback callback : mCallbacks) {
            callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a brand-new file and only forwards the event to the
      // registered callbacks.
      @Override
      public final void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (RoomDatabase.Callback callback : mCallbacks) {
            callback.onCreate(db);
          }
        }
      }

      @Override
      public final void onOpen(SupportSQLiteDatabase db) {
        // The RoomDatabase keeps this handle; setting it before the tracker setup and the
        // callbacks means both run against a database object that already counts as open.
        mDatabase = db;
        // Sets up change tracking for the tables named in createInvalidationTracker; it runs on
        // every open, so observers work on new and upgraded files alike.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (RoomDatabase.Callback callback : mCallbacks) {
            callback.onOpen(db);
          }
        }
      }

      // Compares each of the six tables on disk with the schema this class expects, in the order
      // user, channel info, channel group, channel, smart channel, guard config, and returns at
      // the first mismatch, so only one table is reported per failed check.
      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Map sized to the 22 columns of t_user; entries are keyed by column name, so the
        // comparison does not depend on column order in the table.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(22);
        // Arguments are column name, type affinity, NOT NULL flag, position in the primary key (1
        // for the single key column, 0 for all others) and default value (none here).
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsUser.put("nickname", new TableInfo.Column("nickname", "TEXT", true, 0, null, 1));
        _columnsUser.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
        _columnsUser.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0, null, 1));
        _columnsUser.put("emailVerify", new TableInfo.Column("emailVerify", "INTEGER", true, 0, null, 1));
        _columnsUser.put("calling_code", new TableInfo.Column("calling_code", "TEXT", true, 0, null, 1));
        _columnsUser.put("phone_num", new TableInfo.Column("phone_num", "TEXT", true, 0, null, 1));
        _columnsUser.put("role", new TableInfo.Column("role", "TEXT", true, 0, null, 1));
        _columnsUser.put("access_token", new TableInfo.Column("access_token", "TEXT", true, 0, null, 1));
        _columnsUser.put("expire_at", new TableInfo.Column("expire_at", "INTEGER", true, 0, null, 1));
        _columnsUser.put("beyond_device_limit", new TableInfo.Column("beyond_device_limit", "INTEGER", true, 0, null, 1));
        _columnsUser.put("max_device_count", new TableInfo.Column("max_device_count", "INTEGER", true, 0, null, 1));
        _columnsUser.put("changed", new TableInfo.Column("changed", "INTEGER", true, 0, null, 1));
        _columnsUser.put("invitation_code", new TableInfo.Column("invitation_code", "TEXT", true, 0, null, 1));
        _columnsUser.put("has_password", new TableInfo.Column("has_password", "INTEGER", true, 0, null, 1));
        _columnsUser.put("need_set_password", new TableInfo.Column("need_set_password", "INTEGER", true, 0, null, 1));
        _columnsUser.put("earliest_device_name", new TableInfo.Column("earliest_device_name", "TEXT", true, 0, null, 1));
        _columnsUser.put("value_of_expire_in", new TableInfo.Column("value_of_expire_in", "INTEGER", true, 0, null, 1));
        _columnsUser.put("unit_of_expire_in", new TableInfo.Column("unit_of_expire_in", "TEXT", true, 0, null, 1));
        _columnsUser.put("expire_remind_type", new TableInfo.Column("expire_remind_type", "TEXT", true, 0, null, 1));
        _columnsUser.put("unreadMessage", new TableInfo.Column("unreadMessage", "INTEGER", true, 0, null, 1));
        _columnsUser.put("deviceDisconnectMinutes", new TableInfo.Column("deviceDisconnectMinutes", "INTEGER", true, 0, null, 1));
        // No foreign keys or indices are expected for t_user; the same holds for all six tables.
        final HashSet _foreignKeysUser = new HashSet(0);
        final HashSet _indicesUser = new HashSet(0);
        final TableInfo _infoUser = new TableInfo("t_user", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(db, "t_user");
        // Example: a file whose t_user lacks deviceDisconnectMinutes reads back with 21 columns
        // against the expected 22, so equals is false and the result below carries both
        // descriptions.
        if (!_infoUser.equals(_existingUser)) {
          // The false result makes the open fail with this message, which names the table, the
          // entity class and the expected and found schemas.
          return new RoomOpenHelper.ValidationResult(false, "t_user(com.evnozo.core.repository.entity.UserInfo).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // t_channel_info: nine columns with id as primary key, checked only after t_user has
        // passed.
        final HashMap<String, TableInfo.Column> _columnsChannelInfo = new HashMap<String, TableInfo.Column>(9);
        _columnsChannelInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsChannelInfo.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsChannelInfo.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsChannelInfo.put("countryFlag", new TableInfo.Column("countryFlag", "TEXT", true, 0, null, 1));
        _columnsChannelInfo.put("signalLevel", new TableInfo.Column("signalLevel", "INTEGER", true, 0, null, 1));
        _columnsChannelInfo.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, 1));
        _columnsChannelInfo.put("gateway", new TableInfo.Column("gateway", "TEXT", true, 0, null, 1));
        _columnsChannelInfo.put("location", new TableInfo.Column("location", "TEXT", true, 0, null, 1));
        _columnsChannelInfo.put("delayTime", new TableInfo.Column("delayTime", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysChannelInfo = new HashSet(0);
        final HashSet _indicesChannelInfo = new HashSet(0);
        final TableInfo _infoChannelInfo = new TableInfo("t_channel_info", _columnsChannelInfo, _foreignKeysChannelInfo, _indicesChannelInfo);
        final TableInfo _existingChannelInfo = TableInfo.read(db, "t_channel_info");
        if (!_infoChannelInfo.equals(_existingChannelInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "t_channel_info(com.evnozo.core.repository.entity.ChannelInfo).\n"
                  + " Expected:\n" + _infoChannelInfo + "\n"
                  + " Found:\n" + _existingChannelInfo);
        }
        // t_channel_group: seven columns keyed by id, with subServerIds and subLevelIds held as
        // plain TEXT.
        final HashMap<String, TableInfo.Column> _columnsChannelGroup = new HashMap<String, TableInfo.Column>(7);
        _columnsChannelGroup.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsChannelGroup.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsChannelGroup.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, 1));
        _columnsChannelGroup.put("rank", new TableInfo.Column("rank", "INTEGER", true, 0, null, 1));
        _columnsChannelGroup.put("subServerIds", new TableInfo.Column("subServerIds", "TEXT", true, 0, null, 1));
        _columnsChannelGroup.put("subLevelIds", new TableInfo.Column("subLevelIds", "TEXT", true, 0, null, 1));
        _columnsChannelGroup.put("countryFlag", new TableInfo.Column("countryFlag", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysChannelGroup = new HashSet(0);
        final HashSet _indicesChannelGroup = new HashSet(0);
        final TableInfo _infoChannelGroup = new TableInfo("t_channel_group", _columnsChannelGroup, _foreignKeysChannelGroup, _indicesChannelGroup);
        final TableInfo _existingChannelGroup = TableInfo.read(db, "t_channel_group");
        if (!_infoChannelGroup.equals(_existingChannelGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "t_channel_group(com.evnozo.core.repository.entity.ChannelGroup).\n"
                  + " Expected:\n" + _infoChannelGroup + "\n"
                  + " Found:\n" + _existingChannelGroup);
        }
        final HashMap<String, TableInfo.Column> _columnsChannel = new HashMap<String, TableInfo.Column>(13);
        // Primary key position 1 sits on tagId here, matching the PRIMARY KEY(tagId) clause in
        // createAllTables; moving the key in one place but not the other breaks validation.
        _columnsChannel.put("tagId", new TableInfo.Column("tagId", "INTEGER", true, 1, null, 1));
        _columnsChannel.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        _columnsChannel.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsChannel.put("subName", new TableInfo.Column("subName", "TEXT", true, 0, null, 1));
        _columnsChannel.put("mainName", new TableInfo.Column("mainName", "TEXT", true, 0, null, 1));
        _columnsChannel.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsChannel.put("countryFlag", new TableInfo.Column("countryFlag", "TEXT", true, 0, null, 1));
        _columnsChannel.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, 1));
        _columnsChannel.put("gateway", new TableInfo.Column("gateway", "TEXT", true, 0, null, 1));
        _columnsChannel.put("signalLevel", new TableInfo.Column("signalLevel", "INTEGER", true, 0, null, 1));
        _columnsChannel.put("location", new TableInfo.Column("location", "TEXT", true, 0, null, 1));
        _columnsChannel.put("ping", new TableInfo.Column("ping", "INTEGER", true, 0, null, 1));
        _columnsChannel.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysChannel = new HashSet(0);
        final HashSet _indicesChannel = new HashSet(0);
        final TableInfo _infoChannel = new TableInfo("t_channel", _columnsChannel, _foreignKeysChannel, _indicesChannel);
        final TableInfo _existingChannel = TableInfo.read(db, "t_channel");
        if (!_infoChannel.equals(_existingChannel)) {
          return new RoomOpenHelper.ValidationResult(false, "t_channel(com.evnozo.core.repository.entity.Channel).\n"
                  + " Expected:\n" + _infoChannel + "\n"
                  + " Found:\n" + _existingChannel);
        }
        final HashMap<String, TableInfo.Column> _columnsChannelSmart = new HashMap<String, TableInfo.Column>(8);
        // sid carries the key for t_channel_smart, matching its CREATE statement.
        _columnsChannelSmart.put("sid", new TableInfo.Column("sid", "INTEGER", true, 1, null, 1));
        _columnsChannelSmart.put("tagId", new TableInfo.Column("tagId", "INTEGER", true, 0, null, 1));
        _columnsChannelSmart.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        _columnsChannelSmart.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsChannelSmart.put("location", new TableInfo.Column("location", "TEXT", true, 0, null, 1));
        _columnsChannelSmart.put("gateway", new TableInfo.Column("gateway", "TEXT", true, 0, null, 1));
        _columnsChannelSmart.put("signalLevel", new TableInfo.Column("signalLevel", "INTEGER", true, 0, null, 1));
        _columnsChannelSmart.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysChannelSmart = new HashSet(0);
        final HashSet _indicesChannelSmart = new HashSet(0);
        final TableInfo _infoChannelSmart = new TableInfo("t_channel_smart", _columnsChannelSmart, _foreignKeysChannelSmart, _indicesChannelSmart);
        final TableInfo _existingChannelSmart = TableInfo.read(db, "t_channel_smart");
        if (!_infoChannelSmart.equals(_existingChannelSmart)) {
          return new RoomOpenHelper.ValidationResult(false, "t_channel_smart(com.evnozo.core.repository.entity.ChannelSmart).\n"
                  + " Expected:\n" + _infoChannelSmart + "\n"
                  + " Found:\n" + _existingChannelSmart);
        }
        final HashMap<String, TableInfo.Column> _columnsGuardConfig = new HashMap<String, TableInfo.Column>(8);
        // uid carries the key for t_guard_config, matching its CREATE statement.
        _columnsGuardConfig.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        _columnsGuardConfig.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        _columnsGuardConfig.put("tagId", new TableInfo.Column("tagId", "INTEGER", true, 0, null, 1));
        _columnsGuardConfig.put("delay", new TableInfo.Column("delay", "INTEGER", true, 0, null, 1));
        _columnsGuardConfig.put("retryDelay", new TableInfo.Column("retryDelay", "INTEGER", true, 0, null, 1));
        _columnsGuardConfig.put("maxTimes", new TableInfo.Column("maxTimes", "INTEGER", true, 0, null, 1));
        _columnsGuardConfig.put("times", new TableInfo.Column("times", "INTEGER", true, 0, null, 1));
        _columnsGuardConfig.put("checkTag", new TableInfo.Column("checkTag", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysGuardConfig = new HashSet(0);
        final HashSet _indicesGuardConfig = new HashSet(0);
        final TableInfo _infoGuardConfig = new TableInfo("t_guard_config", _columnsGuardConfig, _foreignKeysGuardConfig, _indicesGuardConfig);
        final TableInfo _existingGuardConfig = TableInfo.read(db, "t_guard_config");
        if (!_infoGuardConfig.equals(_existingGuardConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "t_guard_config(com.evnozo.core.repository.entity.GuardConfig).\n"
                  + " Expected:\n" + _infoGuardConfig + "\n"
                  + " Found:\n" + _existingGuardConfig);
        }
        // Reached only when all six tables matched; a valid result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9930349f3542b1928172255cdb0d67ad");
    // Context and name come from the configuration Room built for this database.
    final Context _context = config.context;
    final String _name = config.name;
    // Checked before the platform helper is built, so a missing context fails here with a clear
    // message instead of inside the factory.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The configured factory creates the SQLite helper with the RoomOpenHelper as its callback, so
    // the create, upgrade, open and validation steps above run when a connection is first
    // requested.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openHelperDelegate).build());
    return _helper;
  }

  // Tells the tracker which tables to watch; an observer on a table left out of this list would
  // never be told about writes to it.
  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // There are no full-text shadow tables and no views, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "t_user","t_channel_info","t_channel_group","t_channel","t_channel_smart","t_guard_config");
  }

  // Each DAO maps to an empty list because none of them needs a type converter.
  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserDao.class, Collections.emptyList());
    _typeConvertersMap.put(ChannelDao.class, Collections.emptyList());
    _typeConvertersMap.put(GuardConfigDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  // No auto-migration specs are required, so the set is empty.
  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns no auto-migrations; moving an older file to version 9 depends on migrations supplied
  // in the configuration or on the destructive fallback.
  @Override
  public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  // Deletes every row from the six tables in one transaction while keeping the schema, then
  // compacts the file.
  @Override
  public final void clearAllTables() {
    // This is blocking disk work, so calling it on the main thread throws.
    assertNotMainThread();
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      // Running all DELETEs in one transaction means a failure on any table rolls back the earlier
      // ones, leaving either every table cleared or none.
      beginTransaction();
      for (String table : new String[] {"t_user", "t_channel_info", "t_channel_group", "t_channel", "t_channel_smart", "t_guard_config"}) {
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      // Without this mark endTransaction rolls back, so it must come after the last DELETE.
      setTransactionSuccessful();
    } finally {
      // Placed in finally so the transaction is closed even when a DELETE throws.
      endTransaction();
      // A full checkpoint copies write-ahead log pages into the main file so that the VACUUM which
      // follows can reclaim the freed space; the cursor is closed at once because only the side
      // effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when an outer transaction is
      // still open, for example when clearAllTables is called from within another transaction; the
      // rows are still gone and only the file is not shrunk.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Lazy double-checked creation: the unlocked read returns the cached instance on every call
  // after the first, and the lock is taken only while the field is still null.
  @Override
  public final GuardConfigDao getGuardDao() {
    if (guardConfigDao != null) {
      return guardConfigDao;
    } else {
      synchronized(this) {
        // Rechecked inside the lock because another thread may have created the instance between
        // the first check and acquiring the monitor; without this, two GuardConfigDaoImpl objects
        // could be built.
        if(guardConfigDao == null) {
          guardConfigDao = new GuardConfigDaoImpl(this);
        }
        return guardConfigDao;
      }
    }
  }

  // Same lazy pattern as getGuardDao, locking on this database object, applied to UserDaoImpl.
  @Override
  public final UserDao getUserDao() {
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        if(userDao == null) {
          userDao = new UserDaoImpl(this);
        }
        return userDao;
      }
    }
  }

  // Same pattern for ChannelDaoImpl; the three getters share one monitor, so first calls to
  // different getters briefly wait on each other.
  @Override
  public final ChannelDao getChannelDao() {
    if (channelDao != null) {
      return channelDao;
    } else {
      synchronized(this) {
        if(channelDao == null) {
          channelDao = new ChannelDaoImpl(this);
        }
        return channelDao;
      }
    }
  }
}
