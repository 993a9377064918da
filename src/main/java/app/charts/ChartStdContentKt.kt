/*
 * Turns a ChartData into an Android chart view (stacked columns, one line per group, or a pie of
 * group totals) and hosts it inside a Compose card. The card keeps two pieces of UI state, the
 * chart type and whether values are counts or money sums, and both feed every builder and the
 * legend. hasEnoughData gates the chart so the builders are reached only with enough elements; a
 * builder can still return null, and the card then shows an empty Space. Each builder fills the
 * library's data objects first, then creates the view and fixes its viewport so the y range starts
 * at zero.
 */
package app.charts

import android.content.Context
import android.view.View
import android.widget.Space

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView

import app.ui.components.SegmentedSelector

import com.garratro.billet.clientv2.charts.AxisValue
import com.garratro.billet.clientv2.charts.Column
import com.garratro.billet.clientv2.charts.ColumnChartData
import com.garratro.billet.clientv2.charts.ColumnChartView
import com.garratro.billet.clientv2.charts.Axis
import com.garratro.billet.clientv2.charts.Line
import com.garratro.billet.clientv2.charts.LineChartData
import com.garratro.billet.clientv2.charts.LineChartView
import com.garratro.billet.clientv2.charts.PieChartData
import com.garratro.billet.clientv2.charts.PieChartView
import com.garratro.billet.clientv2.charts.PointValue
import com.garratro.billet.clientv2.charts.SliceValue
import com.garratro.billet.clientv2.charts.SubcolumnValue
import com.garratro.billet.clientv2.charts.ZoomType
import com.garratro.billet.clientv2.charts_new.ChartData
import com.garratro.billet.clientv2.charts_new.ChartType
import com.garratro.billet.clientv2.domain.utils.CurrencyEx
import com.garratro.billet.clientv2.utils.LocaleUtils
import com.garratro.billet.clientv2.utils.UtilsKt
import com.saptco.android.afc.R

/**
 * The order here sets the order of the segmented buttons, and each button's index in this list
 * picks its shape through itemShape.
 */
val chartTypes = listOf(ChartType.PIE, ChartType.BAR, ChartType.LINE)

/**
 * Builds one stacked column per element, with one subcolumn per group, and returns null when there
 * are no elements.
 */
