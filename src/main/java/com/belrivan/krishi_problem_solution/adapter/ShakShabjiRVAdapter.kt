/*
 * Lists ShakShabji items through CategoryRVAdapter, titled by name with desc beneath; a row click
 * opens ShakShabjiDetailsActivity with the item.
 */
package com.belrivan.krishi_problem_solution.adapter

import android.content.Context
import com.belrivan.krishi_problem_solution.activities.ShakShabjiDetailsActivity
import com.belrivan.krishi_problem_solution.models.ShakShabji

class ShakShabjiRVAdapter(context: Context, items: ArrayList<ShakShabji>) :
    CategoryRVAdapter<ShakShabji>(context, items, ShakShabjiDetailsActivity::class.java, { it.name }, { it.desc })
