package y1;

import androidx.compose.material3.DateInputKt;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerFormatter;
import androidx.compose.material3.SelectableDates;
import androidx.compose.material3.internal.CalendarModel;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.focus.FocusRequester;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

/** Statics R8 merged into material3's DateInputKt. */
public final class r1_2 {
    private r1_2() {
    }

    /** The date input's content (DateInputContent, the text field of a date picker in input mode). */
    public static void a(Long selectedDateMillis, Function1 onDateSelectionChange, CalendarModel calendarModel, IntRange yearRange,
            DatePickerFormatter dateFormatter, SelectableDates selectableDates, DatePickerColors colors,
            FocusRequester focusRequester, Composer composer, int changed) {
        DateInputKt.DateInputContent(selectedDateMillis, onDateSelectionChange, calendarModel, yearRange, dateFormatter,
                selectableDates, colors, focusRequester, composer, changed);
    }
}
