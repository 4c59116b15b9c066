/*
 * Shows one auction item inside a page. initData reads the item, an auction id, and the item's
 * page position from the argument bundle, then fills the intro text, an image list whose taps open
 * a full-screen preview, a page counter with an optional next hint, the start price, name, item
 * number, and one row per property. A tap on the all-items text opens ShopPublicActivity for the
 * stored auction id.
 */
package com.galbeto.auction.ui.fragment.live;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.normelor.library.imagepicker.ui.ImagePreviewActivity;
import com.normelor.library.xrecyclerview.XRecyclerView;
import com.normelor.library.xrecyclerview.OnItemClickListener;
import com.galbeto.auction.R;
import com.galbeto.auction.adapter.ImageAdapter;
import com.galbeto.auction.presenter.AccountBalancePresenter;
import com.galbeto.auction.util.StringUtils;
import com.galbeto.auction.model.LiveResults;
import com.galbeto.auction.ui.activity.ShopPublicActivity;
import com.galbeto.mvp.mvp.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class LiveAuctionFragment extends BaseFragment<AccountBalancePresenter> {


    @BindView(R.id.txt_auction_no)
    TextView txtAuctionNo;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_start_price)
    TextView txtStartPrice;
    @BindView(R.id.txt_new_price)
    TextView txtNewPrice;
    @BindView(R.id.txt_details)
    TextView txtDetails;
    @BindView(R.id.txt_number)
    TextView txtNumber;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.txt_next)
    TextView txtNext;
    @BindView(R.id.txt_all_auction)
    TextView txtAllAuction;
    @BindView(R.id.layout_auction)
    LinearLayout layoutAuction;

    /**
     * Item, auction id and page numbers are copied from the arguments in initData and not changed
     * afterwards.
     */
    private LiveResults.DataBean.ItemsBean itemsBean;
    private long auctionId;
    private ImageAdapter imageAdapter;
    private int page;
    private int totalPage;
    @BindView(R.id.ll_item_layout)
    LinearLayout ll_item_layout;

    @Override
    public AccountBalancePresenter getPresenter() {
        return newPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing item gives null and skips the whole fill block; missing numbers fall back to
        // 0.
        itemsBean = getArguments().getParcelable("itemsBean");
        auctionId = getArguments().getLong("auctionId", 0);
        page = getArguments().getInt("page");
        totalPage = getArguments().getInt("totalPage");
        if (itemsBean != null) {
            if (itemsBean.getIntroduction() != null) {
                txtDetails.setText(itemsBean.getIntroduction());
                // The scrolling movement method lets a long introduction scroll inside its own
                // text view.
                txtDetails.setMovementMethod(ScrollingMovementMethod.getInstance());
            }
            // When split returns null no adapter is attached and the image list stays empty.
            final String[] imgUrls = StringUtils.split(itemsBean.getImgUrls());
            if (imgUrls != null) {
                imageAdapter = new ImageAdapter(activity);
                imageAdapter.setOnItemClickListener(new OnItemClickListener<String, ImageAdapter.ViewHolder>() {
                    @Override
                    public void onItemClick(int position, String item, int action, ImageAdapter.ViewHolder viewHolder) {
                        super.onItemClick(position, item, action, viewHolder);
                        // The preview gets every image URL plus the tapped position, so it opens
                        // on that image and can move to the others; the list is rebuilt on each
                        // tap from the captured array.
                        ArrayList<String> list1 = new ArrayList();
                        for (int i = 0; i < imgUrls.length; i++) {
                            list1.add(imgUrls[i]);
                        }
                        Intent intent = new Intent(activity, ImagePreviewActivity.class);
                        intent.putExtra("selected_image_position", position);
                        intent.putExtra("extra_image_string_items", list1);
                        intent.putExtra("extra_from_other", true);
                        startActivity(intent);
                    }
                });
                recyclerView.verticalLayoutManager(activity);
                recyclerView.setAdapter(imageAdapter);
                imageAdapter.setData(java.util.Arrays.asList(imgUrls));
            }
            // Page 2 of 5 shows as 2/5, with the slash and total in the font color; the page
            // number keeps the view's own color.
            txtNumber.setText(Html.fromHtml(page + "<font color =\"#001A1A\">/" + totalPage + "</font>"));
            // The next hint shows only when there are several pages and this is not the last: page
            // 2 of 5 shows it, page 5 of 5 and page 1 of 1 hide it.
            if (totalPage != 1 && page != totalPage) {
                txtNext.setVisibility(View.VISIBLE);
            } else {
                txtNext.setVisibility(View.GONE);
            }

            // The ¥ sign is put before the start price divided by 100.
            txtStartPrice.setText("¥" + (itemsBean.getStartPrice() / 100));
            if (itemsBean.getName() != null) {
                txtName.setText(itemsBean.getName());
            }
            if(itemsBean.getAuctionItemNo()!=null){
                // The item number is wrapped in a fixed label and brackets; with no number the
                // view keeps its layout text.
                txtAuctionNo.setText("拍品编号【" + itemsBean.getAuctionItemNo()+"】");
            }

            fillPropertyItems(itemsBean.getProperties(), ll_item_layout);

        }

        initView();
    }


    /**
     * Rebuilds the container from scratch, one inflated row per property in list order, so calling
     * it again never duplicates rows. The list must be non-null because its size is read directly.
     */
    private void fillPropertyItems(List<LiveResults.DataBean.ItemsBean.PropertieBean> array, LinearLayout ll_item_layout) {
        ll_item_layout.removeAllViews();
        final int count = array.size();
        for (int i = 0; i < count; i++) {
            View itemView = LayoutInflater.from(activity).inflate(R.layout.collection_detail_item, null);
            TextView tv_name_item = (TextView) itemView.findViewById(R.id.tv_name);
            TextView tv_value_item = (TextView) itemView.findViewById(R.id.tv_value);
            tv_value_item.setTextColor(ContextCompat.getColor(activity, R.color.color_ff9b9b9b));
            itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // The tag stores each row's index in the list.
            itemView.setTag(i);
            tv_name_item.setText(array.get(i).getName());
            String contentValue = array.get(i).getValue();
            // Semicolons become line breaks so a multi-part value stacks, e.g. a;b shows as a on
            // one line and b below; null or empty values are set as they are.
            if (!TextUtils.isEmpty(contentValue) && contentValue.contains(";")) {
                contentValue = contentValue.replace(";", "\n");
            }
            tv_value_item.setText(contentValue);
            ll_item_layout.addView(itemView);
        }
    }

    @SuppressLint("NewApi")
    private void initView() {
    }

    @Override
    public boolean isLazyLoad() {
        return true;
    }

    @Override
    public int getLayoutId() {

        return R.layout.fragment_live_auction_info;
    }

    /**
     * Builds a new presenter on each call; getPresenter goes through here.
     */
    public AccountBalancePresenter newPresenter() {
        return new AccountBalancePresenter();
    }

    /**
     * No arguments are attached here, while initData reads its values from the argument bundle.
     */
    public static LiveAuctionFragment newInstance() {
        LiveAuctionFragment mFragment = new LiveAuctionFragment();
        return mFragment;
    }



    @OnClick({R.id.txt_all_auction, R.id.layout_auction})
    public void onViewClicked(View view) {
        // Only the all-items text leads anywhere; a click on the auction layout is taken and
        // nothing more happens.
        switch (view.getId()) {
            case R.id.txt_all_auction:
               ShopPublicActivity.start(getActivity(), auctionId);
                break;
            case R.id.layout_auction:
                break;
        }
    }
}
