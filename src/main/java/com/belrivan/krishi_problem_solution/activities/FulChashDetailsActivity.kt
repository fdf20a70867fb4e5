/*
 * Shows the name and description of one FulChash item handed over in the launching intent, with a
 * banner ad and an interstitial ad around it. onCreate sets up the toolbar, reads the item, fills
 * the two text views and then loads both ads. The interstitial must exist before any back press,
 * since the back handlers dereference it with !!. Back either shows a loaded interstitial, whose
 * close callback finishes the screen, or returns to HomeActivity. addLater writes the item to the
 * see-later table on an IO thread and reports back on the main thread.
 */
package com.belrivan.krishi_problem_solution.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.belrivan.krishi_problem_solution.R
import com.belrivan.krishi_problem_solution.data.db.AppDb
import com.belrivan.krishi_problem_solution.models.FulChash
import com.belrivan.krishi_problem_solution.models.SeeLatertItem
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FulChashDetailsActivity : AppCompatActivity() {

    private lateinit var f:FulChash
    private var mInterstitialAd: InterstitialAd? = null
    private var adView: AdView? = null
    private val TAG = "FaceAds"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_food_details)

        configureToolbar()
        // The item arrives as a Serializable under the key "getCartItem"; if the extra is missing
        // or of another type, this cast throws and onCreate fails.
        f = intent?.extras?.getSerializable("getCartItem") as FulChash
        title = f.name
        val tvLabel: TextView = findViewById(R.id.tvTitleDetails)
        tvLabel.text = f.name
        val tvDesc: TextView = findViewById(R.id.tvDescDetails)
        tvDesc.text = f.desc

        loadAds()
    }

       private fun loadAds(){

        val adRequest = AdRequest.Builder().build()
        findViewById<AdView>(R.id.adView).loadAd(adRequest)

        mInterstitialAd = InterstitialAd(this)

        mInterstitialAd!!.adUnitId = getString(R.string.interstitial_ad_unit_id)
        // Only the interstitial request registers a test device; the banner request above is built
        // plain.
        val adRequest1 = AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build()
        mInterstitialAd!!.loadAd(adRequest1)
        // Ties closing the ad to leaving the screen: after onBackPressed shows it, dismissing it
        // calls finish().
        mInterstitialAd!!.adListener = object : AdListener() {
            override fun onAdClosed() {
                super.onAdClosed()
                finish()
            }
        }

    }
    private fun configureToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace_white_24dp)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        toolbar?.setTitleTextColor(ContextCompat.getColor(this, R.color.white))

        toolbar?.setNavigationOnClickListener { _ -> onBackPressed() }
    }

    fun showInterstitial() {
        // Show the ad if it's ready, otherwise just finish.
        if (mInterstitialAd!!.isLoaded) {
            mInterstitialAd!!.show()
        } else {
            finish()
        }
    }
    override fun onBackPressed() {
        if (mInterstitialAd!!.isLoaded) {
            // The ad shows over this screen first, and closing it (onAdClosed) finishes the screen.
            showInterstitial()
            return
        }
        // No ad is ready. CLEAR_TOP with SINGLE_TOP brings back an existing HomeActivity in this
        // task and removes the activities above it, instead of starting a new copy.
        val backIntent = Intent(this, HomeActivity::class.java)
        backIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(backIntent)
        finish()
        super.onBackPressed()
    }
    @SuppressLint("CheckResult")
    private fun addLater() {
        // Store the current item in the see-later table
        Observable.fromCallable {
            val seeLaterDao = AppDb.getInstance(this).seeLaterDao()
            // The stored row decides the insert. If there is no row, or its id is zero or less, a
            // new SeeLatertItem(f.id, 1) is inserted; otherwise the found row is inserted again.
            val seeLaterItem: SeeLatertItem? = seeLaterDao.getSeeLaterItem(f.id)

            if (seeLaterItem == null || seeLaterItem.id <= 0) {
                seeLaterDao.insert(SeeLatertItem(f.id,1))
            } else {
                seeLaterDao.insert(seeLaterItem)
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // observeOn puts this toast on the main thread; a failure is only printed.
                    Toast.makeText(this, getString(R.string.fab_list_add), Toast.LENGTH_SHORT).show()
                }, Throwable::printStackTrace
            )
    }
}
