/*
 * Computes the great-circle distance between two LatLng points, and returns 0 when either point is
 * null or when the calculation throws.
 */
package app.geo;

import app.strings.StringDecoder;

import app.calendar.view.PermissionException;

/**
 * Utilities for geospatial functions.
 */
public class GeoUtils {

    /**
     * Each point becomes a unit vector on a sphere. Half the straight chord between the vectors is
     * the sine of half the central angle, so asin gives that half-angle, and the half-angle times
     * the diameter constant equals the angle times the radius. Example: (0,0) to (0,90) gives
     * (1,0,0) and (0,1,0), chord √2, half 0.7071, asin π/4 = 0.7854, times 1.2742e7 ≈ 1.0008e7.
     */
    public static float distance(LatLng fromLatLng, LatLng toLatLng) {
        if (fromLatLng != null && toLatLng != null) {
            try {
                double lon1 = fromLatLng.longitude;
                double lat1 = fromLatLng.latitude;
                double lon2 = toLatLng.longitude;
                double lat2 = toLatLng.latitude;
                // Equals π / 180.
                double degrees2radians = 0.01745329251994329D;
                lon1 *= degrees2radians;
                lat1 *= degrees2radians;
                lon2 *= degrees2radians;
                lat2 *= degrees2radians;
                double lon1Sin = Math.sin(lon1);
                double lat1Sin = Math.sin(lat1);
                double lon1Cos = Math.cos(lon1);
                double lat1Cos = Math.cos(lat1);
                double lon2Sin = Math.sin(lon2);
                double lat2Sin = Math.sin(lat2);
                double lon2Cos = Math.cos(lon2);
                double lat2Cos = Math.cos(lat2);
                double[] v1Vector = new double[3];
                double[] v2Vector = new double[3];
                v1Vector[0] = lon1Cos * lat1Cos;
                v1Vector[1] = lat1Cos * lon1Sin;
                v1Vector[2] = lat1Sin;
                v2Vector[0] = lon2Cos * lat2Cos;
                v2Vector[1] = lat2Cos * lon2Sin;
                v2Vector[2] = lat2Sin;
                double halfAngle = Math.asin(Math.sqrt((v1Vector[0] - v2Vector[0]) * (v1Vector[0] - v2Vector[0])
                        + (v1Vector[1] - v2Vector[1]) * (v1Vector[1] - v2Vector[1])
                        + (v1Vector[2] - v2Vector[2]) * (v1Vector[2] - v2Vector[2])) / 2.0D);
                double earthDiameter = 1.274200157985440E+007D;
                return (float) (halfAngle * earthDiameter);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            try {
                // A null point builds and catches a PermissionException only to print its stack
                // trace, then falls through to return 0.
                throw new PermissionException(StringDecoder.decode(""));
            } catch (PermissionException e2) {
                e2.printStackTrace();
            }
        }
        return 0.0F;
    }
}
