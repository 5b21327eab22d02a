package app.chat.ui3

import androidx.compose.runtime.Composer
import b2.runComposable
import java.util.Calendar

/** This phone's own emergency while it is on (when it was raised), under the name FamilyScreens reads. */
val UiState.emergency: Long? get() = ownEmergencyAt

/** The family's members who asked for help, under the name FamilyScreens reads. */
val UiState.emergencies: List<FamilyEmergencyView> get() = familyEmergencies

/** Until when this phone shares its location, under the name FamilyScreens reads. */
val UiState.untilMillis: Long? get() = sharingLocationUntil

val UiState.locations: List<FamilyLocation> get() = familyLocations

val UiState.reminders: List<FamilyReminder> get() = familyReminders

/** This account as a family member (its role), as FamilyScreens reads it. */
val UiState.member: UiState get() = this

/** Where a fix is; the tree holds no geocoder, so it is not named. */
val SharedLocation.place: String get() = ""

/** A reminder made for a whole day keeps the date picker's midnight (UTC) as its time (ChatSessionManager.addEvent). */
val FamilyReminder.allDay: Boolean get() = atMillis % 86_400_000L == 0L

/** When [reminder] comes next from [now]: its time, or for a yearly one its next anniversary; null once past. */
fun ReminderHelper.nextOccurrence(reminder: FamilyReminder, now: Long): Long? {
    if (!reminder.yearly) return reminder.atMillis.takeIf { it >= now }
    val next = Calendar.getInstance().apply { timeInMillis = reminder.atMillis }
    while (next.timeInMillis < now) next.add(Calendar.YEAR, 1)
    return next.timeInMillis
}

/** ScreenContentLambda 0: the family's emergency section. */
fun EmergencyAlertsSection(s: UiState, e: ChatSessionManager, c: Composer, f: Int) = runComposable(c) { EmergencyAlertsSection(s, e) }

/** ScreenContentLambda 1: the family's location sharing. */
fun LocationSharingDetail(s: UiState, e: ChatSessionManager, c: Composer, f: Int) = runComposable(c) { LocationSharingDetail(s, e) }
