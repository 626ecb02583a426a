// Stand-in for Google Maps' UiSettings (play-services-maps, a renderer that does not run here): the map's
// own buttons, which the stand-in does not draw.
package com.google.android.gms.maps;

public final class UiSettings {
    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setMapToolbarEnabled(boolean enabled) {
    }
}
