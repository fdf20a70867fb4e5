/*
 * Room data access for the FulChash table, obtained from AppDb.fulChashDao() and offering search,
 * lookup by id, delete and two insert modes.
 */
package com.belrivan.krishi_problem_solution.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.belrivan.krishi_problem_solution.models.FulChash

@Dao
interface FulChashDao {

    @Transaction
    @Query("SELECT * FROM FulChash WHERE title LIKE :query")
    fun findByTitle(query: String): LiveData<List<FulChash>>


    @Query("SELECT * FROM FulChash")
    fun all(): MutableList<FulChash>

    /**
     * Room matches the row by the entity's primary key only; if no row has it, nothing changes.
     */
    @Delete
    fun delete(food: FulChash)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(f: FulChash)

    @Query("SELECT * FROM FulChash WHERE id = :foodId")
    fun food(foodId: Int): FulChash

    @Transaction
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAll(foods: MutableList<FulChash>)
}
