/*
 * Runs the main screen: a navigation drawer, a toolbar whose home button opens that drawer, and a
 * frame that shows one category fragment at a time. Each category opener sets the toolbar title
 * and hands a new fragment to initFragment, which replaces the frame's content and pushes a
 * back-stack entry. Back walks through those entries until only the first remains, then starts
 * LandingPageActivity. The drawer's items open the landing fragment, an exit dialog, a rating
 * dialog, the see-later screen or a share sheet.
 */
package com.belrivan.krishi_problem_solution.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment

import com.belrivan.krishi_problem_solution.R
import com.belrivan.krishi_problem_solution.fragments.DanadarFosolFragment
import com.belrivan.krishi_problem_solution.fragments.FruitsFragment
import com.belrivan.krishi_problem_solution.fragments.FulChashFragment
import com.belrivan.krishi_problem_solution.fragments.KondalFosolFragment
import com.belrivan.krishi_problem_solution.fragments.KrishiProblemFragment
import com.belrivan.krishi_problem_solution.fragments.MainPageFragment
import com.belrivan.krishi_problem_solution.fragments.MoshlaFragment
import com.belrivan.krishi_problem_solution.fragments.OilDalFragment
import com.belrivan.krishi_problem_solution.fragments.OrthokoriFosolFragment
import com.belrivan.krishi_problem_solution.fragments.OshudhTreeFragment
import com.belrivan.krishi_problem_solution.fragments.PokamakorFragment
import com.belrivan.krishi_problem_solution.fragments.ShakShabjiFragment
import com.belrivan.krishi_problem_solution.fragments.SharFragment
import com.google.android.material.navigation.NavigationView

class HomeActivity : AppCompatActivity() {



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setNavView()

