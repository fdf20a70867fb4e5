/*
 * Shows the name and description of a ShakShabji that the caller passes as a serializable intent
 * extra. onCreate also loads a banner ad and an interstitial ad. On back, a loaded interstitial is
 * shown first, and its close listener finishes the screen. If no interstitial is loaded, back
 * returns to HomeActivity instead. addLater saves the item into the see-later table on an IO
 * thread and shows a toast once the save succeeds.
 */
package com.belrivan.krishi_problem_solution.activities

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.belrivan.krishi_problem_solution.R
import com.belrivan.krishi_problem_solution.data.db.AppDb
import com.belrivan.krishi_problem_solution.models.SeeLatertItem
import com.belrivan.krishi_problem_solution.models.ShakShabji
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_food_details.*

class ShakShabjiDetailsActivity : AppCompatActivity() {
    private val TAG = "FaceAds"

    private lateinit var f: ShakShabji
    private var mInterstitialAd: InterstitialAd? = null
    private var adView: AdView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_food_details)
        configureToolbar()
        // Precondition: the extra "getCartItem" must hold a ShakShabji; if it is absent or of
        // another type, the non-null cast throws and the screen fails to open.
        f = intent?.extras?.getSerializable("getCartItem") as ShakShabji
        title = f.name
        tvTitleDetails.text = f.name
        tvDescDetails.text = f.desc
        loadAds()
    }

    private fun loadAds(){
        val adRequest = AdRequest.Builder().build()
        findViewById<AdView>(R.id.adView).loadAd(adRequest)

        // Set only here, but showInterstitial and onBackPressed dereference it with !!, so loadAds
        // must run in onCreate before either can be called.
        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd!!.adUnitId = getString(R.string.interstitial_ad_unit_id)

        val adRequest2 = AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build()
        mInterstitialAd!!.loadAd(adRequest2)

        // Closing the interstitial ends this activity, so the ad takes the place of the normal
        // back navigation.
        mInterstitialAd!!.adListener = object : AdListener() {
            override fun onAdClosed() {
                super.onAdClosed()
                finish()
            }
        }
    }

    private fun configureToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace_white_24dp)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        toolbar?.setTitleTextColor(ContextCompat.getColor(this, R.color.white))
        toolbar?.setNavigationOnClickListener { onBackPressed() }
    }

    fun showInterstitial() {
        // If the ad has not finished loading, the screen just closes without showing it.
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
        val intent = Intent(this, HomeActivity::class.java)
        // CLEAR_TOP removes activities stacked above an existing HomeActivity, and SINGLE_TOP
        // reuses that instance instead of creating a new one.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
        finish()
        super.onBackPressed()
    }

    private fun addLater() {
        Observable.fromCallable {
            // Looks up any existing see-later row for this food id, which may be null.
            var item = AppDb.getInstance(this).seeLaterDao().getSeeLaterItem(f.id)
            (if (item?.id ?: 0 > 0) item
            else SeeLatertItem(f.id, 1)).let { item = it }

            AppDb.getInstance(this).seeLaterDao().insert(item!!)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Toast.makeText(this, getString(R.string.fab_list_add), Toast.LENGTH_SHORT).show()
                }, {
                    // Failures are only printed, and no toast is shown.
                    it.printStackTrace()
                })
    }
}
