package com.belrivan.krishi_problem_solution.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.belrivan.krishi_problem_solution.models.SeeLatertItem

@Dao
interface SeeLaterDao {

    /**
     * Observers get the full list again after every insert or delete here.
     */
    @Transaction
    @Query("SELECT * FROM SeeLatertItem")
    fun all(): LiveData<List<SeeLatertItem>>

    /**
     * Saving an item whose id is already stored replaces that row, so it stays one row.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(seeLaterItem: SeeLatertItem)

    @Transaction
    @Delete
    fun delete(seeLaterItem: SeeLatertItem)

    @Query("SELECT * FROM SeeLatertItem WHERE id = :id")
    fun getSeeLaterItem(id: Int): SeeLatertItem
}
