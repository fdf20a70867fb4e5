/*
 * Lists Pokamakor items by name and desc; a null details screen makes row clicks do nothing.
 */
package com.belrivan.krishi_problem_solution.adapter

import android.content.Context
import com.belrivan.krishi_problem_solution.models.Pokamakor

class PokamakorRVAdapter(context: Context, items: ArrayList<Pokamakor>) :
    CategoryRVAdapter<Pokamakor>(context, items, null, { it.name }, { it.desc })
