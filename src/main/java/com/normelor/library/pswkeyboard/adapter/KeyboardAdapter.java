/*
 * Supplies the cells of a keypad grid from a list of maps, using each map's "name" entry as the
 * key label. Each cell is inflated once, and its label text view and delete layout are cached in a
 * KeyHolder stored as the view's tag, so recycled cells skip the lookups. The list order fixes the
 * layout: position 9 is drawn as a grey blank key, position 11 as the delete key, and every other
 * position as a labelled key.
 */
package com.normelor.library.pswkeyboard.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.normelor.library.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * 键盘按键的adapter
 */
public class KeyboardAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept by reference, so getCount and getView always reflect the caller's current list.
     */
    private ArrayList<Map<String, String>> addData;

    public KeyboardAdapter(Context context, ArrayList<Map<String, String>> data) {
        this.context = context;
        this.addData = data;
    }

    @Override
    public int getCount() {
        return addData.size();
    }

    @Override
    public Object getItem(int position) {

        return addData.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The position doubles as the id, so ids stay stable only while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KeyHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.grid_item_virtual_keyboard, null);
            holder = new KeyHolder();
            holder.keyText = (TextView) convertView.findViewById(R.id.btn_keys);
            holder.deleteLayout = (RelativeLayout) convertView.findViewById(R.id.imgDelete);
            convertView.setTag(holder);
        } else {
            // A recycled cell may have shown a different key type before, so each branch below
            // sets the visibility of both views again.
            holder = (KeyHolder) convertView.getTag();
        }

        //位置9是空的按键，给它设置灰色背景
        if (position == 9) {
            holder.deleteLayout.setVisibility(View.INVISIBLE);
            holder.keyText.setVisibility(View.VISIBLE);
            holder.keyText.setText(addData.get(position).get("name"));
            holder.keyText.setBackgroundColor(Color.parseColor("#e0e0e0"));
        } else if (position == 11) {
            holder.keyText.setBackgroundResource(R.mipmap.ico_keyboard_delete_img);
            holder.deleteLayout.setVisibility(View.VISIBLE);
            holder.keyText.setVisibility(View.INVISIBLE);
        } else {
            holder.deleteLayout.setVisibility(View.INVISIBLE);
            holder.keyText.setVisibility(View.VISIBLE);
            holder.keyText.setText(addData.get(position).get("name"));
        }

        return convertView;
    }

    public final class KeyHolder {
        public TextView keyText;
        public RelativeLayout deleteLayout;
    }
}
