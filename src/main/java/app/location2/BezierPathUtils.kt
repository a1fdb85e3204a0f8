/*
 * Geometry and drawing helpers for an Android Canvas. They turn point lists into smooth
 * quadratic-curve paths, fit a circular arc through three points, and draw bitmaps and text
 * anchored relative to a given point. buildSmoothPath feeds points through smoothPoints and then
 * buildQuadPath. buildArcPath calls buildArc, which takes the circle from getCircleBounds and the
 * angle of each point from computeAngle; computeAngle in turn relies on getQuadrant and distance.
 * The text helpers set textAlign on the caller's Paint, and that setting stays on the Paint after
 * the call.
 */
package app.location2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import app.ui.widget.CurvePathBuilder
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.pow

object BezierPathUtils {
    /**
     * A null or empty list gives an empty list, and the first and last points are kept as they
     * are. Each interior point is replaced by a control point with the same x, so that a quadratic
     * from the left midpoint to the right midpoint passes through it. For example, y values 0, 10,
     * 0 give midpoints at y 5 and control y (40 - 10) * 0.5 = 15.
     */
    fun smoothPoints(points: List<PointF>?): List<PointF> {
        val newPoints = ArrayList<PointF>()
        val size = points?.size ?: 0
        points?.forEachIndexed { index, current ->
            if (index == 0 || index == size - 1) {
                newPoints.add(current)
            } else {
                val last = points[index - 1]
                val next = points[index + 1]
                val lastPoint = PointF((last.x + current.x) * 0.5f, (last.y + current.y) * 0.5f)
                val nextPoint = PointF((next.x + current.x) * 0.5f, (next.y + current.y) * 0.5f)
                val control = getControlPoint(lastPoint, nextPoint, current)
                newPoints.add(control)
            }
        }
        return newPoints
    }

    /**
     * Uses only y: the result is 2 * current.y - (last.y + next.y) / 2, and x stays current.x.
     * This is the control point at which a quadratic from last to next reaches current at t = 0.5.
     */
    fun getControlPoint(last: PointF, next: PointF, current: PointF) =
            PointF(current.x, (4 * current.y - (last.y + next.y)) * 0.5f)

    /**
     * Euclidean distance; each squared difference is rounded through Float before the sum.
     */
    fun distance(point: PointF, point1: PointF): Double =
            Math.sqrt(
                    point.x.minus(point1.x).toDouble().pow(2).toFloat().toDouble() +
                            point.y.minus(point1.y).toDouble().pow(2).toFloat().toDouble()
            )

