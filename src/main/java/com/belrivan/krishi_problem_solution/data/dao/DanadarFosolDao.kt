/*
 * Room data access for the DanadarFosol table: findByTitle is observed through LiveData, while
 * all, food, delete and both inserts run synchronously on the calling thread.
 */
package com.belrivan.krishi_problem_solution.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.belrivan.krishi_problem_solution.models.DanadarFosol

@Dao
interface DanadarFosolDao {

    /**
     * The argument is used as the whole LIKE pattern, so callers add % themselves; "%rice%"
     * matches any title containing rice, ignoring ASCII case.
     */
    @Transaction
    @Query("SELECT * FROM DanadarFosol WHERE title LIKE :query")
    fun findByTitle(query: String): LiveData<List<DanadarFosol>>


    @Query("SELECT * FROM DanadarFosol")
    fun all(): MutableList<DanadarFosol>

    @Delete
    fun delete(food: DanadarFosol)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(f: DanadarFosol)

    @Query("SELECT * FROM DanadarFosol WHERE id = :foodId")
    fun food(foodId: Int): DanadarFosol

    @Transaction
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAll(foods: MutableList<DanadarFosol>)
}
