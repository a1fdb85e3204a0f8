/*
 * Integer codes for the three media kinds stored in download rows.
 */
package h.m0.download.db;

public class DownloadType {
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_MP4 = 2;
    public static final int TYPE_JSON_ANIM = 3;
}
