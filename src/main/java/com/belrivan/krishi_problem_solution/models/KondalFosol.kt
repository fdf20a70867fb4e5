package com.belrivan.krishi_problem_solution.models

import java.io.Serializable

/**
 * Serializable, so any field type added later must also be serializable.
 */
data class KondalFosol(
    var id: Int,
    var name: String,
    var desc: String): Serializable {
}
