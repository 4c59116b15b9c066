/*
 * Shows one image row per search result, using item_search as the row layout through the
 * getLayoutId and newViewHolder hooks. bindItem reads the result at the given position. It loads
 * an image sized from two dimension resources into the row's only view. No text is set and no
 * click listener is installed here.
 */
package com.galbeto.auction.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.galbeto.auction.R;
import com.galbeto.auction.model.SearchListResults;
import com.galbeto.auction.util.AppUtils;
import com.galbeto.mvp.adapter.BaseRecyclerAdapter;
import com.galbeto.mvp.imageloader.ImageLoader2;
import com.galbeto.mvp.imageloader.ImageOptions;
import com.galbeto.mvp.kit.ViewInjector;

public class SearchAdapter extends BaseRecyclerAdapter<SearchListResults.DataBean.SearchlistBean, SearchAdapter.ViewHolder> {

    public SearchAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * Needs position to be inside items, because the item is read before anything else.
     */
    public void bindItem(final ViewHolder holder, final int position) {
        final SearchListResults.DataBean.SearchlistBean item = items.get(position);
        // every row shows the same fixed sample image
        if (!TextUtils.isEmpty("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1494389632784&di=fdbe5841cfbbba8dddb8e89cb917ab67&imgtype=0&src=http%3A%2F%2Ffimg3.artimg.net%2Fgroup1%2FM00%2F00%2FBF%2FoYYBAFNXGx6ACXRjAAqciaowp58888.JPG")) {
            // Width and height come from dimension resources, truncated to whole pixels, and are
            // passed to fitImageUrl along with the URL.
            int width = (int) context.getResources().getDimension(R.dimen.x165);
            int height = (int) context.getResources().getDimension(R.dimen.y146);
            ImageLoader2.getInstance().loadImage(holder.ivMain, AppUtils.fitImageUrl("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1494389632784&di=fdbe5841cfbbba8dddb8e89cb917ab67&imgtype=0&src=http%3A%2F%2Ffimg3.artimg.net%2Fgroup1%2FM00%2F00%2FBF%2FoYYBAFNXGx6ACXRjAAqciaowp58888.JPG", width, height), new ImageOptions.Builder(-1, R.mipmap.ico_default));
        }

    }

    /**
     * Inner holder with one bound view, filled from itemView by ViewInjector.bind in the
     * constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_main)
        ImageView ivMain;

        public ViewHolder(View itemView) {
            super(itemView);
            ViewInjector.bind(this, itemView);
        }
    }
}
