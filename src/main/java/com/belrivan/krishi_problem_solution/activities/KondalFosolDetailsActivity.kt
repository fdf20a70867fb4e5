/*
 * Shows the name and description of a KondalFosol passed in the launching Intent, then loads a
 * banner ad and an interstitial ad. The interstitial ties ads to navigation. Back or toolbar
 * navigation shows the interstitial if it has loaded, and closing it finishes the screen.
 * Otherwise back returns to HomeActivity. addLater stores a see-later entry through AppDb's DAO on
 * an IO thread and confirms it with a Toast on the main thread. mInterstitialAd is assigned only
 * in loadAds, which onCreate calls, so every later call that dereferences it relies on onCreate
 * having run first.
 */
package com.belrivan.krishi_problem_solution.activities

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.belrivan.krishi_problem_solution.R
import com.belrivan.krishi_problem_solution.data.db.AppDb
import com.belrivan.krishi_problem_solution.models.KondalFosol
import com.belrivan.krishi_problem_solution.models.SeeLatertItem
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class KondalFosolDetailsActivity : AppCompatActivity() {

    /**
     * Set in onCreate from the Intent extra. addLater reads its id, so it needs onCreate to have
     * run.
     */
    private lateinit var f: KondalFosol

    private var mInterstitialAd: InterstitialAd? = null
    private var adView: AdView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_food_details)
        configureToolbar()
        // If the "getCartItem" extra is missing, the safe calls yield null and the cast to the
        // non-null KondalFosol throws. A wrong type also throws.
        f = intent?.extras?.getSerializable("getCartItem") as KondalFosol

        title = f.name
        findViewById<TextView>(R.id.tvTitleDetails).text = f.name
        findViewById<TextView>(R.id.tvDescDetails).text = f.desc

        // Called after setContentView because loadAds looks up the AdView in the inflated layout.
        loadAds()
    }

    private fun loadAds() {

        // add mobile ad
        val adView = findViewById<AdView>(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)

        // Creating the interstitial here is what makes the !! dereferences in showInterstitial and
        // onBackPressed hold.
        mInterstitialAd = InterstitialAd(this)

        // set adUnitID
        mInterstitialAd!!.adUnitId = getString(R.string.interstitial_ad_unit_id)

        val adRequest2 = AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build()

        mInterstitialAd!!.loadAd(adRequest2)

        // onAdClosed finishing the activity completes a back press that chose to show the ad
        // instead of navigating.
        mInterstitialAd!!.adListener = object : AdListener() {
            override fun onAdClosed() {
                super.onAdClosed()
                finish()
            }
        }


    }

    private fun configureToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace_white_24dp)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<Toolbar>(R.id.toolbar)?.setTitleTextColor(ContextCompat.getColor(this, R.color.white))
        // Sends toolbar navigation through onBackPressed, so it gets the same ad-or-home handling
        // as the system back key.
        findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener { onBackPressed() }
    }

    fun showInterstitial() {
        // If the ad has not finished loading or failed to load, the screen simply finishes without
        // showing it.
        if (mInterstitialAd!!.isLoaded) {
            mInterstitialAd!!.show()
        } else {
            finish()
        }
    }

    /**
     * Brings back an existing HomeActivity and clears activities above it rather than stacking a
     * new one, unless a loaded interstitial shows first.
     */
    override fun onBackPressed() {
        if (mInterstitialAd!!.isLoaded) {
            // The ad shows over this screen first, and closing it (onAdClosed) finishes the screen.
            showInterstitial()
            return
        }
        // Reached only when no interstitial is loaded.
        val i = Intent(this@KondalFosolDetailsActivity, HomeActivity::class.java)
        i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(i)
        finish()
        super.onBackPressed()
    }

    private fun addLater() {
        // fromCallable defers the database work until subscribe. subscribeOn then runs it on the
        // io scheduler, off the main thread.
        Observable.fromCallable<Unit> {
            AppDb.getInstance(this@KondalFosolDetailsActivity).seeLaterDao()
                .apply {
                    // Reuses the stored item when one exists with an id above 0. Otherwise it
                    // inserts SeeLatertItem(f.id, 1). For example, with no stored row for id 7, it
                    // inserts SeeLatertItem(7, 1).
                    insert(
                        getSeeLaterItem(f.id)
                            ?.takeIf { it.id > 0 }
                            ?: SeeLatertItem(f.id, 1)
                    )
                }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // observeOn delivers this on the main thread, where showing a Toast is allowed.
                Toast.makeText(this, getString(R.string.fab_list_add), Toast.LENGTH_SHORT)
                    .show()
            }, {
                // Failures from the lookup or insert are only printed to the log, and the user
                // sees nothing.
                it.printStackTrace()
            })
    }

}
