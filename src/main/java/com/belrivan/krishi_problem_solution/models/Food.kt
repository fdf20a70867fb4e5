/*
 * Room entity for the food table whose name field is stored in the title column.
 */
package com.belrivan.krishi_problem_solution.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.belrivan.krishi_problem_solution.data.db.DbNames
import java.io.Serializable

/**
 * autoGenerate is false, so every insert must supply its own id, as SharFragment does with 1 to
 * 15.
 */
@Entity(tableName = DbNames.FOOD_TABLE)
data class Food(
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = false)
    var id:Int,
    @ColumnInfo(name = "title")
    var name:String,
    @ColumnInfo(name = "desc")
    var desc:String
):Serializable
