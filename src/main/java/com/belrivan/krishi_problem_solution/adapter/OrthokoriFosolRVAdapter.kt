/*
 * Lists OrthokoriFosol items through CategoryRVAdapter: name is the searchable title, desc the
 * second line, and clicks open OrthokoriFosolDetailsActivity.
 */
package com.belrivan.krishi_problem_solution.adapter

import android.content.Context
import com.belrivan.krishi_problem_solution.activities.OrthokoriFosolDetailsActivity
import com.belrivan.krishi_problem_solution.models.OrthokoriFosol

class OrthokoriFosolRVAdapter(context: Context, items: ArrayList<OrthokoriFosol>) :
    CategoryRVAdapter<OrthokoriFosol>(context, items, OrthokoriFosolDetailsActivity::class.java, { it.name }, { it.desc })
