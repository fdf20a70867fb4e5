package com.belrivan.krishi_problem_solution

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start: the manifest's launcher activity, its button, then the main page. Prints the
 * texts of each screen and writes a PNG of each under target/. The README's start command.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartTest {

    @Test
    fun launcherOpensTheMainPageWithEveryCategory() {
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = app.packageManager.queryIntentActivities(launch, 0).single().activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val landing = Robolectric.buildActivity(Class.forName(launcher) as Class<Activity>).setup().get()
        show("landing screen", landing)

        val button = texts(landing.window.decorView).keys.first { it is android.widget.Button }
        button.performClick()
        val next = shadowOf(landing).nextStartedActivity
        val home = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val shown = show("main page", home).values

        val categories = listOf(R.string.DanadarFosol, R.string.ShakShabji, R.string.FuritsName, R.string.Moshla,
            R.string.OilDal, R.string.OrthokoriFosol, R.string.FulChash, R.string.KondalFosol, R.string.OshudhTree,
            R.string.Shar, R.string.KrishiProblem, R.string.Pokamakor).map { app.getString(it) }
        categories.forEach { assertTrue("main page lacks $it", it in shown) }
        assertEquals(app.getString(R.string.app_name), (home as androidx.appcompat.app.AppCompatActivity).supportActionBar?.title)
    }

    private fun show(name: String, activity: Activity): Map<View, String> {
        val root = activity.window.decorView
        val found = texts(root)
        println("== $name (${activity.javaClass.simpleName})")
        found.values.forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/${name.replace(' ', '-')}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  -> ${file.absolutePath}")
        return found
    }

    private fun texts(view: View): Map<View, String> {
        val found = LinkedHashMap<View, String>()
        if (view.visibility == View.VISIBLE) {
            if (view is TextView && view.text.isNotEmpty()) found[view] = view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) found.putAll(texts(view.getChildAt(i)))
        }
        return found
    }
}
