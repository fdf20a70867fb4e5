/*
 * Shows sixteen Moshla entries in a searchable two-column grid beneath a banner ad, with each
 * entry made from a title and details string resource pair. onCreateView inflates the layout and
 * requests the ad. onViewCreated then calls initVar, which stores the entries in the database,
 * reads them back and builds rvAdapter, followed by initView, which attaches that adapter to the
 * RecyclerView and hooks the search box to its filter. Because db and rvAdapter are lateinit and
 * shared, none of these steps can run before onViewCreated.
 */
package com.belrivan.krishi_problem_solution.fragments

import android.annotation.SuppressLint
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
import com.belrivan.krishi_problem_solution.adapter.MoshlaRVAdapter
import com.belrivan.krishi_problem_solution.data.db.AppDb
import com.belrivan.krishi_problem_solution.models.Moshla
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

/**
 * A simple [Fragment] subclass.
 * Use the [MoshlaFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class MoshlaFragment : Fragment() {
    private var adView: AdView?=null
    /**
     * Assigned in initVar; both the inserts and the read in getItems go through it.
     */
    private lateinit var db: AppDb
    /**
     * Holds the rows read back after insertion; initView attaches it and the text listener calls
     * its filter.
     */
    private lateinit var rvAdapter: MoshlaRVAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        // run makes the found AdView the receiver, so loadAd inside the block is called on that
        // view.
        view.findViewById<AdView>(R.id.adView).run {
            val adRequest: AdRequest = AdRequest.Builder().build()
            loadAd(adRequest)
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initView needs rvAdapter, which initVar assigns; reversing these calls would throw
        // UninitializedPropertyAccessException.
        initVar()
        initView()
    }

    /**
     * rvFoods is fetched twice in a row, which would trip this lint check; both calls yield the
     * same view.
     */
    @SuppressLint("CutPasteId")
    private fun initView() {
        // A GridLayoutManager with span count 2 places entries two per row, so sixteen entries
        // fill eight rows.
        requireView().findViewById<RecyclerView>(R.id.rvFoods)
            .layoutManager = GridLayoutManager(requireContext(), 2)
        requireView().findViewById<RecyclerView>(R.id.rvFoods)
            .adapter = rvAdapter
        initSearch()
    }

    /**
     * Writes ids 1 to 16, pairing Moshla_TitleN with Moshla_DetailsN. It repeats on every view
     * creation, so the same ids are inserted again each time. toString keeps the plain text of
     * each resource and drops any spans.
     */
    private fun insertItemsIntoDB() {
        db.MoshlaDao()
            .insert(Moshla(1, getText(R.string.Moshla_Title1).toString(), getText(R.string.Moshla_Details1).toString()))
        db.MoshlaDao()
            .insert(Moshla(2, getText(R.string.Moshla_Title2).toString(), getText(R.string.Moshla_Details2).toString()))
        db.MoshlaDao()
            .insert(Moshla(3, getText(R.string.Moshla_Title3).toString(), getText(R.string.Moshla_Details3).toString()))
        db.MoshlaDao()
            .insert(Moshla(4, getText(R.string.Moshla_Title4).toString(), getText(R.string.Moshla_Details4).toString()))
        db.MoshlaDao()
            .insert(Moshla(5, getText(R.string.Moshla_Title5).toString(), getText(R.string.Moshla_Details5).toString()))
        db.MoshlaDao()
            .insert(Moshla(6, getText(R.string.Moshla_Title6).toString(), getText(R.string.Moshla_Details6).toString()))
        db.MoshlaDao()
            .insert(Moshla( 7, getText(R.string.Moshla_Title7).toString(), getText(R.string.Moshla_Details7).toString()))
        db.MoshlaDao()
            .insert(Moshla(8, getText(R.string.Moshla_Title8).toString(), getText(R.string.Moshla_Details8).toString()))
        db.MoshlaDao()
            .insert(Moshla(9, getText(R.string.Moshla_Title9).toString(), getText(R.string.Moshla_Details9).toString()))
        db.MoshlaDao()
            .insert(Moshla(10, getText(R.string.Moshla_Title10).toString(), getText(R.string.Moshla_Details10).toString()))
        db.MoshlaDao()
            .insert(Moshla(11, getText(R.string.Moshla_Title11).toString(), getText(R.string.Moshla_Details11).toString()))
        db.MoshlaDao()
            .insert(Moshla(12, getText(R.string.Moshla_Title12).toString(), getText(R.string.Moshla_Details12).toString()))
        db.MoshlaDao()
            .insert(Moshla(13, getText(R.string.Moshla_Title13).toString(), getText(R.string.Moshla_Details13).toString()))
        db.MoshlaDao()
            .insert(Moshla(14, getText(R.string.Moshla_Title14).toString(), getText(R.string.Moshla_Details14).toString()))
        db.MoshlaDao()
            .insert(Moshla(15, getText(R.string.Moshla_Title15).toString(), getText(R.string.Moshla_Details15).toString()))
        db.MoshlaDao()
            .insert(Moshla(16, getText(R.string.Moshla_Title16).toString(), getText(R.string.Moshla_Details16).toString()))


    }


    private fun initSearch() {
        // A layout without etSearch just leaves search unwired, because the lookup is nullable and
        // the call is guarded with ?.
        val editText: EditText? = requireView().findViewById(R.id.etSearch)
        editText?.addTextChangedListener(object : TextWatcher {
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
                // The full current text is filtered on every change: typing "ab" filters by "a"
                // and then by "ab". Nothing is filtered while the adapter holds no items.
                if (s != null) {
                    if (rvAdapter.items.isNotEmpty()) {
                        rvAdapter.filter.filter(s)
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
    }

    /**
     * db must be set before the inserts, and the inserts must finish before getItems, so the
     * adapter is built from all sixteen rows on the thread that calls onViewCreated.
     */
    private fun initVar() {
        db = AppDb.getInstance(requireContext())
        insertItemsIntoDB()
        // The read result is cast to ArrayList, the type MoshlaRVAdapter takes.
        rvAdapter = MoshlaRVAdapter(requireContext(), getItems() as ArrayList<Moshla>)
    }

    /**
     * Passes through the DAO's all() result with its declared nullable types.
     */
    private fun getItems(): List<Moshla?>? {
        return db.MoshlaDao().all()

    }


    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment MoshlaFragment.
         */
        @JvmStatic
        fun newInstance() =
            MoshlaFragment()
    }

    /**
     * Pops one back-stack entry if any exist; when the stack is empty the call has no effect.
     */
    fun onBackPressed() {
        if (fragmentManager!!.backStackEntryCount > 0) {
            fragmentManager!!.popBackStack()
        }
    }
}
