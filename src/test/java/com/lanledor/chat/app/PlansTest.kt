package com.lanledor.chat.app

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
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

    @Test
    fun thePlansScreenShowsTheCurrentPlanAndTheCatalogueMonthlyOrYearly() {
        openPlans()
        for (name in listOf("Plus", "Family", "Business", "Business Plus", "Kids")) phone.waitForText(name)
        phone.waitForText("\$2.99 / Monthly")
        phone.click("Yearly")
        phone.waitForText("\$29.90 / Yearly")
    }

    @Test
    fun aPlanIsBoughtByBankTransferAndTheServerSaysWhenItIsPaid() {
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
        phone.scenario!!.onActivity {
            val asked = shadowOf(it).nextStartedActivityForResult
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, asked.intent.action)
            shadowOf(it).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://test.receipts/receipt.pdf")))
        }
        phone.waitForText("Receipt sent")
        assertArrayEquals(receipt, phone.server.receiptOf(order))
        phone.click("Next")
        phone.waitForText("Your order is under review.")
        // The app asks again and again; the order stays under review and the plan free until the shop marks it paid.
        assertEquals("revision", phone.server.orderState(order))
        phone.server.markPaid(order)
        phone.waitForText("Paid")
        phone.click("Done")
        phone.waitForText("Your plan: Plus")
    }

    @Test
    fun anOpenPlansIntentOpensThePlansScreen() {
        phone.start().skipLanguage().createAccount("Ana", "ana_luz")
        phone.start(Intent(phone.app, AppActivity::class.java).putExtra("open_plans", true))
        phone.waitForText("Your plan: Free")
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
