/*
 * Lists Food items through CategoryRVAdapter by name and desc; a row click opens
 * SharDetailsActivity with that Food.
 */
package com.belrivan.krishi_problem_solution.adapter

import android.content.Context
import com.belrivan.krishi_problem_solution.activities.SharDetailsActivity
import com.belrivan.krishi_problem_solution.models.Food

class SharRVAdapter(context: Context, items: ArrayList<Food>) :
    CategoryRVAdapter<Food>(context, items, SharDetailsActivity::class.java, { it.name }, { it.desc })
