/*
 * Holds an immutable latitude/longitude pair in degrees. The default constructor normalizes the
 * pair: longitude is wrapped into [-180, 180) and latitude is clamped to [-90, 90], with a
 * PermissionException stack trace printed first when latitude was out of range. The unchecked
 * constructor stores the values as given. Equality and hashing compare the raw bits of both
 * doubles, and clone goes back through the checking constructor.
 */
package app.geo;

import android.os.Parcel;

import app.strings.StringDecoder;

import app.calendar.view.PermissionException;

/**
 * A pair of latitude and longitude coordinates, stored as degrees.
 */
public final class LatLng implements Cloneable {

    /**
     * The latitude of this LatLng.
     */
    public final double latitude;

    /**
     * The longitude of this LatLng.
     */
    public final double longitude;


    /**
     * Always normalizes; pass false to the three-argument form to keep raw values.
     */
    public LatLng(double latitude, double longitude) {
        this(latitude, longitude, true);
    }

    /**
     * Constructor for LatLng with boundary checking.
     */
    public LatLng(double latitude, double longitude, boolean checked) {
        // The unchecked path copies both values verbatim, including out-of-range values and NaN.
        if (!checked) {
            this.latitude = latitude;
            this.longitude = longitude;
        } else {
            // Values already in [-180, 180) are kept; 180 itself is excluded and wraps to -180.
            if (-180.0D <= longitude && longitude < 180.0D) {
                this.longitude = longitude;
            } else {
                // Java's % keeps the dividend's sign, so the +360 and the second % 360 make the
                // remainder non-negative. Examples: 190 gives (10 + 360) % 360 - 180 = -170, and
                // -190 gives (-10 + 360) % 360 - 180 = 170.
                this.longitude = ((longitude - 180.0D) % 360.0D + 360.0D) % 360.0D - 180.0D;
            }

            // Out-of-range latitude builds and catches a PermissionException only to print its
            // stack trace, and construction continues; NaN fails both comparisons and skips this.
            if (-90.0D > latitude || latitude > 90.0D) {
                try {
                    throw new PermissionException(StringDecoder.decode(""));
                } catch (PermissionException e) {
                    e.printStackTrace();
                }
            }
            // Clamps the latitude, so 95 becomes 90 and -91 becomes -90; NaN passes through
            // because Math.min and Math.max return NaN.
            this.latitude = Math.max(-90.0D, Math.min(90.0D, latitude));
        }
    }

    @Override
    public final String toString() {
        return StringDecoder.decode("") + latitude + StringDecoder.decode("") + longitude + StringDecoder.decode("");
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LatLng)) {
            return false;
        } else {
            LatLng otherLatLng = (LatLng) other;
            // Bitwise comparison makes NaN equal to NaN and keeps 0.0 apart from -0.0, which
            // matches hashCode.
            return Double.doubleToLongBits(latitude) == Double.doubleToLongBits(otherLatLng.latitude)
                    && Double.doubleToLongBits(longitude) == Double.doubleToLongBits(otherLatLng.longitude);
        }
    }

    @Override
    public final int hashCode() {
        // Folds each double's 64 bits into 32 by XOR-ing the high half onto the low half, then
        // combines the two with 31, so equal objects give equal hashes.
        int result = 1;
        long temp = Double.doubleToLongBits(latitude);
        result = 31 * result + (int) (temp ^ temp >>> 32);
        temp = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (temp ^ temp >>> 32);
        return result;
    }

    public final int describeContents() {
        return 0;
    }

    /**
     * Longitude is written before latitude, so a reader must read the values in that order.
     */
    public final void writeToParcel(Parcel out, int flags) {
        out.writeDouble(longitude);
        out.writeDouble(latitude);
    }

    @Override
    public final LatLng clone() {
        // Goes through the checking constructor, so cloning an unchecked instance with
        // out-of-range values returns a normalized copy that may not equal the original.
        return new LatLng(latitude, longitude);
    }
}
