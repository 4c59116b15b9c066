/*
 * Offers a single-choice list of entries from VipResults. setData copies the given entries into
 * the adapter's own list and redraws. getView fills each row's name, description, grade icon and
 * radio button, and checks the button only for the stored selected index. Clicking a button stores
 * its index and passes it to the listener set through setOnSelectListener. Rows are recycled
 * through a holder kept in the view's tag.
 */
package com.galbeto.auction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galbeto.auction.R;
import com.galbeto.auction.model.VipResults;

import java.util.ArrayList;
import java.util.List;

public class VipAdapter extends BaseAdapter {

    // 定义需要的数据
    private List<VipResults.DataBean.ListBean> vipList = new ArrayList<>();
    // 上下文的引用
    private Context context;
    // 定义RadioButton选中事件监听器接口类型的变量
    private VipSelectListener listener;

    public VipAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clearing and then copying keeps the adapter's list separate from the caller's, and a null
     * argument leaves it empty. The selected index is not reset here.
     */
    public void setData(List<VipResults.DataBean.ListBean> vipList) {
        this.vipList.clear();
        if (vipList != null) {
            this.vipList.addAll(vipList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return vipList.size();
    }

    @Override
    public Object getItem(int i) {
        return vipList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    // 记录了所选中的选项的下标
    private int selectedPosition;

    /**
     * Takes effect the next time rows are bound; the default of 0 checks the first row.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        VipViewHolder viewHolder;
        if (view == null) {
            viewHolder = new VipViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.vip_item, null);
            viewHolder.titleView = (TextView) view.findViewById(R.id.tv_vip);
            viewHolder.icon = (ImageView) view.findViewById(R.id.iv_vip);
            viewHolder.contentView = (TextView) view.findViewById(R.id.tv_vip_content);
            viewHolder.radioButton = (RadioButton) view.findViewById(R.id.rb_light);
            view.setTag(viewHolder);
        } else {
            viewHolder = (VipViewHolder) view.getTag();
        }
        // 设置每一个Item的数据
        viewHolder.titleView.setText(vipList.get(i).getTypeName());
        viewHolder.contentView.setText(vipList.get(i).getTypeDesc());

        if (selectedPosition == i) {// 如果相等的话就选中
            viewHolder.radioButton.setChecked(true);
        } else {
            viewHolder.radioButton.setChecked(false);
        }
        // Grade ids 1, 2 and 3 each pick an icon. Any other id sets none, so a recycled row keeps
        // the icon it had before.
        switch (vipList.get(i).getGradeId()) {
            case 1:
                viewHolder.icon.setImageResource(R.mipmap.ico_register_member);
                break;
            case 2:
                viewHolder.icon.setImageResource(R.mipmap.ico_platinum);

                break;
            case 3:
                viewHolder.icon.setImageResource(R.mipmap.ico_diamond);
                break;
        }
        // 给RadioButton设置点击事件监听
        viewHolder.radioButton.setOnClickListener(new View.OnClickListener() {
            // Records the i from this bind; other rows keep their checks as drawn until they are
            // bound again.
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
    public void setOnSelectListener(VipSelectListener listener) {
        this.listener = listener;
    }

    public interface VipSelectListener {
        public void onSelect(int position);
    }

    /**
     * Being static, a holder keeps no reference to the adapter.
     */
    static class VipViewHolder {
        TextView titleView;
        TextView contentView;
        RadioButton radioButton;
        ImageView icon;

    }
}
