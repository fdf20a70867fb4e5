/*
 * Binds DanadarFosol items to CategoryRVAdapter: each row shows name over desc, and a click opens
 * DanadarFosolDetailsActivity.
 */
package com.belrivan.krishi_problem_solution.adapter

import android.content.Context
import com.belrivan.krishi_problem_solution.activities.DanadarFosolDetailsActivity
import com.belrivan.krishi_problem_solution.models.DanadarFosol

class DanadarFosolRVAdapter(context: Context, items: ArrayList<DanadarFosol>) :
    CategoryRVAdapter<DanadarFosol>(context, items, DanadarFosolDetailsActivity::class.java, { it.name }, { it.desc })
