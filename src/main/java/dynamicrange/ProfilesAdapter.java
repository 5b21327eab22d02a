package dynamicrange;

import android.hardware.camera2.params.DynamicRangeProfiles;

/** The platform's dynamic range profiles of a camera (API 33 and up). */
public final class ProfilesAdapter {
    public final DynamicRangeProfiles profiles;

    public ProfilesAdapter(DynamicRangeProfiles profiles) {
        this.profiles = profiles;
    }
}
