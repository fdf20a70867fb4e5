/*
 * Lists FulChash items through CategoryRVAdapter, titled by name with desc below; a row click
 * opens FulChashDetailsActivity.
 */
package com.belrivan.krishi_problem_solution.adapter

import android.content.Context
import com.belrivan.krishi_problem_solution.activities.FulChashDetailsActivity
import com.belrivan.krishi_problem_solution.models.FulChash

class FulChashRVAdapter(context: Context, items: ArrayList<FulChash>) :
    CategoryRVAdapter<FulChash>(context, items, FulChashDetailsActivity::class.java, { it.name }, { it.desc })
