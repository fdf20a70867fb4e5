package com.belrivan.krishi_problem_solution.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * food may be null; unspecified numeric fields default to zero. A row is keyed by foodId, stored
 * as the id column; food and id are not stored.
 */
@Entity
data class SeeLatertItem(
    @Ignore var food: Food?,
    @PrimaryKey @ColumnInfo(name = "id") var foodId: Int = 0,
    var quantity: Int = 0,
    @Ignore var id: Int = 0
) {
    /**
     * Leaves food null and id zero, setting only foodId and quantity.
     */
    constructor(
        foodId: Int,
        quantity: Int
    ) : this(null, foodId, quantity)
}
