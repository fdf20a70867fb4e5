/*
 * Shows a searchable list of Food entries in the fragment_home layout, with a banner ad above it.
 * Once the view exists, initVar seeds the food table from string resources and reads every row
 * back into a SharRVAdapter. initView then puts that adapter on the list and wires the search box
 * to the adapter's filter. db must be assigned before seeding, and rvAdapter before initView reads
 * it, because reading either lateinit field first would throw.
 */
package com.belrivan.krishi_problem_solution.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrivan.krishi_problem_solution.R
import com.belrivan.krishi_problem_solution.R.string.*
import com.belrivan.krishi_problem_solution.adapter.SharRVAdapter
import com.belrivan.krishi_problem_solution.data.db.AppDb
import com.belrivan.krishi_problem_solution.models.Food
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import kotlinx.android.synthetic.main.fragment_home.view.*

class SharFragment : Fragment() {
    // Built once in initVar from the table contents, then read by initView and on every search
    // keystroke.
    private lateinit var rvAdapter: SharRVAdapter
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        // Inflated with attachToParent false so the fragment manager attaches the returned view
        // itself.
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        val mAdView = view.findViewById<AdView>(R.id.adView)
        val adRequest: AdRequest = AdRequest.Builder().build()
        // The request carries no extra settings and is sent as soon as the layout is inflated,
        // before any list data is loaded.
        mAdView.loadAd(adRequest)


        return view
    }

    // Runs after onCreateView returns, so requireView() in the helpers finds the inflated layout.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initVar()
        initView()
    }

    private fun initView() {
        // context!! throws if the fragment is not attached to a context.
        requireView().rvFoods.layoutManager = LinearLayoutManager(context!!)
        requireView().rvFoods.adapter = rvAdapter

        // The search box is wired last, after the adapter is already on the list.
        initSearch()
    }

    // Assigned through AppDb.getInstance in initVar; both the seeding and the read go through its
    // foodDao.
    private lateinit var db: AppDb
    // Writes ids 1 to 15, each pairing Shar_TitleN with Shar_DetailsN, so the stored text depends
    // on the string resources resolved for the current configuration. It runs on every view
    // creation, so how rows that already hold these ids are treated is decided by
    // foodDao().insert.
    private fun insertItemsIntoDB(){
        db.foodDao().insert(
            Food(
                1,
                getText(Shar_Title1).toString(),
                getText(Shar_Details1).toString()
            )
        )
        db.foodDao().insert(
            Food(
                2,
                getText(Shar_Title2).toString(),
                getText(Shar_Details2).toString()
            )
        )
        db.foodDao().insert(
            Food(
                3,
                getText(Shar_Title3).toString(),
                getText(Shar_Details3).toString()
            )
        )
        db.foodDao().insert(
            Food(
                4,
                getText(Shar_Title4).toString(),
                getText(Shar_Details4).toString()
            )
        )
        db.foodDao().insert(
            Food(
                5,
                getText(Shar_Title5).toString(),
                getText(Shar_Details5).toString()
            )
        )
        db.foodDao().insert(
            Food(
                6,
                getText(Shar_Title6).toString(),
                getText(Shar_Details6).toString()
            )
        )
        db.foodDao().insert(
            Food(
                7,
                getText(Shar_Title7).toString(),
                getText(Shar_Details7).toString()
            )
        )
        db.foodDao().insert(
            Food(
                8,
                getText(Shar_Title8).toString(),
                getText(Shar_Details8).toString()
            )
        )
        db.foodDao().insert(
            Food(
                9,
                getText(Shar_Title9).toString(),
                getText(Shar_Details9).toString()
            )
        )
        db.foodDao().insert(
            Food(
                10,
                getText(Shar_Title10).toString(),
                getText(Shar_Details10).toString()
            )
        )
        db.foodDao().insert(
            Food(
                11,
                getText(Shar_Title11).toString(),
                getText(Shar_Details11).toString()
            )
        )
        db.foodDao().insert(
            Food(
                12,
                getText(Shar_Title12).toString(),
                getText(Shar_Details12).toString()
            )
        )
        db.foodDao().insert(
            Food(
                13,
                getText(Shar_Title13).toString(),
                getText(Shar_Details13).toString()
            )
        )
        db.foodDao().insert(
            Food(
                14,
                getText(Shar_Title14).toString(),
                getText(Shar_Details14).toString()
            )
        )
        // The last entry, id 15; a new entry needs the next id and a matching pair of string
        // resources.
        db.foodDao().insert(
            Food(
                15,
                getText(Shar_Title15).toString(),
                getText(Shar_Details15).toString()
            )
        )

    }

    private fun initSearch() {
        // With the ?. call, no listener is added if the inflated layout has no etSearch view.
        requireView().etSearch?.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Null text is ignored. Otherwise the full current text goes to the adapter's
                // filter, but only while the adapter holds items; if the table read returned zero
                // rows, typing does nothing.
                s?.let {
                    if (rvAdapter.items.isNotEmpty())
                        rvAdapter.filter.filter(s)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
    }

    private fun initVar() {
        // Seeding comes before the adapter is built so that getItems sees the fifteen rows.
        db = AppDb.getInstance(context!!)
        insertItemsIntoDB()
        // The cast requires the list returned by foodDao().all() to be an ArrayList at runtime.
        rvAdapter = SharRVAdapter(context!!, getItems() as ArrayList<Food>)
    }

    private fun getItems(): List<Food> {
        // Returns every row in the food table, not only the ones just inserted.
        return db.foodDao().all()
    }

    companion object {

        /**
         * Takes no arguments, so the fragment needs no bundle.
         */
        @JvmStatic
        fun newInstance() = SharFragment()
    }

}
