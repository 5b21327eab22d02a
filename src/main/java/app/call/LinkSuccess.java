/*
 * LinkStartResult variant for a successful start, carrying the device link data.
 */
package app.call;

import app.call.DeviceLinkData;

public final class LinkSuccess extends LinkStartResult {

    public final DeviceLinkData linkData;

    public LinkSuccess(DeviceLinkData linkData) {
        this.linkData = linkData;
    }
}
