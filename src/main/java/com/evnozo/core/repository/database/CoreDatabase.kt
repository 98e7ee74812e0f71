/*
 * Room database that also acts as the DaoHub supplying the repository's DAOs.
 */
package com.evnozo.core.repository.database

import androidx.room.RoomDatabase
import app.channel2.DaoHub

abstract class CoreDatabase : RoomDatabase(), DaoHub {
}
