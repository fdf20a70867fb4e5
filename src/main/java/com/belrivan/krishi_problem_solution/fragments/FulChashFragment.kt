/*
 * Shows FulChash entries from the local database in a list that a search box can narrow. After the
 * view exists, initVar takes the AppDb instance, writes eighteen entries built from string
 * resources, reads every row back and hands them to FulChashRVAdapter. initView then attaches that
 * adapter to the RecyclerView and connects the search field to the adapter's filter. The layout's
 * banner AdView is asked to load an ad as soon as it is inflated.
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
import com.belrivan.krishi_problem_solution.adapter.FulChashRVAdapter
import com.belrivan.krishi_problem_solution.data.db.AppDb
import com.belrivan.krishi_problem_solution.models.FulChash
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

/**
 * A simple [Fragment] subclass.
 * Use the [FulChashFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class FulChashFragment : Fragment() {
    /**
     * Set in initVar; the seeding writes and the read in getItems both go through its fulChashDao.
     */
    private lateinit var db: AppDb
    private lateinit var rvAdapter: FulChashRVAdapter


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // adView and rvFoods must exist in fragment_home, as their lookups are used without null
        // checks; etSearch is reached through a safe call.
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        val mAdView = view.findViewById<AdView>(R.id.adView)
        mAdView.loadAd(AdRequest.Builder().build())
        return view

    }

    /**
     * initVar must come first, since initView reads the lateinit rvAdapter and reading it
     * unassigned throws UninitializedPropertyAccessException. This runs each time the view is
     * recreated, so seeding and loading repeat.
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
     * Writes ids 1 to 18, pairing FulChash_TitleN with FulChash_DetailsN. As this repeats on every
     * view creation, how an existing id is handled is up to the DAO's insert. The writes run on
     * the main thread that calls onViewCreated.
     */
    private fun insertItemsIntoDB() {
        db.fulChashDao().insert(FulChash(1,
            getText(R.string.FulChash_Title1).toString(),
            getText(R.string.FulChash_Details1).toString()))

        db.fulChashDao().insert(FulChash(2,
            getText(R.string.FulChash_Title2).toString(),
            getText(R.string.FulChash_Details2).toString()))

        db.fulChashDao().insert(FulChash(3,
            getText(R.string.FulChash_Title3).toString(),
            getText(R.string.FulChash_Details3).toString()))

        db.fulChashDao().insert(FulChash(4,
            getText(R.string.FulChash_Title4).toString(),
            getText(R.string.FulChash_Details4).toString()))

        db.fulChashDao().insert(FulChash(5,
            getText(R.string.FulChash_Title5).toString(),
            getText(R.string.FulChash_Details5).toString()))

        db.fulChashDao().insert(FulChash(6,
            getText(R.string.FulChash_Title6).toString(),
            getText(R.string.FulChash_Details6).toString()))

        db.fulChashDao().insert(FulChash(7,
            getText(R.string.FulChash_Title7).toString(),
            getText(R.string.FulChash_Details7).toString()))

        db.fulChashDao().insert(FulChash(8,
            getText(R.string.FulChash_Title8).toString(),
            getText(R.string.FulChash_Details8).toString()))

        db.fulChashDao().insert(FulChash(9,
            getText(R.string.FulChash_Title9).toString(),
            getText(R.string.FulChash_Details9).toString()))

        db.fulChashDao().insert(FulChash(10,
            getText(R.string.FulChash_Title10).toString(),
            getText(R.string.FulChash_Details10).toString()))

        db.fulChashDao().insert(FulChash(11,
            getText(R.string.FulChash_Title11).toString(),
            getText(R.string.FulChash_Details11).toString()))

        db.fulChashDao().insert(FulChash(12,
            getText(R.string.FulChash_Title12).toString(),
            getText(R.string.FulChash_Details12).toString()))

        db.fulChashDao().insert(FulChash(13,
            getText(R.string.FulChash_Title13).toString(),
            getText(R.string.FulChash_Details13).toString()))

        db.fulChashDao().insert(FulChash(14,
            getText(R.string.FulChash_Title14).toString(),
            getText(R.string.FulChash_Details14).toString()))

        db.fulChashDao().insert(FulChash(15,
            getText(R.string.FulChash_Title15).toString(),
            getText(R.string.FulChash_Details15).toString()))

        db.fulChashDao().insert(FulChash(16,
            getText(R.string.FulChash_Title16).toString(),
            getText(R.string.FulChash_Details16).toString()))

        db.fulChashDao().insert(FulChash(17,
            getText(R.string.FulChash_Title17).toString(),
            getText(R.string.FulChash_Details17).toString()))

        db.fulChashDao().insert(FulChash(18,
            getText(R.string.FulChash_Title18).toString(),
            getText(R.string.FulChash_Details18).toString()))


    }

    private fun initSearch() {
        // Search Bar set on TextChange
        requireView().findViewById<EditText>(R.id.etSearch)?.addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Typing is ignored while the adapter holds no items; otherwise the whole current
            // text, not one character, goes to the adapter's filter.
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

    /**
     * db must be set before the seeding writes, and seeding must finish before getItems reads, so
     * the adapter starts with the seeded rows already in the list.
     */
    private fun initVar() {
        db = AppDb.getInstance(requireContext())
        insertItemsIntoDB()
        // The cast needs the DAO to return an ArrayList at runtime; any other List type throws
        // ClassCastException here.
        rvAdapter = FulChashRVAdapter(requireContext(), getItems() as ArrayList)
    }

    private fun getItems(): List<FulChash> {
        return db.fulChashDao().all()
    }

    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment.
         */
        @JvmStatic
        fun newInstance() =
            FulChashFragment()

    }

    /**
     * Fragment has no back-press callback, so this is a plain public method; it pops the top
     * back-stack entry only when one exists and does nothing on an empty stack.
     */
    fun onBackPressed() {
        if (fragmentManager!!.backStackEntryCount > 0) {
            fragmentManager!!.popBackStack()
        }
    }


}
