/*
 * Room database at schema version 1 whose only entity is the favorites table, reached through its
 * DAO.
 */
package com.jalvevel.ecards.logick.repository

import androidx.room.RoomDatabase

@androidx.room.Database(entities = arrayOf(FavoriteCardModelTable::class), version = 1)
abstract class AppDatabase : RoomDatabase() {
    abstract fun favoriteCardModelDao(): FavoriteCardModelDao
}
