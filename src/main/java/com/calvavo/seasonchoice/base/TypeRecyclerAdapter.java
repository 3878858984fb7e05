/*
 * Adapter for a single-choice list: each row inflates item_sort_type, is filled by convert, and
 * the row at mPostion gets a light pink background. A click only reports the row's position to the
 * listener; the highlight moves only when setmPostion is called and the list is redrawn.
 */
package com.calvavo.seasonchoice.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvavo.seasonchoice.R;

import java.util.List;

/**
 * Single-choice list over its own item layout (item_sort_type): the selected row, 0 at first,
 * gets a light pink background.
 */
public abstract class TypeRecyclerAdapter<T> extends RecyclerView.Adapter<TypeRecyclerAdapter.ViewHolder> {

    private Context mContext;
    private List<T> mData;
    /**
     * Index of the highlighted row; starting at 0 marks the first row before any choice is made.
     */
    private int mPostion = 0;
    private CommonRecyclerAdapter.OnRecyclerViewItemClickListener mListener;

    public TypeRecyclerAdapter(Context context, List<T> data) {
        mContext = context;
        mData = data;
    }

    protected abstract void convert(ViewHolder holder, T item, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_sort_type, parent, false));
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                // The position is read when the click happens, so it stays right after rows have
                // moved.
                mListener.onItemClick(v, holder.getLayoutPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Resource 0 clears the background, which a recycled holder may still carry from a pink
        // row. With mPostion 2, only row 2 is pink.
        holder.itemView.setBackgroundResource(position == mPostion ? R.color.lightPink : 0);
        convert(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Marks the selected row; callers redraw with notifyDataSetChanged.
     */
    public void setmPostion(int postion) {
        mPostion = postion;
    }

    public void setOnRecyclerViewItemClickListener(CommonRecyclerAdapter.OnRecyclerViewItemClickListener listener) {
        mListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void setText(int viewId, String text) {
            TextView view = itemView.findViewById(viewId);
            view.setText(text);
        }
    }
}
