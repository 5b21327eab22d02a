/*
 * Composable body that, when not skipped, remembers a MultiStateCoroutine keyed on the current
 * call id and session manager and starts it as a launched effect, then draws the engine sheet and
 * dialog host. It decides the wide layout from the screen configuration and builds one
 * LabelledEntry per TabType with a label and a badge count. It hands all of this, together with
 * the captured states, to ScaffoldHost.show as four composable slots: a PlanSectionLambda,
 * CallSelectionContent with the tab entries, a ComposableLambdaImpl over the snackbar state, and
 * ChatScreenContent, which receives every captured field.
 */
package app.chat.ui3;

import android.content.res.Configuration;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.bridge.PlanSectionLambda;
import app.call.CallState2;
import app.chat.task.ComposeRuntime;
import app.chat.task.ComposableLambdaImpl;
import app.flow.MultiStateCoroutine;
import app.theme.EditionPalette;
import app.theme.LabelledEntry;
import app.theme.ThemeColorsKey;
import app.util.Helpers;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import j2.k_2;
import y1.ScaffoldHost;

public final class TabbedHomeContent implements Function2 {

    public final UiState state;
    public final ChatSessionManager viewModel;
    public final ChatViewState navigator;
    public final MutableState window;
    public final SnackbarHostState tabState;
    public final CallState2 owner;
    public final Function2 content;
    public final boolean isWide;
    public final Function1 onExit;
    public final boolean showDialog;
    public final MutableState dialogState;
    public final MutableState listState;

    public TabbedHomeContent(UiState callEngineState, ChatSessionManager chatSessionManager, ChatViewState chatViewState, MutableState drawerState, SnackbarHostState appBarState, CallState2 callState2, Function2 function2, boolean z, Function1 function1, boolean z2, MutableState mutableState, MutableState mutableState2) {
        this.state = callEngineState;
        this.viewModel = chatSessionManager;
        this.navigator = chatViewState;
        this.window = drawerState;
        this.tabState = appBarState;
        this.owner = callState2;
        this.content = function2;
        this.isWide = z;
        this.onExit = function1;
        this.showDialog = z2;
        this.dialogState = mutableState;
        this.listState = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = (Integer) obj2;
        boolean shouldRun = (iIntValue & 3) != 2;
        Composer composer2 = composer;
        // Skips to the group end when the two lowest changed bits are 2 and the composer allows
        // skipping, so no effect, sheet or scaffold is set up on that pass.
        if (composer2.shouldExecute(shouldRun, iIntValue & 1)) {
            UiState callEngineState = this.state;
            Long callId = callEngineState.getCallId();
            boolean zChanged = composer2.changed(callId);
            ChatSessionManager chatSessionManager = this.viewModel;
            // The coroutine is rebuilt when callId changes by equals or the session manager is a
            // different instance; otherwise the one from the last composition is reused.
            boolean zInvalid = zChanged | composer2.changedInstance(chatSessionManager);
            Object objRememberedValue = composer2.rememberedValue();
            if (zInvalid || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new MultiStateCoroutine(callId, chatSessionManager, null, 24);
                composer2.updateRememberedValue(objRememberedValue);
            }
            ComposeRuntime.launchedEffect(composer2, (Function2) objRememberedValue, callId);
            Helpers.EngineSheet(chatSessionManager, composer2, 0);
            CallComposables.showDialogHost(chatSessionManager, composer2, 0);
            Configuration configuration = (Configuration) composer2.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
            // A screen of 800 x 400 dp is not wide because its height is under 480, and the same
            // screen at 400 x 800 fails on width instead.
            int screenWidthDp = configuration.screenWidthDp;
            int screenHeightDp = configuration.screenHeightDp;
            // Wide layout needs at least 720 x 480 dp.
            boolean z = screenWidthDp >= 720 && screenHeightDp >= 480;
            composer2.startReplaceGroup(-2077673622);
            EnumEntries enumEntries = TabType.ENTRIES;
            // Labels are collected in ENTRIES order, one per tab, from each tab's titleRes.
            ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(enumEntries, 10));
            for (TabType tab : (Iterable<TabType>) enumEntries) {
                arrayList.add(x.c_2.V(composer2, tab.titleRes));
            }
            composer2.endReplaceGroup();
            EnumEntries enumEntries2 = TabType.ENTRIES;
            ArrayList arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(enumEntries2, 10));
            for (TabType tab : (Iterable<TabType>) enumEntries2) {
                // Badge: unread messages on the chats tab, incoming requests on the contacts tab.
                int badgeCount;
                if (tab == TabType.CHATS) {
                    Iterator it = callEngineState.getChats().iterator();
                    badgeCount = 0;
                    while (it.hasNext()) {
                        // Sums the unread counts of all chats, so chats with 2, 0 and 3 unread
                        // give a badge of 5.
                        badgeCount += ((PeerView) it.next()).getUnread();
                    }
                } else if (tab == TabType.CONTACTS) {
                    List list = callEngineState.getContacts();
                    // An empty contact list gives zero straight away; otherwise each contact of
                    // kind REQUEST_IN adds one.
                    if (list != null && list.isEmpty()) {
                        badgeCount = 0;
                    } else {
                        Iterator it = list.iterator();
                        badgeCount = 0;
                        while (it.hasNext()) {
                            // The increment is checked for wrapping below zero, and
                            // CollectionsKt.throwCountOverflow handles a count that passes
                            // Int.MAX_VALUE.
                            if (((PeerView) it.next()).getKind() == PeerKind.REQUEST_IN && ++badgeCount < 0) {
                                CollectionsKt.throwCountOverflow();
                                throw null;
                            }
                        }
                    }
                } else {
                    badgeCount = 0;
                }
                // Fetching a label by tab.ordinal() works because the first loop filled the labels
                // in ENTRIES order, which is ordinal order for Kotlin enum entries.
                arrayList2.add(new LabelledEntry((String) arrayList.get(tab.ordinal()), tab.icon, badgeCount));
            }
            // The background colour comes from the palette provided under ThemeColorsKey.LOCAL and
            // is passed to the scaffold.
            long j2 = ((EditionPalette) composer2.consume(ThemeColorsKey.LOCAL)).background;
            // The list of tab entries is shared by CallSelectionContent and ChatScreenContent, and
            // ChatScreenContent gets both the wide flag z computed here and the captured isWide,
            // plus the configuration.
            ScaffoldHost.show(null, k_2.e(-1274506002, new PlanSectionLambda(callEngineState, chatSessionManager, callId, 6), composer2), k_2.e(-1682529617, new CallSelectionContent(z, this.navigator, arrayList2, this.window), composer2), k_2.e(-2090553232, new ComposableLambdaImpl(16, this.tabState), composer2), null, 0, j2, 0L, null, k_2.e(-1707343623, new ChatScreenContent(callEngineState, chatSessionManager, this.window, this.owner, z, this.navigator, this.content, this.isWide, this.onExit, this.showDialog, this.dialogState, this.listState, arrayList2, configuration), composer2), composer2, 805309872);
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
