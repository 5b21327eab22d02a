package com.lanledor.chat.app

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performTextClearance
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import androidx.compose.ui.test.hasText
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import app.call.Entitlement
import app.call.ReportService
import app.call.ResponseParser
import json.JsonReader
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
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

    /** The plans screen after a new start of the app. */
    private fun plansAfterANewStart() {
        phone.start().click("Tab settings")
        phone.click("Plans")
    }

    private fun shown(text: String) = rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun thePlansScreenShowsTheCurrentPlanAndTheCatalogueMonthlyOrYearly() {
        openPlans()
        for (name in listOf("Plus", "Family", "Business", "Business Plus", "Kids")) phone.waitForText(name)
        phone.waitForText("\$2.99 / Monthly")
        // The family plan says for how many; the kids' offer has a line for one child and one for siblings.
        assertTrue(shown("6 people \u00b7 "))
        phone.waitForText("One child: \$1.99 / Monthly")
        phone.waitForText("2 siblings: \$3.49 / Monthly")
        // The kids' lines go by the number of children.
        assertTrue(phone.texts().let { it.indexOf("One child: \$1.99 / Monthly") < it.indexOf("2 siblings: \$3.49 / Monthly") })
        // The free plan's card has no end and no kids' seats; the motto is the free plan's.
        assertFalse(shown("Until "))
        assertFalse(shown("kids' seats"))
        phone.waitForText("Pl lema")
        phone.click("Yearly")
        phone.waitForText("\$29.90 / Yearly")
        // An offer chosen while yearly is shown is checked out yearly.
        phone.click("Plus")
        phone.waitForText("Total: \$29.90")
        // The phone's Back closes the checkout, then the plans.
        phone.back()
        phone.waitForText("Your plan: Free")
        phone.back()
        phone.waitForText("Organizations")
    }

    @Test
    fun thePlansStatusShowsItsSeatsAndDaysLeftOffersABiggerPlanAndItsRenewalOpensTheCheckout() {
        phone.start().skipLanguage().createAccount("Ana", "ana_luz")
        phone.server.grantPlan(phone.server.accountByHandle("ana_luz")!!, "plus", 1, 30)
        phone.click("Tab settings")
        phone.click("Plans")
        phone.waitForText("Your plan: Plus")
        phone.waitForText("Included: 1")
        phone.waitForText("30 days left")
        // Its one seat is its most: the family plan is offered.
        phone.waitForText("Your plan is at its most, 1. For more, Family.")
        phone.click("Renew")
        phone.waitForText("Summary")
        phone.waitForText("Total: \$2.99")
    }

    /** Plus ordered by transfer and its receipt sent: the checkout waits for the review. Gives the order's number. */
    private fun orderPlusAndSendItsReceipt(): String {
        openPlans()
        phone.click("Plus")
        phone.waitForText("Summary")
        phone.waitForText("Total: \$2.99")
        phone.click("Next")
        phone.waitForText("Transfer details")
        val account = phone.server.accountByHandle("ana_luz")!!
        val order = phone.server.ordersOf(account).single()
        phone.waitForText("CO-$order")
        phone.waitForText("USD 2.99")
        phone.click("Next")
        phone.waitForText("Make the transfer with CO-$order as its reference.")
        phone.click("Next")
        phone.waitForText("Receipt")
        phone.click("Attach the receipt")
        val receipt = "%PDF-1.4 receipt".toByteArray()
        ReceiptProvider.file = File.createTempFile("receipt", ".pdf").apply { writeBytes(receipt) }
        Robolectric.setupContentProvider(ReceiptProvider::class.java, "test.receipts")
        val asked = phone.answerPicker(Uri.parse("content://test.receipts/receipt.pdf"))
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, asked.action)
        phone.waitForText("Receipt sent")
        assertArrayEquals(receipt, phone.server.receiptOf(order))
        phone.click("Next")
        phone.waitForText("Your order is under review.")
        return order
    }

    @Test
    fun aPlanIsBoughtByBankTransferAndTheServerSaysWhenItIsPaid() {
        val order = orderPlusAndSendItsReceipt()
        // The app asks again and again; the order stays under review and the plan free until the shop marks it paid.
        assertEquals("revision", phone.server.orderState(order))
        assertEquals("gratis", phone.engine.getEntitlement().plan)
        // A new start finds the order where it was.
        plansAfterANewStart()
        phone.waitForText("Plus")
        phone.click("Plus")
        phone.waitForText("Your order is under review.")
        phone.server.markPaid(order)
        phone.waitForText("Paid")
        phone.click("Done")
        phone.waitForText("Your plan: Plus")
        // The paid order is done with: a new start opens a new checkout, not the order.
        plansAfterANewStart()
        phone.waitForText("Your plan: Plus")
        phone.click("Plus")
        phone.waitForText("Summary")
    }

    @Test
    fun anOrderWaitingForItsTransferShowsOverThePlansAndItsResumeOpensIt() {
        openPlans()
        phone.click("Plus")
        phone.waitForText("Total: \$2.99")
        phone.click("Next")
        phone.waitForText("Transfer details")
        val order = phone.server.ordersOf(phone.server.accountByHandle("ana_luz")!!).single()
        // Left and found again at a new start: the plans screen shows it over the plans, and its resume opens its checkout.
        plansAfterANewStart()
        phone.waitForText("Pending order CO-$order")
        phone.waitForText("Your plan: Free")
        phone.click("Resume")
        phone.waitForText("Your order is under review.")
    }

    @Test
    fun theWaitingOrdersPaymentLinkOpensItsWhatsAppContact() {
        orderPlusAndSendItsReceipt()
        phone.click("WhatsApp")
        val opened = shadowOf(phone.app as android.app.Application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://wa.me/15550100", opened.dataString)
    }

    @Test
    fun aCodeTheServerWasGivenGrantsWhatItSaysAndAWrongOneIsRefused() {
        openPlans()
        phone.server.addCode("PLUS-2026", "plus", 1, 30)
        phone.click("I have a code")
        phone.waitForText("Redeem a code")
        phone.type("ABCD-1234", "NOPE-0000")
        phone.click("Redeem")
        phone.waitForText("That code is not valid")
        rule.onNode(hasSetTextAction()).performTextClearance()
        // Typed in lower case, the code is still the one the server was given.
        phone.type("ABCD-1234", "plus-2026")
        phone.click("Redeem")
        phone.waitForText("Your plan: Plus")
        assertTrue(rule.onAllNodesWithText("Redeem a code").fetchSemanticsNodes().isEmpty())
        phone.waitFor { shown("Until ") }
        assertFalse(shown("Pl lema"))
    }

    @Test
    fun aChildRedeemsAKidsPurchaseCode() {
        phone.start().skipLanguage().createAccount("Leo", "leo_kid")
        phone.server.pair(phone.server.newAccount(), phone.server.accountByHandle("leo_kid")!!)
        phone.app.getSharedPreferences("account", Context.MODE_PRIVATE).edit().putString("type", "kids").putString("kids_style", "teen").commit()
        phone.server.addCode("KIDS-0001", "kids", 1, 365)
        phone.start().waitForText("Chat with and call your contacts.")
        phone.click("Skip")
        phone.waitForText("Allow all")
        phone.click("Not now (calls may not get through)")
        phone.waitForText("Tab settings")
        phone.click("Tab settings")
        phone.click("Plans")
        phone.waitForText("I have a code")
        phone.click("I have a code")
        phone.waitForText("Kids' purchase code")
        phone.type("ABCD-1234", "KIDS-0001")
        phone.click("Redeem")
        phone.waitForText("Your plan: Kids")
    }

    @Test
    fun anOpenPlansIntentOpensThePlansScreen() {
        phone.start().skipLanguage().createAccount("Ana", "ana_luz")
        phone.server.grantPlan(phone.server.accountByHandle("ana_luz")!!, "kids", 2, 30)
        phone.start(Intent(phone.app, AppActivity::class.java).putExtra("open_plans", true))
        phone.waitForText("Your plan: Free")
        // Kids' seats the server gives show on the free plan's card, with their end.
        phone.waitFor { shown("2 kids' seats until ") }
    }

    private fun entitlement(json: String): Entitlement? {
        val reader = JsonReader(json)
        return ResponseParser(22).invoke(reader.readValue(0)) as Entitlement?
    }

    @Test
    fun theEntitlementSaysAFreePlanHasNoEndAPaidOneHasAndKidsSeatsHaveOne() {
        val until = "2030-01-01T00:00:00Z"
        assertEquals(Entitlement("plus", 1, 1893456000L, 0, 0L), entitlement("{\"plan\":\"plus\",\"seats\":1,\"until\":\"$until\",\"kids_seats\":0,\"kids_until\":\"\"}"))
        assertNull(entitlement("{\"plan\":\"gratis\",\"seats\":1,\"until\":\"$until\",\"kids_seats\":0,\"kids_until\":\"\"}"))
        assertNull(entitlement("{\"plan\":\"kids\",\"seats\":1,\"until\":\"$until\",\"kids_seats\":0,\"kids_until\":\"\"}"))
        assertNull(entitlement("{\"plan\":\"plus\",\"seats\":1,\"until\":\"\",\"kids_seats\":0,\"kids_until\":\"\"}"))
        // Kids' seats without an end, and what no plan has, are refused too.
        assertNull(entitlement("{\"plan\":\"gratis\",\"seats\":1,\"until\":\"\",\"kids_seats\":2,\"kids_until\":\"\"}"))
        assertNull(entitlement("{\"plan\":\"gratis\",\"seats\":1,\"until\":\"\",\"kids_seats\":0,\"kids_until\":\"$until\"}"))
        assertNull(entitlement("{\"plan\":\"gratis\",\"seats\":1,\"until\":\"\",\"kids_seats\":5,\"kids_until\":\"$until\"}"))
        assertNull(entitlement("{\"plan\":\"oro\",\"seats\":1,\"until\":\"$until\",\"kids_seats\":0,\"kids_until\":\"\"}"))
        assertNull(entitlement("{\"plan\":\"plus\",\"seats\":0,\"until\":\"$until\",\"kids_seats\":0,\"kids_until\":\"\"}"))
        assertNull(entitlement("{\"plan\":\"gratis\",\"seats\":1,\"until\":\"\",\"kids_seats\":0,\"kids_until\":\"\",\"paid\":true}"))
        assertEquals(2, entitlement("{\"plan\":\"gratis\",\"seats\":1,\"until\":\"\",\"kids_seats\":2,\"kids_until\":\"$until\"}")?.kidsSeats)
    }

    @Test
    fun aPerSeatPlanCostsEachSeatAndAFlatOneItsPrice() {
        assertEquals(2000L, ReportService("empresarial", "empresarial", 5, true, 5, 500, 400, 4000).priceFor(5, false))
        assertEquals(40000L, ReportService("empresarial", "empresarial", 5, true, 5, 500, 400, 4000).priceFor(10, true))
        assertEquals(799L, ReportService("familiar_6", "familiar", 6, false, 6, 6, 799, 7990).priceFor(6, false))
    }

    /** The receipt a file picker hands over: a PDF. */
    class ReceiptProvider : ContentProvider() {
        override fun onCreate() = true
        override fun getType(uri: Uri) = "application/pdf"
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

        companion object {
            lateinit var file: File
        }
    }
}
