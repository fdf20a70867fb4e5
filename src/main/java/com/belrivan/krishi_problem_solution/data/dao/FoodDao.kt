/*
 * Room data access for the Food table, mixing one observable title search with reads and writes
 * that block the caller.
 */
package com.belrivan.krishi_problem_solution.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.belrivan.krishi_problem_solution.models.Food

@Dao
interface FoodDao {

    /**
     * Room runs this query off the main thread and re-emits the list to observers whenever the
     * Food table changes.
     */
    @Transaction
    @Query("SELECT * FROM Food WHERE title LIKE :query")
    fun findByTitle(query: String): LiveData<List<Food>>


    @Query("SELECT * FROM Food")
    fun all(): MutableList<Food>

    @Delete
    fun delete(food: Food)

    /**
     * A duplicate primary key overwrites the row, so seeding again is safe.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(f: Food)

    @Query("SELECT * FROM Food WHERE id = :foodId")
    fun food(foodId: Int): Food

    /**
     * Rows whose id already exists are left untouched; the rest of the list is still inserted.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAll(foods: MutableList<Food>)
}
