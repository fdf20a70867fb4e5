/*
 * Shows the name and description of an OilDal item from the launching Intent, with a banner ad and
 * a preloaded interstitial. onCreate sets up the toolbar, reads the item and then calls loadAds;
 * the back handlers dereference mInterstitialAd, so loadAds must have run first. The toolbar arrow
 * and system back both go through onBackPressed, which either shows the loaded interstitial or
 * returns to HomeActivity. addLater stores the item's id in the see-later table off the main
 * thread.
 */
package com.belrivan.krishi_problem_solution.activities

import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.belrivan.krishi_problem_solution.R
import com.belrivan.krishi_problem_solution.data.db.AppDb
import com.belrivan.krishi_problem_solution.models.OilDal
import com.belrivan.krishi_problem_solution.models.SeeLatertItem
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_food_details.*

class OilDalDetailsActivity : AppCompatActivity() {
    private lateinit var f: OilDal
    private val TAG = "FaceAds"
    private var adView: AdView? = null
    private var mInterstitialAd: InterstitialAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_food_details)
        configureToolbar()
        // The Intent must carry an OilDal under "getCartItem"; if the extras or the extra are
        // absent, casting null throws before any text is set.
        f = intent?.extras?.getSerializable("getCartItem") as OilDal
        title = f.name
        tvTitleDetails.text = f.name
        tvDescDetails.text = f.desc

        loadAds()
    }

    private fun loadAds() {
        val adRequest = AdRequest.Builder()
            .build()
        findViewById<AdView>(R.id.adView).loadAd(adRequest)
        // The interstitial starts loading here so it may be ready by the time the user leaves;
        // until then isLoaded is false and back navigation skips it.
        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd!!.adUnitId = getString(R.string.interstitial_ad_unit_id)
        val adRequest2 = AdRequest.Builder()
            .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
            .build()
        mInterstitialAd!!.loadAd(adRequest2)
        // Closing the interstitial finishes the screen, so the ad takes the place of the
        // HomeActivity redirect.
        mInterstitialAd!!.adListener = object : AdListener() {
            override fun onAdClosed() {
                super.onAdClosed()
                finish()
            }
        }
    }

    private fun configureToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        val actionBar = supportActionBar
        actionBar?.setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace_white_24dp)
        actionBar?.setDisplayHomeAsUpEnabled(true)
        if (toolbar != null) {
            toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white))
        }
        // The toolbar arrow gets the same ad-or-home behaviour as the system back button.
        toolbar?.setNavigationOnClickListener { onBackPressed() }
    }


    fun showInterstitial() {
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
        // CLEAR_TOP with SINGLE_TOP reuses a HomeActivity already in the stack and removes the
        // screens above it, rather than stacking a new copy.
        val startIntent = Intent(this, HomeActivity::class.java)
        startIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(startIntent)
        finish()
        super.onBackPressed()
    }
    private fun addLater() {
        Observable.fromCallable<Any> {
            val mDao = AppDb.getInstance(this).seeLaterDao()
            var seeLaterItem = mDao.getSeeLaterItem(f.id)
            // An existing row with a positive id is inserted again unchanged; a missing row, or
            // one with id 0 or less, becomes a new item, e.g. f.id 7 with no row inserts
            // SeeLatertItem(7, 1).
            if (seeLaterItem == null || seeLaterItem.id <= 0) {
                seeLaterItem = SeeLatertItem(f.id, 1)
            }
            mDao.insert(seeLaterItem)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Toast.makeText(this, getString(R.string.fab_list_add), Toast.LENGTH_SHORT).show()
                },
                {error->
                    error.printStackTrace()
                })
    }
}
