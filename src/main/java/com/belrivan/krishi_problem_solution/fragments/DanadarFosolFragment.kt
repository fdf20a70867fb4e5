package com.belrivan.krishi_problem_solution.fragments

import com.belrivan.krishi_problem_solution.R
import com.belrivan.krishi_problem_solution.adapter.DanadarFosolRVAdapter
import com.belrivan.krishi_problem_solution.models.DanadarFosol

class DanadarFosolFragment : CategoryFragment<DanadarFosol>() {

    /**
     * The ids 1 to 4 are fixed, so each view creation writes the same four keys again; toString
     * keeps only the plain text that getText returns.
     */
    override fun insertItemsIntoDB() {
        db.danadarFosolDao().insert(DanadarFosol(1, getText(R.string.DanadarFosol_Title1).toString(), getText(R.string.DanadarFosol_Details1).toString()))
        db.danadarFosolDao().insert(DanadarFosol(2, getText(R.string.DanadarFosol_Title2).toString(), getText(R.string.DanadarFosol_Details2).toString()))
        db.danadarFosolDao().insert(DanadarFosol(3, getText(R.string.DanadarFosol_Title3).toString(), getText(R.string.DanadarFosol_Details3).toString()))
        db.danadarFosolDao().insert(DanadarFosol(4, getText(R.string.DanadarFosol_Title4).toString(), getText(R.string.DanadarFosol_Details4).toString()))
    }

    /**
     * Reads back every row, including the four just seeded.
     */
    override fun getItems(): List<DanadarFosol> = db.danadarFosolDao().all()

    override fun createAdapter(items: ArrayList<DanadarFosol>) = DanadarFosolRVAdapter(requireContext(), items)

    /**
     * newInstance takes no arguments; the page needs nothing passed in.
     */
    companion object {
        @JvmStatic
        fun newInstance() = DanadarFosolFragment()
    }
}
