/*
 * Room data access for the Moshla table, with the same search, lookup, delete and insert calls as
 * the other entity DAOs registered in AppDb.
 */
package com.belrivan.krishi_problem_solution.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.belrivan.krishi_problem_solution.models.Moshla

@Dao
interface MoshlaDao {

    @Transaction
    @Query("SELECT * FROM Moshla WHERE title LIKE :query")
    fun findByTitle(query: String): LiveData<List<Moshla>>


    @Query("SELECT * FROM Moshla")
    fun all(): MutableList<Moshla>

    @Delete
    fun delete(food: Moshla)

    /**
     * REPLACE removes the stored row with the same primary key and writes this one in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(f: Moshla)

    @Query("SELECT * FROM Moshla WHERE id = :foodId")
    fun food(foodId: Int): Moshla

    @Transaction
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAll(foods: MutableList<Moshla>)
}
