/*
 * Room data access for the OshudhTree table, used through AppDb.OshudhTreeDao(); search results
 * arrive as LiveData while reads, deletes and inserts run on the caller's thread.
 */
package com.belrivan.krishi_problem_solution.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.belrivan.krishi_problem_solution.models.OshudhTree

@Dao
interface OshudhTreeDao {

    @Transaction
    @Query("SELECT * FROM OshudhTree WHERE title LIKE :query")
    fun findByTitle(query: String): LiveData<List<OshudhTree>>


    @Query("SELECT * FROM OshudhTree")
    fun all(): MutableList<OshudhTree>

    /**
     * The row to remove is found by primary key; the argument's other field values are not
     * compared.
     */
    @Delete
    fun delete(food: OshudhTree)

    /**
     * Unlike insertAll, a duplicate id here overwrites the row rather than being skipped.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(f: OshudhTree)

    @Query("SELECT * FROM OshudhTree WHERE id = :foodId")
    fun food(foodId: Int): OshudhTree

    @Transaction
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAll(foods: MutableList<OshudhTree>)
}
