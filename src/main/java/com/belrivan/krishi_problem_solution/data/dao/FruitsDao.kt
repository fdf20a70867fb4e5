/*
 * Room data access for the Fruits table; reads come back either as LiveData from findByTitle or as
 * plain values from all and fruit.
 */
package com.belrivan.krishi_problem_solution.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.belrivan.krishi_problem_solution.models.Fruits

@Dao
interface FruitsDao {

    @Transaction
    @Query("SELECT * FROM Fruits WHERE title LIKE :query")
    fun findByTitle(query: String): LiveData<List<Fruits>>

    @Query("SELECT * FROM Fruits")
    fun all():  MutableList<Fruits>

    @Delete
    fun delete(fruits: Fruits)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(f: Fruits)

    @Query("SELECT * FROM Fruits WHERE id = :fruitId")
    fun fruit(fruitId: Int): Fruits

    /**
     * The list is written in one transaction, and rows whose key is already stored are skipped
     * instead of aborting the batch.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAll(fruits: MutableList<Fruits>)
}
