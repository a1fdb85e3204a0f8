/*
 * Draws a circular air-quality gauge: a 280-degree background arc with seven tick marks, a
 * progress arc whose length follows the current index on a 0 to 300 scale, a title, the index
 * number and a level label beside a logo bitmap. Callers set the index and logo through
 * setAqiAndLogo, which only stores them and requests a redraw. onDraw recomputes the geometry from
 * the current size on every pass, then reuses one shared Paint, restyling it by type code before
 * each element. computeLayout must run before the progress is measured because it creates the
 * PathMeasure and the value range.
 */
package app.location2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.ui.DensityUtils
import app.strings.StringDecoder
import app.util.ResourceUtils
import kotlin.math.cos
import kotlin.math.sin

/**
 * 空气质量指标仪表盘
 */
class AqiGaugeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): View(context, attrs, defStyleAttr)
{
    /**
     * Lazily created map from view id to the result of findViewById, filled by findViewCache and
     * emptied by clearViewCache.
     */
    private var viewCache: HashMap<Int, View>? = null

    // 当前空气质量指数与logo
    private var aqiValue: Float = 20f
    private var title = StringDecoder.decode("")
    /**
     * Drawable resource id of the logo drawn beside the level label; replaced by setAqiAndLogo.
     */
    private var logoRes: Int = R.drawable.ic_aqi_logo

    // 画笔与绘制对象
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Square bounds of the gauge circle; every text, tick and bitmap position in onDraw is
     * measured from its center and size.
     */
    private val arcBounds = RectF()
    private val arcPath = Path()
    private val progressPath = Path()
    /**
     * Outer and inner end points of each tick, kept index-aligned so onDraw can pair tickOuter[i]
     * with tickInner[i].
     */
    private val tickOuter = ArrayList<Point>()
    private val tickInner = ArrayList<Point>()

    // 圆弧的路径测量
    private lateinit var pathMeasure: PathMeasure
    // 进度条的起止长度
    private lateinit var valueRange: Point

    // 指数范围 0~300
    private val fullRange = Point(0f, 300f)

    private val textPadding = DensityUtils.dpToPx(18f)

    // 数据点
    data class Point(val x: Float, val y: Float)

    /**
     * Converts an angle in degrees and a radius to a point around the arc center; because screen y
     * grows downward, 0 points right and positive angles turn clockwise, so 90 gives about (cx, cy
     * + radius), the bottom.
     */
    private fun polarPoint(a: Float, radius: Float): Point {
        val pt0 = Point(arcBounds.centerX(), arcBounds.centerY())
        val x = pt0.x + radius * cos(a * 3.14 / 180)
        val y = pt0.y + radius * sin(a * 3.14 / 180)
        return Point(x.toFloat(), y.toFloat())
    }

    // 计算圆弧、刻度与进度范围
    private fun computeLayout() {
        // 半径为宽度一半的95%
        val radius = width / 2f * 0.95f
        // Example: a 400 x 400 view gives radius 190 and center (200, 200), so arcBounds spans 10
        // to 390 on both axes; a view taller than it is wide keeps the circle vertically centered.
        val cx = width / 2f
        val cy = height / 2f * 1f
        arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius)

        arcPath.reset()
        // 起始角度与扫过角度
        val startAt = 130f
        val span = 280f
        // Starting at 130 degrees and sweeping 280 ends at 410, that is 50 degrees, leaving an
        // 80-degree gap at the bottom; forceMoveTo starts a fresh contour, so distance 0 on the
        // measured path is the arc start.
        arcPath.arcTo(arcBounds, startAt, span, true)

        // ticks 计算
        tickOuter.clear()
        tickInner.clear()

        // 分段
        val divThresh = arrayListOf(135f, 180f, 225f, 270f, 315f, 0f, 45f)
        // 计算每个刻度的内外端点
        divThresh.forEach {
            // 外圆半径
            val radOut = arcBounds.width() / 2f
            // The seven angles are 45 degrees apart, from 135 clockwise round to 45, so every tick
            // falls inside the arc's 130 to 50 sweep; each tick runs 8dp inward from the circle.
            val from = polarPoint(it, radOut)
            // 内侧圆
            val radIn = arcBounds.width() / 2f - DensityUtils.dpToPx(8f)
            val to = polarPoint(it, radIn)
            tickOuter.add(from)
            tickInner.add(to)
        }

