/*
 * Room row keyed by integer id, with name stored under title and desc unchanged.
 */
package com.belrivan.krishi_problem_solution.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Serializable allows Java serialization of whole rows.
 */
@Entity
data class OilDal(@PrimaryKey var id: Int,
                  @ColumnInfo(name = "title") var name: String,
                  var desc: String) : Serializable {
}
