/*
 * Checks GeoUtils.distance and LatLng's input handling: the distance is a great-circle length in
 * metres and is 0 when a point is null. Longitude wraps and latitude is clamped.
 */
package app.geo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GeoUtilsTest {

    @Test
    public void distanceIsTheGreatCircleInMetresAndZeroWithoutAPoint() {
        float metres = GeoUtils.distance(new LatLng(39.9042, 116.4074), new LatLng(31.2304, 121.4737));
        // The two points are about 1067 km apart, and a 5 km tolerance is allowed.
        assertEquals(1_067_000, metres, 5_000);
        assertEquals(0f, GeoUtils.distance(null, new LatLng(0, 0)), 0f);
    }

    @Test
    public void longitudeWrapsAndLatitudeIsClamped() {
        LatLng point = new LatLng(95, 190);
        // 190 is out of range, so it wraps to 190 - 360 = -170.
        assertEquals(-170, point.longitude, 1e-9);
        // Latitude 95 is clamped to 90, not wrapped.
        assertEquals(90, point.latitude, 1e-9);
    }
}
