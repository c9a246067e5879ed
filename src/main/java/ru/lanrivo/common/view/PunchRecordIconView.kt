package ru.lanrivo.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import ru.lanrivo.common.R
import ru.lanrivo.common.entity.actionRecord.ActionRecordEnum
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity

import unnamed.DensityUtil

/**
 * The row of record icons under the glucose chart: each record (meal, sport, drug, insulin, sleep,
 * finger blood, physical state) is drawn at its start time within the chart's time range, and a
 * tap on an icon reports that record with the point under the icon.
 */
class PunchRecordIconView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnClickEventListener {
        fun onClickEvent(recordsDTO: LifeEventEntity.RecordsDTO, offset: PointF)
    }

    private var listener: OnClickEventListener? = null
    private var minTime = 0L
    private var maxTime = 0L
    private var hours = 0
    private val iconSize = DensityUtil.dpToPx(20f)

    /** The records shown, in the order given. */
    var records: List<LifeEventEntity.RecordsDTO> = emptyList()
        private set

    fun setOnClickEventListener(listener: OnClickEventListener) {
        this.listener = listener
    }

    fun setTimeRange(minTime: Long, maxTime: Long, hours: Int) {
        this.minTime = minTime
        this.maxTime = maxTime
        this.hours = hours
        invalidate()
    }

    fun setRecords(records: List<LifeEventEntity.RecordsDTO>?, hours: Int) {
        this.records = records?.filter { it.actionStartTime in minTime..maxTime } ?: emptyList()
        this.hours = hours
        invalidate()
    }

    /** Centre x of the record's icon: its start time's place between the range's ends. */
    fun xOf(record: LifeEventEntity.RecordsDTO): Float {
        val usable = (width - iconSize).coerceAtLeast(0)
        val span = (maxTime - minTime).coerceAtLeast(1L)
        return iconSize / 2f + usable * ((record.actionStartTime - minTime).toFloat() / span)
    }

    private fun iconOf(type: Int): Drawable? {
        val res = when (type) {
            ActionRecordEnum.FOOD.type -> R.drawable.common_ic_punch_food
            ActionRecordEnum.SPORTS.type -> R.drawable.common_ic_punch_sport
            ActionRecordEnum.MEDICATIONS.type -> R.drawable.common_ic_punch_drug
            ActionRecordEnum.INSULIN.type -> R.drawable.common_ic_punch_insulin
            ActionRecordEnum.SLEEP.type -> R.drawable.common_ic_punch_sleep
            ActionRecordEnum.FINGER_BLOOD.type -> R.drawable.common_ic_punch_finger_blood
            ActionRecordEnum.PHYSICAL_STATE.type -> R.drawable.common_ic_punch_physical
            else -> return null
        }
        return context.getDrawable(res)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val top = ((height - iconSize) / 2).coerceAtLeast(0)
        for (record in records) {
            val icon = iconOf(record.type) ?: continue
            val left = (xOf(record) - iconSize / 2f).toInt()
            icon.setBounds(left, top, left + iconSize, top + iconSize)
            icon.draw(canvas)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            return records.isNotEmpty()
        }
        if (event.action == MotionEvent.ACTION_UP) {
            // The last record drawn is on top, so it wins where icons overlap.
            val hit = records.lastOrNull { Math.abs(xOf(it) - event.x) <= iconSize / 2f } ?: return false
            val location = IntArray(2)
            getLocationOnScreen(location)
            listener?.onClickEvent(hit, PointF(location[0] + xOf(hit), (location[1] + height).toFloat()))
            performClick()
            return true
        }
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }
}