fun createBarChartView(context: Context, data: ChartData, countLabel: Boolean, currency: CurrencyEx): View? {
    if (data.elements.isEmpty()) return null
    val columns = ArrayList<Column>()
    val labelList = ArrayList<AxisValue>()
    var maxY = 0f
    var ind = 0
    for (i in data.elements) {
        val subcolumns = ArrayList<SubcolumnValue>()
        for (attr in data.groups) {
            // In count mode the count is used as is; in sum mode the sum is converted to Float, so
            // large sums may lose precision.
            val statY = if (countLabel) i.countFor(attr) else i.sumFor(attr).toFloat()
            val value = SubcolumnValue().apply {
                setValue(statY)
                setTarget(statY)
                // The label is formatted the same way as the value, as a whole number in count
                // mode and as money in sum mode, and is shown only when the column is selected.
                val vy = if (countLabel) LocaleUtils.formatInt(statY.toInt())
                else LocaleUtils.formatMoney(currency, statY)
                setLabel(vy)
                setColor(data.getColor(attr).backgroundColor)
            }
            subcolumns.add(value)
        }
        val column = Column().apply {
            values = subcolumns
            setHasLabels(true)
            setHasLabelsOnlyForSelected(true)
        }
        columns.add(column)
        // The columns are stacked, so the height to fit is the element's total over all groups,
        // not its largest subcolumn. For example, group values 3 and 5 give a total of 8, so maxY
        // is at least 8.
        maxY = maxOf(
            maxY,
            if (countLabel) i.totalCount().toFloat() else i.totalSum().toFloat()
        )
        labelList.add(
            AxisValue().apply {
                // Elements get x positions 0, 1, 2 and so on in list order, which lines each axis
                // label up with the column built in the same pass.
                this.value = ind++.toFloat()
                this.label = i.name.toCharArray()
            },
        )
    }
    val chartData = ColumnChartData(columns).apply {
        axisXTop = null
        axisYRight = null
        valueLabelTextSize = 14
        valueLabelBackgroundEnabled = true
        valueLabelTextColor = android.graphics.Color.WHITE
        setFillRatio(0.9f)
        isStacked = true
        axisXBottom = Axis(labelList).apply {
            hasLines = false
            hasSeparationLine = true
            textSize = 12
            textColor = UtilsKt.config.getTextColor()
        }
        // The left axis gets a single tick at maxY, labelled as a whole number in both modes.
        val totalValueValues = ArrayList<AxisValue>().apply {
            add(
                AxisValue(maxY).apply {
                    label = LocaleUtils.formatInt(maxY.toLong()).toCharArray()
                },
            )
        }
        axisYLeft =
            Axis(totalValueValues).apply {
                hasSeparationLine = true
                textSize = 12
                textColor = UtilsKt.config.getTextColor()
                hasLines = false
            }
    }
    val bar = ColumnChartView(context).apply {
        columnChartData = chartData
        isInteractive = true
        isZoomEnabled = true
        isValueSelectionEnabled = true
        isScrollEnabled = true
        zoomType = ZoomType.HORIZONTAL
        // The top is set to 110% of the tallest stack and the bottom to 0, so a maxY of 8 shows a
        // range from 0 to 8.8. Both the maximum and the current viewport get this value, and
        // automatic viewport calculation is then switched off.
        val viewport = getMaximumViewport().apply {
            top = maxY * 1.1f
            bottom = 0f
        }
        maximumViewport = viewport
        currentViewport = viewport
        isViewportCalculationEnabled = false
    }
    return bar
}

/**
 * The when has no else branch, so it must cover every ChartType; a new type will not compile until
 * a branch is added here.
 */
fun createChartView(context: Context, typeState: ChartType, data: ChartData, countLabel: Boolean, currency: CurrencyEx): View? {
    return when (typeState) {
        ChartType.BAR -> createBarChartView(context, data, countLabel, currency)
        ChartType.PIE -> createPieChartView(context, data, countLabel, currency)
        ChartType.LINE -> createLineChartView(context, data, countLabel, currency)
    }
}

/**
 * Returns null for fewer than two elements, which matches the LINE rule in hasEnoughData.
 */
fun createLineChartView(context: Context, data: ChartData, countLabel: Boolean, currency: CurrencyEx): View? {
    if (data.elements.size < 2) return null
    val lines = ArrayList<Line>()
    var maxY = 0f
    // Builds one line per group, with one point per element; the x index restarts at 0 for each
    // group, so every line shares the same x positions.
    for (attr in data.groups) {
        val points = ArrayList<PointValue>()
        var ind = 0
        for (i in data.elements) {
            val statY = if (countLabel) i.countFor(attr) else i.sumFor(attr).toFloat()
            // The lines are not stacked, so maxY is the largest single point over all groups. For
            // example, group A with values 3 and 7 and group B with 5 and 2 give 7, and the top is
            // then 7.7.
            maxY = maxOf(
                maxY,
                if (countLabel) i.countFor(attr) else i.sumFor(attr).toFloat(),
            )
            val value = if (countLabel) i.countFor(attr) else i.sumFor(attr).toFloat()
            points.add(
                PointValue(
                    ind++.toFloat(),
                    value,
                ).apply {
                    label = (
                            if (countLabel) {
                                LocaleUtils.formatInt(statY.toInt())
                            } else {
                                LocaleUtils.formatMoney(
                                    currency,
                                    statY,
                                )
                            }
                            ).toCharArray()
                },
            )
        }
        val line = Line(points).apply {
            setColor(data.getColor(attr).backgroundColor)
            setHasLabels(true)
            setHasLabelsOnlyForSelected(true)
        }
        lines.add(line)
    }
    val lineData = LineChartData(lines).apply {
        // The x-axis labels are rebuilt with their own counter in element order, so label k
        // matches point k on every line.
        var ind = 0
        axisXBottom = Axis(
            ArrayList<AxisValue>().apply {
                for (i in data.elements) {
                    add(AxisValue(ind++.toFloat()).apply { label = i.name.toCharArray() })
                }
            },
        ).apply {
            hasLines = false
            hasSeparationLine = true
            textSize = 12
            textColor = UtilsKt.config.getTextColor()
        }

        val totalValueValues = ArrayList<AxisValue>().apply {
            add(
                AxisValue(maxY).apply {
                    label = LocaleUtils.formatInt(maxY.toLong()).toCharArray()
                },
            )
        }
        axisYLeft =
            Axis(totalValueValues).apply {
                hasSeparationLine = true
                textSize = 12
                textColor = UtilsKt.config.getTextColor()
                hasLines = false
            }

        axisXTop = null
        axisYRight = null
        valueLabelTextSize = 14
        valueLabelBackgroundEnabled = true
        valueLabelTextColor = android.graphics.Color.WHITE
    }
    val chart = LineChartView(context).apply {
        this.lineChartData = lineData
        isInteractive = true
        isValueTouchEnabled = true
        isValueSelectionEnabled = true
        isZoomEnabled = true
        zoomType = ZoomType.HORIZONTAL
        val viewport = getMaximumViewport().apply {
            top = maxY * 1.1f
            bottom = 0f
        }
        maximumViewport = viewport
        currentViewport = viewport
        isViewportCalculationEnabled = false
    }
    return chart
}

