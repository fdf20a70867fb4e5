/*
 * Gives CategoryFragment the OilDal category: four rows from the OilDal title and details strings,
 * read back by OilDalDao().all() into OilDalRVAdapter.
 */
package com.belrivan.krishi_problem_solution.fragments

import com.belrivan.krishi_problem_solution.R
import com.belrivan.krishi_problem_solution.adapter.OilDalRVAdapter
import com.belrivan.krishi_problem_solution.models.OilDal

class OilDalFragment : CategoryFragment<OilDal>() {

    /**
     * Seeds with fixed ids 1 to 4, so every view creation targets the same four primary keys; each
     * title pairs with the details string of the same number.
     */
    override fun insertItemsIntoDB() {
        db.OilDalDao().insert(OilDal(1, getText(R.string.OilDal_Title1).toString(), getText(R.string.OilDal_Details1).toString()))
        db.OilDalDao().insert(OilDal(2, getText(R.string.OilDal_Title2).toString(), getText(R.string.OilDal_Details2).toString()))
        db.OilDalDao().insert(OilDal(3, getText(R.string.OilDal_Title3).toString(), getText(R.string.OilDal_Details3).toString()))
        db.OilDalDao().insert(OilDal(4, getText(R.string.OilDal_Title4).toString(), getText(R.string.OilDal_Details4).toString()))
    }

    override fun getItems(): List<OilDal> = db.OilDalDao().all()

    override fun createAdapter(items: ArrayList<OilDal>) = OilDalRVAdapter(requireContext(), items)

    companion object {
        @JvmStatic
        fun newInstance() = OilDalFragment()
    }
}
