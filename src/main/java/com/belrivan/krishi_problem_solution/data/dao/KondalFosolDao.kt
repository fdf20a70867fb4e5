/*
 * Room data access for the KondalFosol table; single inserts overwrite on a duplicate id whereas
 * insertAll keeps the stored row.
 */
package com.belrivan.krishi_problem_solution.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.belrivan.krishi_problem_solution.models.KondalFosol

@Dao
interface KondalFosolDao {

    @Transaction
    @Query("SELECT * FROM KondalFosol WHERE title LIKE :query")
    fun findByTitle(query: String): LiveData<List<KondalFosol>>


    /**
     * Blocks until all rows are read; an empty table yields an empty list.
     */
    @Query("SELECT * FROM KondalFosol")
    fun all(): MutableList<KondalFosol>

    @Delete
    fun delete(food: KondalFosol)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(f: KondalFosol)

    @Query("SELECT * FROM KondalFosol WHERE id = :foodId")
    fun food(foodId: Int): KondalFosol

    @Transaction
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAll(foods: MutableList<KondalFosol>)
}
