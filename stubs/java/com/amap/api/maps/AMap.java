// Stand-in for the AMap 3D map controller: keeps the camera position and the markers; nothing is drawn.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition;

    private final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
    private OnCameraChangeListener cameraListener;
    /** The app's marker tap handler; a test calls it for a tap on a marker. */
    public OnMarkerClickListener markerClickListener;

    /** As on a device, the camera reports that it has stopped after each move. */
    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.position;
        settle();
    }

    private final Runnable stopped = () -> {
        if (cameraListener != null && cameraPosition != null) {
            cameraListener.onCameraChangeFinish(cameraPosition);
        }
    };

    private void settle() {
        handler.removeCallbacks(stopped);
        handler.post(stopped);
    }
    public CameraPosition getCameraPosition() { return cameraPosition; }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public List<Marker> getMapScreenMarkers() { return new ArrayList<>(markers); }
    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
        settle();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }
}
