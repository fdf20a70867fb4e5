/*
 * Shows one Fruits item taken from the "getCartItem" Serializable extra, putting its name in the
 * title and heading TextView and its desc in the description TextView, alongside a banner and an
 * interstitial ad. The order in onCreate matters: the toolbar is set up, the views are filled, and
 * loadAds then assigns the interstitial that later back handling relies on. Back from either the
 * toolbar or the system goes through onBackPressed, which either displays the loaded ad, finishing
 * when it closes, or navigates to HomeActivity.
 */
package com.belrivan.krishi_problem_solution.activities

import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.belrivan.krishi_problem_solution.R
import com.belrivan.krishi_problem_solution.data.db.AppDb
import com.belrivan.krishi_problem_solution.models.Fruits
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

class FruitsDetailsActivity : AppCompatActivity() {

    private var mInterstitialAd: InterstitialAd? = null
    private var adView: AdView? = null
    private val TAG = "FaceAds"


    private lateinit var f: Fruits
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_food_details)
        configureToolbar()


        // If the extras are absent the chain evaluates to null, and casting null to the non-null
        // Fruits type throws, so a launch without this extra fails here.
        f = intent?.extras?.getSerializable("getCartItem") as Fruits
        title = f.name
        val tvtitle = findViewById<TextView>(R.id.tvTitleDetails)
        tvtitle.text = f.name

        val tvDesc = findViewById<TextView>(R.id.tvDescDetails)
        tvDesc.text = f.desc
        // This is called last in onCreate; a back press relies on it having assigned
        // mInterstitialAd, which is read with !!.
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
        // Only the close event is handled: closing the ad ends this screen, so a shown ad replaces
        // the HomeActivity navigation.
        mInterstitialAd!!.setAdListener(object : AdListener() {
            override fun onAdClosed() {
                super.onAdClosed()
                finish()
            }
        })
    }


    //toolbar configuration settings
    private fun configureToolbar() {
        val myToolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(myToolbar)
        val ab = supportActionBar
        ab?.setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace_white_24dp)
        ab?.setDisplayHomeAsUpEnabled(true)
        findViewById<Toolbar>(R.id.toolbar)?.setTitleTextColor(ContextCompat.getColor(this@FruitsDetailsActivity, R.color.white))
        findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener { onBackPressed() }
    }

    override fun onBackPressed() {
        if (mInterstitialAd!!.isLoaded()) {
            // The ad shows over this screen first, and closing it (onAdClosed) finishes the screen.
            showInterstitial()
            return
        }
        val i = Intent(this@FruitsDetailsActivity, HomeActivity::class.java)
        // An existing HomeActivity in the task is brought back with everything above it cleared,
        // rather than a new one being created.
        i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(i)
        finish()
        super.onBackPressed()
    }

    /**
     * When no ad is loaded, this finishes the screen directly, without the HomeActivity navigation
     * that onBackPressed does.
     */
    fun showInterstitial() {
        if (mInterstitialAd!!.isLoaded()) {
            mInterstitialAd!!.show()
        } else {
            finish()
        }
    }

    private fun addLater() {
        // Database work happens on an io thread, and only the toast is posted to the main thread;
        // an error is printed, not shown. Example: if getSeeLaterItem(f.id) returns null or a row
        // with id 0, a new SeeLatertItem(f.id, 1) is written.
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
