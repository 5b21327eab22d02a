package j2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** ComposableLambdaKt: the composable lambdas the compiler makes, as the served runtime makes them. */
public final class k_2 {
    private k_2() {
    }

    /** The headers over a meeting's invitees and participants and the empty list's line, as BranchedLambda 2 reads them (stand-ins: stubs/meeting/MeetingList.kt). */
    public static final ComposableLambda inviteesHeader = meeting.MeetingHeaders.blank;
    public static final ComposableLambda participantsHeader = meeting.MeetingHeaders.blank;
    public static final ComposableLambda emptyParticipants = meeting.MeetingHeaders.blank;

    /** composableLambdaInstance: a tracked lambda kept outside a composition (ComposableSingletons). */
    public static ComposableLambda b(int key, Object block) {
        return ComposableLambdaKt.composableLambdaInstance(key, true, block);
    }

    /** rememberComposableLambda, under the name the readable rewrites call. */
    public static ComposableLambda remember(int key, Object block, Composer composer) {
        return e(key, block, composer);
    }

    /** rememberComposableLambda, under another name the readable rewrites call. */
    public static ComposableLambda composableLambda(int key, Object block, Composer composer) {
        return e(key, block, composer);
    }

    /** rememberComposableLambda: a tracked lambda remembered in the caller's composition. */
    public static ComposableLambda e(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 0);
    }
}
