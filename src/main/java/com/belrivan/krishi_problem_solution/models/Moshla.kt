/*
 * Room row keyed by id; name maps to column title, desc to desc.
 */
package com.belrivan.krishi_problem_solution.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity
data class Moshla(@PrimaryKey var id: Int,
                  @ColumnInfo(name = "title") var name: String,
                  var desc: String) : Serializable {
}
