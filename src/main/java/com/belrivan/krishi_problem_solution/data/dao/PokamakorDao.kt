/*
 * Room data access for the Pokamakor table; the LiveData search refreshes on table changes, while
 * the remaining calls are plain blocking database operations.
 */
package com.belrivan.krishi_problem_solution.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.belrivan.krishi_problem_solution.models.Pokamakor

@Dao
interface PokamakorDao {

    @Transaction
    @Query("SELECT * FROM Pokamakor WHERE title LIKE :query")
    fun findByTitle(query: String): LiveData<List<Pokamakor>>


    @Query("SELECT * FROM Pokamakor")
    fun all(): MutableList<Pokamakor>

    @Delete
    fun delete(food: Pokamakor)

    /**
     * A duplicate primary key makes REPLACE overwrite the stored row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(f: Pokamakor)

    /**
     * Looks up by exact id, returning at most one row.
     */
    @Query("SELECT * FROM Pokamakor WHERE id = :foodId")
    fun food(foodId: Int): Pokamakor

    @Transaction
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAll(foods: MutableList<Pokamakor>)
}
