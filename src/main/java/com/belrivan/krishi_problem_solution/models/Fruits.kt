package com.belrivan.krishi_problem_solution.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Serializable Room entity: one row of the Fruits table; name is stored as title.
 */
@Entity
data class Fruits(
    @PrimaryKey var id: Int,
    @ColumnInfo(name = "title") var name: String,
    var desc:String
):java.io.Serializable
