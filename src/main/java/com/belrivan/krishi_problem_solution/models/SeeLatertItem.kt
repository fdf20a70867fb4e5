package com.belrivan.krishi_problem_solution.models

/**
 * food may be null; unspecified numeric fields default to zero.
 */
data class SeeLatertItem(
    var food: Food?,
    var foodId: Int = 0,
    var quantity: Int = 0,
    var id: Int = 0
) {
    /**
     * Leaves food null and id zero, setting only foodId and quantity.
     */
    constructor(
        foodId: Int,
        quantity: Int
    ) : this(null, foodId, quantity)
}
