/*
 * Turns a list of points into a smooth chain of cubic Bézier segments and appends it to an Android
 * Path. buildSegments first returns the previous segments to the pool. It then derives two control
 * points for each pair of consecutive points from their neighbours and stores them in pooled
 * CurveSegment objects. addToPath reads only that list, so it draws what the latest buildSegments
 * produced, and nothing before the first build.
 */
package app.ui.widget;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

import core.common.util.pool.ObjectPool;

public class CurvePathBuilder {

    /**
     * Lets CurveSegment objects be reused across rebuilds; create supplies a new segment with its
     * own PointF instances.
     */
    private ObjectPool<Void, CurveSegment> segmentPool = new ObjectPool<Void, CurveSegment>() {
        @Override
        public CurveSegment create(Void... params) {
            return new CurveSegment();
        }
    };

    /**
     * Kept in drawing order: segment i runs from point i to point i+1.
     */
    private List<CurveSegment> segments = new ArrayList<>();

    /**
     * Each piece runs from anchor to endPoint, bent by control1 and control2; the static accessors
     * return the stored PointF itself, so callers set coordinates in place.
     */
    public static class CurveSegment {
        private PointF control1 = new PointF();
        private PointF control2 = new PointF();
        private PointF anchor = new PointF();
        private PointF endPoint = new PointF();

        public static PointF control1Of(CurveSegment segment) {
            return segment.control1;
        }

        public static PointF control2Of(CurveSegment segment) {
            return segment.control2;
        }

        public static PointF anchorOf(CurveSegment segment) {
            return segment.anchor;
        }

        public static PointF endPointOf(CurveSegment segment) {
            return segment.endPoint;
        }

        public PointF getControl1() {
            return control1;
        }

        public PointF getControl2() {
            return control2;
        }

        public void setControl1(PointF control1) {
            this.control1 = control1;
        }

        public void setControl2(PointF control2) {
            this.control2 = control2;
        }
    }

    /**
     * Walks from the end so each remove shifts nothing in the ArrayList, and returns every segment
     * to the pool.
     */
    public void clearSegments() {
        for (int i = segments.size() - 1; i >= 0; i--) {
            CurveSegment segment = segments.remove(i);
            segmentPool.release(segment);
        }
    }

    public void buildSegments(List<PointF> pointList) {
        clearSegments();

        // Number of segments, one fewer than points; with zero or one point the loop never runs
        // and no segments remain.
        int pointCount = pointList.size() - 1;
        for (int i = 0; i < pointCount; i++) {
            // 根据相邻点计算三次贝塞尔曲线的两个控制点
            float c1x, c1y, c2x, c2y;
            // Each control point sits a quarter of the neighbours' chord away from its point,
            // mirrored on both sides of a shared point so tangents match. Example with x = 0, 4,
            // 8, 12: for i = 1, c1x = 4 + (8-0)/4 = 6 and c2x = 8 - (12-4)/4 = 6.
            if (i == 0) {
                c1x = pointList.get(i).x + (pointList.get(i + 1).x - pointList.get(i).x) / 4;
                c1y = pointList.get(i).y + (pointList.get(i + 1).y - pointList.get(i).y) / 4;
                // Math.min caps the lookahead at the last point, so with only two points it reads
                // point 1 instead of index 2.
                c2x = pointList.get(i + 1).x - (pointList.get(Math.min(i + 2, pointCount)).x - pointList.get(i).x) / 4;
                c2y = pointList.get(i + 1).y - (pointList.get(Math.min(i + 2, pointCount)).y - pointList.get(i).y) / 4;
            } else if (i == pointCount - 1) {
                c1x = pointList.get(i).x + (pointList.get(i + 1).x - pointList.get(i - 1).x) / 4;
                c1y = pointList.get(i).y + (pointList.get(i + 1).y - pointList.get(i - 1).y) / 4;
                c2x = pointList.get(i + 1).x - (pointList.get(i + 1).x - pointList.get(i).x) / 4;
                c2y = pointList.get(i + 1).y - (pointList.get(i + 1).y - pointList.get(i).y) / 4;
            } else {
                c1x = pointList.get(i).x + (pointList.get(i + 1).x - pointList.get(i - 1).x) / 4;
                c1y = pointList.get(i).y + (pointList.get(i + 1).y - pointList.get(i - 1).y) / 4;
                c2x = pointList.get(i + 1).x - (pointList.get(i + 2).x - pointList.get(i).x) / 4;
                c2y = pointList.get(i + 1).y - (pointList.get(i + 2).y - pointList.get(i).y) / 4;
            }

            CurveSegment segment = segmentPool.obtain();
            CurveSegment.control1Of(segment).set(c1x, c1y);
            CurveSegment.control2Of(segment).set(c2x, c2y);
            CurveSegment.anchorOf(segment).set(pointList.get(i).x, pointList.get(i).y);
            CurveSegment.endPointOf(segment).set(pointList.get(i + 1).x, pointList.get(i + 1).y);
            segments.add(segment);
        }
    }

    /**
     * One moveTo to the first anchor, then one cubicTo per segment; each segment starts where the
     * previous ended, so later anchors are not read.
     */
    public void addToPath(Path path) {
        int pointCount = segments.size();
        if (pointCount > 0) {
            PointF p = CurveSegment.anchorOf(segments.get(0));
            path.moveTo(p.x, p.y);
            for (int i = 0; i < pointCount; i++) {
                CurveSegment segment = segments.get(i);
                PointF c1 = CurveSegment.control1Of(segment);
                PointF c2 = CurveSegment.control2Of(segment);
                PointF end = CurveSegment.endPointOf(segment);
                path.cubicTo(c1.x, c1.y, c2.x, c2.y, end.x, end.y);
            }
        }
    }
}
