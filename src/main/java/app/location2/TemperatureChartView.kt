/*
 * Draws a horizontally laid-out forecast strip. Each ForecastItem gets a fixed-width column with a
 * date label, a weather icon, weather text, a temperature number and a dot on a curve through the
 * temperatures. The outer view creates one inner DrawView in init, and its setData hands the list
 * on and then posts a relayout and redraw. DrawView.setData computes every column's coordinates
 * into ChartPoint objects and builds the curve Path once, so onDraw only selects paints and draws.
 * One PaintHolder is shared by all drawing steps, and each step selects its paint just before it
 * draws.
 */
package app.location2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import app.common.dpToPx
import app.common.formatTime
import app.strings.StringDecoder
import app.util.PaintHolder
import app.util.PaintHolder.PaintInitializer
import app.util.ResourceUtils
import app.util.ServerTime
import java.text.SimpleDateFormat

class TemperatureChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseChartView(context, attrs, defStyleAttr)  {

    /**
     * Column width. onMeasure multiplies it by the item count, and setData centres column i at i *
     * itemWidth + itemWidth / 2, so index 2 is centred at 2.5 widths.
     */
    private val itemWidth = 61f.dpToPx
    /**
     * Fixed drawing height. Every row position is a fraction of it over 277; for example, the time
     * row sits at 30/277 of the height.
     */
    private val chartHeight = 170f.dpToPx
    /**
     * Also sets the stroke width of both the curve and point paints, at half this radius.
     */
    private val pointRadius = 3.2f.dpToPx.toFloat()
    
    private val whiteAlpha4Text12Paint = PaintInitializer {
        it.color = ResourceUtils.getColor(R.color.colorWhite_alp4)
        it.textSize = ResourceUtils.getDimension(R.dimen.text_size_12)
    }
    private val whiteText12Paint = PaintInitializer {
        it.color = ResourceUtils.getColor(R.color.colorWhite)
        it.textSize = ResourceUtils.getDimension(R.dimen.text_size_12)
    }
    private val whiteText16Paint = PaintInitializer {
        it.color = ResourceUtils.getColor(R.color.colorWhite)
        it.textSize = ResourceUtils.getDimension(R.dimen.text_size_16)
    }
    private val whiteText16SmallPaint = PaintInitializer {
        it.color = ResourceUtils.getColor(R.color.colorWhite)
        it.textSize = ResourceUtils.getDimension(R.dimen.text_size_16) * 0.7f
    }
    private val whiteColorPaint = PaintInitializer {
        it.color = ResourceUtils.getColor(R.color.colorWhite)
    }
    private val whiteText15Paint = PaintInitializer {
        it.color = ResourceUtils.getColor(R.color.colorWhite)
        it.textSize = ResourceUtils.getDimension(R.dimen.text_size_15)
    }
    private val pointPaint = PaintInitializer {
        it.color = 0xffffc002.toInt()
        it.strokeWidth = (pointRadius * 0.5f)
    }

    private val linePaint = PaintInitializer {
        it.style = Paint.Style.STROKE
        it.color = 0xffffc002.toInt()
        it.strokeWidth = (pointRadius * 0.5f)
    }

    /**
     * Shared by every draw step in onDraw. Each step selects its own paint into it first, so a
     * draw placed before its select would use the previous step's paint.
     */
    private var paintHelper = PaintHolder()
    private var drawView: DrawView? = null

    init {
        drawView = DrawView(context, attrs, defStyleAttr)
        // The layout params are -2 (WRAP_CONTENT) for width and -1 (MATCH_PARENT) for height, so
        // the child's width comes from its own onMeasure.
        addView(drawView, -2, -1)
        isHorizontalScrollBarEnabled = false
        isHorizontalFadingEdgeEnabled = false
        fadingEdgeLength = 0
        if (isInEditMode) {
            (0..24).map {
                ForecastItem(
                    time = System.currentTimeMillis(),
                    weatherText = "",
                    weatherIco = 0,
                    tempe = 33
                )
            }
        }
    }

    fun setData(list: List<ForecastItem>?) {
        drawView?.setData(list)
        // Posted so the work runs on the view's queue after this call returns. The outer view is
        // laid out again because DrawView's measured width depends on the list size.
        post {
            requestLayout()
            drawView?.requestLayout()
            drawView?.invalidate()
        }
    }

    fun prepareFirstPass() {
        warmUpC()
        for (i in 0..75) {
        }
    }

    fun prepareSecondPass() {
        warmUpE()
        for (i in 0..89) {
        }
    }

    fun warmUpA() {
        for (i in 0..50) {
        }
    }

    fun warmUpB() {
        for (i in 0..39) {
        }
    }

    fun warmUpC() {
        for (i in 0..8) {
        }
    }

    fun warmUpD() {
        for (i in 0..36) {
        }
    }

    fun warmUpE() {
        for (i in 0..18) {
        }
    }

