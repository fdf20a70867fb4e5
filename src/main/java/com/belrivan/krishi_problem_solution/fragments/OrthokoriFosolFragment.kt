/*
 * Plugs the OrthokoriFosol category into CategoryFragment: it seeds four rows from string
 * resources, reads them with OrthokoriFosolDao().all() and lists them in OrthokoriFosolRVAdapter.
 */
package com.belrivan.krishi_problem_solution.fragments

import com.belrivan.krishi_problem_solution.R
import com.belrivan.krishi_problem_solution.adapter.OrthokoriFosolRVAdapter
import com.belrivan.krishi_problem_solution.models.OrthokoriFosol

class OrthokoriFosolFragment : CategoryFragment<OrthokoriFosol>() {

    /**
     * Each title string pairs with the details string of the same number, under fixed ids 1 to 4,
     * so every seeding targets the same keys.
     */
    override fun insertItemsIntoDB() {
        db.OrthokoriFosolDao().insert(OrthokoriFosol(1, getText(R.string.OrthokoriFosol_Title1).toString(), getText(R.string.OrthokoriFosol_Details1).toString()))
        db.OrthokoriFosolDao().insert(OrthokoriFosol(2, getText(R.string.OrthokoriFosol_Title2).toString(), getText(R.string.OrthokoriFosol_Details2).toString()))
        db.OrthokoriFosolDao().insert(OrthokoriFosol(3, getText(R.string.OrthokoriFosol_Title3).toString(), getText(R.string.OrthokoriFosol_Details3).toString()))
        db.OrthokoriFosolDao().insert(OrthokoriFosol(4, getText(R.string.OrthokoriFosol_Title4).toString(), getText(R.string.OrthokoriFosol_Details4).toString()))
    }

    override fun getItems(): List<OrthokoriFosol> = db.OrthokoriFosolDao().all()

    /**
     * Called from initVar, once the view has been created, so the fragment is attached when
     * requireContext runs.
     */
    override fun createAdapter(items: ArrayList<OrthokoriFosol>) = OrthokoriFosolRVAdapter(requireContext(), items)

    companion object {
        @JvmStatic
        fun newInstance() = OrthokoriFosolFragment()
    }
}
