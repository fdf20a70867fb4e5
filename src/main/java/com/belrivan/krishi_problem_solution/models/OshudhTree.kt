/*
 * Room row keyed by id; the name property is stored in column title beside desc.
 */
package com.belrivan.krishi_problem_solution.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Table name defaults to OshudhTree.
 */
@Entity
data class OshudhTree(@PrimaryKey var id: Int,
                      @ColumnInfo(name = "title") var name: String,
                      var desc: String) : Serializable {
}