    inner class DrawView @JvmOverloads constructor(
        context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) : View(context, attrs, defStyleAttr) {

        private var data: List<ForecastItem>? = null
        private var chartPoints: List<ChartPoint> = emptyList()
        private var pointFs: List<PointF> = emptyList()
        private val path = Path()
        /**
         * Lazy, so the icon cache is created on first use in onDraw rather than at construction.
         */
        private val mBitmapIco: ResourceUtils.IconCache by lazy {
            ResourceUtils.createIconCache()
        }

        /**
         * Stores the list and precomputes all geometry. Passing null leaves chartPoints and
         * pointFs empty, so nothing is drawn and the measured width is 0.
         */
        fun setData(list: List<ForecastItem>?) {
            data = list
            chartPoints = data?.let { items ->
                // lowest temperature at 260/277 of the height, highest at 200/277
                val getTempeY: (Int) -> Float = {
                    val maxTempe = (items.maxByOrNull { item -> item.tempe }?.tempe ?: 0).toFloat()
                    val minTempe = (items.minByOrNull { item -> item.tempe }?.tempe ?: 0).toFloat()
                    0.93862814f - (it - minTempe) / (maxTempe - minTempe).coerceAtLeast(1f) * 0.2166065f
                }
                // Only yTempePoint depends on the data; the other rows sit at fixed fractions.
                // Example: with temperatures from 20 to 30, an item at 25 gets 0.9386 - 0.5 *
                // 0.2166 ≈ 0.830 of chartHeight. If all temperatures are equal, the range is
                // coerced to 1, so every point sits on the lowest line.
                items.mapIndexed { index, item ->
                    ChartPoint(
                        xCenter = this@TemperatureChartView.itemWidth * index + this@TemperatureChartView.itemWidth / 2f,
                        yTime = this@TemperatureChartView.chartHeight * 30 / 277f,
                        yIco = this@TemperatureChartView.chartHeight * 80 / 277f,
                        yWeather = this@TemperatureChartView.chartHeight * 127 / 277f,
                        yTempe = this@TemperatureChartView.chartHeight * 172 / 277f,
                        yTempePoint = (getTempeY(item.tempe)) * this@TemperatureChartView.chartHeight
                    )
                }
            } ?: emptyList()
            pointFs = chartPoints.map {
                PointF(it.xCenter, it.yTempePoint)
            }
            // Cleared before rebuilding so the previous list's curve is not kept; the points are
            // then handed to BezierPathUtils.buildBesselPath in list order.
            path.reset()
            BezierPathUtils.buildBesselPath(path, pointFs)
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            // chartPoints was built from this same list in setData, so dataList[index] lines up
            // with each point.
            data?.let { dataList ->
                // 线
                paintHelper.select(linePaint)
                // The curve is drawn before the per-column loop, so the dots and text are painted
                // over it.
                canvas.drawPath(path, paintHelper)
                // 点和文字
                chartPoints.forEachIndexed { index, chartPoint ->
                    val item = dataList[index]
                    // 日期 时间
                    paintHelper.select(
                        if (item.isToday) {
                            // Items whose day matches the server-corrected current day use full
                            // white; the others use the faded paint.
                            whiteText12Paint
                        } else {
                            whiteAlpha4Text12Paint
                        }
                    )
                    BezierPathUtils.drawTextCenterVertical(
                        canvas, item.dateLabel, chartPoint.xCenter, chartPoint.yTime, paintHelper
                    )
                    // ico
                    paintHelper.select(whiteColorPaint)
                    // The icon is looked up by the item's weatherIco value and centred on the icon
                    // row.
                    BezierPathUtils.drawBitmapCenter(
                        canvas, mBitmapIco[item.weatherIco], chartPoint.xCenter, chartPoint.yIco,
                        paintHelper
                    )
                    // 天气
                    paintHelper.select(
                        if (item.weatherText.length >= 3) {
                            // Weather texts of three or more characters use 70% of the 16-size
                            // text so they fit the column.
                            whiteText16SmallPaint
                        } else {
                            whiteText16Paint
                        }
                    )
                    BezierPathUtils.drawTextCenterVertical(
                        canvas, item.weatherText, chartPoint.xCenter, chartPoint.yWeather, paintHelper
                    )
                    // 温度
                    paintHelper.select(whiteText15Paint)
                    BezierPathUtils.drawTextCenterVertical(
                        canvas,
                        item.tempe.toString(),
                        chartPoint.xCenter,
                        chartPoint.yTempe,
                        paintHelper
                    )
                    // 点
                    paintHelper.select(pointPaint)
                    // Drawn last in each column so the dot sits on top of the curve.
                    canvas.drawCircle(
                        chartPoint.xCenter, chartPoint.yTempePoint, pointRadius, paintHelper
                    )
                }
            }
        }

        /**
         * The measure specs are ignored. The width is the item count times itemWidth (24 items
         * give 24 widths, and none give 0), and the height is always chartHeight.
         */
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val width = (data?.size ?: 0) * this@TemperatureChartView.itemWidth
            val height = this@TemperatureChartView.chartHeight
            setMeasuredDimension(width, height)
        }
    }

    /**
     * Pixel coordinates for one column: a shared x centre plus the y of each row. Only yTempePoint
     * varies between items.
     */
    data class ChartPoint(
        val xCenter: Float,
        val yTime: Float,
        val yIco: Float,
        val yWeather: Float,
        val yTempe: Float,
        val yTempePoint: Float
    )

    data class ForecastItem(
        val time: Long,
        val weatherText: String,
        val weatherIco: Int,
        val tempe: Int
    ) {
        @get:SuppressLint("SimpleDateFormat")
        val dateLabel: String
            get() {
                // Formats both the server-corrected current time and the item's time with the same
                // pattern. When they match, a fixed decoded label replaces the formatted day. A
                // new SimpleDateFormat is created on each access.
                val currentDay = ServerTime.correctedTime.formatTime(SimpleDateFormat(StringDecoder.decode("")))
                val thisDay = time.formatTime(SimpleDateFormat(StringDecoder.decode("")))
                return if (currentDay == thisDay) StringDecoder.decode("") else thisDay
            }
        val isToday: Boolean
            get() {
                // The same day comparison as dateLabel, returned as a boolean and used by onDraw
                // to choose the brighter date paint.
                val currentDay = ServerTime.correctedTime.formatTime(SimpleDateFormat(StringDecoder.decode("")))
                val thisDay = time.formatTime(SimpleDateFormat(StringDecoder.decode("")))
                return currentDay == thisDay
            }
    }
}
