package app.call;

import app.capture.DeviceLinkData;

public final class LinkSuccess extends LinkStartResult {

    public final DeviceLinkData linkData;

    public LinkSuccess(DeviceLinkData linkData) {
        this.linkData = linkData;
    }
}
