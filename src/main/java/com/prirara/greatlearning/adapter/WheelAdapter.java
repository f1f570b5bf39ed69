/*
 * Supplies the rows of a wheel picker: each item of the inherited mList is shown by its wheel
 * bean's name in an item_wheel_list view. bindView reuses a convertView it is given and keeps a
 * ViewHolder in the view's tag, so the name TextView is looked up only once per view.
 */
package com.prirara.greatlearning.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.entity.base.BaseWheelIm;
import com.prirara.greatlearning.widget.wheel.adapter.BaseWheelAdapter;

public class WheelAdapter<T extends BaseWheelIm> extends BaseWheelAdapter<T> {
    public Context mContext;

    public WheelAdapter(Context context){
        mContext = context;
    }
    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated, with no parent, only when there is no view to reuse; a reused view
        // must carry the ViewHolder tag set here.
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_wheel_list,null);
            viewHolder.itemNameTv = convertView.findViewById(R.id.item_name);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.itemNameTv.setText(mList.get(position).getWheelBean().getName());
        return convertView;
    }

    public static class ViewHolder{
        public TextView itemNameTv;
    }
}
