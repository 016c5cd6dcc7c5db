// Stand-in for the in-house "allin" common library (com.allin.commlibrary, not published): location.OnLocationListener.
package com.allin.commlibrary.location;

import android.location.Location;
import android.os.Bundle;

/** Hears a location request: the first fix, later changes and the provider's status. */
public interface OnLocationListener {
    void onLocationResult(Location location);

    void onLocationChanged(Location location);

    void onStatusChanged(String provider, int status, Bundle extras);
}
