package app.call;

import java.util.Comparator;

import x.Preconditions;

public final class CameraCandidateOrder implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        CameraCandidate b = (CameraCandidate) obj2;
        CameraCandidate a = (CameraCandidate) obj;
        return Preconditions.compareInts(b.front, a.front);
    }
}
