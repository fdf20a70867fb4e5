/*
 * Shows KondalFosol entries from the local database in a searchable list. initVar takes the AppDb
 * instance, writes nine entries made from string resources, reads all rows back and builds
 * KondalFosolRVAdapter from them. initView then puts that adapter on the RecyclerView and ties the
 * search field to its filter. It inflates the same fragment_home layout as FulChashFragment and
 * loads a banner ad into it.
 */
package com.belrivan.krishi_problem_solution.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belrivan.krishi_problem_solution.R
import com.belrivan.krishi_problem_solution.adapter.KondalFosolRVAdapter
import com.belrivan.krishi_problem_solution.data.db.AppDb
import com.belrivan.krishi_problem_solution.models.KondalFosol
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

/**
 * A simple [Fragment] subclass.
 * Use the [KondalFosolFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class KondalFosolFragment : Fragment() {
    /**
     * Assigned in initVar and used by both insertItemsIntoDB and getItems through kondalFosolDao.
     */
    private lateinit var db: AppDb
    private lateinit var rvAdapter: KondalFosolRVAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_home, container, false)
        val mAdView = view.findViewById<AdView>(R.id.adView)
        mAdView.loadAd(AdRequest.Builder().build())
        return view

    }

    /**
     * Keep initVar ahead of initView: the adapter must exist before the RecyclerView is given it.
     * Both run again whenever the view is recreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        initVar()
        initView()

    }

    private fun initView() {

        requireView().findViewById<RecyclerView>(R.id.rvFoods).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = rvAdapter
        }

        initSearch()
    }

    /**
     * Writes ids 1 to 9, each from KondalFosol_TitleN and KondalFosol_DetailsN converted to plain
     * Strings. Since this runs on every view creation, what happens to an id already stored
     * depends on the DAO's insert.
     */
    private fun insertItemsIntoDB() {
        db.kondalFosolDao().insert(
            KondalFosol(1,
            getText(R.string.KondalFosol_Title1).toString(),
            getText(R.string.KondalFosol_Details1).toString())
        )

        db.kondalFosolDao().insert(KondalFosol(2,
            getText(R.string.KondalFosol_Title2).toString(),
            getText(R.string.KondalFosol_Details2).toString()))

        db.kondalFosolDao().insert(KondalFosol(3,
            getText(R.string.KondalFosol_Title3).toString(),
            getText(R.string.KondalFosol_Details3).toString()))

        db.kondalFosolDao().insert(KondalFosol(4,
            getText(R.string.KondalFosol_Title4).toString(),
            getText(R.string.KondalFosol_Details4).toString()))

        db.kondalFosolDao().insert(KondalFosol(5,
            getText(R.string.KondalFosol_Title5).toString(),
            getText(R.string.KondalFosol_Details5).toString()))

        db.kondalFosolDao().insert(KondalFosol(6,
            getText(R.string.KondalFosol_Title6).toString(),
            getText(R.string.KondalFosol_Details6).toString()))

        db.kondalFosolDao().insert(KondalFosol(7,
            getText(R.string.KondalFosol_Title7).toString(),
            getText(R.string.KondalFosol_Details7).toString()))

        db.kondalFosolDao().insert(KondalFosol(8,
            getText(R.string.KondalFosol_Title8).toString(),
            getText(R.string.KondalFosol_Details8).toString()))

        db.kondalFosolDao().insert(KondalFosol(9,
            getText(R.string.KondalFosol_Title9).toString(),
            getText(R.string.KondalFosol_Details9).toString()))



    }

    private fun initSearch() {
        // Search Bar set on TextChange
        requireView().findViewById<EditText>(R.id.etSearch)?.addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // A null text or an empty adapter list skips filtering; otherwise the full text typed
            // so far, not a single character, is passed to the adapter's filter.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Call back the Adapter with current character to Filter
                if (s != null) {
                    if (rvAdapter.items.isNotEmpty()) rvAdapter.filter.filter(
                        s
                    )
                }
            }
        })

    }

    private fun initVar() {
        db = AppDb.getInstance(requireContext())
        insertItemsIntoDB()
        // Runs after seeding, so the list includes the nine rows; the cast throws
        // ClassCastException if the DAO returns a List that is not an ArrayList.
        rvAdapter = KondalFosolRVAdapter(requireContext(), getItems() as ArrayList)
    }

    private fun getItems(): List<KondalFosol> {
        return db.kondalFosolDao().all()
    }

    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment.
         */
        @JvmStatic
        fun newInstance() =
            KondalFosolFragment()

    }

    /**
     * Pops the top back-stack entry when there is one; with an empty back stack it does nothing.
     * fragmentManager is forced non-null, so calling this while the fragment is detached throws.
     */
    fun onBackPressed() {
        if (fragmentManager!!.backStackEntryCount > 0) {
            fragmentManager!!.popBackStack()
        }
    }


}
