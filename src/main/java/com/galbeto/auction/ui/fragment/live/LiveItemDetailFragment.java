/*
 * Renders one item's details entirely from the fragment's arguments. The parcelable item and two
 * ints build the page label. The first entry of the split image string is loaded, then the number,
 * name and introduction are filled in, and each property becomes one "name：value" line.
 * newInstance sets no arguments, so the creator must supply the Bundle before the view is built.
 */
package com.galbeto.auction.ui.fragment.live;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbeto.auction.R;
import com.galbeto.auction.model.LiveResults;
import com.galbeto.auction.util.StringUtils;
import com.galbeto.mvp.imageloader.ImageLoader2;

/**
 * One page of the Tencent room's item details: the item's image, number, name, introduction and
 * properties, and its place among the session's items ("page/totalPage"). Reads the arguments
 * itemsBean, page and totalPage.
 */
public class LiveItemDetailFragment extends Fragment {

    public static LiveItemDetailFragment newInstance() {
        return new LiveItemDetailFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_item_detail, container, false);
        Bundle args = getArguments();
        // The key "itemsBean" must hold an ItemsBean; "page" and "totalPage" read as 0 when
        // absent, which gives the label "0/0".
        LiveResults.DataBean.ItemsBean item = args.getParcelable("itemsBean");
        ((TextView) view.findViewById(R.id.txt_detail_page)).setText(args.getInt("page") + "/" + args.getInt("totalPage"));
        // Only the first image is shown; a null split result passes null to the loader.
        String[] images = StringUtils.split(item.getImgUrls());
        ImageLoader2.getInstance().loadImage((ImageView) view.findViewById(R.id.img_detail_item), images == null ? null : images[0]);
        ((TextView) view.findViewById(R.id.txt_detail_no)).setText("拍品编号【" + item.getAuctionItemNo() + "】");
        ((TextView) view.findViewById(R.id.txt_detail_name)).setText(item.getName());
        ((TextView) view.findViewById(R.id.txt_detail_intro)).setText(item.getIntroduction());
        // Each property ends with a newline and trim removes the last one; with no properties the
        // view is left empty.
        StringBuilder properties = new StringBuilder();
        if (item.getProperties() != null) {
            for (LiveResults.DataBean.ItemsBean.PropertieBean p : item.getProperties()) {
                properties.append(p.getName()).append("：").append(p.getValue()).append('\n');
            }
        }
        ((TextView) view.findViewById(R.id.txt_detail_properties)).setText(properties.toString().trim());
        return view;
    }
}
