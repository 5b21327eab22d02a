package j2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** ComposableLambdaKt: the composable lambdas the compiler makes, as the served runtime makes them. */
public final class k_2 {
    private k_2() {
    }

    /** The meeting chat list's headers (BranchedLambda 2): "Manos levantadas", "Mensajes", and "Sin mensajes" (ButtonContentLambda2 22, 25, 26). */
    public static final ComposableLambda inviteesHeader = b(-1240380922, new app.chat.ui3.ButtonContentLambda2(22));
    public static final ComposableLambda participantsHeader = b(-1240380919, new app.chat.ui3.ButtonContentLambda2(25));
    public static final ComposableLambda emptyParticipants = b(-1240380918, new app.chat.ui3.ButtonContentLambda2(26));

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
