/*
 * Binds each WheelData entry in mList to a WheelItem row that shows both an image and a name. It
 * recycles the passed-in view when there is one.
 */
package com.prirara.greatlearning.widget.wheel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.prirara.greatlearning.widget.wheel.WheelItem;
import com.prirara.greatlearning.widget.wheel.common.WheelData;

public class SimpleWheelAdapter extends BaseWheelAdapter<WheelData> {

    public Context mContext;

    public SimpleWheelAdapter(Context context) {
        mContext = context;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {

        WheelItem itemView;
        // A non-null convertView must be a WheelItem made here earlier, because the cast throws
        // for any other view type.
        if (convertView == null){
            itemView = new WheelItem(mContext);
        }else {
            itemView = (WheelItem) convertView;
        }
        // The entry's id is passed to setImage, so the id is the image reference for the row.
        itemView.setImage(mList.get(position).getId());
        itemView.setText(mList.get(position).getName());
        return itemView;
    }
}
