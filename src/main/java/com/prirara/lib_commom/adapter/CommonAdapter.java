/*
 * Generic RecyclerView adapter base that holds a list of items and leaves binding to subclasses
 * through bindItem. The layout to inflate is either a fixed id given to the constructor or, when a
 * MultipleType is supplied, the value its getLayoutId returns for each item. That value also
 * serves as the view type, and it reaches onCreateViewHolder through the shared mLayoutId field.
 */
package com.prirara.lib_commom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 *
 * @param <T>     多类型需要用到的泛型
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    public Context context;

    /**
     * Held by reference, not copied, so changes to the caller's list show here, but the adapter
     * must still be notified before the rows redraw.
     */
    public List<T> data;
    public LayoutInflater inflater;
    /**
     * Stays -1 unless the layout constructor sets it; in the multi-type case it is overwritten in
     * onCreateViewHolder just before each inflate.
     */
    public int mLayoutId=-1;
    public MultipleType<T> multipleType;

    public void clearData(){
        data.clear();
    }

    public abstract void bindItem(@NonNull ViewHolder holder, int position);


    /**
     *
     * @param context 上下文
     * @param data  数据
     */
    public CommonAdapter(Context context, List<T> data) {
        this.data = data;
        this.mLayoutId = -1;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     *
     * @param context 上下文
     * @param data  数据
     * @param mLayoutId 布局Id
     */
    public CommonAdapter(Context context, List<T> data, int mLayoutId) {
        this.data = data;
        this.mLayoutId = mLayoutId;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     *
     * @param context 上下文
     * @param data  数据
     * @param multipleType  多类型
     */
    public CommonAdapter(Context context, List<T> data, MultipleType<T> multipleType) {
        this.data = data;
        this.context = context;
        this.multipleType = multipleType;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        if (multipleType!=null) {
            return multipleType.getLayoutId(data.get(position), position);
        } else {
            // Without a MultipleType every item reports the RecyclerView default type, so one
            // layout serves all rows.
            return super.getItemViewType(position);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 多类型时 viewType 即布局Id
        if (multipleType!=null) {
            mLayoutId = viewType;
        }
        return new ViewHolder(inflater.inflate(mLayoutId, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items instead of throwing.
        return data == null ? 0 : data.size();
    }
}
