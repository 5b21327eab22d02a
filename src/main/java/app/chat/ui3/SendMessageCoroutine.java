/*
 * Coroutine body that, when $persist is true, asks the chat session manager to fetch the object
 * named by the attachment descriptor, handing it a StateSetterLambda with selector 5 over the
 * captured MutableState; when false it does nothing. invoke builds a fresh instance bound to the
 * given continuation and runs its body once right away, returning Unit.
 */
package app.chat.ui3;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SendMessageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final boolean $persist;
    public final ChatSessionManager $chatState;
    public final AttachmentDescriptor $chatInfo;
    public final MutableState $stateHolder;

    public SendMessageCoroutine(boolean z, ChatSessionManager chatSessionManager, AttachmentDescriptor attachmentDescriptor, MutableState mutableState, Continuation continuation) {
        // The 2 is the lambda's arity, matching the scope and continuation that invoke takes.
        super(2, continuation);
        this.$persist = z;
        this.$chatState = chatSessionManager;
        this.$chatInfo = attachmentDescriptor;
        this.$stateHolder = mutableState;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        AttachmentDescriptor attachmentDescriptor = this.$chatInfo;
        MutableState mutableState = this.$stateHolder;
        return new SendMessageCoroutine(this.$persist, this.$chatState, attachmentDescriptor, mutableState, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        SendMessageCoroutine coroutine = (SendMessageCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body returns Unit without suspending, so its result is not checked and invoke
        // returns Unit directly.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the value it resumes with is a failure, before any fetch is started.
        ResultKt.throwOnFailure(obj);
        if (this.$persist) {
            this.$chatState.fetchObject(this.$chatInfo.getObjectId(), new StateSetterLambda(this.$stateHolder, 5));
        }
        return Unit.INSTANCE;
    }
}
