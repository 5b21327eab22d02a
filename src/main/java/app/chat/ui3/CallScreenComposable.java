/*
 * Packages a call screen as a two-argument composable callback with two kinds. Kind 0 draws a
 * surface coloured from the current colour scheme, and its content is a GroupContentSlot that gets
 * the Primary colour, the view state and the callbacks. Kind 1 forwards the same captured values
 * to CallControlBuilder.ModalSheet. The constructor used decides the kind, because each one writes
 * a fixed kind.
 */
package app.chat.ui3;

import kotlin.jvm.functions.Function0;

public final class CallScreenComposable implements kotlin.jvm.functions.Function2 {
    public final int $r8$classId;
    public final kotlin.jvm.functions.Function1 $content;
    public final Function0 $onDismiss;
    public final Function0 $onHangUp;
    public final Function0 $onRetry;
    public final AnimationLevel $modifier;
    public final ChatViewState $viewModel;

    /**
     * Sets kind 1 whatever the last argument is. The argument order (view state first, then the
     * level, the hang-up callback and the content) is the order ModalSheet takes.
     */
    public CallScreenComposable(ChatViewState viewModel, AnimationLevel modifier, Function0 function0, kotlin.jvm.functions.Function1 function1, Function0 function02, Function0 function03, int id) {
        this.$r8$classId = 1;
        this.$viewModel = viewModel;
        this.$modifier = modifier;
        this.$onHangUp = function0;
        this.$content = function1;
        this.$onRetry = function02;
        this.$onDismiss = function03;
    }

    /**
     * Sets kind 0, the themed surface path.
     */
    public CallScreenComposable(AnimationLevel animationLevel, ChatViewState chatViewState, Function0 function0, Function0 function02, Function0 function03, kotlin.jvm.functions.Function1 function1) {
        this.$r8$classId = 0;
        this.$modifier = animationLevel;
        this.$viewModel = chatViewState;
        this.$onHangUp = function0;
        this.$onRetry = function02;
        this.$onDismiss = function03;
        this.$content = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0: {
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj;
                int $default = (Integer) obj2;
                androidx.compose.runtime.Composer composerImpl = $composer;
                // The body runs unless the low two bits of the flags equal 2 and the composer
                // allows skipping. For example, flags 2 with nothing changed skip; flags 0 always
                // run.
                if (composerImpl.shouldExecute(($default & 3) != 2, $default & 1)) {
                    androidx.compose.runtime.ProvidableCompositionLocal<androidx.compose.material3.ColorScheme> role = y1.h1_2.a;
                    // The Primary token is resolved once here and captured by GroupContentSlot;
                    // the Background token is resolved inline for the surface itself.
                    long contentColor = y1.h1_2.c(composerImpl.consume(role), androidx.compose.material3.tokens.ColorSchemeKeyTokens.Primary);
                    y1.w7_2.a(androidx.compose.foundation.layout.c_2.c,
                            null,
                            y1.h1_2.c(composerImpl.consume(role), androidx.compose.material3.tokens.ColorSchemeKeyTokens.Background),
                            0L,
                            0.0F,
                            0.0F,
                            null,
                            j2.k_2.e(1583764843,
                                    new GroupContentSlot(contentColor, this.$modifier, this.$viewModel, this.$onHangUp, this.$onRetry, this.$onDismiss, this.$content)
                                    , composerImpl),
                            composerImpl,
                            12582918,
                            122
                    );
                } else {
                    // When skipping, the group's earlier output is kept as it is and nothing below
                    // it recomposes.
                    composerImpl.skipToGroupEnd();
                }
                return u9.q_2.a;
            }
            default: {
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                // The incoming flags are dropped, and ModalSheet gets the value built from D(9).
                int $default = b2.b_2.D(9);
                CallControlBuilder.ModalSheet(this.$viewModel, this.$modifier, this.$onHangUp, this.$content, this.$onRetry, this.$onDismiss, $composer, $default);
                return u9.q_2.a;
            }
        }
    }
}
