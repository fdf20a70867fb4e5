/*
 * Lists Moshla items by name and desc; with no details screen, row clicks do nothing.
 */
package com.belrivan.krishi_problem_solution.adapter

import android.content.Context
import com.belrivan.krishi_problem_solution.models.Moshla

class MoshlaRVAdapter(context: Context, items: ArrayList<Moshla>) :
    CategoryRVAdapter<Moshla>(context, items, null, { it.name }, { it.desc })
