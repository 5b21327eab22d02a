package com.lanledor.chat.app

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Plans, the checkout by bank transfer and codes, from AppActivity against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class PlansTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val phone = AppDriver(rule)

    @After
    fun stop() = phone.stop()

    private fun openPlans() {
        phone.start().skipLanguage().createAccount("Ana", "ana_luz")
        phone.click("Tab settings")
        phone.click("Plans")
        phone.waitForText("Your plan: Free")
    }

    @Test
    fun thePlansScreenShowsTheCurrentPlanAndTheCatalogueMonthlyOrYearly() {
        openPlans()
        for (name in listOf("Plus", "Family", "Business", "Business Plus", "Kids")) phone.waitForText(name)
        phone.waitForText("\$2.99 / Monthly")
        phone.click("Yearly")
        phone.waitForText("\$29.90 / Yearly")
    }

    @Test
    fun anOpenPlansIntentOpensThePlansScreen() {
        phone.start().skipLanguage().createAccount("Ana", "ana_luz")
        phone.start(Intent(phone.app, AppActivity::class.java).putExtra("open_plans", true))
        phone.waitForText("Your plan: Free")
    }
}