/**
 * Each slice is one group's total taken from ChartData as a whole, not from single elements.
 */
fun createPieChartView(context: Context, data: ChartData, countLabel: Boolean, currency: CurrencyEx): View? {
    if (data.elements.isEmpty()) return null
    val values = ArrayList<SliceValue>()
    data.groups.forEach { attr ->
        val y = if (countLabel) data.getCount(attr).toFloat() else data.getSum(attr).toFloat()
        val value = SliceValue().apply {
            setLabel(
                if (countLabel) {
                    LocaleUtils.formatInt(y.toInt())
                } else {
                    LocaleUtils.formatMoney(
                        currency,
                        y,
                    )
                },
            )
            setValue(y)
            setTarget(y)
            setColor(data.getColor(attr).backgroundColor)
        }
        values.add(value)
    }
    // This can still happen when elements exist but there are no groups, because no slices were
    // added.
    if (values.isEmpty()) return null

    val pie = PieChartData(values).apply {
        hasLabelsOutside = false
        setHasLabelsOnlyForSelected(true)
        hasCenterCircle = false
        valueLabelTextSize = 14
        valueLabelBackgroundEnabled = true
        valueLabelTextColor = android.graphics.Color.WHITE
        slicesSpacing = 4
    }

    val chart = PieChartView(context).apply {
        isValueSelectionEnabled = true
        // The pie fills 90% of the view; zoom is off, but the chart can be rotated.
        setCircleFillRatio(0.9f)
        isInteractive = true
        isZoomEnabled = false
        isChartRotationEnabled = true
        setPieChartData(pie)
    }
    return chart
}

/**
 * A null type falls through to else and needs only one element. Null data always gives false,
 * which lets the caller use data!! behind this check.
 */
fun hasEnoughData(type: ChartType?, data: ChartData?): Boolean {
    if (data == null) return false
    val elements = data.elements.size
    return when (type) {
        ChartType.LINE -> elements >= 2
        else -> elements >= 1
    }
}

/**
 * Maps each chart type to the icon drawable shown on its segmented button.
 */
@DrawableRes
fun ChartType.getChartIconRes() = when (this) {
    ChartType.PIE -> R.drawable.ic_pie_chart_normal_24
    ChartType.BAR -> R.drawable.ic_bar_chart_24
    ChartType.LINE -> R.drawable.ic_lines_chart_24
}

