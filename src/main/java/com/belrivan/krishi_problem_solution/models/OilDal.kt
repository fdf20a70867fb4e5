package com.belrivan.krishi_problem_solution.models

import java.io.Serializable

/**
 * Serializable with String and Int fields only; new fields must also serialize.
 */
data class OilDal(var id: Int,
                  var name: String,
                  var desc: String) : Serializable {
}
