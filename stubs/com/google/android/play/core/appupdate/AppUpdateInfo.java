// Stand-in for com.google.android.play.core.appupdate.AppUpdateInfo (Play Core in-app updates): the store's answer.
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
    /** The available version code. */
    public final int availableVersionCode;
    /** Update availability: 1 no update, 2 update available. */
    public final int updateAvailability;

    public AppUpdateInfo(int availableVersionCode, int updateAvailability) {
        this.availableVersionCode = availableVersionCode;
        this.updateAvailability = updateAvailability;
    }
}
