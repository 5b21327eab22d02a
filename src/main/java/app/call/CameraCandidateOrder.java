/*
 * Comparator that orders camera candidates so front-facing ones come first.
 */
package app.call;

import java.util.Comparator;


public final class CameraCandidateOrder implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        CameraCandidate b = (CameraCandidate) obj2;
        CameraCandidate a = (CameraCandidate) obj;
        // The arguments are swapped (b before a), so a candidate whose getFront() is true sorts
        // ahead of one whose getFront() is false.
        return Boolean.compare(b.getFront(), a.getFront());
    }
}
