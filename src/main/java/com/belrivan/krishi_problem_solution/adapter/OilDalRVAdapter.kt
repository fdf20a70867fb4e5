/*
 * Lists OilDal items through CategoryRVAdapter, filtering on name and showing desc; a click opens
 * OilDalDetailsActivity.
 */
package com.belrivan.krishi_problem_solution.adapter

import android.content.Context
import com.belrivan.krishi_problem_solution.activities.OilDalDetailsActivity
import com.belrivan.krishi_problem_solution.models.OilDal

class OilDalRVAdapter(context: Context, items: ArrayList<OilDal>) :
    CategoryRVAdapter<OilDal>(context, items, OilDalDetailsActivity::class.java, { it.name }, { it.desc })
