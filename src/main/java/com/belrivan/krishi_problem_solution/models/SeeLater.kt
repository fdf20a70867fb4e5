/*
 * Plain holder, not a Room entity, grouping SeeLatertItem entries under an id and userId.
 */
package com.belrivan.krishi_problem_solution.models

data class SeeLater(var id: Int,
                    var userId: Int,
                    var cartItems: ArrayList<SeeLatertItem>)
