/*
 * Room data access for the OrthokoriFosol table; findByTitle delivers results asynchronously
 * through LiveData, while the other calls complete before returning.
 */
package com.belrivan.krishi_problem_solution.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.belrivan.krishi_problem_solution.models.OrthokoriFosol

@Dao
interface OrthokoriFosolDao {

    /**
     * The pattern is bound verbatim, so searching needs wildcards such as "%text%"; the LiveData
     * updates when the table changes.
     */
    @Transaction
    @Query("SELECT * FROM OrthokoriFosol WHERE title LIKE :query")
    fun findByTitle(query: String): LiveData<List<OrthokoriFosol>>


    @Query("SELECT * FROM OrthokoriFosol")
    fun all(): MutableList<OrthokoriFosol>

    @Delete
    fun delete(food: OrthokoriFosol)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(f: OrthokoriFosol)

    @Query("SELECT * FROM OrthokoriFosol WHERE id = :foodId")
    fun food(foodId: Int): OrthokoriFosol

    @Transaction
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAll(foods: MutableList<OrthokoriFosol>)
}
