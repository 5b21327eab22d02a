/*
 * Plays either a Lottie animation built from a string identifier or a Rive animation loaded from
 * raw bytes. The Lottie path keeps playback and the displayed frame tied to a pause flag. The Rive
 * path resolves a worker, then a file, then an artboard, a state machine and a view model
 * instance, in that order. It draws nothing if the worker, the file or the artboard is
 * unavailable. A launched coroutine, keyed on the view model instance, name and flag, keeps the
 * view model in step with those inputs.
 */
@file:JvmName("AnimationComposablesKt")

package app.chat.ui3

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.rive.Artboard
import app.rive.Fit
import app.rive.Result
import app.rive.Rive
import app.rive.RiveFile
import app.rive.RiveFileSource
import app.rive.RivePointerInputMode
import app.rive.StateMachine
import app.rive.ViewModelInstance
import app.rive.rememberArtboardResult
import app.rive.rememberRiveFile
import app.rive.rememberRiveWorkerOrNull
import app.rive.rememberStateMachineResult
import app.rive.rememberViewModelInstanceResult
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.CoroutineScope

@Composable
fun LottieAnimation(
    identifier: String,
    isPaused: Boolean,
    modifier: Modifier
) {
    val composition by rememberLottieComposition(j6.p_2(identifier))
    val animationState = animateLottieCompositionAsState(composition, isPlaying = !isPaused)
    // While paused, progress reads 0, so the first frame shows rather than the frame where
    // playback stopped.
    com.airbnb.lottie.compose.LottieAnimation(
        composition,
        { if (isPaused) 0f else animationState.progress },
        modifier
    )
}

@Composable
fun RiveAnimation(
    content: ByteArray,
    name: String,
    isNameKey: Boolean,
    modifier: Modifier
) {
    // With no worker the composable returns before laying anything out, so the slot stays empty.
    val worker = rememberRiveWorkerOrNull() ?: return

    // Any result other than Success, whether loading or failed, also leaves the slot empty.
    val file = (rememberRiveFile(RiveFileSource.Bytes(content), worker) as? Result.Success<RiveFile>)?.value
        ?: return

    // the "Rocky" artboard is preferred, the file's default one is the fallback
    val localArtboard = (rememberArtboardResult(file, "Rocky") as? Result.Success<Artboard>)?.value
        ?: (rememberArtboardResult(file) as? Result.Success<Artboard>)?.value
        ?: return

    // The state machine is optional. If neither the named nor the default one resolves, Rive still
    // gets null.
    val stateMachine = (rememberStateMachineResult(localArtboard, "Rocky") as? Result.Success<StateMachine>)?.value
        ?: (rememberStateMachineResult(localArtboard) as? Result.Success<StateMachine>)?.value

    // The view model instance may also be null, and the sync coroutine receives it as is.
    val viewModelInstance =
        (rememberViewModelInstanceResult(file) as? Result.Success<ViewModelInstance>)?.value

    // The coroutine is rebuilt only when one of its three inputs changes.
    val inputSync = remember(viewModelInstance, isNameKey, name) {
        ViewModelUpdateCoroutine(viewModelInstance, isNameKey, name, null)
    } as suspend CoroutineScope.() -> Unit
    // If any key changes, the running coroutine is cancelled and a new one starts with the new
    // values.
    LaunchedEffect(viewModelInstance, name, isNameKey, inputSync)

    Box(
        modifier = modifier,
        contentAlignment = n2.c_2.s
    ) {
        // Fit.Contain scales the artboard to fit inside the box while keeping its aspect ratio.
        Rive(
            file,
            androidx.compose.foundation.layout.b_2.a.b(),
            !isNameKey,
            localArtboard,
            stateMachine,
            viewModelInstance,
            Fit.Contain(),
            pointerInputMode = RivePointerInputMode.PassThrough
        )
    }
}
