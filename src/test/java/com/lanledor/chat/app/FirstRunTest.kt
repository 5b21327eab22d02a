package com.lanledor.chat.app

import android.app.Activity
import android.content.Context
import android.provider.Settings
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import app.chat.ui3.AppPhase
import app.theme.PoseNames
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivity

/** A new user's first run, from AppActivity through the first commit's screens, against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class FirstRunTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val phone = AppDriver(rule)

    @After
    fun stop() = phone.stop()

    @Test
    @Config(qualifiers = "fr")
    fun theLanguagePickedIsKeptAndTheTextsFollowIt() {
        phone.start().waitForText("Continuar")
        rule.onNodeWithText("English").performClick()
        assertEquals("en", phone.app.getSharedPreferences("app_locale", Context.MODE_PRIVATE).getString("tag", null))
        // The system's part on a phone: the app's locale becomes its configuration and the activity is made again.
        RuntimeEnvironment.setQualifiers("+en")
        phone.scenario!!.recreate()
        phone.skipLanguage().waitForText("Link this phone")
        // A language chosen before the answer to the question was kept (no "asked"): the question is not asked again.
        phone.app.getSharedPreferences("app_locale", Context.MODE_PRIVATE).edit().remove("asked").commit()
        phone.start().waitForText("Link this phone")
    }

    @Test
    fun aNewAccountIsMadeOnThisPhoneAndKeptForTheNextStart() {
        phone.start().skipLanguage().createAccount("Ana", "ana_luz")
        val account = phone.server.accountByHandle("ana_luz")
        assertNotNull(account)
        assertEquals(account, phone.engine.readStoredSession()?.accountId)
        assertNotNull(phone.engine.mlsIdentity())

        phone.start().waitForText("Tab settings")
        assertEquals(AppPhase.MAIN, phone.engine.uiState().phase)
        assertEquals(account, phone.engine.readStoredSession()?.accountId)
        assertFalse(phone.texts().contains("Link this phone"))
    }

    @Test
    fun theFormRefusesABadAliasOrAnEmptyName() {
        phone.start().skipLanguage().waitForText("Link this phone")
        phone.click("Create account")
        phone.waitForText("Suggestions")
        phone.type("Alias", "ab")
        phone.waitForText("Revisa alias")
        rule.onNodeWithText("Continue").assertIsNotEnabled()
        phone.type("Alias", "_luz")
        phone.waitForText("Found as ab_luz")
        rule.onNodeWithText("Continue").assertIsNotEnabled()
        phone.type("Name", "Ana")
        rule.onNodeWithText("Continue").assertIsEnabled()
        assertEquals(null, phone.server.accountByHandle("ab"))
        // With the server out of reach no account is made: the form says so and stays.
        phone.server.reachable = false
        phone.click("Continue")
        phone.waitForText("No hay conexion servidor")
        assertEquals(AppPhase.CREATE, phone.engine.uiState().phase)
        phone.server.reachable = true
        // A suggestion tapped becomes the alias.
        val suggestion = phone.texts().let { it[it.indexOf("Suggestions") + 1] }
        phone.click(suggestion)
        phone.waitForText("Found as $suggestion")
    }

    /**
     * A kid's phone after its pairing (which comes with the guardians' issue): the server keeps the kid under
     * a guardian, and the phone keeps the account prefs ChatAction 8 writes once a guardian's code is redeemed.
     */
    private fun kidAccount(style: String) {
        phone.start().skipLanguage().createAccount("Leo", "leo_$style")
        phone.server.pair(phone.server.newAccount(), phone.server.accountByHandle("leo_$style")!!)
        phone.app.getSharedPreferences("account", Context.MODE_PRIVATE).edit()
            .putString("type", "kids").putString("kids_style", style).commit()
        phone.start()
    }

    @Test
    fun aChildPicksAMascotAndReadsTheIntro() {
        kidAccount("child")
        phone.waitForText("Which mascot do you want?")
        // Rocky from his Lottie animations in the assets, Lola from her images (placeholder art).
        rule.onNodeWithContentDescription("ROCKY").assertExists()
        rule.onNodeWithContentDescription("LOLA").assertExists()
        assertEquals(12, PoseNames.spriteCacheA!!.animations.size)
        phone.click("Girl")
        phone.waitForText("Hello from Lola")
        phone.click("Next")
        phone.waitForText("Your family")
        phone.click("Next")
        phone.click("Start")
        phone.waitForText("Allow all")
        val kids = phone.app.getSharedPreferences("kids", Context.MODE_PRIVATE)
        assertTrue(kids.getBoolean("intro_child", false))
    }

    @Test
    fun aTeensIntroLeadsToThePermissionsWalkthroughThatAsksEachPermissionThenTheBatteryPromptShows() {
        kidAccount("teen")
        phone.waitForText("Chat with and call your contacts.")
        assertTrue(rule.onAllNodesWithText("Which mascot do you want?").fetchSemanticsNodes().isEmpty())
        phone.click("Skip")
        phone.waitForText("Allow all")
        phone.click("Allow all")
        var answered: ShadowActivity.PermissionsRequest? = null
        repeat(3) {
            var request: ShadowActivity.PermissionsRequest? = null
            phone.waitFor { phone.scenario!!.onActivity { request = shadowOf(it).lastRequestedPermission }; request !== answered }
            val asked = request!!
            answered = asked
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*asked.requestedPermissions)
            phone.scenario!!.onActivity {
                // Robolectric keeps the request open until the activity hears the answer, as the system does.
                Activity::class.java.getDeclaredField("mHasCurrentPermissionsRequest").apply { isAccessible = true }.setBoolean(it, false)
                it.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
            }
        }
        // The steps without a runtime permission open their settings screens; each ends when the app comes back.
        val settings = mutableListOf<String>()
        repeat(2) { step ->
            phone.waitFor {
                generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
                    .mapNotNull { it.action }.filter { it.startsWith("android.settings.") }.toCollection(settings)
                settings.size > step
            }
            phone.scenario!!.moveToState(Lifecycle.State.STARTED)
            phone.scenario!!.moveToState(Lifecycle.State.RESUMED)
        }
        assertEquals(listOf(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT, Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS), settings)
        phone.waitForText("Calls with the app closed")
        phone.click("Turn on")
        assertTrue(phone.app.getSharedPreferences("hints", Context.MODE_PRIVATE).getBoolean("battery_asked", false))
        phone.start().waitForText("Tab settings")
        assertTrue(rule.onAllNodesWithText("Calls with the app closed").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun aTeenWhoSaysNotNowIsAskedNeitherThePermissionsNorTheBatteryAgainOnTheNextStart() {
        kidAccount("teen")
        phone.waitForText("Chat with and call your contacts.")
        phone.click("Skip")
        phone.waitForText("Allow all")
        phone.click("Not now (calls may not get through)")
        phone.waitForText("Calls with the app closed")
        phone.click("Not now")
        phone.waitForText("Tab settings")
        phone.start().waitForText("Tab settings")
        rule.waitForIdle()
        assertTrue(rule.onAllNodesWithText("Allow all").fetchSemanticsNodes().isEmpty())
        assertTrue(rule.onAllNodesWithText("Calls with the app closed").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun aPhoneLinksToAnAccountWithItsCode() {
        val account = phone.server.newAccount()
        phone.server.setHandle(account, "ana_luz")
        val code = phone.server.newLinkCode(account)
        phone.start().skipLanguage().waitForText("Link this phone")
        // The link the account's phone shares, opened here: the link screen holds its code.
        phone.openLink("chatoperia://link/$code")
        phone.waitFor { rule.onAllNodes(hasSetTextAction() and hasText(code, substring = true)).fetchSemanticsNodes().isNotEmpty() }
        phone.click("Add")
        // The number both phones show; the account's phone approves (here the stand-in does; LinkedDevicesTest drives that phone).
        phone.waitForText("Comprueba este numero igual")
        assertTrue(phone.server.approveLink(code))
        phone.waitFor { phone.engine.uiState().phase == AppPhase.MAIN }
        assertEquals(account, phone.engine.readStoredSession()?.accountId)
        // It is on the account's alias.
        phone.waitForText("Tab settings")
        phone.click("Tab settings")
        phone.waitForText("@ana_luz")
    }

    @Test
    fun aGuardianSetsTheParentsPinTwiceAlike() {
        phone.start().skipLanguage().createAccount("Eva", "eva_mama")
        val guardian = phone.server.accountByHandle("eva_mama")!!
        phone.server.pair(guardian, phone.server.newAccount())
        phone.start().waitForText("Parent PIN")
        // Three digits are too few: the field's rule shows under it.
        phone.type("PIN of 4 to 8 digits", "123")
        phone.type("Pin repetir", "123")
        phone.click("Guardar")
        phone.waitFor { rule.onAllNodesWithText("PIN of 4 to 8 digits").fetchSemanticsNodes().size == 2 }
        rule.onNode(hasSetTextAction() and hasText("PIN of 4 to 8 digits")).performTextClearance()
        rule.onNode(hasSetTextAction() and hasText("Pin repetir")).performTextClearance()
        phone.type("PIN of 4 to 8 digits", "1234")
        phone.type("Pin repetir", "1243")
        phone.click("Guardar")
        phone.waitForText("Pin no coincide")
        rule.onNode(hasSetTextAction() and hasText("Pin repetir")).performTextClearance()
        phone.type("Pin repetir", "1234")
        // Out of the server's reach the PIN is not kept: the step stays and says so.
        phone.server.reachable = false
        phone.click("Guardar")
        phone.waitForText("No pudo completar accion")
        assertTrue(rule.onAllNodesWithText("Tab settings").fetchSemanticsNodes().isEmpty())
        phone.server.reachable = true
        phone.click("Guardar")
        phone.waitForText("Chats")
        phone.waitFor { phone.server.pinOf(guardian) == "1234" }
    }

    @Test
    fun theHomeShowsItsTabsAndSwitchesBetweenThem() {
        phone.start().skipLanguage().createAccount("Ana", "ana_luz")
        phone.waitForText("Tab settings")
        phone.click("Tab settings")
        phone.waitForText("Bloquear la app")
        // A page opened from the settings goes back to them, and so does the activity made again (a turned phone).
        phone.click("Organizations")
        rule.onNodeWithContentDescription("Back").performClick()
        phone.waitForText("Bloquear la app")
        phone.scenario!!.recreate()
        phone.waitForText("Bloquear la app")
        phone.click("Chats")
        phone.waitForText("Empty")
        assertTrue(rule.onAllNodesWithText("Bloquear la app").fetchSemanticsNodes().isEmpty())
    }
}
