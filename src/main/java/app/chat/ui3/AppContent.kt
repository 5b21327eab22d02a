/*
 * Draws the activity window by branching on currentSystemLabel and invoking new AppContent
 * instances for the nested pieces. Label 3 wraps label 4 in CallHost. Label 4 builds the kids
 * theme from the engine's UI state and draws label 0. Labels 1 and 2 are the confirm and dismiss
 * buttons of the dialog that label 0 shows. Label 0 reads engine state, call status and stored
 * flags, then picks exactly one screen through an ordered chain of checks: splash, language
 * picker, onboarding, lock screen, setup prompts and finally the main screen.
 */
package app.chat.ui3

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import app.chat.call.CallHost
import app.chat.call.CallStatus
import app.chat.call.GroupCallStatus
import app.chat.call.LockScreen
import app.chat.effects.ScreenChangeEffect
import app.chat.intro.IntroScreen
import app.chat.mascot.MascotPicker
import app.theme.AppTheme
import app.theme.IntroTexts
import app.theme.KidsMascot
import app.theme.KidsTextButton
import app.theme.KidsTheme
import app.theme.MascotPickerTexts
import app.theme.ThemeModeSettings
import app.bridge.ReferenceDispatcher
import com.lanledor.chat.app.AppActivity
import com.lanledor.chat.kids.R

/** Window content of [AppActivity]; [currentSystemLabel] picks the part that is drawn. */
class AppContent(val activity: AppActivity, val currentSystemLabel: Int) {

