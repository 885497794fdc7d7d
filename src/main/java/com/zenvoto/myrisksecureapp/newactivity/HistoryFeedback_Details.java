/*
 * Shows one trip history record: onCreate copies the trip's text extras from the launching Intent
 * into labels, parses the pickup and drop coordinates, pins a marker on each on an osmdroid map,
 * and starts a background thread that asks OSRM for a road between them and posts a red polyline
 * back to the UI thread. The map's overlay list is the state the lifecycle methods share: onStop
 * saves a copy in stoppedOverlays and empties it, onRestart appends the copy back, and
 * onBackPressed and onDestroy empty it.
 */
package com.zenvoto.myrisksecureapp.newactivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenvoto.myrisksecureapp.R;

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.tileprovider.tilesource.XYTileSource;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.util.MapTileIndex;

import java.util.ArrayList;

import org.osmdroid.views.MapView;
import org.osmdroid.views.MapController;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polyline;

public class HistoryFeedback_Details extends AppCompatActivity {
    private MapController mapController;
    /**
     * Raw coordinate extras; onCreate overwrites all four from the Intent.
     */
    String pickupLatitude = "";
    String pickupLongitude = "";
    String dropLatitude = "";
    String dropLongitude = "";
     MapView mapView=null;
    /**
     * Snapshot filled in onStop and replayed in onRestart; it starts empty, so replaying it before
     * any stop adds nothing.
     */
    ArrayList<org.osmdroid.views.overlay.Overlay> stoppedOverlays = new ArrayList<>();
    TextView dateTimeView;
        TextView driverNameView;
        TextView vehicleNoView;
        TextView scheduledPickupView;
        TextView scheduledArrView;
        TextView actualPunchInView;
        TextView actualPunchOutView;
        TextView pickupAddressView;
        TextView dropAddressView;
    /**
     * Overlays are added in onCreate; onStop clears them and onRestart puts them back, while
     * onDestroy clears them for good.
     */
    @Override
    public void onBackPressed() {
        // Empties the overlay list and redraws before the activity finishes.
        mapView.getOverlays().clear();
        mapView.invalidate();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_feedback__details);
        Toolbar toolbar = (Toolbar)findViewById( R.id.toolbar_activity );
        setSupportActionBar( toolbar );
        getSupportActionBar().setDisplayShowHomeEnabled( true );
        getSupportActionBar().setTitle( "History Details" );
        toolbar.setNavigationOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        } );

        // permitAll lifts thread-policy checks on the UI thread; the blocking route request below
        // runs on a thread of its own.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        dateTimeView = (TextView) findViewById(R.id.tv_date_time);
        driverNameView = (TextView) findViewById(R.id.tv_driver_name);
        vehicleNoView = (TextView) findViewById(R.id.tv_vehicle_no);
        scheduledPickupView = (TextView) findViewById(R.id.tv_scheduled_pickup);
        scheduledArrView = (TextView) findViewById(R.id.tv_scheduled_arr);
        actualPunchInView = (TextView) findViewById(R.id.tv_actual_punchin);
        actualPunchOutView = (TextView)findViewById(R.id.tv_actual_punchout);
        pickupAddressView = (TextView) findViewById(R.id.tv_pichup_address);
        dropAddressView = (TextView)findViewById(R.id.tv_drop_address);

        // Every extra is read as a String; a missing key gives null, and concatenating a null
        // date, time or log type puts the word null into the first label.
        Intent intent = getIntent();
        String driverName = intent.getStringExtra("DriverName");
        String vehicleNo = intent.getStringExtra("VehicleNo");
        String date = intent.getStringExtra("Date");
        String time = intent.getStringExtra("Time");
        String logType = intent.getStringExtra("LogType");
        String scheduledPickup = intent.getStringExtra("ScheduledPickUpTime");
        String scheduledArr = intent.getStringExtra("ScheduledArrivalTime");
        String actualPunchIn = intent.getStringExtra("ActualPunchInTime");
        String actualPunchOut = intent.getStringExtra("ActualPunchOutTime");
        String pickupAddress=intent.getStringExtra("PickUpAddress");
        String dropAddress=intent.getStringExtra("DropAddress");


        // These four extras go straight into Double.parseDouble below, so each must be present and
        // numeric or onCreate throws.
        this.pickupLatitude = intent.getStringExtra("LatpickupAddress");
        this.pickupLongitude = intent.getStringExtra("LonpickupAddress");
        this.dropLatitude= intent.getStringExtra("LatdropAddress");
        this.dropLongitude=intent.getStringExtra("LongdropAddress");

        // Joins the three values with single spaces in date, time, log type order.
        dateTimeView.setText(date+" "+time+" "+logType);
        driverNameView.setText(driverName);
        vehicleNoView.setText(vehicleNo);
        scheduledPickupView.setText(scheduledPickup);
        scheduledArrView.setText(scheduledArr);
        actualPunchInView.setText(actualPunchIn);
        actualPunchOutView.setText(actualPunchOut);
        pickupAddressView.setText(pickupAddress);
        dropAddressView.setText(dropAddress);

         mapView =  findViewById(R.id.map);
        new XYTileSource("Mapnik", 1, 16, 256, ".png", new String[] { "https://tiles.example/osm/{z}/{x}/{y}.png" }, "\u00a9 OpenStreetMap contributors");

        // Set custom tile sources
        mapView.setTileSource(new OnlineTileSourceBase("USGS Topo", 0, 18, 256, ".png", new String[] { "https://tiles.example/osm/" }) 	{

            // Builds each tile URL as base URL + zoom/x/y + the .png ending; for zoom 14, x 100, y
            // 200 the result is the base followed by 14/100/200.png. Zoom is limited to 0–18 and
            // tiles are 256 px square.
            @Override
            public String getTileURLString(long pMapTileIndex) {

                return getBaseUrl()
                        + MapTileIndex.getZoom(pMapTileIndex) + "/" + MapTileIndex.getX(pMapTileIndex)
                        + "/" + MapTileIndex.getY( pMapTileIndex) + mImageFilenameEnding;

            }

        });

        // Removes any overlays already on the view, so only the two markers and the route added
        // below are drawn.
        if(mapView!=null) {
            mapView.getOverlays().clear();
            mapView.invalidate();
        }

        mapView.setBuiltInZoomControls(true);
        mapView.setMultiTouchControls(true);

        mapController = (MapController) mapView.getController();
        // Zoom 14 is applied before centering; no later call changes it.
        mapController.setZoom(14);

        GeoPoint start = new GeoPoint(Double.parseDouble(pickupLatitude),Double.parseDouble(pickupLongitude));
        mapController.setCenter(start);

        GeoPoint end = new GeoPoint(Double.parseDouble(dropLatitude),Double.parseDouble(dropLongitude));
        // The second setCenter replaces the first, so the map opens over the drop point rather
        // than the pickup point.
        mapController.setCenter(end);

        Marker startMarker = new Marker(mapView);
        startMarker.setPosition(start);
        // Anchor (0.5, 1) puts the bottom-center of the icon on the point, so the pin's tip marks
        // the location.
        startMarker.setAnchor(0.5f, 1);
        mapView.getOverlays().add(startMarker);
        // Both markers use the same drawable, so pickup and drop look alike on the map.
        startMarker.setIcon(getResources().getDrawable(R.drawable.img_locationmarker));

        Marker endMarker = new Marker(mapView);
        endMarker.setPosition(end);
        endMarker.setAnchor(0.5f, 1);
        mapView.getOverlays().add(endMarker);
        endMarker.setIcon(getResources().getDrawable(R.drawable.img_locationmarker));


        // getRoad blocks on the network, so it runs here instead of on the UI thread; start and
        // end are captured from onCreate, and the activity is passed as the road manager's
        // Context.
        new Thread(() -> {
        org.osmdroid.bonuspack.routing.RoadManager roadManager = new org.osmdroid.bonuspack.routing.OSRMRoadManager(this);
        ArrayList<GeoPoint> viaPoints = new ArrayList<GeoPoint>();
        viaPoints.add(start);
        viaPoints.add(end);
        org.osmdroid.bonuspack.routing.Road res = roadManager.getRoad(viaPoints);
        // A nonzero res.mStatus leads to one more request with a fresh instance. The overlay is then
        // built from that second result, whatever its mStatus value.
        if (res.mStatus!=0){
            res = new org.osmdroid.bonuspack.routing.OSRMRoadManager(this).getRoad(viaPoints);
            viaPoints = new ArrayList<GeoPoint>();
            viaPoints.add(start);
            viaPoints.add(end);
            // buildRoadOverlay turns the road's shape into a Polyline; geodesic mode draws each
            // segment along a great circle.
            Polyline roadOverlay = org.osmdroid.bonuspack.routing.RoadManager.buildRoadOverlay(res);
            roadOverlay.setColor(Color.RED);
            roadOverlay.setGeodesic(true);
            // Overlays are changed and redrawn only on the UI thread, so the addition is posted
            // there.
            runOnUiThread(() -> { mapView.getOverlays().add(roadOverlay); mapView.invalidate(); });
        }else {
            Polyline roadOverlay = org.osmdroid.bonuspack.routing.RoadManager.buildRoadOverlay(res);
            roadOverlay.setColor(Color.RED);
            roadOverlay.setGeodesic(true);
            runOnUiThread(() -> { mapView.getOverlays().add(roadOverlay); mapView.invalidate(); });
        }
        }).start();

    }
    @Override
    protected void onDestroy() {
        // Empties the overlay list and redraws as the activity is destroyed.
        mapView.getOverlays().clear();
        mapView.invalidate();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        // Copies the list before clearing it; holding the live list instead would leave the
        // snapshot empty once clear() runs.
        stoppedOverlays = new ArrayList<>(mapView.getOverlays());
        mapView.getOverlays().clear();
        mapView.invalidate();
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // addAll appends, so an overlay added while stopped, such as a route that arrives late,
        // stays in front of the restored markers.
        mapView.getOverlays().addAll(stoppedOverlays);
        mapView.invalidate();
    }

}
