package com.belrivan.krishi_problem_solution.models

import java.io.Serializable

/**
 * Data class equality compares all three fields, not only id.
 */
data class OrthokoriFosol(var id: Int,
                          var name: String,
                          var desc: String) : Serializable {
}
