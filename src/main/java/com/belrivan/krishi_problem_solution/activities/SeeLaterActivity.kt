/*
 * Shows the saved see-later list in a vertical RecyclerView, with a banner ad below it. Each time
 * the observed DAO list changes, every entry has its food looked up on an IO thread. The filled
 * list then goes to the adapter on the main thread. onCreate must run initVar before initView,
 * because initView reads the db and adapter set there.
 */
package com.belrivan.krishi_problem_solution.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrivan.krishi_problem_solution.R
import com.belrivan.krishi_problem_solution.adapter.SeeLaterAdapter
import com.belrivan.krishi_problem_solution.data.db.AppDb
import com.belrivan.krishi_problem_solution.models.SeeLatertItem
import com.google.android.gms.ads.AdRequest
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_seelater.*

class SeeLaterActivity : AppCompatActivity() {
    // Built once in initVar with an empty list and the shared db, then refilled on each list
    // emission rather than recreated.
    private lateinit var adapter: SeeLaterAdapter
    lateinit var db: AppDb

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_seelater)
        // Order matters: initView dereferences the lateinit db and adapter, so calling it first
        // would throw UninitializedPropertyAccessException.
        initVar()
        initView()
    }

    private fun initView() {
        rvSeeLaters.layoutManager = LinearLayoutManager(this)
        // The observer is tied to this activity's lifecycle and runs again on every list change; a
        // null list is ignored, leaving the adapter's previous contents in place.
        db.seeLaterDao().all().observe(this, Observer<List<SeeLatertItem>> { list: List<SeeLatertItem>? ->
            if (list != null) {
                // The per-item foodDao lookups are database reads, so they run on Schedulers.io();
                // observeOn brings the result back to the main thread before any view is touched.
                Observable.fromCallable {
                    // Each item's food is loaded before the list is handed on
                    list.forEach { s: SeeLatertItem -> s.food = db.foodDao().food(s.foodId) }
                    list
                }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer{
                            // The adapter is re-attached on each emission.
                            adapter.refreshWith(it)
                            rvSeeLaters.adapter = adapter
                        })
            }
        })
        loadAds()
    }

    private fun loadAds(){
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
    }

    private fun initVar() {
        configureToolbar()
        db = AppDb.getInstance(this@SeeLaterActivity)
        adapter = SeeLaterAdapter(this@SeeLaterActivity, arrayListOf(), db)
    }

    private fun configureToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace_white_24dp)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(getString(R.string.fab_list))
        toolbar?.setTitleTextColor(ContextCompat.getColor(this, R.color.white))
        toolbar?.setNavigationOnClickListener { onBackPressed() }
    }
}
