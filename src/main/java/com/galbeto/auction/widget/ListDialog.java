/*
 * Builds a full-width sheet docked to the bottom of the window, made in code without a layout
 * file: a list of the given strings, an 8dp grey gap and a 48dp 取消 row. A tap on a row dismisses
 * the dialog first. It then passes the row's parent, view, position and id to whichever listener
 * the chosen public constructor supplied. 取消 or a tap outside only dismisses it. Heights scale
 * with screen density, so at density 2 the gap is 16px and the cancel row 96px.
 */
package com.galbeto.auction.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * A choice list at the bottom of the screen (e.g. 拍照 / 相册) with 取消 under it. Picking an
 * item closes the dialog and reports the item's position.
 */
public class ListDialog extends Dialog {

    /**
     * The public constructors set at most one of these two, leaving the other null, so the click
     * handler checks each before calling it.
     */
    private final ItemClickListener itemClickListener;
    private final OnItemPickedListener onItemPickedListener;

    public ListDialog(Activity activity, int theme, ItemClickListener listener, List<String> items) {
        this(activity, theme, listener, null, items);
    }

    public ListDialog(Activity activity, int theme, OnItemPickedListener listener, List<String> items) {
        this(activity, theme, null, listener, items);
    }

    private ListDialog(Activity activity, int theme, ItemClickListener itemClickListener,
                       OnItemPickedListener onItemPickedListener, List<String> items) {
        super(activity, theme);
        this.itemClickListener = itemClickListener;
        this.onItemPickedListener = onItemPickedListener;
        // Must run before setContentView, because the platform rejects window features once
        // content has been added; it drops the title bar so only the sheet shows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);

        ListView listView = new ListView(activity);
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissed before the listener runs, so a listener that opens another screen or
                // dialog does so with this one already closing.
                dismiss();
                if (ListDialog.this.itemClickListener != null) {
                    ListDialog.this.itemClickListener.onItemClick(parent, view, position, id);
                }
                if (ListDialog.this.onItemPickedListener != null) {
                    ListDialog.this.onItemPickedListener.onItemPicked(parent, view, position, id);
                }
            }
        });
        content.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        View gap = new View(activity);
        gap.setBackgroundColor(0xfff3f3f3);
        content.addView(gap, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (8 * density)));

        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setTextColor(Color.DKGRAY);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        content.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (48 * density)));

        setContentView(content);
        Window window = getWindow();
        if (window != null) {
            // Bottom gravity plus MATCH_PARENT width is what turns the dialog into a bottom sheet;
            // the height wraps the list, gap and cancel row.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // A tap outside the sheet dismisses it without telling either listener.
        setCanceledOnTouchOutside(true);
    }

    public interface ItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public interface OnItemPickedListener {
        void onItemPicked(AdapterView<?> parent, View view, int position, long id);
    }
}