        configureToolbar()
        // The landing fragment becomes the first back-stack entry. onBackPressed treats a count of
        // 1 as being on that first page. A recreated activity gets its back stack back instead.
        if (savedInstanceState == null) MainLandingPage()
    }

    private fun configureToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        // The up arrow is swapped for a menu icon; tapping it reaches onOptionsItemSelected as
        // android.R.id.home and opens the drawer.
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_menu_white_24dp)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        toolbar?.setTitleTextColor(ContextCompat.getColor(this, R.color.white))
    }
    private fun setNavView(){

        val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
        val navigationView = findViewById<NavigationView>(R.id.nav_view)
        // Returning true marks the tapped item as handled; ids not listed fall to false, so the
        // menu treats them as unhandled.
        navigationView.setNavigationItemSelectedListener {menuItem ->
            when(menuItem.itemId){
                R.id.nav_home ->{
                    drawerLayout.closeDrawer(Gravity.LEFT)
                    // This pushes a fresh landing fragment onto the back stack, so each tap here
                    // adds one more entry for Back to pop.
                    MainLandingPage()
                    true
                }
                R.id.nav_item_exit ->{
                    exitAlert()
                    true
                }
                R.id.nav_item_rateit ->{
                    RateAlert()
                    true
                }
                R.id.nav_item_seelater ->{
                    startActivity(Intent(this, SeeLaterActivity::class.java))
                    true
                }
                R.id.nav_item_share ->{
                      ShareButton()
                    true
                }
                else -> false


            }
        }
    }


    /**
     * Shows the DanadarFosol fragment under the app-name title.
     */
    private fun initHomePage() {
        supportActionBar?.title = getString(R.string.app_name)
        initFragment(DanadarFosolFragment.newInstance())

    }

    private fun MainLandingPage() {
        supportActionBar?.title = getString(R.string.app_name)
        initFragment(MainPageFragment.newInstance())

    }

    private fun initShakShabjiPage() {
        // This page's title comes from R.string.international_sub rather than a category string.
        supportActionBar?.title = getString(R.string.international_sub)
        initFragment(ShakShabjiFragment.newInstance())

    }
    /**
     * The View argument is unused; it gives these category methods the one-parameter View
     * signature that an android:onClick layout attribute requires.
     */
    fun DanadarFosol(view: View) {
        supportActionBar?.title = getString(R.string.DanadarFosol)
        initFragment(DanadarFosolFragment.newInstance())
    }
    fun ShakShabji(view: View) {
        supportActionBar?.title = getString(R.string.ShakShabji)
        initFragment(ShakShabjiFragment.newInstance())
    }
    fun Fruits(view: View) {
        supportActionBar?.title = getString(R.string.FuritsName)
        initFragment(FruitsFragment.newInstance())
    }
    fun Moshla(view: View) {
        supportActionBar?.title = getString(R.string.Moshla)
        initFragment(MoshlaFragment.newInstance())
    }
    fun OilDal(view: View) {
        supportActionBar?.title = getString(R.string.OilDal)
        initFragment(OilDalFragment.newInstance())
    }
    fun OrthokoriFosol(view: View) {
        supportActionBar?.title = getString(R.string.OrthokoriFosol)
        initFragment(OrthokoriFosolFragment.newInstance())
    }

    fun FulChash(view: View){
        supportActionBar?.title = getString(R.string.FulChash)
        initFragment(FulChashFragment.newInstance())
    }

    fun KondalFosol(view: View){
        supportActionBar?.title = getString(R.string.KondalFosol)
        initFragment(KondalFosolFragment.newInstance())
    }

    fun OshudhTree(view: View){
        supportActionBar?.title = getString(R.string.OshudhTree)
        initFragment(OshudhTreeFragment.newInstance())
    }
    fun Shar(view: View){
        supportActionBar?.title=getString(R.string.Shar)
        initFragment(SharFragment.newInstance())
    }
    fun KrishiProblem(view: View){
        supportActionBar?.title=getString(R.string.KrishiProblem)
        initFragment(KrishiProblemFragment.newInstance())
    }
    fun Pokamakor(view: View){
        supportActionBar?.title=getString(R.string.Pokamakor)
        initFragment(PokamakorFragment.newInstance())
    }


    /**
     * Every page change goes through here, and each entry gets the same back-stack name "tag". For
     * example, landing, then Fruits, then Moshla gives a count of 3. Back pops to Fruits (2), Back
     * pops to landing (1), and the next Back starts LandingPageActivity.
     */
    private fun initFragment(fragment: Fragment) {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.frameContainer, fragment)
            .addToBackStack("tag")
            .commit()
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            // The toolbar's home button opens the drawer from the start edge rather than
            // navigating up; other items fall through to the superclass.
            android.R.id.home ->{
                findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(Gravity.START)
                return true
            }

        }
        return super.onOptionsItemSelected(item)
    }
     override fun onBackPressed() {
         val fragmentManager = supportFragmentManager
         // At a count of 1 nothing is popped and this activity is not finished, so it stays in the
         // task, with its landing fragment, beneath the started LandingPageActivity.
         if (fragmentManager.backStackEntryCount == 1)
        {
            startActivity(Intent(this, LandingPageActivity::class.java))
        }
        else
        {
            fragmentManager.popBackStack()
        }
    }

    fun askBackPress() {
        val appName = getString(R.string.app_name)
        // The positive button finishes only this activity; the negative button has a null
        // listener, which just dismisses the dialog.
        AlertDialog.Builder(this)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setTitle(" $appName")
            .setMessage("আপনি এই অ্যাপ হতে বের হয়ে যেতে চান?")
            .setPositiveButton("হ্যাঁ") { dialog, which -> finish() }
            .setNegativeButton("না", null)
            .show()
    }

    fun ShareButton(){
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"

        // The shared text is the store's web link for the package name written out here.
        val shareBody = "https://play.google.com/store/apps/details?id=" + "com.belrivan.krishi_problem_solution"
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Share this App")
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
        startActivity(Intent.createChooser(sharingIntent, "Share via"))
    }
    fun RateAlert(){
        val appName=getString(R.string.app_name)
        AlertDialog.Builder(this)
            .setIcon(android.R.drawable.ic_dialog_info)
            .setTitle("রেটিং দিন")
            .setMessage("আপনি  $appName অ্যাপটি রেটিং দিতে চান?")
            .setPositiveButton("হ্যাঁ") { dialog, which ->
                val packageName = "com.belrivan.krishi_problem_solution"
                // The market: scheme asks an installed store app to open the listing; if none can,
                // startActivity throws and the catch below takes over.
                val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                try {
                    startActivity(marketIntent)
                } catch (e: ActivityNotFoundException) {
                    // No app store here: the same page opens from its web link.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
                }
            }
            .setNegativeButton("না", null)
            .show()
    }

    fun exitAlert(){
        val appName = getString(R.string.app_name)
        AlertDialog.Builder(this)
            .setIcon(android.R.drawable.ic_lock_power_off)
            .setTitle(appName)
            .setMessage("আপনি এই অ্যাপ হতে বের হয়ে যেতে চান?")
            .setPositiveButton("হ্যাঁ") { dialog, which ->
                val homeIntent = Intent(Intent.ACTION_MAIN)
                // Yes starts the home screen in a new task rather than finishing. This app's task
                // goes to the background with its activities and back stack intact.
                homeIntent.addCategory(Intent.CATEGORY_HOME)
                homeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(homeIntent)
            }
            .setNegativeButton("না", null)
            .show()
    }
}
