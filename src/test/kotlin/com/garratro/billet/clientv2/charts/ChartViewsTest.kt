/*
 * Exercises the chart code under Robolectric: ChartData grouping and totals, then touch selection
 * on a stacked ColumnChartView and a PieChartView. Each view is measured, laid out and drawn on a
 * bitmap canvas before a down/up pair from tap is fed to it, and selectedIndex is read afterwards.
 */
package com.garratro.billet.clientv2.charts

import android.view.MotionEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.garratro.billet.clientv2.charts_new.ChartData
import com.garratro.billet.clientv2.charts_new.LabelColorFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChartViewsTest {

    @Test
    fun chartDataGroupsDaysAndSumsPerGroup() {
        val colors = LabelColorFactory()
        val data = ChartData(setOf("bus", "metro"), colors)
        // This first value belongs to the later day and has value 0.0 and count 0, so it adds a
        // second element without changing any total checked below.
        data.addSingleValue(20240302, "02.03", "bus", 0.0, 0)
        data.addSingleValue(20240301, "01.03", "bus", 2.5, 1)
        data.addSingleValue(20240301, "01.03", "metro", 4.0, 1)
        data.addSingleValue(20240301, "01.03", "bus", 1.5, 1)

        // Elements come ordered by their day key, whatever the order of adding.
        assertEquals(listOf("01.03", "02.03"), data.elements.map { it.name })
        // For 01.03, bus adds 2.5 + 1.5 = 4.0 over counts 1 + 1 = 2 and metro adds 4.0 over 1,
        // giving totals 3 and 8.0. Across both days bus counts 0 + 1 + 1 = 2.
        val first = data.elements.first()
        assertEquals(2f, first.countFor("bus"))
        assertEquals(4.0, first.sumFor("bus"), 0.0)
        assertEquals(3, first.totalCount())
        assertEquals(8.0, first.totalSum(), 0.0)
        assertEquals(2, data.getCount("bus"))
        assertEquals(4.0, data.getSum("metro"), 0.0)
        // A group keeps its color, and two groups get different ones.
        assertEquals(data.getColor("bus"), data.getColor("bus"))
        assertNotEquals(data.getColor("bus").backgroundColor, data.getColor("metro").backgroundColor)
    }

    @Test
    fun stackedColumnsSetTheViewportAndATapSelectsTheColumnPart() {
        val parts = listOf(
            SubcolumnValue().apply { value = 3f; setLabel("3") },
            SubcolumnValue().apply { value = 5f; setLabel("5") },
        )
        val data = ColumnChartData(listOf(Column().apply { values = parts })).apply {
            isStacked = true
            setFillRatio(1f)
        }
        val view = ColumnChartView(ApplicationProvider.getApplicationContext())
        view.columnChartData = data
        // Stacked parts of 3 and 5 reach 8.
        assertEquals(8f, view.maximumViewport.top, 0f)
        assertEquals(0f, view.maximumViewport.bottom, 0f)

        // Measuring, laying out and drawing give the view its 400 by 400 size and content area
        // before any tap is mapped to a value.
        view.isValueSelectionEnabled = true
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 400, 400)
        view.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(400, 400, android.graphics.Bitmap.Config.ARGB_8888)))
        // The lower part (value 3) fills the bottom 3/8 of the content; tap near the bottom.
        tap(view, 200f, 390f)
        // selectedIndex is the column and selectedPart the stacked part within it; 0 and 0 mean
        // the single column's lower part.
        assertEquals(0, view.selectedIndex)
        assertEquals(0, view.selectedPart)
    }

    @Test
    fun pieTapSelectsTheSliceUnderIt() {
        val slices = listOf(
            SliceValue().apply { value = 1f },
            SliceValue().apply { value = 1f },
        )
        val view = PieChartView(ApplicationProvider.getApplicationContext())
        view.setPieChartData(PieChartData(slices))
        view.isValueSelectionEnabled = true
        view.isChartRotationEnabled = false
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 200, 200)
        view.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(200, 200, android.graphics.Bitmap.Config.ARGB_8888)))
        // Slices start at 3 o'clock and run clockwise: the lower half is the first slice.
        tap(view, 100f, 170f)
        assertEquals(0, view.selectedIndex)
        // On the 200 by 200 view the centre is (100, 100): y 170 lies 70 pixels below it, in the
        // first slice, and y 30 lies 70 above it, in the second.
        tap(view, 100f, 30f)
        assertEquals(1, view.selectedIndex)
    }

    /**
     * Sends ACTION_DOWN at time 0 and ACTION_UP at 50 ms at the same point straight to
     * onTouchEvent, so the view sees a short tap that does not move.
     */
    private fun tap(view: View, x: Float, y: Float) {
        val down = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, x, y, 0)
        val up = MotionEvent.obtain(0L, 50L, MotionEvent.ACTION_UP, x, y, 0)
        view.onTouchEvent(down)
        view.onTouchEvent(up)
    }
}
