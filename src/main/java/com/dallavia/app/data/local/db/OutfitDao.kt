/*
 * Declares the Room queries for the outfits table. They cover upserts by primary key, newest-first
 * reads ordered by createdAt, filters on the pinned and rating columns, and single-row updates and
 * deletes keyed by id.
 */
package com.dallavia.app.data.local.db

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

@Dao
public interface OutfitDao {
  @Upsert
  public suspend fun upsert(outfit: OutfitEntity)

  @Upsert
  public suspend fun upsertAll(outfits: List<OutfitEntity>)

  @Query(value = "SELECT * FROM outfits ORDER BY createdAt DESC")
  public fun observeAll(): kotlinx.coroutines.flow.Flow<List<OutfitEntity>>

  @Query(value = "SELECT * FROM outfits ORDER BY createdAt DESC")
  public suspend fun getAll(): List<OutfitEntity>

  /**
   * Called without an argument, it returns at most the 30 newest outfits.
   */
  @Query(value = "SELECT * FROM outfits ORDER BY createdAt DESC LIMIT :limit")
  public suspend fun getRecent(limit: Int = 30): List<OutfitEntity>

  /**
   * Room stores the Boolean pinned as integer 0 or 1, so pinned = 0 selects unpinned rows;
   * deleteUnpinned uses the same filter.
   */
  @Query(value = "SELECT * FROM outfits WHERE pinned = 0")
  public suspend fun getUnpinned(): List<OutfitEntity>

  /**
   * Returns null when no row has that id.
   */
  @Query(value = "SELECT * FROM outfits WHERE id = :id")
  public suspend fun getById(id: String): OutfitEntity?

  @Query(value = "SELECT * FROM outfits WHERE rating >= 1 ORDER BY createdAt DESC")
  public suspend fun getLikedOutfits(): List<OutfitEntity>

  /**
   * Only a rating of exactly -1 counts as disliked, and the liked query needs a rating of 1 or
   * more, so a rating of 0 appears in neither list.
   */
  @Query(value = "SELECT * FROM outfits WHERE rating = -1 ORDER BY createdAt DESC")
  public suspend fun getDislikedOutfits(): List<OutfitEntity>

  @Query(value = "UPDATE outfits SET pinned = :pinned WHERE id = :id")
  public suspend fun updatePinned(id: String, pinned: Boolean)

  @Query(value = "UPDATE outfits SET tryOnImagePath = :path WHERE id = :id")
  public suspend fun updateTryOnPath(id: String, path: String?)

  /**
   * tryOnImagePath is cleared in the same statement, so an outfit's new item list is never left
   * paired with the old try-on image path.
   */
  @Query(value = "UPDATE outfits SET itemIds = :itemIds, tryOnImagePath = NULL WHERE id = :id")
  public suspend fun updateItemIdsAndClearTryOn(id: String, itemIds: List<String>)

  @Query(value = "UPDATE outfits SET rating = :rating, comment = :comment WHERE id = :id")
  public suspend fun updateFeedback(
    id: String,
    rating: Int,
    comment: String?,
  )

  @Query(value = "DELETE FROM outfits WHERE pinned = 0")
  public suspend fun deleteUnpinned()

  @Query(value = "DELETE FROM outfits WHERE id = :id")
  public suspend fun deleteById(id: String)

  @Query(value = "DELETE FROM outfits")
  public suspend fun deleteAll()
}
