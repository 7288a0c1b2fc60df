/*
 * Runs the app end to end in Robolectric. Each test launches MainActivity through the Compose
 * rule, drives it by visible text with the helpers below, and checks what appears, with Backend
 * seeded when a known user is needed. The reset rule runs before the activity rule starts the
 * activity, and loginAsDemo is the shared path from onboarding to the Dashboard.
 */
package com.cylenex.astroinsightai

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cylenex.astroinsightai.data.local.PreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import java.io.File

/**
 * One test a job, through MainActivity, AppNavigation, the real view models and repository, and
 * the backend stand-in.
 */
@RunWith(AndroidJUnit4::class)
class AppTest {

    // The view model factory keeps the first test's Application in a static: cleared, so this
    // test's view models read this test's preferences.
    @get:Rule(order = 0)
    val freshApp = object : ExternalResource() {
        // Touching Backend.stub here evaluates it before MainActivity starts under the order 1
        // rule.
        override fun before() {
            Backend.stub
            // _instance is private, so it is made accessible first, and set(null, null) writes the
            // static field, which needs no receiver.
            ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
                .apply { isAccessible = true }.set(null, null)
        }
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Polls for up to 10 seconds for any node whose text contains this as a substring, and fails
     * the test on timeout.
     */
    private fun see(text: String) = rule.waitUntil(10_000) {
        rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * AstroScreen scrolls, so a button below the visible area is scrolled into view before the
     * click.
     */
    private fun click(text: String) = rule.onNodeWithText(text).performScrollTo().performClick()

    /**
     * Finds the field by its label and appends to it, so a field that already holds text needs
     * performTextReplacement instead.
     */
    private fun type(field: String, value: String) = rule.onNodeWithText(field).performTextInput(value)

    private fun loginAsDemo() {
        Backend.seedDemo()
        click("Get Started")
        type("Email", Backend.DEMO_EMAIL)
        type("Password", Backend.DEMO_PASSWORD)
        click("Login")
        see("Dashboard")
    }

    /** Also the start run of README: it writes what the screen shows to target/start.png. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun start() {
        Backend.seedDemo()
        see("Welcome to AstroInsightAI")
        assertTrue(ShadowLog.getLogsForTag("UserApi").isNotEmpty())
        // Draws the window's decor view into a bitmap of its own size, and NATIVE graphics mode
        // makes Robolectric render real pixels.
        val view = rule.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun registerAndSaveProfileShowsItOnDashboard() {
        click("Get Started")
        // The nanoTime suffix makes the address differ on every run.
        type("Email", "new${System.nanoTime()}@app-site.example")
        type("Password", "secret")
        click("Register")
        // A registration lands on profile setup, which the test detects by its button.
        see("Save Profile")
        type("Birth Date", "1985-01-30")
        type("Birth Time", "23:10")
        type("Birth Location", "Oslo")
        click("Save Profile")
        see("Born 1985-01-30 at 23:10 in Oslo")
    }

    @Test
    fun loginRejectsBlankAndWrongPasswordThenShowsDailyHoroscope() {
        Backend.seedDemo()
        click("Get Started")
        click("Login")
        see("Email and password are required")
        type("Email", Backend.DEMO_EMAIL)
        type("Password", "wrong")
        click("Login")
        see("Invalid email or password")
        // Replaces the typed wrong password instead of appending to it.
        rule.onNodeWithText("Password").performTextReplacement(Backend.DEMO_PASSWORD)
        click("Login")
        see("A bright day for new plans.")
    }

    @Test
    fun birthChart() {
        loginAsDemo()
        click("Birth Chart Analysis")
        // Matches the BirthChartScreen line format for planet Sun, sign Aries, house 1 and degree
        // 22.5.
        see("Sun in Aries, house 1, 22.5°")
        see("House 1 in Leo, cusp 3.25°")
        see("A fiery, open chart.")
    }

    @Test
    fun compatibilityIsGeneratedAndListed() {
        loginAsDemo()
        click("Compatibility Reading")
        type("Partner Zodiac", "Leo")
        click("Generate Compatibility")
        see("With Leo")
        // Besides the heading, the new reading's report text must appear in the list.
        see("Generating compatibility report for Leo...")
    }

    @Test
    fun planetaryPositions() {
        loginAsDemo()
        click("Planetary Positions")
        see("Mercury in Sagittarius, 14.0° (retrograde)")
        see("Ascendant: Virgo")
        see("Slow down and listen.")
    }

    @Test
    fun aboutRowsFireTheirIntents() {
        loginAsDemo()
        click("Settings")
        listOf("Visit Website", "Support", "Privacy Policy").forEach { click(it) }
        // Robolectric hands the started intents back newest first.
        val started = List(3) { shadowOf(rule.activity).nextStartedActivity.let { "${it.action} ${it.data}" } }.reversed()
        assertEquals(
            listOf(
                "android.intent.action.VIEW https://app-site.example",
                "android.intent.action.SENDTO mailto:support@app-site.example",
                "android.intent.action.VIEW https://app-site.example/privacy"
            ),
            started
        )
    }

    @Test
    fun logoutReturnsToAuthAndForgetsTheUser() {
        loginAsDemo()
        click("Settings")
        click("Logout")
        rule.onNodeWithText("Yes, log out").performClick()
        see("Sign In")
        // A fresh PreferencesManager reads the same preferences file, and clearUser has already
        // removed the id.
        assertNull(PreferencesManager(rule.activity).getUserId())
    }

    @Test
    fun deleteAccountRemovesTheUser() {
        loginAsDemo()
        click("Settings")
        click("Delete Account")
        // This uses performClick without scrolling because the dialog's button is not in the
        // scrolling column.
        rule.onNodeWithText("Yes, delete").performClick()
        see("Sign In")
        type("Email", Backend.DEMO_EMAIL)
        type("Password", Backend.DEMO_PASSWORD)
        click("Login")
        // The deleted account can't sign in again, and AuthViewModel shows this text only for a
        // 401 answer.
        see("Invalid email or password")
    }
}
