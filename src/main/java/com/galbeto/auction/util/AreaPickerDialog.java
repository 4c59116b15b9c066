/*
 * Runs a bottom-sheet dialog for picking an area from the city tree that CityLoader builds, one
 * level at a time across up to five tabs. selectedCity holds the deepest node picked so far.
 * Tapping a list item moves down a level, tapping a tab climbs back up, and each move refills the
 * shared adapter with the matching child list. Confirming, or picking a node with no children,
 * sends the node and its full path name to the listener. The dialog and its views are built on the
 * first show() and reused after that.
 */
package com.galbeto.auction.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.normelor.library.xrecyclerview.OnItemClickListener;
import com.normelor.library.xrecyclerview.XRecyclerView;
import com.galbeto.auction.R;
import com.galbeto.auction.adapter.AreaAdapter;
import com.galbeto.auction.model.City;

import java.util.ArrayList;
import java.util.List;

public class AreaPickerDialog {

    /**
     * The number of level tabs, matching the five TextViews looked up in show().
     */
    private static final int MAX_LEVEL = 5;

    private Context context;
    private Dialog dialog;

    private XRecyclerView recyclerView;
    private AreaAdapter adapter;
    /**
     * The node picked most recently, or null when nothing below the root is picked. Its level is
     * 1-based, so its tab is levelViews.get(level - 1).
     */
    private City selectedCity;
    private List<City> rootCities = new ArrayList<>();
    /**
     * The tab for depth d sits at index d - 1. The list is filled once, when the dialog is first
     * built.
     */
    private List<TextView> levelViews = new ArrayList<>();
    private OnAreaSelectListener listener;

    public interface OnAreaSelectListener {
        void onAreaSelected(City city, String areaText);
    }

    public AreaPickerDialog(Context context) {
        this.context = context;
        rootCities = CityLoader.loadCities(context);
    }

