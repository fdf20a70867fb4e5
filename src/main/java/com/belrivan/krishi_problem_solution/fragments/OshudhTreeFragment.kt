/*
 * Shows a searchable list of OshudhTree records in a RecyclerView under a banner ad. onCreateView
 * inflates the layout and starts the ad load. onViewCreated then runs initVar, which opens the
 * database, writes eight records built from string resources and reads every row back into the
 * adapter. Only after that does initView attach the list and the search box. Text typed in the
 * search box goes to the adapter's filter as it changes.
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
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belrivan.krishi_problem_solution.R
import com.belrivan.krishi_problem_solution.adapter.OshudhTreeRVAdapter
import com.belrivan.krishi_problem_solution.data.db.AppDb
import com.belrivan.krishi_problem_solution.models.OshudhTree
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

class OshudhTreeFragment : Fragment() {

    /**
     * Both fields are lateinit and set in initVar, so nothing may read them before onViewCreated
     * has run.
     */
    private lateinit var db: AppDb
    private lateinit var rvAdapter: OshudhTreeRVAdapter

    companion object {

        @JvmStatic
        fun newInstance() =
            OshudhTreeFragment()

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The rvFoods and etSearch ids looked up later must exist in this layout.
        val view = inflater.inflate(R.layout.fragment_home, container, false)

        val mAdView = view.findViewById<AdView>(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initVar must run first: initView reads rvAdapter, and reading a lateinit field before it
        // is assigned throws UninitializedPropertyAccessException.
        initVar()
        initView()

    }

    private fun initView() {
        requireView().findViewById<RecyclerView>(R.id.rvFoods).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rvFoods).adapter = rvAdapter

        initSearch()

    }


    /**
     * Runs on every view creation with the same fixed ids 1 to 8. Titles and details are read
     * through getText, so they follow the device's current locale.
     */
    private fun insertItemsIntoDB() {
        db.OshudhTreeDao().insert(
            OshudhTree(
                1,
                getText(R.string.OshudhTree_Title1).toString(),
                getText(R.string.OshudhTree_Details1).toString(),
            )
        )
        db.OshudhTreeDao().insert(
            OshudhTree(
                2,
                getText(R.string.OshudhTree_Title2).toString(),
                getText(R.string.OshudhTree_Details2).toString(),
            )
        )
        db.OshudhTreeDao().insert(
            OshudhTree(
                3,
                getText(R.string.OshudhTree_Title3).toString(),
                getText(R.string.OshudhTree_Details3).toString(),
            )
        )
        db.OshudhTreeDao().insert(
            OshudhTree(
                4,
                getText(R.string.OshudhTree_Title4).toString(),
                getText(R.string.OshudhTree_Details4).toString(),
            )
        )
        db.OshudhTreeDao().insert(
            OshudhTree(
                5,
                getText(R.string.OshudhTree_Title5).toString(),
                getText(R.string.OshudhTree_Details5).toString(),
            )
        )
        db.OshudhTreeDao().insert(
            OshudhTree(
                6,
                getText(R.string.OshudhTree_Title6).toString(),
                getText(R.string.OshudhTree_Details6).toString(),
            )
        )
        db.OshudhTreeDao().insert(
            OshudhTree(
                7,
                getText(R.string.OshudhTree_Title7).toString(),
                getText(R.string.OshudhTree_Details7).toString(),
            )
        )
        db.OshudhTreeDao().insert(
            OshudhTree(
                8,
                getText(R.string.OshudhTree_Title8).toString(),
                getText(R.string.OshudhTree_Details8).toString(),
            )
        )

    }

    private fun initSearch() {

        // The safe call means that if the layout has no etSearch, no listener is attached and
        // searching does nothing.
        requireView().findViewById<EditText?>(R.id.etSearch)?.addTextChangedListener(object  : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    // Null text is ignored, and filtering is skipped while the adapter holds no
                    // items, so an empty table never reaches the filter.
                    if (rvAdapter.items.isNotEmpty()) {
                        rvAdapter.filter.filter(it)
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
    }

    /**
     * Order matters here: the records are inserted before the adapter is built, so the first query
     * already sees all eight rows.
     */
    private fun initVar() {
        db = AppDb.getInstance(requireContext())
        insertItemsIntoDB()
        rvAdapter =
            OshudhTreeRVAdapter(requireContext(), getItems() as ArrayList<OshudhTree>)
    }

    private fun getItems(): List<OshudhTree> {
        return db.OshudhTreeDao().all()
    }


    /**
     * Pops the top back-stack entry only when one exists; with an empty stack it does nothing.
     * requireFragmentManager throws if the fragment is not attached.
     */
    fun onBackPressed() {
        val fm: FragmentManager = requireFragmentManager()

        if (fm.backStackEntryCount > 0) {
            fm.popBackStack()
        }
    }

}
