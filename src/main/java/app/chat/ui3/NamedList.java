/*
 * Pairs a text label with a list of items, both fixed at construction.
 */
package app.chat.ui3;

import java.util.List;

public final class NamedList {
    public final String text;
    public final List items;

    public NamedList(String name, List items) {
        this.text = name;
        this.items = items;
    }
}
