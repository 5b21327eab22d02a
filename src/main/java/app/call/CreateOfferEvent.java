/*
 * Call action requesting an offer, carrying whether video is included. Equality and hash depend
 * only on that flag.
 */
package app.call;

public final class CreateOfferEvent extends CallAction {
    public final boolean video;

    public CreateOfferEvent(boolean video) {
        this.video = video;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CreateOfferEvent)) {
            return false;
        }
        CreateOfferEvent offer = (CreateOfferEvent) other;
        return this.video == offer.video;
    }

    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return Boolean.hashCode(this.video);
    }

    /**
     * Prints CreateOffer(video=true) or CreateOffer(video=false).
     */
    public String toString() {
        boolean video = this.video;
        StringBuilder builder = new StringBuilder("CreateOffer(video=");
        builder.append(video);
        builder.append(")");
        return builder.toString();
    }
}
