/*
 * Binds a logo and name for each class entry and groups entries under sticky headers by the first
 * letter of the name's pinyin. getHeaderId and onBindHeaderViewHolder each convert the name
 * themselves, so the grouping key and the shown letter are worked out separately for each
 * position.
 */
package com.calvavo.seasonchoice.ui.home.sort.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.calvavo.seasonchoice.R;
import com.calvavo.seasonchoice.base.CommonRecyclerAdapter;
import com.calvavo.seasonchoice.ui.home.sort.bean.SortContentRes.ClassListBean;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.List;

public class CountryAdapter extends CommonRecyclerAdapter<ClassListBean> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    public CountryAdapter(Context context, int layoutResId, List<ClassListBean> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(ViewHolder holder, ClassListBean classListBean, int position) {
        holder.setImageURI(R.id.iv_country, classListBean.getLogo());
        holder.setText(R.id.tv_country, classListBean.getClassName());
    }


    /**
     * 每个标头的ID
     */
    @Override
    public long getHeaderId(int position) {
        // The name is converted to toneless pinyin with no separator. If conversion throws
        // PinyinException, the raw name is used.
        String countryName = getData().get(position).getClassName();
        String pinyin = countryName;
        try {
            pinyin = PinyinHelper.convertToPinyinString(countryName, "", PinyinFormat.WITHOUT_TONE);
        } catch (PinyinException e) {
            e.printStackTrace();
        }
        // The header ID is the first char's code. For example, "中国" becomes "zhongguo", giving
        // 'z', which is 122. An empty name makes charAt throw StringIndexOutOfBoundsException.
        return pinyin.charAt(0);
    }

    /**
     * 在适配器中创建新的标题视图
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_country_head, parent, false);
        // The header layout's root view is used directly as the TextView in
        // onBindHeaderViewHolder.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /**
     * 将数据绑定到现有的头视图
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        String countryName = getData().get(position).getClassName();
        String pinyin = countryName;
        try {
            // Here the pinyin is upper-cased, so "zhongguo" shows as "Z".
            pinyin = PinyinHelper.convertToPinyinString(countryName, "", PinyinFormat.WITHOUT_TONE).toUpperCase();
        } catch (PinyinException e) {
            e.printStackTrace();
        }
        String initial = pinyin.substring(0, 1);

        TextView textView = (TextView) holder.itemView;
        textView.setText(initial);
    }
}
