/*
 * Room entity: id is the primary key, name persists as column title, desc as desc.
 */
package com.belrivan.krishi_problem_solution.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Room names this table OrthokoriFosol.
 */
@Entity
data class OrthokoriFosol(@PrimaryKey var id: Int,
                          @ColumnInfo(name = "title") var name: String,
                          var desc: String) : Serializable {
}
