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
import com.belrivan.krishi_problem_solution.adapter.OilDalRVAdapter
import com.belrivan.krishi_problem_solution.data.db.AppDb
import com.belrivan.krishi_problem_solution.models.OilDal
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

class OilDalFragment : Fragment() {
    private lateinit var db: AppDb
    private lateinit var internationalRVAdapter: OilDalRVAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_home, container, false)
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
            adapter = internationalRVAdapter
        }
        initSearch()
    }

    private fun insertInternationalIntoDB() {
        db.OilDalDao().insert(OilDal(1, getText(R.string.OilDal_Title1).toString(), getText(R.string.OilDal_Details1).toString()))
        db.OilDalDao().insert(OilDal(2, getText(R.string.OilDal_Title2).toString(), getText(R.string.OilDal_Details2).toString()))
        db.OilDalDao().insert(OilDal(3, getText(R.string.OilDal_Title3).toString(), getText(R.string.OilDal_Details3).toString()))
        db.OilDalDao().insert(OilDal(4, getText(R.string.OilDal_Title4).toString(), getText(R.string.OilDal_Details4).toString()))
    }

    private fun initSearch() {
        requireView().findViewById<EditText>(R.id.etSearch)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null && internationalRVAdapter.items.isNotEmpty()) {
                    internationalRVAdapter.filter.filter(s)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    private fun initVar() {
        db = AppDb.getInstance(requireContext())
        insertInternationalIntoDB()
        internationalRVAdapter = OilDalRVAdapter(requireContext(), getItems() as ArrayList<OilDal>)
    }

    private fun getItems(): List<OilDal> {
        return db.OilDalDao().all()
    }

    companion object {
        @JvmStatic
        fun newInstance() = OilDalFragment()
    }
}
