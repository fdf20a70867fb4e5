/*
 * Shows one DanadarFosol item, passed as a Serializable extra under "getCartItem", with its name
 * as the title and heading and its desc as the body, plus a banner and an interstitial ad.
 * onCreate configures the toolbar, fills the views, then calls loadAds, which creates the
 * interstitial that onBackPressed and showInterstitial read later. The toolbar arrow and the
 * system back key both reach onBackPressed, which shows a loaded interstitial or else returns to
 * HomeActivity.
 */
package com.belrivan.krishi_problem_solution.activities

import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.belrivan.krishi_problem_solution.R
import com.belrivan.krishi_problem_solution.data.db.AppDb
import com.belrivan.krishi_problem_solution.models.DanadarFosol
import com.belrivan.krishi_problem_solution.models.SeeLatertItem
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import androidx.appcompat.app.AppCompatActivity
import android.content.Intent

class DanadarFosolDetailsActivity : AppCompatActivity() {

    private var mInterstitialAd: InterstitialAd? = null
    private var adView: AdView? = null
    private val TAG = "FaceAds"


    private lateinit var f: DanadarFosol
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_food_details)
        configureToolbar()

        // With no extras the safe calls yield null, and the cast to the non-null DanadarFosol type
        // then throws, so the screen cannot start without this extra.
        f = intent?.extras?.getSerializable("getCartItem") as DanadarFosol
        title = f.name
        val tvtitle = findViewById<TextView>(R.id.tvTitleDetails)
        tvtitle.text = f.name

        val tvDesc = findViewById<TextView>(R.id.tvDescDetails)
        tvDesc.text = f.desc


        // This must run before any back press, since onBackPressed dereferences mInterstitialAd
        // with !!.
        loadAds()
    }

    private fun loadAds() {
        //banner ad
        findViewById<AdView>(R.id.adView).loadAd(AdRequest.Builder().build())

        //interstitial
        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd!!.adUnitId = getString(R.string.interstitial_ad_unit_id)
        val deviceId = "B3EEABB8EE11C2BE770B684D95219ECB"
        val adRequest = AdRequest.Builder().addTestDevice(deviceId).build()
        mInterstitialAd!!.loadAd(adRequest)
        // Finishing on close is what lets onBackPressed return right after showing the ad:
        // dismissing it also leaves the screen.
        mInterstitialAd!!.adListener = object : AdListener() {
            override fun onAdClosed() {
                super.onAdClosed()
                finish()
            }
        }
    }


    //toolbar configuration settings
    private fun configureToolbar() {
        val myToolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(myToolbar)
        val ab = supportActionBar
        ab?.setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace_white_24dp)
        ab?.setDisplayHomeAsUpEnabled(true)
        findViewById<Toolbar>(R.id.toolbar)?.setTitleTextColor(ContextCompat.getColor(this@DanadarFosolDetailsActivity, R.color.white))
        findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener { onBackPressed() }
    }

    override fun onBackPressed() {
        if (mInterstitialAd!!.isLoaded) {
            // The ad shows over this screen first, and closing it (onAdClosed) finishes the screen.
            showInterstitial()
            return
        }
        val i = Intent(this, HomeActivity::class.java)
        // When HomeActivity is already in the task, CLEAR_TOP drops the screens above it and
        // SINGLE_TOP reuses that instance instead of creating another.
        i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(i)
        finish()
        super.onBackPressed()
    }

    fun showInterstitial() {
        if (mInterstitialAd!!.isLoaded) {
            mInterstitialAd!!.show()
        } else {
            finish()
        }
    }

    private fun addLater() {
        // The lookup and insert run on an io thread, the main thread only shows the toast, and
        // failures are just printed. Example: with no row for f.id, or with a found row whose id
        // is 0 or less, SeeLatertItem(f.id, 1) is inserted.
        Observable.fromCallable {
            val dao = AppDb.getInstance(this).seeLaterDao()
            val mSeeLater = dao.getSeeLaterItem(f.id)
            // keep an existing entry, otherwise add a new one
            dao.insert(if (mSeeLater == null || mSeeLater.id <= 0) SeeLatertItem(f.id, 1) else mSeeLater)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // onNext
                Toast.makeText(this, getString(R.string.fab_list_add), Toast.LENGTH_SHORT).show()
            }, {
                // onError
                it.printStackTrace()
            })
    }
}
