/*
 * Builds the area tree for the picker from the asset Cities.json, a flat JSON array of nodes that
 * each carry a level. The array is read in order, and each node's place is decided by comparing
 * its level with the previous node's. Same level means a sibling, deeper means a child, and
 * shallower means climbing to the matching ancestor. The list of root nodes is kept in a static
 * field and returned by later calls.
 */
package com.galbeto.auction.util;

import android.content.Context;
import android.text.TextUtils;

import com.galbeto.auction.model.City;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityLoader {
    /**
     * One list shared by all callers for the life of the process. Callers get this same list, not
     * a copy.
     */
    private static List<City> cities = new ArrayList<City>();

    /**
     * 读取城市数据并构建层级列表，结果会被缓存
     */
    public static List<City> loadCities(Context context) {
        // Only a non-empty result is cached, so an empty or unreadable asset is read again on the
        // next call.
        if (cities.size() != 0) {
            return cities;
        }
        cities.clear();
        String citiesJson = readCitiesJson(context);
        if (!TextUtils.isEmpty(citiesJson)) {
            try {
                // temp is the list the next node is added to, and parent is the node that siblings
                // at the current depth hang under. If a JSONException occurs, the nodes already
                // added stay in cities.
                List<City> temp = cities;
                City parent = null;
                JSONArray citiesArray = new JSONArray(citiesJson);
                City previous = null;
                int resultLength = citiesArray.length();
                for (int i = 0; i < resultLength; i++) {
                    JSONObject node = citiesArray.getJSONObject(i);
                    int level = node.getInt("level");
                    City current = new City();
                    //默认temp是root节点，若当前level为master节点，则每次重置为root，否则为上次操作节点
                    if (level == 1 || previous == null) {
                        temp = cities;
                    } else if (previous.level == level) {
                        //节点状态不变，存储为previous的同级节点，super不变
                        current.cSuper = parent;
                    } else if (previous.level < level) {
                        //子节点，若sub节点未初始化，则先创建再赋值super
                        if (previous.sub == null) {
                            previous.sub = new ArrayList<>();
                        }
                        current.cSuper = previous;
                        temp = previous.sub;
                        parent = previous;
                    } else if (previous.level > level) {
                        //节点向外扩展，将previous归到指定父节点，super＝level的父节点
                        while (true) {
                            if (previous.cSuper == null) {
                                break;
                            } else {
                                previous = previous.cSuper;
                            }
                            // For example, levels 1, 2, 3, 2: the fourth node climbs from the
                            // level-3 node to its level-2 parent, which matches. Its parent, the
                            // level-1 node, then receives the new node in its sub list.
                            if (previous.level == level) {
                                parent = previous.cSuper;
                                current.cSuper = parent;
                                temp = parent.sub;
                                break;
                            }
                        }
                    }

                    current.code = node.getString("code");
                    current.sheng = node.getString("sheng");
                    current.di = node.getString("di");
                    current.xian = node.getString("xian");
                    current.name = node.getString("name");
                    current.level = level;
                    // Nodes at level 1, and the first node whatever its level, keep a null cSuper.
                    // The picker relies on this to stop climbing.
                    temp.add(current);
                    previous = current;
                }
            } catch (JSONException e) {
            }
        }
        return cities;
    }

    /**
     * 读取 assets 中的 Cities.json
     */
    private static String readCitiesJson(Context context) {
        String citiesJson = "";
        try {
            Context appContext = context.getApplicationContext();
            // The whole asset is read with one read into a buffer sized by available(), and
            // decoded with the platform default charset. An IOException leaves the string empty.
            InputStream is = appContext.getAssets().open("Cities.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            citiesJson = new String(buffer);
        } catch (IOException ex) {

        }
        return citiesJson;
    }

}
