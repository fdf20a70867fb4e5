/*
 * Lists OshudhTree items by name and desc; the null details screen leaves row clicks inert.
 */
package com.belrivan.krishi_problem_solution.adapter

import android.content.Context
import com.belrivan.krishi_problem_solution.models.OshudhTree

class OshudhTreeRVAdapter(context: Context, items: ArrayList<OshudhTree>) :
    CategoryRVAdapter<OshudhTree>(context, items, null, { it.name }, { it.desc })
