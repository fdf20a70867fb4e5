/*
 * Subclasses supply three steps: seed the table, read it back and wrap the rows in an adapter.
 * This base runs them in that order in onViewCreated, after onCreateView has inflated the page and
 * requested a banner ad. The adapter lives as long as the view, and the search box's text watcher
 * drives the adapter's filter.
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
import com.belrivan.krishi_problem_solution.adapter.CategoryRVAdapter
import com.belrivan.krishi_problem_solution.data.db.AppDb
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import java.io.Serializable

/**
 * A category page in the style of the others: it seeds its table from the string resources on
 * every view creation, lists the rows in fragment_home and filters them as etSearch changes.
 */
abstract class CategoryFragment<T : Serializable> : Fragment() {
    /**
     * Set in initVar before the seeding and reading steps run, so subclasses can use it inside
     * insertItemsIntoDB and getItems.
     */
    protected lateinit var db: AppDb
    private lateinit var rvAdapter: CategoryRVAdapter<T>

    protected abstract fun insertItemsIntoDB()

    protected abstract fun getItems(): List<T>

    protected abstract fun createAdapter(items: ArrayList<T>): CategoryRVAdapter<T>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        // Each newly created view requests its own ad.
        view.findViewById<AdView>(R.id.adView).loadAd(AdRequest.Builder().build())
        return view
    }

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

    private fun initSearch() {
        requireView().findViewById<EditText>(R.id.etSearch)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Filtering runs only for non-null text on a list that has rows. An empty text
                // still matches every title, because contains("") is true, so clearing the box
                // brings back all rows once the background filter publishes.
                if (s != null && rvAdapter.items.isNotEmpty()) {
                    rvAdapter.filter.filter(s)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * The order matters: db comes first, then seeding, then reading. The read then sees the rows
     * just written, and rvAdapter exists before initView hands it to the RecyclerView.
     */
    private fun initVar() {
        db = AppDb.getInstance(requireContext())
        insertItemsIntoDB()
        rvAdapter = createAdapter(getItems() as ArrayList<T>)
    }
}
