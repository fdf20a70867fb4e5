/*
 * Shows one Food passed in the launching Intent under the key "getCartItem", fills the title and
 * description views from it, and lets the user save it to the see-later table with a floating
 * button. onCreate sets up the toolbar, reads the extra, binds the views and then calls loadAds,
 * which builds both the banner and the interstitial; onBackPressed and showInterstitial
 * dereference that interstitial with !!, so they depend on loadAds having run. Leaving goes
 * through onBackPressed: a loaded interstitial is shown and its close listener finishes the
 * screen, otherwise HomeActivity is brought forward. Saving runs on an IO thread and reports back
 * on the main thread.
 */
package com.belrivan.krishi_problem_solution.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.belrivan.krishi_problem_solution.R
import com.belrivan.krishi_problem_solution.data.db.AppDb
import com.belrivan.krishi_problem_solution.models.Food
import com.belrivan.krishi_problem_solution.models.SeeLatertItem
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_food_details.*

class SharDetailsActivity : AppCompatActivity() {
    private var mInterstitialAd: InterstitialAd? = null
    private val TAG = "FaceAds"
    // Set in onCreate before the save button's listener is attached, so addLater always sees it
    // assigned.
    private lateinit var f: Food
    private var adView: com.google.android.gms.ads.AdView? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_food_details)
        configureToolbar()
        // The cast throws if the extra is missing or is not a Food; SeeLaterAdapter launches this
        // screen with the same key.
        f = intent?.extras?.getSerializable("getCartItem") as Food
        title = f.name
        tvTitleDetails.text = f.name
        tvDescDetails.text = f.desc
        fabAddLater.visibility = View.VISIBLE
        fabAddLater.setOnClickListener { addLater() }
        loadAds()

    }

    //Ads
    private fun loadAds() {

        //banner
        val adRequest = AdRequest.Builder().build()
        findViewById<AdView>(R.id.adView).loadAd(adRequest)
        // Created once per onCreate; the close listener below is what lets onBackPressed return
        // early after showing the ad.
        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd!!.adUnitId = getString(R.string.interstitial_ad_unit_id)
        val adRequest1 = AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build()
        mInterstitialAd!!.loadAd(adRequest1)
        mInterstitialAd!!.adListener = object : AdListener() {
            override fun onAdClosed() {
                super.onAdClosed()
                // Finishing on close ends the screen that the back press began leaving, so the
                // HomeActivity navigation in onBackPressed is not run on that path.
                finish()
            }
        }
    }

    private fun configureToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace_white_24dp)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar?.setTitleTextColor(ContextCompat.getColor(this@SharDetailsActivity, R.color.white))
        toolbar?.setNavigationOnClickListener { onBackPressed() }
    }

    fun showInterstitial() {
        // An ad that has not finished loading is not waited for; the screen closes at once.
        if (mInterstitialAd!!.isLoaded) {
            mInterstitialAd!!.show()
        } else {
            finish()
        }
    }

    // CLEAR_TOP with SINGLE_TOP brings an existing HomeActivity back to the front rather than
    // stacking a new one. A loaded ad shows instead, and closing it finishes this screen.
    override fun onBackPressed() {
        if (mInterstitialAd!!.isLoaded) {
            // The ad shows over this screen first, and closing it (onAdClosed) finishes the screen.
            showInterstitial()
            return
        }
        startActivity(
                Intent(this@SharDetailsActivity, HomeActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
        )
        finish()
        super.onBackPressed()
    }

    // Looks up the row for f.id; when there is none, or its id is zero or below, inserts
    // SeeLatertItem(f.id, 1), otherwise hands the found row back to insert. The work sits in
    // fromCallable on Schedulers.io so it stays off the main thread, and Unit is returned because
    // only completion matters.
    private fun addLater() {
        Observable.fromCallable {
            AppDb.getInstance(this).seeLaterDao().apply {
                val exist = getSeeLaterItem(f.id)
                if (exist == null || exist.id <= 0) {
                    insert(SeeLatertItem(f.id, 1))
                } else {
                    insert(exist)
                }
            }
            Unit
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Runs on the main thread because of observeOn, which Toast needs.
                    Toast.makeText(this, getString(R.string.fab_list_add), Toast.LENGTH_SHORT).show()
                }, {
                    // A database error is only printed, so the user gets no message.
                    it.printStackTrace()
                })
    }
}