/**
 * Shows the title, a count/sum selector, chart type buttons, a 300 dp chart area and a legend of
 * group chips.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ChartStdContent(title: String, data: ChartData?, modifier: Modifier = Modifier, chartType: ChartType? = ChartType.BAR) {
    // The chartType parameter is only the starting value. Without a key on remember, a later
    // change to the parameter does not reset what the user picked.
    var selectedChartType by remember { mutableStateOf(chartType) }
    var countLabel by remember { mutableStateOf(true) }
    // The currency is read once and kept for as long as this composable stays in the composition.
    val ex = remember { UtilsKt.config.currency }

    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        color = MaterialTheme.colorScheme.surface,
        tonalElevation = 1.dp,
    ) {
        Column(modifier = Modifier.padding(10.dp)) {
            Text(
                title,
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 16.sp,
                maxLines = 2,
            )

            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // This switch drives the chart labels and the legend values; changing it also
                // changes the key below, so the chart view is rebuilt.
                SegmentedSelector(
                    startLabel = stringResource(R.string.lbl_count),
                    endLabel = stringResource(R.string.lbl_sum),
                    selected = countLabel,
                    onStartSelected = { countLabel = true },
                    onEndSelected = { countLabel = false },
                    modifier = Modifier.weight(1f),
                )

                SingleChoiceSegmentedButtonRow {
                    chartTypes.forEachIndexed { index, type ->
                        val selected = selectedChartType == type
                        // Remembering the click lambda per type keeps the same instance for each
                        // button across recompositions.
                        val onClick = remember(type) { {
                            selectedChartType = type
                        }
                        }

                        SegmentedButton(
                            selected = selected,
                            onClick = onClick,
                            shape = SegmentedButtonDefaults.itemShape(index = index, count = chartTypes.size),
                            icon = {},
                        ) {
                            Icon(
                                painter = painterResource(id = type.getChartIconRes()),
                                contentDescription = type.name,
                            )
                        }
                    }
                }
            }

            Box(
                modifier = Modifier.fillMaxWidth().height(300.dp).padding(vertical = 8.dp),
                contentAlignment = Alignment.Center,
            ) {
                // The type is checked for null here before the data check.
                if (selectedChartType != null && hasEnoughData(selectedChartType, data)) {
                    // The chart view is rebuilt whenever the type, the mode or the data change
                    key(selectedChartType, countLabel, data) {
                        // The factory runs only when the key changes. selectedChartType is a
                        // delegated var that cannot be smart-cast, so !! is used; the check above
                        // already rules out null data. A null from the builder is replaced by an
                        // empty Space.
                        AndroidView(
                            factory = { ctx ->
                                createChartView(ctx, selectedChartType!!, data!!, countLabel, ex) ?: Space(
                                    ctx,
                                )
                            },
                            modifier = Modifier.fillMaxSize(),
                        )
                    }
                } else {
                    Text(
                        text = stringResource(R.string.txt_insufficient_data_for_chart),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center,
                    )
                }
            }

            // The legend is shown whenever data is non-null, even when the chart area shows the
            // insufficient-data text.
            data?.let { data ->
                FlowRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    // Each chip shows the group id followed by its total in the current mode and
                    // uses the group's own background and text colours.
                    data.groups.forEach { id ->
                        val value =
                            if (countLabel) LocaleUtils.formatInt(data.getCount(id)) else LocaleUtils.formatMoney(
                                ex,
                                data.getSum(id),
                            )
                        val color = data.getColor(id)
                        LegendChip(
                            title = "$id $value",
                            background = Color(
                                color.backgroundColor,
                            ),
                            textColor = Color(
                                color.textColor,
                            ),
                        )
                    }
                }
            }
        }
    }
}

/**
 * The background is applied before the padding, so the rounded shape covers the padded area around
 * the text.
 */
@Composable
fun LegendChip(title: String, background: Color, textColor: Color) {
    Text(
        text = title,
        modifier = Modifier
            .background(background, RoundedCornerShape(12.dp))
            .padding(horizontal = 8.dp, vertical = 2.dp),
        color = textColor,
        fontSize = 14.sp,
        maxLines = 1,
    )
}
