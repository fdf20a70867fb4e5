/*
 * Gson model whose JSON success flag and data list map to success and foods.
 */
package com.belrivan.krishi_problem_solution.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FoodSync(
    @SerializedName("success")
    var success: Int,
    @SerializedName("data")
    var foods: ArrayList<Food>
):Serializable
