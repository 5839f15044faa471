/*
 * Room data access for the favorites table menu_table. Lookups return RxJava Single, so they run
 * only when subscribed. Insert, update and the deletes run synchronously on the calling thread.
 * Rows can be looked up by card id, image link or text, and removed by card id or image link. None
 * of these columns is the primary key, so several rows can match one value.
 */
package com.jalvevel.ecards.logick.repository

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Single

@Dao
interface FavoriteCardModelDao {

    @Query("SELECT * FROM menu_table")
    fun getAllFavoriteCard(): Single<List<FavoriteCardModelTable>>

    @Insert
    fun insert(cardModelEntity: FavoriteCardModelTable)

    @Update
    fun update(cardModelEntity: FavoriteCardModelTable)

    @Delete
    fun delete(cardModelEntity: FavoriteCardModelTable)

    /**
     * If several rows share the card id, Room emits just one of them.
     */
    @Query("SELECT * FROM menu_table WHERE id == :idCard")
    fun isHaveCardInTable(idCard: Int): Single<FavoriteCardModelTable?>

    @Query("SELECT * FROM menu_table WHERE linkImg == :link")
    fun isHaveImageCardInTable(link: String): Single<FavoriteCardModelTable?>

    @Query("SELECT * FROM menu_table WHERE text == :text")
    fun isHaveTextCardInTable(text: String): Single<FavoriteCardModelTable?>

    /**
     * Removes every row with this card id, not just a single row.
     */
    @Query("DELETE  FROM menu_table WHERE id == :idCard")
    fun deleteByIdCard(idCard: Int)

    @Query("DELETE  FROM menu_table WHERE linkImg == :link")
    fun deleteByLinkCard(link: String)
}
