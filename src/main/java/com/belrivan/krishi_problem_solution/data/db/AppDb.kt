/*
 * Declares the app's single Room database, registering thirteen entity tables with one DAO
 * accessor for each, and hands out a shared instance. Callers get it with getInstance(context) and
 * then call an accessor such as fruitsDao(); Room generates the implementations of this abstract
 * class and its DAOs at build time. The instance lives in the companion object, so every caller
 * after the first shares the same open database.
 */
package com.belrivan.krishi_problem_solution.data.db

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.belrivan.krishi_problem_solution.data.dao.DanadarFosolDao
import com.belrivan.krishi_problem_solution.data.dao.FoodDao
import com.belrivan.krishi_problem_solution.data.dao.FruitsDao
import com.belrivan.krishi_problem_solution.data.dao.FulChashDao
import com.belrivan.krishi_problem_solution.data.dao.KondalFosolDao
import com.belrivan.krishi_problem_solution.data.dao.KrishiProblemDao
import com.belrivan.krishi_problem_solution.data.dao.MoshlaDao
import com.belrivan.krishi_problem_solution.data.dao.OilDalDao
import com.belrivan.krishi_problem_solution.data.dao.OrthokoriFosolDao
import com.belrivan.krishi_problem_solution.data.dao.OshudhTreeDao
import com.belrivan.krishi_problem_solution.data.dao.PokamakorDao
import com.belrivan.krishi_problem_solution.data.dao.SeeLaterDao
import com.belrivan.krishi_problem_solution.data.dao.ShakShabjiDao
import com.belrivan.krishi_problem_solution.models.DanadarFosol
import com.belrivan.krishi_problem_solution.models.Food
import com.belrivan.krishi_problem_solution.models.Fruits
import com.belrivan.krishi_problem_solution.models.FulChash
import com.belrivan.krishi_problem_solution.models.KondalFosol
import com.belrivan.krishi_problem_solution.models.KrishiProblem
import com.belrivan.krishi_problem_solution.models.Moshla
import com.belrivan.krishi_problem_solution.models.OilDal
import com.belrivan.krishi_problem_solution.models.OrthokoriFosol
import com.belrivan.krishi_problem_solution.models.OshudhTree
import com.belrivan.krishi_problem_solution.models.Pokamakor
import com.belrivan.krishi_problem_solution.models.SeeLatertItem
import com.belrivan.krishi_problem_solution.models.ShakShabji

/**
 * Each listed class becomes a table; adding, removing or changing one requires raising version and
 * supplying a migration, otherwise Room rejects the existing file when opening it. With
 * exportSchema false, no schema file is written to track those changes.
 */
@Database(
    entities = [KrishiProblem::class,
        Fruits::class,
        Moshla::class,
        Food::class,
        ShakShabji::class,
        KondalFosol::class,
        OilDal::class,
        Pokamakor::class,
        OrthokoriFosol::class,
        FulChash::class,
        OshudhTree::class,
        DanadarFosol::class,
        SeeLatertItem::class],
    version = 1,
    exportSchema = false
)
abstract class AppDb : RoomDatabase() {
    abstract fun KrishiProblemDao(): KrishiProblemDao
    abstract fun fruitsDao(): FruitsDao
    abstract fun foodDao(): FoodDao
    abstract fun MoshlaDao(): MoshlaDao
    abstract fun ShakShabjiDao(): ShakShabjiDao
    abstract fun seeLaterDao(): SeeLaterDao
    abstract fun fulChashDao(): FulChashDao
    abstract fun OshudhTreeDao(): OshudhTreeDao
    abstract fun danadarFosolDao(): DanadarFosolDao
    abstract fun OilDalDao(): OilDalDao
    abstract fun OrthokoriFosolDao(): OrthokoriFosolDao

    abstract fun kondalFosolDao(): KondalFosolDao
    abstract fun PokamakorDao(): PokamakorDao
    companion object {


        /**
         * Stays null until the first getInstance call stores the built database here.
         */
        private var instance: AppDb? = null

        // Builds the database once and reuses it on later calls
        fun getInstance(context: Context): AppDb {
            // Only the context passed on the first call is used to build the database; contexts
            // passed later are ignored once instance is set.
            return instance ?: run {
                instance = create(context)
                // The property is a var, so Kotlin cannot smart-cast it to non-null here; it was
                // assigned on the line above.
                instance!!
            }
        }

        private fun create(context: Context): AppDb {
            // The file is named KrishiProblem; allowMainThreadQueries lets blocking DAO calls such
            // as all() or food() run on the UI thread without Room throwing.
            return Room.databaseBuilder(context, AppDb::class.java, "KrishiProblem")
                .allowMainThreadQueries()
                .build()
        }
    }
}