    public void show() {
        // The view tree, the listeners and the dialog are created only on the first call. Later
        // calls only refresh the list and tabs from selectedCity.
        if (dialog == null) {
            View v = LayoutInflater.from(context).inflate(R.layout.view_area, null);
            v.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<City> mSubCity;
                    int firstShowIndex;
                    // Cancel resets the view to the children of the current pick, or to the root
                    // list. The pick's own tab gets the "please choose" text and is selected, and
                    // every deeper tab is cleared. selectedCity itself is kept.
                    if (selectedCity == null) {
                        mSubCity = rootCities;
                        firstShowIndex = 0;
                    } else {
                        mSubCity = selectedCity.sub;
                        firstShowIndex = selectedCity.level - 1;
                    }
                    adapter.setData(mSubCity);
                    for (int i = firstShowIndex; i < levelViews.size(); i++) {
                        TextView levelView = levelViews.get(i);
                        if (i != firstShowIndex) {
                            levelView.setSelected(false);
                            levelView.setText("");
                        } else {
                            levelView.setSelected(true);
                            levelView.setText(context.getString(R.string.txt_bank_please_choose));
                        }
                    }
                    dialog.dismiss();
                }
            });
            v.findViewById(R.id.txt_yes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog closes first. The listener is told only if one is set.
                    dialog.dismiss();
                    if (listener != null) {
                        notifySelected();
                    }
                }
            });
            levelViews.add((TextView) v.findViewById(R.id.txt_city_1));
            levelViews.add((TextView) v.findViewById(R.id.txt_city_2));
            levelViews.add((TextView) v.findViewById(R.id.txt_city_3));
            levelViews.add((TextView) v.findViewById(R.id.txt_city_4));
            levelViews.add((TextView) v.findViewById(R.id.txt_city_5));
            levelViews.get(0).setSelected(true);
            for (TextView levelView : levelViews) {
                levelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tapped tab is found by identity in levelViews, and -1 means it was
                        // not found.
                        int index = -1;
                        for (int i = 0; i < levelViews.size(); i++) {
                            if (levelViews.get(i) == view) {
                                index = i;
                                break;
                            }
                        }

                        if (index >= 0 && selectedCity != null) {
                            // Walks from the tab after the pick down to the tapped tab. For
                            // example, with a level-3 pick and tab 1 tapped, tabs 3 and 2 are
                            // cleared and deselected, and tab 1 is selected with the "please
                            // choose" text.
                            for (int i = selectedCity.level; i >= index; i--) {
                                TextView current = levelViews.get(i);
                                if (i == selectedCity.level) {
                                    current.setText("");
                                    current.setSelected(false);
                                } else if (i == index) {
                                    current.setSelected(true);
                                    current.setText(context.getString(R.string.txt_bank_please_choose));
                                } else {
                                    current.setSelected(false);
                                    current.setText("");
                                }
                            }
                            // Tapping the first tab clears the pick and goes back to the top-level
                            // list.
                            if (index == 0) {
                                selectedCity = null;
                                adapter.setData(rootCities);
                            } else {
                                // This climbs to the ancestor one level above the tapped tab, so
                                // the list shows that tab's choices.
                                while (selectedCity.level > index) {
                                    selectedCity = selectedCity.cSuper;
                                }
                                adapter.setData(selectedCity.sub);
                            }
                        }
                    }
                });
            }//end for
            recyclerView = (XRecyclerView) v.findViewById(R.id.contentLayout);
            recyclerView.verticalLayoutManager(context);
            if (adapter == null) {
                adapter = new AreaAdapter(context);
                adapter.setOnItemClickListener(new OnItemClickListener<City, AreaAdapter.ViewHolder>() {
                    @Override
                    public void onItemClick(int position, City itemData, int action, AreaAdapter.ViewHolder holder) {
                        // The tapped node becomes the pick and its name goes on its own tab. If it
                        // has children, the list moves down and the next tab is selected with the
                        // prompt. Otherwise the choice is complete.
                        selectedCity = itemData;
                        TextView current = levelViews.get(selectedCity.level - 1);
                        current.setText(itemData.name);
                        if (selectedCity.level - 1 < MAX_LEVEL && selectedCity.sub != null) {
                            adapter.setData(selectedCity.sub);

                            TextView next = levelViews.get(selectedCity.level);
                            next.setText(context.getString(R.string.txt_bank_please_choose));
                            current.setSelected(false);
                            next.setSelected(true);
                        } else {
                            // A node with no children ends the picking: the listener is told and
                            // the dialog closes.
                            notifySelected();
                            dialog.dismiss();
                        }
                    }
                });
            }
            recyclerView.setAdapter(adapter);

            dialog = new Dialog(context, R.style.bank_area_dialog);
            dialog.setContentView(v);
            Window window = dialog.getWindow();
            assert window != null;
            // Full width, wrapped height and bottom gravity make the dialog a sheet anchored to
            // the bottom of the screen.
            WindowManager.LayoutParams p = window.getAttributes();
            p.x = 0;
            p.width = WindowManager.LayoutParams.MATCH_PARENT;
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.onWindowAttributesChanged(p);
            window.setGravity(Gravity.BOTTOM);
        }
        int firstShowIndex = 0;
        if (selectedCity != null) {
            firstShowIndex = selectedCity.level - 1;
        }
        // When the dialog is reopened after a node with no children was picked, the pick steps
        // back to its parent and the leaf's tab shows the prompt, so the list offers the leaf's
        // siblings again. For example, with a level-3 leaf, firstShowIndex is 2, the pick becomes
        // the level-2 parent and the list shows that parent's children. With a level-1 leaf, the
        // pick becomes null and the root list shows.
        if (firstShowIndex == MAX_LEVEL || (selectedCity != null && selectedCity.sub == null)) {
            selectedCity = selectedCity.cSuper;
            TextView levelView = levelViews.get(firstShowIndex);
            levelView.setText(context.getString(R.string.txt_bank_please_choose));
        }
        if (firstShowIndex == 0) {
            adapter.setData(rootCities);
        } else {
            adapter.setData(selectedCity.sub);
        }
        dialog.show();
    }

    /**
     * 通知地址变化
     */
    private void notifySelected() {
        List<City> cityList = new ArrayList<>();
        if (selectedCity != null) {
            cityList.add(selectedCity);

            // Parents are added at the front, so the list runs from the top level down to the
            // pick.
            City temp = selectedCity;
            while (temp != null && temp.cSuper != null) {
                City parent = temp.cSuper;
                cityList.add(0, parent);
                temp = parent;
            }

        }
        StringBuilder sb = new StringBuilder();
        for (City city : cityList) {
            sb.append(city.name);
        }
        // The names are joined with no separator: "A", "B", "C" give "ABC". With no pick, the text
        // is empty and the city is null. listener must be non-null when this runs.
        listener.onAreaSelected(selectedCity, sb.toString());
    }

    public void setOnAreaSelectedListener(OnAreaSelectListener listener) {
        this.listener = listener;
    }
}