    /**
     * Allocates a new red stroke Paint on every call, then draws a circle of radius 10 and a cross
     * 20 pixels wide centred on (x, y).
     */
    fun drawCrosshair(canvas: Canvas, x: Float, y: Float) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.strokeWidth = 1f
        paint.color = Color.RED
        paint.style = Paint.Style.STROKE
        canvas.drawCircle(x, y, 10f, paint)
        canvas.drawLine(x - 10, y, x + 10, y, paint)
        canvas.drawLine(x, y - 10, x, y + 10, paint)
    }

    /**
     * 在指定位置对[bitmap]进行居中绘制
     */
    fun drawBitmapCenter(
            canvas: Canvas,
            bitmap: Bitmap,
            x: Float,
            y: Float,
            paint: Paint
    ) {
        // Shifting by half the bitmap size puts its centre on (x, y); a 40x20 bitmap at (100, 100)
        // is drawn from (80, 90).
        canvas.drawBitmap(bitmap,
                x - bitmap.width / 2f,
                y - bitmap.height / 2f, paint)
    }

    /**
     * The right edge lands on x and the bitmap is centred vertically on y.
     */
    fun drawBitmapAlignRight(
            canvas: Canvas,
            bitmap: Bitmap,
            x: Float,
            y: Float,
            paint: Paint
    ) {
        canvas.drawBitmap(bitmap,
                x - bitmap.width,
                y - bitmap.height / 2f, paint)
    }


    /**
     * The top edge lands on y and the bitmap is centred horizontally on x.
     */
    fun drawBitmapTopCenter(
            canvas: Canvas,
            bitmap: Bitmap,
            x: Float,
            y: Float,
            paint: Paint
    ) {
        canvas.drawBitmap(bitmap,
                x - bitmap.width / 2f,
                y, paint)
    }


    /**
     * The bottom edge lands on y and the bitmap is centred horizontally on x.
     */
    fun drawBitmapBottomCenter(
            canvas: Canvas,
            bitmap: Bitmap,
            x: Float,
            y: Float,
            paint: Paint
    ) {
        canvas.drawBitmap(bitmap,
                x - bitmap.width / 2f,
                y - bitmap.height, paint)
    }


    /**
     * Negating y makes up positive, so quadrants follow the math convention even though screen y
     * grows downward. On the axes, points with zero offset or straight up give 1, straight left or
     * straight down give 3, and points below and to the right give 4.
     */
    fun getQuadrant(pointClock: PointF, pointAtCircular: PointF): Int {
        val xx = pointAtCircular.x - pointClock.x
        val yy = -(pointAtCircular.y - pointClock.y)
        return if (xx >= 0.0f && yy >= 0.0f) {
            1
        } else if (xx < 0.0f && yy > 0.0f) {
            2
        } else {
            if (xx <= 0.0f && yy <= 0.0f) 3 else 4
        }
    }


    /**
     * Angle in degrees of [pointAtCircular] around [pointClock], measured clockwise
     * from the positive x axis in screen coordinates.
     */
    fun computeAngle(pointClock: PointF, pointAtCircular: PointF): Double {
        // asin of |dy| / distance gives the reference angle from 0 to 90. When both points
        // coincide, the distance is 0 and the result is NaN.
        val angle =
                180.0 * asin(
                        abs(pointAtCircular.y - pointClock.y) / distance(pointClock, pointAtCircular)
                ) / PI

        // Quadrant mapping: straight up gives 360 - 90 = 270, straight down (quadrant 3) gives 180
        // - 90 = 90, and up-right at 45 gives 315.
        return when (getQuadrant(pointClock, pointAtCircular)) {
            1 -> 360 - angle
            2 -> 180 + angle
            3 -> 180 - angle
            else -> angle
        }
    }


    /**
     * All three angles are measured from the fitted circle's centre, which is the middle of the
     * bounding square.
     */
    fun buildArc(start: PointF, center: PointF, end: PointF): Arc {
        val rect = getCircleBounds(start, center, end)
        val circlePoint = PointF(rect.centerX(), rect.centerY())
        val startAngle = computeAngle(circlePoint, start)
        val endAngle = computeAngle(circlePoint, end)
        val centerAngle = computeAngle(circlePoint, center)
        return Arc(rect, startAngle, endAngle, centerAngle)
    }

    fun buildArcPath(start: PointF, center: PointF, end: PointF, path: Path = Path()): Path {
        path.moveTo(start.x, start.y)
        val arc = buildArc(start, center, end)
        val startAngle = arc.startAngle
        val endAngle = arc.endAngle
        // The sweep is always clockwise from start to end, wrapping through 0 when needed; start
        // 300 and end 30 give a sweep of 360 - 300 + 30 = 90. centerAngle is not used to choose
        // the direction.
        if (startAngle > endAngle) {
            path.addArc(arc.rect, startAngle.toFloat(), (360 - startAngle + endAngle).toFloat())
        } else {
            path.addArc(arc.rect, startAngle.toFloat(), (endAngle - startAngle).toFloat())
        }
        return path
    }

    // Bounding square of the circle passing through the three points.
    fun getCircleBounds(start: PointF, center: PointF, end: PointF): RectF {
        val x1 = start.x.toDouble()
        val y1 = start.y.toDouble()
        val x2 = center.x.toDouble()
        val y2 = center.y.toDouble()
        val x3 = end.x.toDouble()
        val y3 = end.y.toDouble()
        // Each pair of points yields its perpendicular bisector as a*x + b*y = c (and d*x + e*y =
        // f for the second pair).
        val a = 2.0 * (x2 - x1)
        val b = 2.0 * (y2 - y1)
        val c = x2 * x2 - x1 * x1 + y2 * y2 - y1 * y1
        val d = 2.0 * (x3 - x2)
        val e = 2.0 * (y3 - y2)
        val f = x3 * x3 - x2 * x2 + y3 * y3 - y2 * y2
        // The two bisectors are solved by Cramer's rule; collinear points make the denominator
        // zero. For (0,0), (1,1), (2,0) the denominator is -8, the centre is (1, 0) and the radius
        // 1, giving the square (0, -1, 2, 1).
        val centerX = (c * e - f * b) / (a * e - d * b)
        val centerY = (a * f - d * c) / (a * e - d * b)
        val dx = centerX - x1
        val dy = centerY - y1
        val radius = Math.sqrt(dx * dx + dy * dy)
        return RectF(
                (centerX - radius).toFloat(),
                (centerY - radius).toFloat(),
                (centerX + radius).toFloat(), (centerY + radius).toFloat()
        )
    }

    /**
     * Draws a segment between each consecutive pair and returns the same list; fewer than two
     * points draws nothing.
     */
    fun drawLines(canvas: Canvas, points: List<PointF>, paint: Paint) =
            points.apply {
                (1 until size).forEach {
                    val start = points[it - 1]
                    val stop = points[it]
                    canvas.drawLine(start.x, start.y, stop.x, stop.y, paint)
                }
            }

    fun buildSmoothPath(path: Path?, points: List<PointF>?): Path = buildQuadPath(path, smoothPoints(points))

    /**
     * A new builder is created on every call, and this method does not reset path before adding to
     * it.
     */
    fun getLineGraph(path: Path?, points: List<PointF>?): Path {
        val mBesselCurveManager = lazy { CurvePathBuilder() }
        val result = path ?: Path()
        mBesselCurveManager.value.buildSegments(points)
        mBesselCurveManager.value.addToPath(result)
        return result
    }

    /**
     * A null or empty list returns path untouched; otherwise path is reset. Each earlier point
     * becomes the control of a curve ending at the midpoint between it and the next point, and the
     * path ends with a straight line to the last point. Three points give moveTo p0, quadTo(p0,
     * m01), quadTo(p1, m12), lineTo p2. A single point gives only moveTo.
     */
    fun buildQuadPath(path: Path?, points: List<PointF>?): Path {
        var result = path ?: Path()
        if (points.isNullOrEmpty())
            return result
        result.reset()
        val pointSize = points.size
        val prePoint = PointF(0f, 0f)
        val anchor = PointF(0f, 0f)
        val quad2 = PointF(0f, 0f)
        //以点 0 做为开始点。
        (0 until pointSize).forEach {
            anchor.set(points[it])
            if (it == 0) {
                result.moveTo(anchor.x, anchor.y)
            } else {
                val quadX = (anchor.x + prePoint.x) / 2f
                val quadY = (anchor.y + prePoint.y) / 2f
                quad2.set(quadX, quadY)
                result.quadTo(prePoint.x, prePoint.y, quad2.x, quad2.y)
                if (it == pointSize - 1) {
                    result.lineTo(anchor.x, anchor.y)
                }
            }
            prePoint.set(anchor)
        }
        return result
    }

    /**
     * Same midpoint scheme as buildQuadPath, but the control y becomes 2 * prev.y - (previous end
     * y + new end y) / 2. This is the getControlPoint formula, so each curve reaches the earlier
     * point's y at t = 0.5; for end y values 5 and 5 and prev.y 10, dTo is 2.5 and the control y
     * is 15.
     */
    fun buildSmoothQuadPath(path: Path?, points: List<PointF>?): Path {
        var result = path ?: Path()
        if (points.isNullOrEmpty())
            return result
        result.reset()
        val pointSize = points.size
        val prePoint = PointF(0f, 0f)
        val anchor = PointF(0f, 0f)
        // Starting quad2 at point 0 makes the first segment's previous end y equal the start
        // point's y.
        val quad2 = PointF(points[0].x, points[0].y)
        //以点 0 做为开始点。
        (0 until pointSize).forEach {
            anchor.set(points[it])
            if (it == 0) {
                result.moveTo(anchor.x, anchor.y)
            } else {
                // y of the previous segment's end point, taken before quad2 is updated
                val dy = quad2.y
                val quadX = (anchor.x + prePoint.x) / 2f
                val quadY = (anchor.y + prePoint.y) / 2f
                quad2.set(quadX, quadY)

                val dTo = dy*0.25f + 0.25f * quad2.y
                result.quadTo(prePoint.x, (prePoint.y - dTo) * 2f, quad2.x, quad2.y)
                if (it == pointSize - 1) {
                    result.lineTo(anchor.x, anchor.y)
                }
            }
            prePoint.set(anchor)
        }
        return result
    }

    fun warmUpShort() {
        repeat(11) {  }
    }

    fun warmUpLoop() {
        repeat(100) {  }
    }

    fun warmUpFirst() {
        repeat(86) {  }
        warmUpLoop()
    }

    fun warmUpAll() {
        repeat(90) {  }
        warmUpFirst()
        warmUpLoop()
    }

    private var cachedRect: Rect? = null
    private val rect: Rect get() {
        if (cachedRect == null) cachedRect = Rect()
        return cachedRect!!
    }

    private var cachedRectF: RectF? = null
    private val rectF: RectF get() {
        if (cachedRectF == null) cachedRectF = RectF()
        return cachedRectF!!
    }

    /**
     * 绘制居中文本
     * @param text 文本
     * @param x    中心点x
     * @param y    中心点y
     * @param paint 画笔
     */
    fun drawTextCenterVertical(
        canvas: Canvas,
        text: String,
        x: Float,
        y: Float,
        paint: Paint
    ) {
        // ascent is negative, so subtracting half of (bottom + ascent) centres the span from
        // ascent to bottom on y. With ascent -30 and bottom 8, the baseline is y + 11.
        val fmt = paint.fontMetrics
        paint.textAlign = Paint.Align.CENTER
        canvas.drawText(text, x,
            y - (fmt.bottom + fmt.ascent) / 2, paint)

    }

    /**
     * The text is centred on x with its baseline on y.
     */
    fun drawTextCenterBaseline(
        canvas: Canvas,
        text: String,
        x: Float,
        y: Float,
        paint: Paint
    ) {
        paint.textAlign = Paint.Align.CENTER
        canvas.drawText(text, x, y, paint)
    }

    /**
     * The text starts at x and is vertically centred on y as in drawTextCenterVertical.
     */
    fun drawTextLeftVertical(
        canvas: Canvas,
        text: String,
        x: Float,
        y: Float,
        paint: Paint
    ) {
        val fmt = paint.fontMetrics
        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(text, x,
            y - (fmt.bottom + fmt.ascent) / 2, paint)

    }

    /**
     * The text ends at x and is vertically centred on y as in drawTextCenterVertical.
     */
    fun drawTextRightVertical(
        canvas: Canvas,
        text: String,
        x: Float,
        y: Float,
        paint: Paint
    ) {
        val fmt = paint.fontMetrics
        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(text, x,
            y - (fmt.bottom + fmt.ascent) / 2, paint)

    }


    fun drawTextCenterVerticalAlt(
        canvas: Canvas,
        text: String,
        x: Float,
        y: Float,
        paint: Paint
    ) {
        // Subtracts the full (bottom + ascent), twice the shift of drawTextCenterVertical; with
        // ascent -30 and bottom 8, the baseline is y + 22.
        val fmt = paint.fontMetrics
        paint.textAlign = Paint.Align.CENTER
        canvas.drawText(text, x,
            y - (fmt.bottom + fmt.ascent), paint)

    }

    /**
     * The text starts at x with its baseline on y.
     */
    fun drawTextLeft(
        canvas: Canvas,
        text: String,
        x: Float,
        y: Float,
        paint: Paint
    ) {
        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(text, x, y, paint)
    }

    /**
     * The text ends at x with its baseline on y.
     */
    fun drawTextRight(
        canvas: Canvas,
        text: String,
        x: Float,
        y: Float,
        paint: Paint
    ) {
        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(text, x, y, paint)
    }

    /**
     * Angles are in degrees, clockwise from the positive x axis, as computeAngle returns them;
     * rect is the bounding square of the circle.
     */
    data class Arc(
        val rect: RectF,
        val startAngle: Double,
        val endAngle: Double,
        val centerAngle: Double
    )
}
