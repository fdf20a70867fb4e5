package com.belrivan.krishi_problem_solution.models

import java.io.Serializable

/**
 * Fields are var, so changing one alters hashCode while stored in sets.
 */
data class Moshla(var id: Int,
                  var name: String,
                  var desc: String) : Serializable {
}
