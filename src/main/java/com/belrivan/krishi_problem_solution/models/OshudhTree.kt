package com.belrivan.krishi_problem_solution.models

import java.io.Serializable

/**
 * Mutable var fields; a copy is needed to keep an earlier snapshot.
 */
data class OshudhTree(var id: Int,
                      var name: String,
                      var desc: String) : Serializable {
}
