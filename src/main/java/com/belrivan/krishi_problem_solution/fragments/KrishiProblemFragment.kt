/*
 * Shows a searchable list of fifteen KrishiProblem entries beneath a banner ad, with each entry
 * built from a title and details string resource pair. onCreateView inflates the layout and starts
 * the ad request. onViewCreated then runs initVar before initView: initVar writes the entries into
 * the database, reads them back and builds rvAdapter, and initView attaches that adapter to the
 * RecyclerView and wires the search box to filter it. The lateinit fields db and rvAdapter are
 * shared by these steps, so nothing that touches them may run before onViewCreated.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belrivan.krishi_problem_solution.R
import com.belrivan.krishi_problem_solution.adapter.KrishiProblemRVAdapter
import com.belrivan.krishi_problem_solution.data.db.AppDb
import com.belrivan.krishi_problem_solution.models.KrishiProblem
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

/**
 * A simple [Fragment] subclass.
 * Use the [KrishiProblemFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class KrishiProblemFragment : Fragment() {
    /**
     * Set in initVar from AppDb.getInstance; every DAO call in this fragment goes through it.
     */
    private lateinit var db: AppDb
    /**
     * Built in initVar from the rows read back out of the database; initView attaches it, and the
     * search listener filters through it.
     */
    private lateinit var rvAdapter: KrishiProblemRVAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false for attachToRoot leaves adding the returned view to the fragment
        // framework, which inserts it into container itself.
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        val adView: AdView = view.findViewById(R.id.adView)
        // A default request with no extra parameters, sent as soon as the view exists and before
        // any list setup.
        val adRequest: AdRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initVar must come first because initView reads the lateinit rvAdapter, which would throw
        // UninitializedPropertyAccessException if it had not been assigned yet.
        initVar()
        initView()
    }

    /**
     * The lint check is silenced because rvFoods is looked up twice in a row; both lookups return
     * the same RecyclerView.
     */
    @SuppressLint("CutPasteId")
    private fun initView() {
        // A LinearLayoutManager gives a vertical list with one entry per row.
        requireView().findViewById<RecyclerView>(R.id.rvFoods)
            .layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rvFoods)
            .adapter = rvAdapter
        initSearch()
    }

    /**
     * Pairs KrishiProblem_TitleN with KrishiProblem_DetailsN under fixed ids 1 to 15. It runs
     * every time the view is created, so the same ids are inserted again on each visit. toString
     * keeps only the characters of each resource and drops any styling spans that getText
     * returned.
     */
    private fun insertItemsIntoDB() {
        db.KrishiProblemDao()
            .insert(KrishiProblem(1, getText(R.string.KrishiProblem_Title1).toString(), getText(R.string.KrishiProblem_Details1).toString()))
        db.KrishiProblemDao()
            .insert(KrishiProblem(2, getText(R.string.KrishiProblem_Title2).toString(), getText(R.string.KrishiProblem_Details2).toString()))
        db.KrishiProblemDao()
            .insert(KrishiProblem(3, getText(R.string.KrishiProblem_Title3).toString(), getText(R.string.KrishiProblem_Details3).toString()))
        db.KrishiProblemDao()
            .insert(KrishiProblem(4, getText(R.string.KrishiProblem_Title4).toString(), getText(R.string.KrishiProblem_Details4).toString()))
        db.KrishiProblemDao()
            .insert(KrishiProblem(5, getText(R.string.KrishiProblem_Title5).toString(), getText(R.string.KrishiProblem_Details5).toString()))
        db.KrishiProblemDao()
            .insert(KrishiProblem(6, getText(R.string.KrishiProblem_Title6).toString(), getText(R.string.KrishiProblem_Details6).toString()))
        db.KrishiProblemDao()
            .insert(KrishiProblem( 7, getText(R.string.KrishiProblem_Title7).toString(), getText(R.string.KrishiProblem_Details7).toString()))
        db.KrishiProblemDao()
            .insert(KrishiProblem(8, getText(R.string.KrishiProblem_Title8).toString(), getText(R.string.KrishiProblem_Details8).toString()))
        db.KrishiProblemDao()
            .insert(KrishiProblem(9, getText(R.string.KrishiProblem_Title9).toString(), getText(R.string.KrishiProblem_Details9).toString()))
        db.KrishiProblemDao()
            .insert(KrishiProblem(10, getText(R.string.KrishiProblem_Title10).toString(), getText(R.string.KrishiProblem_Details10).toString()))
        db.KrishiProblemDao()
            .insert(KrishiProblem(11, getText(R.string.KrishiProblem_Title11).toString(), getText(R.string.KrishiProblem_Details11).toString()))
        db.KrishiProblemDao()
            .insert(KrishiProblem(12, getText(R.string.KrishiProblem_Title12).toString(), getText(R.string.KrishiProblem_Details12).toString()))
        db.KrishiProblemDao()
            .insert(KrishiProblem(13, getText(R.string.KrishiProblem_Title13).toString(), getText(R.string.KrishiProblem_Details13).toString()))
        db.KrishiProblemDao()
            .insert(KrishiProblem(14, getText(R.string.KrishiProblem_Title14).toString(), getText(R.string.KrishiProblem_Details14).toString()))
        db.KrishiProblemDao()
            .insert(KrishiProblem(15, getText(R.string.KrishiProblem_Title15).toString(), getText(R.string.KrishiProblem_Details15).toString()))

    }


    private fun initSearch() {
        // The nullable lookup means a layout without etSearch gets no listener instead of
        // crashing.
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
                // Each call passes the whole current text, not just the change: typing "ab"
                // filters by "a" and then by "ab". Filtering is skipped when the adapter's list is
                // empty.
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
     * The order is required: db must be set before the inserts use it, and the inserts run before
     * getItems so the adapter starts with the rows just written. All of this runs on the thread
     * that calls onViewCreated.
     */
    private fun initVar() {
        db = AppDb.getInstance(requireContext())
        insertItemsIntoDB()
        // The list read back is cast to ArrayList because that is the type the adapter constructor
        // takes.
        rvAdapter = KrishiProblemRVAdapter(requireContext(), getItems() as ArrayList<KrishiProblem>)
    }

    /**
     * Returns the DAO's all() result with its declared nullable list and nullable elements.
     */
    private fun getItems(): List<KrishiProblem?>? {
        return db.KrishiProblemDao().all()

    }


    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment KrishiProblemFragment.
         */
        @JvmStatic
        fun newInstance() =
            KrishiProblemFragment()
    }

    /**
     * Pops the top back-stack entry only when at least one exists; with an empty stack it does
     * nothing.
     */
    fun onBackPressed() {
        if (fragmentManager!!.backStackEntryCount > 0) {
            fragmentManager!!.popBackStack()
        }
    }
}
