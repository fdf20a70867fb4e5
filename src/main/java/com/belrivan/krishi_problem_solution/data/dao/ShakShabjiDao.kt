/*
 * Room data access for the ShakShabji table, exposed by AppDb.ShakShabjiDao(); one LiveData title
 * search plus blocking reads, deletion by primary key and two insert modes.
 */
package com.belrivan.krishi_problem_solution.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.belrivan.krishi_problem_solution.models.ShakShabji

@Dao
interface ShakShabjiDao {

    /**
     * Wildcards must come with the argument, e.g. "%leaf%" for titles containing leaf; Room
     * re-emits the result when ShakShabji rows change.
     */
    @Transaction
    @Query("SELECT * FROM ShakShabji WHERE title LIKE :query")
    fun findByTitle(query: String): LiveData<List<ShakShabji>>


    @Query("SELECT * FROM ShakShabji")
    fun all(): MutableList<ShakShabji>

    @Delete
    fun delete(food: ShakShabji)

    /**
     * Overwrites on a duplicate primary key, whereas insertAll skips such rows.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(f: ShakShabji)

    @Query("SELECT * FROM ShakShabji WHERE id = :foodId")
    fun food(foodId: Int): ShakShabji

    @Transaction
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAll(foods: MutableList<ShakShabji>)
}
