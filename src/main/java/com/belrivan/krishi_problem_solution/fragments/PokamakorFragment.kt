/*
 * Shows a searchable two-column grid of Pokamakor entries, with a banner ad loaded into the same
 * layout. When the view is created, it opens the shared AppDb, writes a fixed set of 110 entries
 * built from string resources, reads every row back through PokamakorDao().all(), and passes that
 * list to PokamakorRVAdapter. Each edit in the search box is then handed to the adapter's filter,
 * which narrows what the grid shows. Both lateinit fields are set in initVar, which must run
 * before initView or the search listener reads rvAdapter.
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
import com.belrivan.krishi_problem_solution.adapter.PokamakorRVAdapter
import com.belrivan.krishi_problem_solution.data.db.AppDb
import com.belrivan.krishi_problem_solution.models.Pokamakor
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

/**
 * Has no constructor arguments, so a system re-creation of the fragment and newInstance() both
 * produce the same empty starting state. All of its data comes from the database during
 * onViewCreated.
 */
class PokamakorFragment : Fragment() {

    /**
     * Assigned in initVar from AppDb.getInstance. Every later database call here goes through this
     * reference, so reading it before initVar has run throws UninitializedPropertyAccessException.
     */
    private lateinit var db: AppDb
    /**
     * Holds the list loaded from the database and serves as both the RecyclerView's adapter and
     * the search filter's target. Because it is lateinit, initView and the text listener depend on
     * initVar having assigned it first.
     */
    private lateinit var rvAdapter: PokamakorRVAdapter

    companion object {
        @JvmStatic
        fun newInstance() = PokamakorFragment()
    }

    /**
     * Only inflates the layout and starts the ad request. The list, database and search wiring are
     * left to onViewCreated, which runs after this returns the view.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing true here would attach it a second time.
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        // Sends a default AdRequest with no extra targeting to the AdView in the inflated layout.
        // It is sent on every view creation, so returning to this fragment from the back stack
        // requests a new ad.
        view.findViewById<AdView>(R.id.adView).loadAd(AdRequest.Builder().build())
        return view
    }

    /**
     * The order matters: initVar assigns db and rvAdapter, and initView then reads rvAdapter when
     * it sets the adapter and installs the search listener. Swapping the two calls would throw on
     * the first access to the uninitialized lateinit field.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initVar()
        initView()
    }

    /**
     * Looks up the view through requireView(), which throws IllegalStateException if no view
     * exists. That cannot happen here, since the only caller is onViewCreated.
     */
    private fun initView() {
        // The span count of 2 puts two items side by side in each row. For example, 110 items fill
        // 55 rows.
        requireView().findViewById<RecyclerView>(R.id.rvFoods).layoutManager = GridLayoutManager(requireContext(), 2)
        // The adapter already holds the full list when it is attached, so the grid shows every
        // loaded row before any search text is typed.
        requireView().findViewById<RecyclerView>(R.id.rvFoods).adapter = rvAdapter
        // The listener is installed only after the adapter is attached, so any filtering it
        // triggers acts on the adapter that is on screen.
        initSearch()
    }