    @Composable
    operator fun invoke() {
        // Any label other than 0 to 3 falls to the else branch, which applies the theme.
        when (currentSystemLabel) {
            0 -> {
                val state = activity.engine.uiState()
                // The flag is read from preferences only once for the lifetime of this
                // composition, so later writes to the preference are not seen here.
                val planChoiceAsked = remember {
                    mutableStateOf(
                        activity.getSharedPreferences("plan_choice", Context.MODE_PRIVATE).getBoolean("asked", false),
                    )
                }
                val localeAsked = remember {
                    val prefs = activity.getSharedPreferences("app_locale", Context.MODE_PRIVATE)
                    // stored is null only when the key is absent, and then a non-empty saved
                    // locale tag counts as asked. With no key and an empty tag, asked is false.
                    val stored = if (prefs.contains("asked")) prefs.getBoolean("asked", false) else null
                    val savedLocale = AppLocale.getSavedTag(activity)
                    // Without a stored answer, an already chosen locale counts as asked
                    val asked = stored ?: savedLocale.isNotEmpty()
                    // Writing false creates the key, so later runs read this stored false instead
                    // of falling back to the saved tag.
                    if (!asked) {
                        activity.getSharedPreferences("app_locale", Context.MODE_PRIVATE).edit()
                            .putBoolean("asked", false).apply()
                    }
                    mutableStateOf(asked)
                }
                val ageGroup = state.kidsStyle
                val role = state.role
                val screen = state.phase
                // This runs on every recomposition and overwrites the global mascot selection,
                // using ROCKY when the profile has none.
                KidsMascot.selected.value = state.kidsMascot ?: KidsMascot.ROCKY

                val unlocked = remember { mutableStateOf(false) }
                // The effect object is the coroutine block and screen is the only key, so the
                // effect restarts on each phase change.
                LaunchedEffect(screen, ScreenChangeEffect(state, activity, unlocked, null, 3))

                val callStatus = activity.engine.callInfo.current().status
                val groupCallStatus = activity.engine.groupCalls().latest().status
                val meetingStatus = activity.engine.meetingInfo.current().status
                // Any active, invited or joined call keeps the setup screens away
                val inCall = if ((callStatus == CallStatus.IDLE || callStatus == CallStatus.ENDED) &&
                    groupCallStatus != GroupCallStatus.INVITED
                ) {
                    groupCallStatus == GroupCallStatus.JOINED || meetingStatus == GroupCallStatus.JOINED
                } else {
                    true
                }
                LaunchedEffect(inCall, CallFlagEffect(inCall, activity, null, 0))

                // ringing covers only an incoming one-to-one call or a group invitation, so it is
                // true only when inCall is also true.
                val ringing = activity.engine.callInfo.current().status == CallStatus.INCOMING ||
                    activity.engine.groupCalls().latest().status == GroupCallStatus.INVITED
                LaunchedEffect(ringing, CallFlagEffect(ringing, activity, null, 1))

                val (missingPermissions, requestPermissions) = rememberMissingPermissions()
                val permissionsSkipped = rememberSaveable { mutableStateOf(false) }
                LaunchedEffect(inCall, PermissionSkipEffect(inCall, permissionsSkipped, null, 0))
                // A prompt is needed only for missing permissions that deniedPermissions does not
                // list. For example, missing {A, B} with denied {A, B} gives false.
                val showPermissions = if (!permissionsSkipped.value) {
                    val denied = deniedPermissions(activity)
                    missingPermissions.filter { it !in denied }.isNotEmpty()
                } else {
                    false
                }

                // The confirm and dismiss slots draw labels 1 and 2 of fresh AppContent instances.
                if (activity.engine.dialogState.value) {
                    AlertDialog(
                        onDismissRequest = ActivityAction(activity, 0),
                        confirmButton = { AppContent(activity, 1)() },
                        dismissButton = { AppContent(activity, 2)() },
                        title = AppContentSlots.dialogTitle,
                        text = AppContentSlots.dialogText,
                    )
                }

                // && binds before ||, so the lock check applies only to MAIN. For example, with
                // screen MAIN, lockedState false, appLock true and unlocked false, LockScreen is
                // drawn. Any non-MAIN phase skips the lock entirely.
                if (!activity.lockedState.value && (unlocked.value || !state.appLock) || screen != AppPhase.MAIN) {
                    if (screen == AppPhase.SPLASH) {
                        Surface(
                            modifier = Modifier.fillMaxSize(),
                            color = MaterialTheme.colorScheme.background,
                            content = AppContentSlots.loadingContent,
                        )
                    } else if (!localeAsked.value && !inCall) {
                        LanguagePickerScreen(
                            AppLocale.getSavedTag(activity),
                            ActivityCallback(activity, 1),
                        ) {
                            // Only the in-memory flag is set here. Anything persisted is left to
                            // the ActivityCallback passed above.
                            localeAsked.value = true
                        }
                    } else {
                        planChoiceAsked.value
                        if (screen != AppPhase.WELCOME && (screen != AppPhase.CREATE || state.onboardingStarted)) {
                            if (screen == AppPhase.WELCOME) {
                                WelcomeScreen(ActivityAction(activity, 1), ActivityAction(activity, 2))
                            } else if (screen == AppPhase.LINK) {
                                LinkScreen(state, activity.engine)
                            } else if (screen == AppPhase.CREATE) {
                                CreateScreen(state, activity.engine)
                            } else if (screen == AppPhase.BROKEN) {
                                Surface(
                                    modifier = Modifier.fillMaxSize(),
                                    color = MaterialTheme.colorScheme.background,
                                    content = AppContentSlots.brokenContent,
                                )
                            } else if (screen == AppPhase.MAIN && state.pinRequired && state.pin == null && !inCall) {
                                PinSetupScreen(state, activity.engine)
                            } else if (screen == AppPhase.MAIN && role != "child" && !inCall) {
                                BatteryPromptEffect(activity)
                                GuardianScreen(state, activity.engine)
                            } else if (screen == AppPhase.MAIN && role == "child" && ageGroup == AgeGroup.CHILD &&
                                state.kidsMascot == null && !inCall
                            ) {
                                MascotPicker(
                                    MascotPickerTexts(
                                        stringResource(R.string.kids_mascot_pregunta),
                                        stringResource(R.string.kids_mascot_texto),
                                        stringResource(R.string.kids_mascot_nino),
                                        stringResource(R.string.kids_mascot_nina),
                                    ),
                                    ActivityCallback(activity, 2),
                                    false,
                                )
                            } else if (screen == AppPhase.MAIN && state.kidsIntroPending && ageGroup != null && !inCall) {
                                // greetLola can be true only for non-teen profiles whose current
                                // mascot is LOLA.
                                val isTeen = ageGroup == AgeGroup.TEEN
                                val greetLola = !isTeen && KidsMascot.current() == KidsMascot.LOLA
                                var titles = stringArrayResource(
                                    if (isTeen) R.array.kids_intro_teen_titles else R.array.kids_intro_child_titles,
                                ).toList()
                                if (greetLola) {
                                    // The first title is replaced by a greeting from the Lola mascot
                                    titles = listOf(stringResource(R.string.kids_intro_hola_lola)) + titles.drop(1)
                                }
                                val texts = stringArrayResource(
                                    if (isTeen) R.array.kids_intro_teen_texts else R.array.kids_intro_child_texts,
                                ).toList()
                                val introTexts = IntroTexts(
                                    titles,
                                    texts,
                                    stringResource(R.string.kids_intro_skip),
                                    stringResource(R.string.kids_intro_next),
                                    stringResource(R.string.kids_intro_start),
                                )
                                IntroScreen(ageGroup, introTexts, ActivityAction(activity, 3), false, rememberIntroStyle())
                            } else if (screen == AppPhase.MAIN && !inCall && showPermissions) {
                                PermissionsScreen(missingPermissions, requestPermissions)
                            } else {
                                BatteryPromptEffect(activity)
                                MainScreen(state, activity.engine, state.appLock, ReferenceDispatcher(1, activity, AppActivity::class.java, "setLock", "setLock(Z)V", 0, 1))
                                activity.engine.overlayVisible.value
                            }
                        } else {
                            // Reached when the phase is WELCOME, or CREATE before
                            // onboardingStarted is set.
                            OnboardingScreen(state, activity.engine)
                        }
                    }
                } else {
                    // Passes the activity's last authentication error and a reference to its
                    // requestDeviceUnlock.
                    LockScreen(activity.authError.value, activity::requestDeviceUnlock)
                }
            }

            1 -> {
                KidsTextButton(ActivityAction(activity, 5), content = AppContentSlots.confirmLabel)
            }

            2 -> {
                KidsTextButton(ActivityAction(activity, 4), content = AppContentSlots.dismissLabel)
            }

            3 -> {
                CallHost { AppContent(activity, 4)() }
            }

            else -> {
                // The theme is rebuilt from accent and kidsStyle on each recomposition. The mode
                // and largeText are passed to AppTheme separately.
                val theme = KidsTheme.forProfile(activity.engine.uiState().accent, activity.engine.uiState().kidsStyle)
                AppTheme(theme, ThemeModeSettings.mode.value, false, activity.engine.uiState().largeText) {
                    AppContent(activity, 0)()
                }
            }
        }
    }
}
