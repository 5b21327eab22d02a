/*
 * Two fixed, ordered lists of Pair objects that match an EffectType to a CanvasState, built once
 * in the static initializer.
 */
package app.theme;

import app.chat.ui3.CanvasState;
import java.util.List;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public abstract class IconMappings {
    public static final List chatIcons;
    public static final List contactIcons;

    static {
        Pair[] chatEntries = new Pair[]{
                new Pair(EffectType.WAVE, CanvasState.CHATS),
                new Pair(EffectType.HAPPY, CanvasState.SEND),
                new Pair(EffectType.HUG, CanvasState.SHIELD),
                new Pair(EffectType.CHEER, CanvasState.LOCK)
        };
        chatIcons = CollectionsKt.listOf(chatEntries);
        // The contact list keeps three of the four effects: it leaves out HUG and maps HAPPY to
        // CONTACTS where the chat list maps it to SEND.
        Pair[] contactEntries = new Pair[]{
                new Pair(EffectType.WAVE, CanvasState.CHATS),
                new Pair(EffectType.HAPPY, CanvasState.CONTACTS),
                new Pair(EffectType.CHEER, CanvasState.LOCK)
        };
        contactIcons = CollectionsKt.listOf(contactEntries);
    }
}
