/*
 * Shows a three-part auction list in a RecyclerView: setItems stores the top, middle and bottom
 * lists and flattens them, in that order, into the inherited data list that binding reads. Each
 * item's own type picks both the layout in onCreateViewHolder and the bind method in
 * onBindViewHolder; type 1 uses item_main_hot, and types 2 and 3 share item_main_normal. A Handler
 * on the constructing thread's looper rotates the middle and bottom lists on a timer. The first
 * setItems starts it and stopRotation ends it. Row clicks go to an optional ItemClickListener with
 * the bound position and item.
 */
package com.galbeto.auction.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galbeto.mvp.adapter.BaseRecyclerAdapter;
import com.galbeto.auction.R;
import com.galbeto.auction.util.DateUtils;
import com.galbeto.auction.util.AppUtils;
import com.galbeto.auction.util.ScreenUtils;
import com.galbeto.auction.util.StringUtils;
import com.galbeto.auction.model.MainInfoResult;
import com.galbeto.mvp.imageloader.ImageOptions;
import com.galbeto.mvp.imageloader.ImageLoader2;
import com.galbeto.mvp.kit.ViewInjector;

import java.util.ArrayList;
import java.util.List;

public class MainListAdapter extends BaseRecyclerAdapter<MainInfoResult.Item, RecyclerView.ViewHolder> {

    /**
     * After setItems these are the caller's own list objects. data must equal their concatenation,
     * because getItemCount counts these lists while binding reads data.
     */
    private List<MainInfoResult.Item> topItems = new ArrayList<>();
    private List<MainInfoResult.Item> middleItems = new ArrayList<>();
    private List<MainInfoResult.Item> bottomItems = new ArrayList<>();
    private ItemClickListener clickListener;
    /**
     * Guards the timer start so repeated setItems calls do not queue extra rotation messages; it
     * is never reset, so after stopRotation a later setItems does not restart the cycle.
     */
    private boolean firstRun = true;

