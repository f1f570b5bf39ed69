/*
 * Shows each element of a typed list as one text row of a wheel picker. It reuses a recycled
 * WheelItem when one is passed in and fills it from getItem(position).
 */
package com.prirara.greatlearning.widget.wheel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.prirara.greatlearning.widget.wheel.WheelItem;

public class ArrayWheelAdapter<T> extends BaseWheelAdapter<T>  {

    public Context mContext;

    public ArrayWheelAdapter(Context context) {
        mContext = context;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        WheelItem itemView;
        if (convertView == null){
            itemView = new WheelItem(mContext);
        }else {
            itemView = (WheelItem) convertView;
        }
        T item = getItem(position);
        // CharSequence items go to setText unchanged, and any other type falls back to toString,
        // so an Integer 5 shows as "5".
        if (item instanceof CharSequence){
            itemView.setText((CharSequence) item);
        }else {
            itemView.setText(item.toString());
        }
        return itemView;
    }
}