    /**
     * Writes 110 entries whose ids run from 1 to 110, each with a title and details taken from the
     * matching numbered string resources. It runs on every view creation, so the same ids are
     * inserted again each time the fragment's view is rebuilt. Whether a repeated id replaces,
     * ignores or rejects the row depends on the conflict handling declared on PokamakorDao.insert.
     * All inserts run one after another on the calling thread, which here is the main thread
     * inside onViewCreated.
     */
    private fun insertItemsIntoDB() {
        // Post-increment hands the current value to each Pokamakor and then advances it. The first
        // insert receives 1 and leaves i at 2, and the second receives 2 and leaves i at 3.
        var i = 1
        // getText returns a CharSequence that may carry styling spans from the resource;
        // toString() keeps only the plain characters, so any formatting in the string resource is
        // not stored.
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title1).toString(), getText(R.string.Pokamakor_Details1).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title2).toString(), getText(R.string.Pokamakor_Details2).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title3).toString(), getText(R.string.Pokamakor_Details3).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title4).toString(), getText(R.string.Pokamakor_Details4).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title5).toString(), getText(R.string.Pokamakor_Details5).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title6).toString(), getText(R.string.Pokamakor_Details6).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title7).toString(), getText(R.string.Pokamakor_Details7).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title8).toString(), getText(R.string.Pokamakor_Details8).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title9).toString(), getText(R.string.Pokamakor_Details9).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title10).toString(), getText(R.string.Pokamakor_Details10).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title11).toString(), getText(R.string.Pokamakor_Details11).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title12).toString(), getText(R.string.Pokamakor_Details12).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title13).toString(), getText(R.string.Pokamakor_Details13).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title14).toString(), getText(R.string.Pokamakor_Details14).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title15).toString(), getText(R.string.Pokamakor_Details15).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title16).toString(), getText(R.string.Pokamakor_Details16).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title17).toString(), getText(R.string.Pokamakor_Details17).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title18).toString(), getText(R.string.Pokamakor_Details18).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title19).toString(), getText(R.string.Pokamakor_Details19).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title20).toString(), getText(R.string.Pokamakor_Details20).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title21).toString(), getText(R.string.Pokamakor_Details21).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title22).toString(), getText(R.string.Pokamakor_Details22).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title23).toString(), getText(R.string.Pokamakor_Details23).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title24).toString(), getText(R.string.Pokamakor_Details24).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title25).toString(), getText(R.string.Pokamakor_Details25).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title26).toString(), getText(R.string.Pokamakor_Details26).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title27).toString(), getText(R.string.Pokamakor_Details27).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title28).toString(), getText(R.string.Pokamakor_Details28).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title29).toString(), getText(R.string.Pokamakor_Details29).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title30).toString(), getText(R.string.Pokamakor_Details30).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title31).toString(), getText(R.string.Pokamakor_Details31).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title32).toString(), getText(R.string.Pokamakor_Details32).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title33).toString(), getText(R.string.Pokamakor_Details33).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title34).toString(), getText(R.string.Pokamakor_Details34).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title35).toString(), getText(R.string.Pokamakor_Details35).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title36).toString(), getText(R.string.Pokamakor_Details36).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title37).toString(), getText(R.string.Pokamakor_Details37).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title38).toString(), getText(R.string.Pokamakor_Details38).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title39).toString(), getText(R.string.Pokamakor_Details39).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title40).toString(), getText(R.string.Pokamakor_Details40).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title41).toString(), getText(R.string.Pokamakor_Details41).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title42).toString(), getText(R.string.Pokamakor_Details42).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title43).toString(), getText(R.string.Pokamakor_Details43).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title44).toString(), getText(R.string.Pokamakor_Details44).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title45).toString(), getText(R.string.Pokamakor_Details45).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title46).toString(), getText(R.string.Pokamakor_Details46).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title47).toString(), getText(R.string.Pokamakor_Details47).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title48).toString(), getText(R.string.Pokamakor_Details48).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title49).toString(), getText(R.string.Pokamakor_Details49).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title50).toString(), getText(R.string.Pokamakor_Details50).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title51).toString(), getText(R.string.Pokamakor_Details51).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title52).toString(), getText(R.string.Pokamakor_Details52).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title53).toString(), getText(R.string.Pokamakor_Details53).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title54).toString(), getText(R.string.Pokamakor_Details54).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title55).toString(), getText(R.string.Pokamakor_Details55).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title56).toString(), getText(R.string.Pokamakor_Details56).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title57).toString(), getText(R.string.Pokamakor_Details57).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title58).toString(), getText(R.string.Pokamakor_Details58).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title59).toString(), getText(R.string.Pokamakor_Details59).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title60).toString(), getText(R.string.Pokamakor_Details60).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title61).toString(), getText(R.string.Pokamakor_Details61).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title62).toString(), getText(R.string.Pokamakor_Details62).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title63).toString(), getText(R.string.Pokamakor_Details63).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title64).toString(), getText(R.string.Pokamakor_Details64).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title65).toString(), getText(R.string.Pokamakor_Details65).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title66).toString(), getText(R.string.Pokamakor_Details66).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title67).toString(), getText(R.string.Pokamakor_Details67).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title68).toString(), getText(R.string.Pokamakor_Details68).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title69).toString(), getText(R.string.Pokamakor_Details69).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title70).toString(), getText(R.string.Pokamakor_Details70).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title71).toString(), getText(R.string.Pokamakor_Details71).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title72).toString(), getText(R.string.Pokamakor_Details72).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title73).toString(), getText(R.string.Pokamakor_Details73).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title74).toString(), getText(R.string.Pokamakor_Details74).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title75).toString(), getText(R.string.Pokamakor_Details75).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title76).toString(), getText(R.string.Pokamakor_Details76).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title77).toString(), getText(R.string.Pokamakor_Details77).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title78).toString(), getText(R.string.Pokamakor_Details78).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title79).toString(), getText(R.string.Pokamakor_Details79).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title80).toString(), getText(R.string.Pokamakor_Details80).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title81).toString(), getText(R.string.Pokamakor_Details81).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title82).toString(), getText(R.string.Pokamakor_Details82).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title83).toString(), getText(R.string.Pokamakor_Details83).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title84).toString(), getText(R.string.Pokamakor_Details84).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title85).toString(), getText(R.string.Pokamakor_Details85).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title86).toString(), getText(R.string.Pokamakor_Details86).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title87).toString(), getText(R.string.Pokamakor_Details87).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title88).toString(), getText(R.string.Pokamakor_Details88).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title89).toString(), getText(R.string.Pokamakor_Details89).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title90).toString(), getText(R.string.Pokamakor_Details90).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title91).toString(), getText(R.string.Pokamakor_Details91).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title92).toString(), getText(R.string.Pokamakor_Details92).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title93).toString(), getText(R.string.Pokamakor_Details93).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title94).toString(), getText(R.string.Pokamakor_Details94).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title95).toString(), getText(R.string.Pokamakor_Details95).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title96).toString(), getText(R.string.Pokamakor_Details96).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title97).toString(), getText(R.string.Pokamakor_Details97).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title98).toString(), getText(R.string.Pokamakor_Details98).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title99).toString(), getText(R.string.Pokamakor_Details99).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title100).toString(), getText(R.string.Pokamakor_Details100).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title101).toString(), getText(R.string.Pokamakor_Details101).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title102).toString(), getText(R.string.Pokamakor_Details102).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title103).toString(), getText(R.string.Pokamakor_Details103).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title104).toString(), getText(R.string.Pokamakor_Details104).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title105).toString(), getText(R.string.Pokamakor_Details105).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title106).toString(), getText(R.string.Pokamakor_Details106).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title107).toString(), getText(R.string.Pokamakor_Details107).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title108).toString(), getText(R.string.Pokamakor_Details108).toString()))
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title109).toString(), getText(R.string.Pokamakor_Details109).toString()))
        // By this call i has been incremented 109 times from 1, so this entry gets id 110 and i
        // ends at 111.
        db.PokamakorDao().insert(Pokamakor(i++, getText(R.string.Pokamakor_Title110).toString(), getText(R.string.Pokamakor_Details110).toString()))
    }

    /**
     * Connects the search box to the adapter's filter, so the grid narrows on every change to the
     * text rather than on a submit action.
     */
    private fun initSearch() {
        // The safe call skips installing the listener when the layout has no view with id
        // etSearch. In that case the list stays unfiltered and nothing throws.
        requireView().findViewById<EditText>(R.id.etSearch)?.addTextChangedListener(object : TextWatcher {
            // Only onTextChanged does any work; the other two callbacks are required by the
            // TextWatcher interface and are left empty.
            override fun afterTextChanged(editable: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // s is the full current text of the box, not only the characters just typed. Each
            // keystroke therefore filters from the whole query; for example, typing "ab" issues a
            // filter for "a" and then one for "ab".
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Skips filtering when the text is null or when the adapter holds no items. With
                // an empty database result every keystroke does nothing, and the grid stays empty.
                if (s != null && rvAdapter.items.isNotEmpty()) {
                    // An android.widget.Filter computes results on a worker thread and publishes
                    // them back on the UI thread. Rapid typing can therefore queue several
                    // requests, and Filter keeps only the most recent pending one.
                    rvAdapter.filter.filter(s)
                }
            }
        })
    }

    /**
     * Runs three steps in a fixed order: get the database, seed it, and only then read it into the
     * adapter. If the read came before insertItemsIntoDB, a first launch on an empty database
     * would show an empty grid.
     */
    private fun initVar() {
        // Takes the database through getInstance with the fragment's context. requireContext()
        // throws IllegalStateException if the fragment is not attached, which does not happen
        // during onViewCreated.
        db = AppDb.getInstance(requireContext())
        // Must finish before getItems on the next line, because the adapter's list is read once
        // here and is not reloaded later in this fragment.
        insertItemsIntoDB()
        // The cast requires that the List returned by PokamakorDao().all() is an ArrayList at run
        // time; any other List implementation would throw ClassCastException here. The adapter
        // receives that same list object, not a copy made in this fragment.
        rvAdapter = PokamakorRVAdapter(requireContext(), getItems() as ArrayList<Pokamakor>)
    }

    /**
     * Reads every Pokamakor row synchronously on the calling thread. The order of the returned
     * rows is whatever the DAO's all() query produces; this fragment applies no sorting of its
     * own.
     */
    private fun getItems(): List<Pokamakor> = db.PokamakorDao().all()

    /**
     * Not an override of any framework callback, so it takes effect only when other code calls it
     * directly. It pops one back-stack entry when there is one and does nothing when the stack is
     * empty, leaving the caller to decide what happens then.
     */
    fun onBackPressed() {
        // requireFragmentManager() throws IllegalStateException when the fragment is not attached
        // to a fragment manager. popBackStack() is asynchronous, so the count read here can differ
        // from the stack size after the pop is actually carried out.
        if (requireFragmentManager().backStackEntryCount > 0) requireFragmentManager().popBackStack()
    }

}
