/*
 * RecyclerView adapter that shows one month item per row in a year view. Each holder gets a
 * YearView, either of the class named in calendarConfig or a DefaultYearView, set up once with
 * that config. On bind, the item's year and month and the adapter's stored month and year are
 * passed into the view.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.DefaultYearView;
import com.haibin.calendarview.YearView;

/**
 * calendarConfig must be set before views are created, because getYearViewClassPath() is read on
 * it without a null check.
 */
public final class YearAdapter extends com.haibin.calendarview.BaseRecyclerAdapter<MonthItem> {
    public com.haibin.calendarview.CalendarViewDelegate calendarConfig;
    /**
     * Both stay 0 until setYearMonth is called, and every bind passes whatever they currently
     * hold.
     */
    public int month;
    public int year;

    public YearAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        YearView defaultYearView;
        // When calendarConfig.getYearViewClassPath() is empty, a DefaultYearView is used. Otherwise
        // the class returned by getYearViewClass() is built through its Context constructor.
        if (TextUtils.isEmpty(this.calendarConfig.getYearViewClassPath())) {
            defaultYearView = new DefaultYearView(this.mContext);
        } else {
            try {
                // The class needs a public constructor that takes only a Context. Any failure,
                // including a failed cast to YearView, prints the stack trace and falls back to
                // DefaultYearView.
                defaultYearView = (YearView) this.calendarConfig.getYearViewClass().getConstructor(Context.class).newInstance(this.mContext);
            } catch (Exception e) {
                e.printStackTrace();
                defaultYearView = new DefaultYearView(this.mContext);
            }
        }
        // -1 is MATCH_PARENT, so the view fills the row in both directions.
        defaultYearView.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
        return new YearViewHolder(defaultYearView, this.calendarConfig);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, MonthItem item, int position) {
        // Holders come from onCreateDefaultViewHolder as YearViewHolder.
        YearViewHolder yearViewHolder = (YearViewHolder) holder;
        YearView yearView = yearViewHolder.yearView;
        // The item's values go in year-first, while the adapter's stored values go in month-first.
        yearView.c(item.getYear(), item.getMonth());
        yearView.e(this.month, this.year);
    }

    /**
     * Takes the month first, matching the order e() receives in onBindViewHolder.
     */
    public final void setYearMonth(int month, int year) {
        this.month = month;
        this.year = year;
    }

    public final void setCalendarConfig(com.haibin.calendarview.CalendarViewDelegate calendarConfig) {
        // Holders already created keep the config they were set up with, because setup runs only
        // in the holder constructor.
        this.calendarConfig = calendarConfig;
    }

    public static class YearViewHolder extends RecyclerView.ViewHolder {
        public YearView yearView;

        public YearViewHolder(View itemView, com.haibin.calendarview.CalendarViewDelegate config) {
            super(itemView);
            // itemView must be a YearView. setup runs once here, when the holder is created.
            YearView yearView = (YearView) itemView;
            this.yearView = yearView;
            yearView.setup(config);
        }
    }
}
