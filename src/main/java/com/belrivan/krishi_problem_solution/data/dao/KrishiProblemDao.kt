/*
 * Room data access for the KrishiProblem table, exposed as AppDb.KrishiProblemDao(); the title
 * search is observed through LiveData while the other calls block the caller.
 */
package com.belrivan.krishi_problem_solution.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.belrivan.krishi_problem_solution.models.KrishiProblem

@Dao
interface KrishiProblemDao {

    /**
     * Pass "%" + text + "%" for a contains search; without wildcards LIKE matches only whole
     * titles.
     */
    @Transaction
    @Query("SELECT * FROM KrishiProblem WHERE title LIKE :query")
    fun findByTitle(query: String): LiveData<List<KrishiProblem>>


    @Query("SELECT * FROM KrishiProblem")
    fun all(): MutableList<KrishiProblem>

    @Delete
    fun delete(food: KrishiProblem)

    /**
     * Inserting an existing id overwrites that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(f: KrishiProblem)

    @Query("SELECT * FROM KrishiProblem WHERE id = :foodId")
    fun food(foodId: Int): KrishiProblem

    /**
     * Calling this again with the same list keeps the stored rows, since duplicate ids are
     * ignored.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAll(foods: MutableList<KrishiProblem>)
}
