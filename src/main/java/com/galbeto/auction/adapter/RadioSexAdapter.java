/*
 * Feeds one radio-button row per item to a list view and tracks which single row is chosen.
 * getView sets each row's text from the item name and checks the button only when its position
 * equals the stored selected index. A click stores that row's index and reports it to the listener
 * registered through setOnSelectListener. Rows are recycled through a holder kept in each view's
 * tag.
 */
package com.galbeto.auction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.galbeto.auction.R;
import com.galbeto.auction.model.RadioSex;

import java.util.List;

/**
 * @Desc 设置性别的RadioButton适配器
 */

public class RadioSexAdapter extends BaseAdapter {

    /**
     * Receives the index of the row whose button was clicked.
     */
    public interface RadioSexSelectListener{
        public void onSelect(int position);
    }

    // 定义需要的数据
    private List<RadioSex> items;
    // 上下文的引用
    private Context context;
    // 定义RadioButton选中事件监听器接口类型的变量
    private RadioSexSelectListener listener;

    public RadioSexAdapter(Context context,List<RadioSex> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    // 记录了所选中的选项的下标
    private int selectedPosition;

    /**
     * Only changes which row is checked the next time rows are bound, because nothing is redrawn
     * here; the default of 0 leaves the first row checked.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        RadioSexViewHolder viewHolder = null;

        if (view == null) {
            viewHolder = new RadioSexViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.list_item_radiobutton_layout, null);

            viewHolder.radioButton = (RadioButton)view.findViewById(R.id.rb_light);

            view.setTag(viewHolder);
        } else {
            viewHolder = (RadioSexViewHolder)view.getTag();
        }
        // 设置每一个Item的数据
        viewHolder.radioButton.setText(items.get(i).getName());

        if (selectedPosition == i) {// 如果相等的话就选中
            viewHolder.radioButton.setChecked(true);
        } else {
            viewHolder.radioButton.setChecked(false);
        }
        // 给RadioButton设置点击事件监听
        viewHolder.radioButton.setOnClickListener(new View.OnClickListener() {
            // Uses the i captured when this row was last bound; other rows keep their drawn
            // checked state until getView runs for them again.
            @Override
            public void onClick(View view) {
                selectedPosition = i;

                if (listener != null) {
                    listener.onSelect(selectedPosition);
                }
            }
        });
        return view;
    }

    // 供外界注册点击事件
    public void setOnSelectListener(RadioSexSelectListener listener) {
        this.listener = listener;
    }
    class RadioSexViewHolder {
        RadioButton radioButton;
    }

}
