/*
 * Immutable pairing of a currency string with a list of offers, with value equality and hashing
 * over both fields.
 */
package app.call;

import java.util.ArrayList;

public final class Catalog2 {

    public final String currency;

    public final ArrayList offers;

    public Catalog2(String currency, ArrayList offers) {
        this.currency = currency;
        this.offers = offers;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Catalog2)) {
            return false;
        }
        Catalog2 catalog = (Catalog2) obj;
        // Both fields are dereferenced, so a null currency or offers throws NullPointerException
        // here.
        return this.currency.equals(catalog.currency) && this.offers.equals(catalog.offers);
    }

    @Override
    public final int hashCode() {
        // Computed as 31 * currency hash + offers hash, matching the fields that equals compares.
        return this.offers.hashCode() + (this.currency.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // The printed label is Catalog, not Catalog2.
        return "Catalog(currency=" + this.currency + ", offers=" + this.offers + ")";
    }
}
