package com.belrivan.krishi_problem_solution.models

/**
 * Plain serializable model with no Room annotations, so it maps to no table.
 */
data class DanadarFosol(
        var id:Int,
        var name:String,
        var desc:String
):java.io.Serializable
