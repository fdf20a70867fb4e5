/*
 * Room row: primary key id, name saved in column title, plus desc.
 */
package com.belrivan.krishi_problem_solution.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Table is named KondalFosol by default.
 */
@Entity
data class KondalFosol(
    @PrimaryKey var id: Int,
    @ColumnInfo(name = "title") var name: String,
    var desc: String): Serializable {
}
