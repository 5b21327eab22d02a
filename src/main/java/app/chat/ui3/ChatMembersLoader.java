/*
 * Runs once as a coroutine body and starts a search through GifPanelKt.sendSearchQuery only when
 * the shared results list is empty. The call passes ChatMemberLoader.INSTANCE, the session, the
 * flag and every shared state, with true as the last argument. invoke first builds a fresh
 * instance through create and then runs invokeSuspend with Unit. When results already holds items,
 * nothing happens.
 */
package app.chat.ui3;

import java.util.List;

import androidx.compose.runtime.IntState;
import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Starts a new search when the result list is still empty. */
public final class ChatMembersLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState loading;
    public final IntState page;
    public final MutableState error;
    public final MutableState selection;

    public final MutableState results;
    public final ChatSessionManager session;
    public final boolean enabled;
    public final MutableState query;

    public ChatMembersLoader(MutableState results, ChatSessionManager session, boolean enabled, MutableState query, MutableState loading, IntState page, MutableState error, MutableState selection, Continuation continuation) {
        // The arity of 2 matches the Function2 contract, which takes a CoroutineScope and a
        // Continuation.
        super(2, continuation);
        this.results = results;
        this.session = session;
        this.enabled = enabled;
        this.query = query;
        this.loading = loading;
        this.page = page;
        this.error = error;
        this.selection = selection;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ChatMembersLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MutableState results = this.results;
        // The scope argument is ignored, so only the captured states and the flag carry into the
        // copy.
        return new ChatMembersLoader(results, this.session, this.enabled, this.query, this.loading, this.page, this.error, this.selection, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failed Result, before any state is read.
        ResultKt.throwOnFailure(obj);
        // The results value must be a non-null List, or this cast or isEmpty throws.
        if (((List) this.results.getValue()).isEmpty()) {
            GifPanelKt.sendSearchQuery(ChatMemberLoader.INSTANCE, this.session, this.enabled, this.query, this.loading, this.page, this.error, this.selection, this.results, true);
        }
        return Unit.INSTANCE;
    }
}
