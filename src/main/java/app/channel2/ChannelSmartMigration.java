/*
 * Rebuilds t_channel_smart with a non-null location text column while keeping its rows. It creates
 * the new shape as tmp, copies the rows across, drops the old table, then renames tmp into its
 * place.
 */
package app.channel2;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import kotlin.jvm.internal.Intrinsics;

/**
 * 为t_channel_smart表添加location字段
 */
public final class ChannelSmartMigration extends Migration {
    // Versions 1 to 7 are dropped by the destructive fallback, so this is the step from 8 to 9.
    public ChannelSmartMigration() {
        super(8, 9);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS `tmp` (");
        sb.append("`sid` INTEGER NOT NULL, ");
        sb.append("`tagId` INTEGER NOT NULL, ");
        sb.append("`id` INTEGER NOT NULL, ");
        sb.append("`name` TEXT NOT NULL, ");
        sb.append("`location` TEXT NOT NULL, ");
        sb.append("`gateway` TEXT NOT NULL, ");
        sb.append("`signalLevel` INTEGER NOT NULL, ");
        sb.append("`isFavorite` INTEGER NOT NULL, ");
        sb.append("PRIMARY KEY(`sid`))");
        database.execSQL(sb.toString());

        // Old rows have no location, so the literal '' fills it; copying NULL would violate the
        // NOT NULL column and abort the copy.
        database.execSQL("INSERT INTO `tmp` (`sid`,`tagId`,`id`,`name`,`location`,`gateway`,`signalLevel`,`isFavorite`) SELECT `sid`,`tagId`,`id`,`name`,'',`gateway`,`signalLevel`,`isFavorite` FROM `t_channel_smart`");

        // The old table is dropped only after the copy has run, and before the rename, which needs
        // the name to be free.
        database.execSQL("DROP TABLE `t_channel_smart`");

        database.execSQL("ALTER TABLE `tmp` RENAME TO `t_channel_smart`");
    }
}
