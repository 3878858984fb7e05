package com.calvavo.seasonchoice.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

/**
 * Adapter over one item layout and a list kept by reference: callers change the list in place
 * and then call notifyDataSetChanged. Each row is filled by convert.
 */
public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<CommonRecyclerAdapter.ViewHolder> {

    protected Context mContext;
    private int mLayoutResId;
    private List<T> mData;
    private OnRecyclerViewItemClickListener mListener;
    private boolean mAnimEnable;
    private int mLastPosition = -1;

    public CommonRecyclerAdapter(Context context, int layoutResId, List<T> data) {
        mContext = context;
        mLayoutResId = layoutResId;
        mData = data;
    }

    /**
     * Fills one row; position is the adapter position of item.
     */
    protected abstract void convert(ViewHolder holder, T item, int position);

    /**
     * Inflates the item layout. The row click reads the position when the click happens, so a
     * listener set after the rows exist still applies; subclasses that create their own holders
     * handle clicks themselves.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(mContext, LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(v, holder.getLayoutPosition());
            }
        });
        return holder;
    }

    /**
     * With the animation on, each row fades in the first time a position past mLastPosition is
     * shown.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (mAnimEnable && position > mLastPosition) {
            holder.itemView.setAlpha(0f);
            holder.itemView.animate().alpha(1f).setDuration(300).start();
            mLastPosition = position;
        }
        convert(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public List<T> getData() {
        return mData;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        mListener = listener;
    }

    public void setAnimEnable(boolean animEnable) {
        mAnimEnable = animEnable;
    }

    /**
     * -1 lets every row animate again, e.g. after the list was refilled.
     */
    public void setmLastPosition(int lastPosition) {
        mLastPosition = lastPosition;
    }

    /**
     * Row click; position indexes the adapter's list.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Holder with setters that look views up by id.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private Context mContext;

        public ViewHolder(Context context, View itemView) {
            super(itemView);
            mContext = context;
        }

        public <V extends View> V getView(int viewId) {
            return itemView.findViewById(viewId);
        }

        public RecyclerView getRecyclerView(int viewId) {
            return getView(viewId);
        }

        public void setText(int viewId, String text) {
            TextView view = getView(viewId);
            view.setText(text);
        }

        public void addTextChangeListener(int viewId, TextWatcher watcher) {
            TextView view = getView(viewId);
            view.addTextChangedListener(watcher);
        }

        /**
         * Loads an image URL with Glide.
         */
        public void setImageURI(int viewId, String url) {
            ImageView view = getView(viewId);
            Glide.with(mContext).load(url).into(view);
        }

        /**
         * Loads a local image file with Glide.
         */
        public void setImagePath(int viewId, String path) {
            ImageView view = getView(viewId);
            Glide.with(mContext).load(new File(path)).into(view);
        }

        public void setImageResource(int viewId, int resId) {
            ImageView view = getView(viewId);
            view.setImageResource(resId);
        }

        /**
         * progress is a percentage (0-100) of a ProgressBar.
         */
        public void setProgress(int viewId, int progress) {
            ProgressBar view = getView(viewId);
            view.setProgress(progress);
        }

        /**
         * false hides the view with GONE.
         */
        public void setViewVisible(int viewId, boolean visible) {
            getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        /**
         * A null listener clears the previous one.
         */
        public void setOnClickListener(int viewId, View.OnClickListener listener) {
            getView(viewId).setOnClickListener(listener);
        }

        public void setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
            getView(viewId).setOnLongClickListener(listener);
        }

        /**
         * Keeps an int, such as the bound position, on the view.
         */
        public void setViewTag(int viewId, int tag) {
            getView(viewId).setTag(tag);
        }

        public int getViewTag(int viewId) {
            return (int) getView(viewId).getTag();
        }
    }
}
