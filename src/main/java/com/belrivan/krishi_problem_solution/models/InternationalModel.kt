/*
 * Serializable id, name and desc record with no Room table mapping.
 */
package com.belrivan.krishi_problem_solution.models

data class InternationalModel(
        var id:Int,
        var name:String,
        var desc:String
):java.io.Serializable
