package com.belrivan.krishi_problem_solution.models

import java.io.Serializable

/**
 * Serializable; every field must stay serializable for the whole object to serialize.
 */
data class Pokamakor(var id: Int,
                     var name: String,
                     var desc: String) : Serializable {
}
