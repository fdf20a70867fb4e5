package com.belrivan.krishi_problem_solution.models

import java.io.Serializable

/**
 * Equality and hashCode use id, name and desc, which stay mutable.
 */
data class KrishiProblem(
    var id: Int,
    var name: String,
    var desc: String) : Serializable {
}
