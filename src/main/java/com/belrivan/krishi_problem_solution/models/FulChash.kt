package com.belrivan.krishi_problem_solution.models

/**
 * Plain serializable model; it has no Room annotations and is not a table row.
 */
data class FulChash(
        var id:Int,
        var name:String,
        var desc:String
):java.io.Serializable
