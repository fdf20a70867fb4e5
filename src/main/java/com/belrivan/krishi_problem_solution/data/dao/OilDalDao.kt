/*
 * Room data access for the OilDal table: an observable title search, a blocking read of all rows
 * or of one id, deletion by key, and single or batch inserts.
 */
package com.belrivan.krishi_problem_solution.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.belrivan.krishi_problem_solution.models.OilDal

@Dao
interface OilDalDao {

    @Transaction
    @Query("SELECT * FROM OilDal WHERE title LIKE :query")
    fun findByTitle(query: String): LiveData<List<OilDal>>


    @Query("SELECT * FROM OilDal")
    fun all(): MutableList<OilDal>

    @Delete
    fun delete(food: OilDal)

    /**
     * A row with an existing id replaces the stored one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(f: OilDal)

    @Query("SELECT * FROM OilDal WHERE id = :foodId")
    fun food(foodId: Int): OilDal

    /**
     * The batch runs in one transaction; an id already present keeps its stored row.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAll(foods: MutableList<OilDal>)
}
