/*
 * Binds a list of CourseBean rows into item_course_select rows through the shared CommonAdapter
 * base, showing each name and drawing its select flag as the text view's selected state. A row
 * tap, only when a listener is registered, runs the list-wide select helper with false, inverts
 * the tapped course's flag, reports that course and rebinds every row so the others redraw from
 * their flags.
 */
package com.prirara.greatlearning.adapter;

import android.content.Context;
import android.view.View;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.entity.CourseBean;
import com.prirara.lib_commom.adapter.CommonAdapter;
import com.prirara.lib_commom.adapter.ViewHolder;
import com.prirara.lib_commom.util.SelectHelper;

import java.util.List;

public class CourseSelectAdapter extends CommonAdapter<CourseBean> {

    private OnCourseSelectListener onCourseSelectListener;

    public CourseSelectAdapter(Context context, List<CourseBean> data) {
        super(context, data, R.layout.item_course_select);
    }

    public void setOnCourseSelectListener(OnCourseSelectListener onCourseSelectListener) {
        this.onCourseSelectListener = onCourseSelectListener;
    }

    @Override
    public void bindItem(final ViewHolder holder, int position) {
        final CourseBean course = data.get(position);
        holder.setText(R.id.content_tv, course.getName());
        holder.getView(R.id.content_tv).setSelected(course.isSelect());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap does nothing at all, not even a visual toggle.
                if (onCourseSelectListener != null) {
                    SelectHelper.selectAllSelectBeans(data, false);
                    // The view takes the negated flag just before the flag itself flips, so both
                    // end on the same value.
                    holder.getView(R.id.content_tv).setSelected(!course.isSelect());
                    course.setSelect(!course.isSelect());
                    onCourseSelectListener.onSelect(course);
                    notifyDataSetChanged();

                }
            }
        });
    }

    public interface OnCourseSelectListener {
        void onSelect(CourseBean course);
    }
}
