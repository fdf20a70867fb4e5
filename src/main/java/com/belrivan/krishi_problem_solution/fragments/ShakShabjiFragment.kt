/*
 * Supplies CategoryFragment with the ShakShabji category: four seeded rows, the DAO's full list,
 * and ShakShabjiRVAdapter to show them.
 */
package com.belrivan.krishi_problem_solution.fragments

import com.belrivan.krishi_problem_solution.R
import com.belrivan.krishi_problem_solution.adapter.ShakShabjiRVAdapter
import com.belrivan.krishi_problem_solution.models.ShakShabji

class ShakShabjiFragment : CategoryFragment<ShakShabji>() {

    /**
     * The ids 1 to 4 fill ShakShabji's id primary key, so each view creation writes the same four
     * keys, and the titles go into the title column.
     */
    override fun insertItemsIntoDB() {
        db.ShakShabjiDao().insert(ShakShabji(1, getText(R.string.ShakShabji_Title1).toString(), getText(R.string.ShakShabji_Details1).toString()))
        db.ShakShabjiDao().insert(ShakShabji(2, getText(R.string.ShakShabji_Title2).toString(), getText(R.string.ShakShabji_Details2).toString()))
        db.ShakShabjiDao().insert(ShakShabji(3, getText(R.string.ShakShabji_Title3).toString(), getText(R.string.ShakShabji_Details3).toString()))
        db.ShakShabjiDao().insert(ShakShabji(4, getText(R.string.ShakShabji_Title4).toString(), getText(R.string.ShakShabji_Details4).toString()))
    }

    /**
     * Reads every row; CategoryTest expects four, with Title1 and Details1 first.
     */
    override fun getItems(): List<ShakShabji> = db.ShakShabjiDao().all()

    override fun createAdapter(items: ArrayList<ShakShabji>) = ShakShabjiRVAdapter(requireContext(), items)

    companion object {
        @JvmStatic
        fun newInstance() = ShakShabjiFragment()
    }
}
