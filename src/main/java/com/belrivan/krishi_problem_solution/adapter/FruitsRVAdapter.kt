/*
 * Lists Fruits items through CategoryRVAdapter with name as title and desc as details; clicks open
 * FruitsDetailsActivity.
 */
package com.belrivan.krishi_problem_solution.adapter

import android.content.Context
import com.belrivan.krishi_problem_solution.activities.FruitsDetailsActivity
import com.belrivan.krishi_problem_solution.models.Fruits

class FruitsRVAdapter(context: Context, items: ArrayList<Fruits>) :
    CategoryRVAdapter<Fruits>(context, items, FruitsDetailsActivity::class.java, { it.name }, { it.desc })
