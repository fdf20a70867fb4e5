package com.belrivan.krishi_problem_solution.data.db

/**
 * Table names that entities and their DAOs share.
 */
object DbNames {
    const val FOOD_TABLE = "Food"
}
