/*
 * Room entity holding an id key, a name stored as title, and desc.
 */
package com.belrivan.krishi_problem_solution.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Room defaults the table name to KrishiProblem.
 */
@Entity
data class KrishiProblem(
    @PrimaryKey var id: Int,
    @ColumnInfo(name = "title") var name: String,
    var desc: String) : Serializable {
}
