/*
 * Value holding a currency string, a list of offers and a WhatsApp contact string, with
 * field-by-field equality, hashing and text.
 */
package app.call;

import java.util.ArrayList;

import app.util.Helpers;

public final class Catalog {
    public final String currency;
    public final ArrayList offers;
    public final String whatsApp;

    public Catalog(String currency, String whatsApp, ArrayList offers) {
        this.currency = currency;
        this.offers = offers;
        this.whatsApp = whatsApp;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Catalog)) {
            return false;
        }
        Catalog catalog = (Catalog) other;
        // All three fields must be non-null, because equals and hashCode call methods on each of
        // them.
        if (!this.currency.equals(catalog.currency) || !this.offers.equals(catalog.offers) || !this.whatsApp.equals(catalog.whatsApp)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines the field hashes with the usual 31 multiplier: (currency*31 + offers)*31 +
        // whatsApp.
        return this.whatsApp.hashCode() + ((this.offers.hashCode() + (this.currency.hashCode() * 31)) * 31);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("Catalog(currency=");
        builder.append(this.currency);
        builder.append(", offers=");
        builder.append(this.offers);
        builder.append(", whatsApp=");
        // The helper receives the contact and the closing parenthesis to finish the text.
        return Helpers.appendTwoStrings(builder, this.whatsApp, ")");
    }
}