    // Every 15 seconds moves the last item of the middle and bottom lists to their front
    private Handler rotateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 1 is acted on; if data is empty, both the reorder and the rearm are
            // skipped, which ends the cycle until message 1 is sent again.
            if (msg.what == 1 && !AppUtils.isEmpty(data)) {
                // Example: middle [A, B, C] becomes [C, A, B], while a list of zero or one item
                // stays as it is. These are the lists passed to setItems, so the caller's lists
                // are reordered in place.
                if (middleItems.size() > 1) {
                    MainInfoResult.Item item = middleItems.get(middleItems.size() - 1);
                    middleItems.remove(middleItems.size() - 1);
                    middleItems.add(0, item);
                }
                if (bottomItems.size() > 1) {
                    MainInfoResult.Item item = bottomItems.get(bottomItems.size() - 1);
                    bottomItems.remove(bottomItems.size() - 1);
                    bottomItems.add(0, item);
                }
                // Rebuilds data from the rotated lists so that the positions used by
                // getItemViewType and the bind methods follow the new order; the top list is never
                // rotated and stays first.
                data.clear();
                data.addAll(topItems);
                data.addAll(middleItems);
                data.addAll(bottomItems);
                notifyDataSetChanged();
                // Rearms itself, so the rotation repeats every 15000 ms for as long as the check
                // above holds and stopRotation has not run.
                rotateHandler.sendEmptyMessageDelayed(1, 15000);
            }
        }
    };

    public MainListAdapter(Context context) {
        super(context);
    }

    /** Ends the rotation; the screen calls it when its list goes. */
    public void stopRotation() {
        rotateHandler.removeMessages(1);
    }

    /**
     * Replaces all three sections and redraws the whole list, keeping the given lists rather than
     * copies. Only the first call schedules message 1, fifteen seconds later.
     */
    public void setItems(List<MainInfoResult.Item> topItems, List<MainInfoResult.Item> middleItems, List<MainInfoResult.Item> bottomItems) {
        data.clear();
        this.topItems = topItems;
        this.middleItems = middleItems;
        this.bottomItems = bottomItems;
        data.addAll(this.topItems);
        data.addAll(this.middleItems);
        data.addAll(this.bottomItems);
        notifyDataSetChanged();

        if (firstRun) {
            rotateHandler.sendEmptyMessageDelayed(1, 15 * 1000);
            firstRun = false;
        }
    }

    @Override
    public int getItemCount() {
        // Counts from the three lists rather than from data; the two agree only while data is the
        // concatenation that setItems and the handler rebuild.
        return topItems.size() + middleItems.size() + bottomItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type the item reports is used directly as the view type, so it must be one of the
        // cases that onCreateViewHolder and onBindViewHolder handle.
        MainInfoResult.Item item = data.get(position);
        return item.getItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // Types 2 and 3 both get the item_main_normal layout and an OthersViewHolder; they differ
        // only in which bind method onBindViewHolder calls.
        switch (viewType) {
            case 1:
                View view = LayoutInflater.from(context).inflate(
                        R.layout.item_main_hot, parent, false);
                holder = new DirectViewHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(
                        R.layout.item_main_normal, parent, false);
                holder = new OthersViewHolder(view);
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(
                        R.layout.item_main_normal, parent, false);
                holder = new OthersViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Dispatches on the same type that chose the holder class, which keeps the casts inside
        // the bind methods matching the holder that was created.
        switch (getItemViewType(position)) {
            case 1:
                bindHotItem(holder, position);
                break;
            case 2:
                bindTimedItem(holder, position);
                break;
            case 3:
                bindOverItem(holder, position);
                break;
        }
    }

    private void bindHotItem(RecyclerView.ViewHolder holder, final int position) {
        final MainInfoResult.Item item = data.get(position);
        DirectViewHolder viewHolderHot = (DirectViewHolder) holder;

        // The image spans the full screen width at a 5:3 width-to-height ratio; for a width of
        // 1080 the height is 1080 * 3 / 5 = 648, and integer division drops any remainder.
        ViewGroup.LayoutParams params = viewHolderHot.imgHot.getLayoutParams();
        params.height = ScreenUtils.screenWidth * 3 / 5;
        params.width = ScreenUtils.screenWidth;
        viewHolderHot.imgHot.setLayoutParams(params);
        // The default picture is set first, so a recycled row does not keep the previous item's
        // image while the new one loads or when this item has no images.
        viewHolderHot.imgHot.setImageResource(R.mipmap.ico_default);
        if (!TextUtils.isEmpty(item.getImgList())) {
            // Only the first URL of the split list is loaded, passed through
            // AppUtils.resizeImageUrl with the same width and height as the view.
            String[] imgUrls = StringUtils.split(item.getImgList());
            if (imgUrls != null) {
                int imgWidth = ScreenUtils.screenWidth;
                int imgHeight = ScreenUtils.screenWidth * 3 / 5;
                ImageLoader2.getInstance().loadImage(viewHolderHot.imgHot,
                        AppUtils.resizeImageUrl(imgUrls[0], imgWidth, imgHeight),
                        new ImageOptions.Options(-1, R.mipmap.ico_default));
            }
        }
        // Status 2 picks the first label on a color_ffb62c2c background; every other status falls
        // to the second label on color_808e6b52.
        if (item.getStatus() == 2) {
            viewHolderHot.txtHotType.setText("直播拍卖中…");
            viewHolderHot.txtHotType.setBackgroundResource(R.color.color_ffb62c2c);
        } else {
            viewHolderHot.txtHotType.setText("直播预展中…");
            viewHolderHot.txtHotType.setBackgroundResource(R.color.color_808e6b52);
        }
        viewHolderHot.txtHotAuctonType.setText(item.getAuctionType());
        viewHolderHot.txtHotAuctionNo.setText(String.format(getString(R.string.txt_main_auction_no), item.getAuctionNo()));
        // A start time on the current day is shown with formatTime, and any other day with
        // formatDate.
        if (DateUtils.isToday(item.getStartTime())) {
            viewHolderHot.txtHotAuctionTime.setText(DateUtils.formatTime(item.getStartTime()));
        } else {
            viewHolderHot.txtHotAuctionTime.setText(DateUtils.formatDate(item.getStartTime()));
        }
        // holder is typed RecyclerView.ViewHolder here, so this reaches the base itemView, the
        // inflated row root, and not the field declared in DirectViewHolder. The listener captures
        // position and item at bind time, and the notifyDataSetChanged after each rotation rebinds
        // visible rows, which refreshes them.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(position, item);
                }
            }
        });
    }

    /**
     * Binds type 2 rows with the same image sizing and default-first loading as bindHotItem, but
     * with its own label pair and an end-time row instead of the number and type texts.
     */
    private void bindTimedItem(RecyclerView.ViewHolder holder, final int position) {
        final MainInfoResult.Item item = data.get(position);
        OthersViewHolder viewHolder = (OthersViewHolder) holder;

        ViewGroup.LayoutParams params = viewHolder.imgHot.getLayoutParams();
        params.height = ScreenUtils.screenWidth * 3 / 5;
        params.width = ScreenUtils.screenWidth;
        viewHolder.imgHot.setLayoutParams(params);
        viewHolder.imgHot.setImageResource(R.mipmap.ico_default);
        if (!TextUtils.isEmpty(item.getImgList())) {
            String[] imgUrls = StringUtils.split(item.getImgList());
            if (imgUrls != null) {
                int imgWidth = ScreenUtils.screenWidth;
                int imgHeight = ScreenUtils.screenWidth * 3 / 5;
                ImageLoader2.getInstance().loadImage(viewHolder.imgHot,
                        AppUtils.resizeImageUrl(imgUrls[0], imgWidth, imgHeight),
                        new ImageOptions.Options(-1, R.mipmap.ico_default));
            }
        }
        if (item.getStatus() == 2) {
            viewHolder.txtHotType.setText("限时拍卖中…");
            viewHolder.txtHotType.setBackgroundResource(R.color.color_ffb62c2c);
        } else {
            viewHolder.txtHotType.setText("预展中…");
            viewHolder.txtHotType.setBackgroundResource(R.color.color_808e6b52);
        }
        // A positive over time shows both the time text and txtTv. Zero or a negative value hides
        // both with GONE, so they take no space in the row.
        if (item.getOverTime() > 0) {
            viewHolder.txtHotAuctionTime.setVisibility(View.VISIBLE);
            viewHolder.txtTv.setVisibility(View.VISIBLE);
            viewHolder.txtHotAuctionTime.setText(DateUtils.formatTime(item.getOverTime()));
        } else {
            viewHolder.txtTv.setVisibility(View.GONE);
            viewHolder.txtHotAuctionTime.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(position, item);
                }
            }
        });
    }

    /**
     * Binds type 3 rows the same way bindTimedItem binds type 2 rows, with the same labels, colors
     * and end-time handling.
     */
    private void bindOverItem(RecyclerView.ViewHolder holder, final int position) {
        final MainInfoResult.Item item = data.get(position);
        OthersViewHolder viewHolder = (OthersViewHolder) holder;

        ViewGroup.LayoutParams params = viewHolder.imgHot.getLayoutParams();
        params.height = ScreenUtils.screenWidth * 3 / 5;
        params.width = ScreenUtils.screenWidth;
        viewHolder.imgHot.setLayoutParams(params);
        viewHolder.imgHot.setImageResource(R.mipmap.ico_default);
        if (!TextUtils.isEmpty(item.getImgList())) {
            String[] imgUrls = StringUtils.split(item.getImgList());
            if (imgUrls != null) {
                int imgWidth = ScreenUtils.screenWidth;
                int imgHeight = ScreenUtils.screenWidth * 3 / 5;
                ImageLoader2.getInstance().loadImage(viewHolder.imgHot,
                        AppUtils.resizeImageUrl(imgUrls[0], imgWidth, imgHeight),
                        new ImageOptions.Options(-1, R.mipmap.ico_default));
            }
        }
        if (item.getStatus() == 2) {
            viewHolder.txtHotType.setText("限时拍卖中…");
            viewHolder.txtHotType.setBackgroundResource(R.color.color_ffb62c2c);
        } else {
            viewHolder.txtHotType.setText("预展中…");
            viewHolder.txtHotType.setBackgroundResource(R.color.color_808e6b52);
        }
        if (item.getOverTime() > 0) {
            viewHolder.txtHotAuctionTime.setVisibility(View.VISIBLE);
            viewHolder.txtTv.setVisibility(View.VISIBLE);
            viewHolder.txtHotAuctionTime.setText(DateUtils.formatTime(item.getOverTime()));
        } else {
            viewHolder.txtTv.setVisibility(View.GONE);
            viewHolder.txtHotAuctionTime.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(position, item);
                }
            }
        });
    }

    /**
     * Optional: the row handlers check for null when clicked, so the listener may be set before or
     * after the items arrive.
     */
    public void setItemClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int position, MainInfoResult.Item item);
    }


    /**
     * ViewInjector.bind fills these fields from the ids below, so each id must exist in
     * item_main_hot.
     */
    public class DirectViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_hot)
        ImageView imgHot;
        @BindView(R.id.txt_hot_type)
        TextView txtHotType;
        @BindView(R.id.txt_hot_auction_time)
        TextView txtHotAuctionTime;
        @BindView(R.id.txt_hot_auction_no)
        TextView txtHotAuctionNo;
        @BindView(R.id.txt_hot_aucton_type)
        TextView txtHotAuctonType;
        /**
         * Shares its name with RecyclerView.ViewHolder.itemView and hides it; which of the two a
         * reference reaches depends on whether the variable is typed as this class or as the base
         * class.
         */
        @BindView(R.id.parent)
        View itemView;

        public DirectViewHolder(View itemView) {
            super(itemView);
            ViewInjector.bind(this, itemView);
        }
    }

    /**
     * Holder shared by view types 2 and 3, both inflated from item_main_normal.
     */
    public class OthersViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_hot)
        ImageView imgHot;
        @BindView(R.id.txt_hot_type)
        TextView txtHotType;
        @BindView(R.id.txt_tv)
        TextView txtTv;
        @BindView(R.id.parent)
        View itemView;
        @BindView(R.id.txt_hot_auction_time)
        TextView txtHotAuctionTime;

        public OthersViewHolder(View itemView) {
            super(itemView);
            ViewInjector.bind(this, itemView);
        }
    }

}
