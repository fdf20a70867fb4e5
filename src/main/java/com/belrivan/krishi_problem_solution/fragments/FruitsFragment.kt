/*
 * Builds a screen that loads a banner ad, seeds the app database with fifty fruit entries drawn
 * from string resources, reads them back and shows them in a two-column grid that a search box
 * filters as the user types. onCreateView inflates the layout and requests the ad. onViewCreated
 * then runs initVar, which opens the database, seeds it and builds the adapter from the stored
 * rows, before initView binds that adapter to the grid and wires the search field. The database
 * and adapter live in lateinit fields shared across these steps, so the setup must run in that
 * order.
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belrivan.krishi_problem_solution.R
import com.belrivan.krishi_problem_solution.adapter.FruitsRVAdapter
import com.belrivan.krishi_problem_solution.data.db.AppDb
import com.belrivan.krishi_problem_solution.models.Fruits
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

class FruitsFragment : Fragment() {
    private var adView: AdView? = null
    private val TAG = "FaceAds"
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_home, container, false)

        // The AdView is found in the freshly inflated view rather than through getView(), which
        // stays null until onCreateView returns; the request is built with default settings.
        view.findViewById<AdView>(R.id.adView).loadAd(AdRequest.Builder().build())
        return view
    }
    /**
     * Assigned in initVar from the stored rows; any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rvAdapter: FruitsRVAdapter
    /**
     * Database handle from AppDb.getInstance, set in initVar and then used by both the seeding and
     * the loading methods.
     */
    private lateinit var db: AppDb


    /**
     * initVar must come first because it fills db and rvAdapter, which initView reads; swapping
     * the two calls would reach the unset lateinit adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initVar()
        initView()
    }
    private fun initView() {
        // view!! and context!! hold here because this runs from onViewCreated, after onCreateView
        // returned a view and while the fragment is attached. A span count of 2 places items two
        // per row, so items 1 and 2 share the first row.
        view!!.findViewById<RecyclerView>(R.id.rvFoods).layoutManager = GridLayoutManager(context!!, 2)
        view!!.findViewById<RecyclerView>(R.id.rvFoods).adapter = rvAdapter
        // Search is wired last, after the adapter is attached, since its listener filters that
        // same adapter.
        initSearch()
    }
    /**
     * Writes fifty rows whose ids 1 to 50 match the numeric suffix of their title and detail
     * string resources, so id 7 pairs Fruits_Title7 with Fruits_Details7. getText returns a
     * CharSequence that may carry styling, and toString keeps only its plain text for the row.
     * This runs on every call of initVar, so each time the view is created; how a repeated id is
     * handled is left to the DAO's insert.
     */
    private fun insertItemsIntoDB() {
        db.fruitsDao().insert(Fruits(1,getText(R.string.Fruits_Title1).toString(),getText(R.string.Fruits_Details1) .toString()))
        db.fruitsDao().insert(Fruits(2,getText(R.string.Fruits_Title2).toString(),getText(R.string.Fruits_Details2) .toString()))
        db.fruitsDao().insert(Fruits(3,getText(R.string.Fruits_Title3).toString(),getText(R.string.Fruits_Details3) .toString()))
        db.fruitsDao().insert(Fruits(4,getText(R.string.Fruits_Title4).toString(),getText(R.string.Fruits_Details4) .toString()))
        db.fruitsDao().insert(Fruits(5,getText(R.string.Fruits_Title5).toString(),getText(R.string.Fruits_Details5) .toString()))
        db.fruitsDao().insert(Fruits(6,getText(R.string.Fruits_Title6).toString(),getText(R.string.Fruits_Details6) .toString()))
        db.fruitsDao().insert(Fruits(7,getText(R.string.Fruits_Title7).toString(),getText(R.string.Fruits_Details7) .toString()))
        db.fruitsDao().insert(Fruits(8,getText(R.string.Fruits_Title8).toString(),getText(R.string.Fruits_Details8) .toString()))
        db.fruitsDao().insert(Fruits(9,getText(R.string.Fruits_Title9).toString(),getText(R.string.Fruits_Details9) .toString()))
        db.fruitsDao().insert(Fruits(10,getText(R.string.Fruits_Title10).toString(),getText(R.string.Fruits_Details10) .toString()))
        db.fruitsDao().insert(Fruits(11,getText(R.string.Fruits_Title11).toString(),getText(R.string.Fruits_Details11) .toString()))
        db.fruitsDao().insert(Fruits(12,getText(R.string.Fruits_Title12).toString(),getText(R.string.Fruits_Details12) .toString()))
        db.fruitsDao().insert(Fruits(13,getText(R.string.Fruits_Title13).toString(),getText(R.string.Fruits_Details13) .toString()))
        db.fruitsDao().insert(Fruits(14,getText(R.string.Fruits_Title14).toString(),getText(R.string.Fruits_Details14) .toString()))
        db.fruitsDao().insert(Fruits(15,getText(R.string.Fruits_Title15).toString(),getText(R.string.Fruits_Details15) .toString()))
        db.fruitsDao().insert(Fruits(16,getText(R.string.Fruits_Title16).toString(),getText(R.string.Fruits_Details16) .toString()))
        db.fruitsDao().insert(Fruits(17,getText(R.string.Fruits_Title17).toString(),getText(R.string.Fruits_Details17) .toString()))
        db.fruitsDao().insert(Fruits(18,getText(R.string.Fruits_Title18).toString(),getText(R.string.Fruits_Details18) .toString()))
        db.fruitsDao().insert(Fruits(19,getText(R.string.Fruits_Title19).toString(),getText(R.string.Fruits_Details19) .toString()))
        db.fruitsDao().insert(Fruits(20,getText(R.string.Fruits_Title20).toString(),getText(R.string.Fruits_Details20) .toString()))
        db.fruitsDao().insert(Fruits(21,getText(R.string.Fruits_Title21).toString(),getText(R.string.Fruits_Details21) .toString()))
        db.fruitsDao().insert(Fruits(22,getText(R.string.Fruits_Title22).toString(),getText(R.string.Fruits_Details22) .toString()))
        db.fruitsDao().insert(Fruits(23,getText(R.string.Fruits_Title23).toString(),getText(R.string.Fruits_Details23) .toString()))
        db.fruitsDao().insert(Fruits(24,getText(R.string.Fruits_Title24).toString(),getText(R.string.Fruits_Details24) .toString()))
        db.fruitsDao().insert(Fruits(25,getText(R.string.Fruits_Title25).toString(),getText(R.string.Fruits_Details25) .toString()))
        db.fruitsDao().insert(Fruits(26,getText(R.string.Fruits_Title26).toString(),getText(R.string.Fruits_Details26) .toString()))
        db.fruitsDao().insert(Fruits(27,getText(R.string.Fruits_Title27).toString(),getText(R.string.Fruits_Details27) .toString()))
        db.fruitsDao().insert(Fruits(28,getText(R.string.Fruits_Title28).toString(),getText(R.string.Fruits_Details28) .toString()))
        db.fruitsDao().insert(Fruits(29,getText(R.string.Fruits_Title29).toString(),getText(R.string.Fruits_Details29)
            .toString()))
        db.fruitsDao().insert(Fruits(30,getText(R.string.Fruits_Title30).toString(),getText(R.string.Fruits_Details30) .toString()))
        db.fruitsDao().insert(Fruits(31,getText(R.string.Fruits_Title31).toString(),getText(R.string.Fruits_Details31) .toString()))
        db.fruitsDao().insert(Fruits(32,getText(R.string.Fruits_Title32).toString(),getText(R.string.Fruits_Details32) .toString()))
        db.fruitsDao().insert(Fruits(33,getText(R.string.Fruits_Title33).toString(),getText(R.string.Fruits_Details33) .toString()))
        db.fruitsDao().insert(Fruits(34,getText(R.string.Fruits_Title34).toString(),getText(R.string.Fruits_Details34) .toString()))
        db.fruitsDao().insert(Fruits(35,getText(R.string.Fruits_Title35).toString(),getText(R.string.Fruits_Details35) .toString()))
        db.fruitsDao().insert(Fruits(36,getText(R.string.Fruits_Title36).toString(),getText(R.string.Fruits_Details36) .toString()))
        db.fruitsDao().insert(Fruits(37,getText(R.string.Fruits_Title37).toString(),getText(R.string.Fruits_Details37) .toString()))
        db.fruitsDao().insert(Fruits(38,getText(R.string.Fruits_Title38).toString(),getText(R.string.Fruits_Details38) .toString()))
        db.fruitsDao().insert(Fruits(39,getText(R.string.Fruits_Title39).toString(),getText(R.string.Fruits_Details39) .toString()))
        db.fruitsDao().insert(Fruits(40,getText(R.string.Fruits_Title40).toString(),getText(R.string.Fruits_Details40) .toString()))
        db.fruitsDao().insert(Fruits(41,getText(R.string.Fruits_Title41).toString(),getText(R.string.Fruits_Details41) .toString()))
        db.fruitsDao().insert(Fruits(42,getText(R.string.Fruits_Title42).toString(),getText(R.string.Fruits_Details42) .toString()))
        db.fruitsDao().insert(Fruits(43,getText(R.string.Fruits_Title43).toString(),getText(R.string.Fruits_Details43) .toString()))
        db.fruitsDao().insert(Fruits(44,getText(R.string.Fruits_Title44).toString(),getText(R.string.Fruits_Details44) .toString()))
        db.fruitsDao().insert(Fruits(45,getText(R.string.Fruits_Title45).toString(),getText(R.string.Fruits_Details45) .toString()))
        db.fruitsDao().insert(Fruits(46,getText(R.string.Fruits_Title46).toString(),getText(R.string.Fruits_Details46) .toString()))
        db.fruitsDao().insert(Fruits(47,getText(R.string.Fruits_Title47).toString(),getText(R.string.Fruits_Details47) .toString()))
        db.fruitsDao().insert(Fruits(48,getText(R.string.Fruits_Title48).toString(),getText(R.string.Fruits_Details48) .toString()))
        db.fruitsDao().insert(Fruits(49,getText(R.string.Fruits_Title49).toString(),getText(R.string.Fruits_Details49) .toString()))
        db.fruitsDao().insert(Fruits(50,getText(R.string.Fruits_Title50).toString(),getText(R.string.Fruits_Details50) .toString()))
    }

    /**
     * The safe call skips attaching the listener when the lookup for the search box returns null.
     */
    private fun initSearch() {
        view!!.findViewById<EditText>(R.id.etSearch)?.addTextChangedListener(object :
            TextWatcher {
            // Only onTextChanged does any work; the other two callbacks are required by
            // TextWatcher and left empty.
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Receives the whole current text after each edit, not just the changed part, so
            // typing p after a sends "ap". Null text is ignored, and filtering is skipped while
            // the adapter's item list is empty.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    if (rvAdapter.items.isNotEmpty())
                        rvAdapter.filter.filter(it)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
    }

        /**
         * Returns a fresh fragment with no arguments bundle; the apply block sets nothing.
         */
        companion object {
            @JvmStatic
            fun newInstance() =
                FruitsFragment().apply {
                }
        }
        /**
         * The database handle must be set before seeding, and seeding runs before the read so the
         * adapter's list includes the rows just written. context!! requires the fragment to be
         * attached, which holds when this is called from onViewCreated.
         */
        private fun initVar() {
            db = AppDb.getInstance(context!!)

        insertItemsIntoDB()
        // The cast requires the DAO to return an ArrayList at runtime; any other List type throws
        // ClassCastException here.
        rvAdapter = FruitsRVAdapter(context!!,getItems() as ArrayList<Fruits>)
    }

    /**
     * Returns every stored fruit row as the DAO's all query yields it, in that query's order, with
     * no filtering applied here.
     */
    private fun getItems(): List<Fruits> {
        return db.fruitsDao().all()
    }
}
