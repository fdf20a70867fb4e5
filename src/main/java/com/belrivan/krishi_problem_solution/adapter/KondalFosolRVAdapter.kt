/*
 * Lists KondalFosol items through CategoryRVAdapter, showing name and desc, and opens
 * KondalFosolDetailsActivity when a row is clicked.
 */
package com.belrivan.krishi_problem_solution.adapter

import android.content.Context
import com.belrivan.krishi_problem_solution.activities.KondalFosolDetailsActivity
import com.belrivan.krishi_problem_solution.models.KondalFosol

class KondalFosolRVAdapter(context: Context, items: ArrayList<KondalFosol>) :
    CategoryRVAdapter<KondalFosol>(context, items, KondalFosolDetailsActivity::class.java, { it.name }, { it.desc })