        // 计算每度的弧长
        pathMeasure = PathMeasure(arcPath, false)
        // Example: for radius 190 the arc is about 928 px long, so one degree is about 3.32 px,
        // and valueRange runs from 10 to 260 degrees of arc, about 33 to 862 px.
        val unitLength = pathMeasure.length / span
        // 进度条的起止长度
        valueRange = Point(10f * unitLength, unitLength * (span - 10f * 2f))

    }

    private fun applyPaintStyle(type: Int, paint: Paint) {
        // Reset first so stroke width, cap, style or text size from the previous element never
        // carries over to the next one drawn with this shared Paint.
        paint.reset()
        paint.isAntiAlias = true
        // Type codes map to elements: 0 the outer arc, 5 the ticks, 2 the progress arc, 7 the
        // large number, 8 the level label, 9 the title and 6 a smaller translucent text; a code
        // with no branch, such as -1, leaves only anti-aliasing on.
        when (type) {
            // 大圆外圈 画笔
            0 -> {
                paint.strokeWidth = DensityUtils.dpToPx(4f)
                paint.style = Paint.Style.STROKE
                paint.color = ResourceUtils.getColor(R.color.colorWhite_alp5)
                paint.strokeCap = Paint.Cap.ROUND
            }
            // 指定大圆内刻度
            5 -> {
                paint.strokeWidth = DensityUtils.dpToPx(2f)
                paint.style = Paint.Style.STROKE
                paint.color = ResourceUtils.getColor(R.color.colorWhite_alp5)
                paint.strokeCap = Paint.Cap.ROUND
            }
            6 -> {
                paint.textSize = ResourceUtils.getDimension(R.dimen.text_size_txt_big)
                paint.color = ResourceUtils.getColor(R.color.colorWhite_alp5)
            }
            // 指定大数字
            7 -> {
                paint.textSize = DensityUtils.dpToPx(57f)
                paint.color = ResourceUtils.getColor(R.color.colorWhite)
            }
            // 空气质量指数
            8 -> {
                paint.textSize = DensityUtils.dpToPx(18f)
                paint.color = ResourceUtils.getColor(R.color.colorWhite)
            }
            //  标题文字
            9 -> {
                paint.textSize = DensityUtils.dpToPx(15f)
                paint.color = ResourceUtils.getColor(R.color.colorWhite)
            }
            // 进度条画笔
            2 -> {
                paint.color = ResourceUtils.getColor(R.color.colorWhite)
                paint.strokeWidth = DensityUtils.dpToPx(8f)
                paint.strokeCap = Paint.Cap.ROUND
                paint.style = Paint.Style.STROKE
            }
        }
    }

    /**
     * One index band: its label applies to values below its threshold.
     */
    data class AqiBand(val threshold: Float, val label: String)

    /**
     * Bands are ordered by rising threshold, which getAqiText relies on when it returns the first
     * match.
     */
    private val aqiLevels = arrayListOf(
        AqiBand(50f, StringDecoder.decode("")),
        AqiBand(100f, StringDecoder.decode("")),
        AqiBand(150f, StringDecoder.decode("")),
        AqiBand(200f, StringDecoder.decode("")),
        AqiBand(300f, StringDecoder.decode("")),
        AqiBand(1000f, StringDecoder.decode(""))
    )

    /**
     * Returns the label of the first band whose threshold exceeds aqiValue, so 120 yields the 150
     * band's label and exactly 50 falls into the 100 band; values of 1000 or more fall through to
     * the last band's label.
     */
    private fun getAqiText(): String {
        for (level in aqiLevels) {
            if (aqiValue < level.threshold) {
                return level.label
            }
        }
        return aqiLevels.last().label
    }

    /**
     * Maps aqiValue onto arc length as the start offset plus aqiValue/300 of the span between
     * valueRange.x and valueRange.y; with one degree as u, 0 gives 10u, 150 gives 135u and 300
     * gives 260u, so the progress stops 20 degrees short of the arc end.
     */
    private fun getCurrentValueToLength(): Float {
        // 计算进度
        return valueRange.x + aqiValue / (fullRange.y - fullRange.x) * (valueRange.y - valueRange.x)
    }

    /**
     * Stores the index and logo without clamping and invalidates, so onDraw picks them up on the
     * next frame.
     */
    fun setAqiAndLogo(aqi: Int, logo: Int) {
        aqiValue = aqi.toFloat()
        logoRes = logo
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Geometry is rebuilt on each draw from the current width and height, which also
        // initializes pathMeasure and valueRange before getSegment below uses them.
        computeLayout()
        applyPaintStyle(0, paint)
        canvas.drawPath(arcPath, paint)
        applyPaintStyle(5, paint)

        tickOuter.forEachIndexed { index, outer ->
            val inner = tickInner[index]
            canvas.drawLine(outer.x, outer.y, inner.x, inner.y, paint)
        }

        progressPath.reset()
        // The segment always starts at distance 0, the arc start, so even an index of 0 shows a
        // 10-degree stub; PathMeasure pins a stop distance beyond the path length to its end.
        pathMeasure.getSegment(0f, getCurrentValueToLength(), progressPath, true)
        applyPaintStyle(2, paint)
        canvas.drawPath(progressPath, paint)
        // 标题
        val pixWeatherText = arcBounds.centerX()
        // The title sits 27dp above a point 4% of the circle height above center; the index number
        // below is placed 30dp under that same point.
        val piyWeatherText = (arcBounds.centerY() - arcBounds.height() * 0.04f)- DensityUtils.dpToPx(27f)
        applyPaintStyle(9, paint)
        BezierPathUtils.drawTextCenterBaseline(canvas, title, pixWeatherText, piyWeatherText, paint)

        // 空气质量指数中心对齐 （居中对齐）
        var pixValue = arcBounds.centerX()
        var piyValue = (arcBounds.centerY() - arcBounds.height() * 0.04f) + DensityUtils.dpToPx(30f)

        applyPaintStyle(7, paint)
        // 居中对齐
        BezierPathUtils.drawTextCenterBaseline(canvas, aqiValue.toInt().toString(), pixValue, piyValue, paint)

        // 空气质量指数 （logo以及等级描述）
        val pixAqiText = arcBounds.centerX() - arcBounds.width() * 0.01f - DensityUtils.dpToPx(6f)
        // Anchor of the label-and-logo row under the number: slightly left of center, and 36dp
        // plus 7% of the circle height below center.
        val piyAqiText = arcBounds.centerY() + arcBounds.height() * 0.07f + DensityUtils.dpToPx(36f)

        val textPadd = arcBounds.height() * 0.03f
        applyPaintStyle(8, paint)

        val aqiText = this.getAqiText()
        // Labels longer than one character move both the label and the logo 12.5dp left, keeping
        // the wider text near the center.
        val txtMaxLen = if (aqiText.length > 1) DensityUtils.dpToPx(12.5f) else 0f

        // 空气质量等级描述
        BezierPathUtils.drawTextLeftVertical(canvas, aqiText, pixAqiText + textPadd - txtMaxLen, piyAqiText, paint)

        applyPaintStyle(-1, paint)
        // The logo's x anchor is textPadd left of the label's anchor, and both take the same
        // txtMaxLen shift, so their spacing stays fixed.
        val logoBit = ResourceUtils.getBitmap(logoRes)
        BezierPathUtils.drawBitmapAlignRight(
            canvas,
            logoBit,
            pixAqiText - txtMaxLen
                ,piyAqiText, paint
        )
    }

    fun prepareAndDelay() {
        var i = 0
        while (i < 81) {
            i++
        }
        this.delayTick()
    }

    fun delayTick() {
        for (i in 0..48) {
        }
        this.spinWait()
    }

    fun delayedTick() {
        this.spinWait()
        var i = 0
        while (i < 39) {
            i++
        }
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * Returns the cached view for id, looking it up with findViewById and storing the result on
     * the first request.
     */
    fun findViewCache(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        return viewCache!![id] ?: this.findViewById<View>(id).also { viewCache!![id] = it }
    }

    fun idleA() {
        var i = 0
        while (i < 88) {
            i++
        }
    }

    fun idleB() {
        var i = 0
        while (i < 76) {
            i++
        }
    }

    fun idleC() {
        var i = 0
        while (i < 26) {
            i++
        }
    }

    fun spinWait() {
        var i = 0
        while (i < 73) {
            i++
        }
    }
}
