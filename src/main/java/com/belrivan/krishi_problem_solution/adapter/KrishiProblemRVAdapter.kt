/*
 * Lists KrishiProblem items through CategoryRVAdapter; search matches on name, rows show desc
 * beneath, and clicks open KrishiProblemDetailsActivity.
 */
package com.belrivan.krishi_problem_solution.adapter

import android.content.Context
import com.belrivan.krishi_problem_solution.activities.KrishiProblemDetailsActivity
import com.belrivan.krishi_problem_solution.models.KrishiProblem

class KrishiProblemRVAdapter(context: Context, items: ArrayList<KrishiProblem>) :
    CategoryRVAdapter<KrishiProblem>(context, items, KrishiProblemDetailsActivity::class.java, { it.name }, { it.desc })
