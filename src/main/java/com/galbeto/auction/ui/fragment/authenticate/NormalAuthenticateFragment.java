/*
 * Runs the ordinary authentication form: name, years and size fields plus a three-column photo
 * grid whose last tile is an "add" placeholder. Photos picked from the camera or album come back
 * through onActivityResult; each path is placed before the placeholder and handed to the presenter
 * for upload. Upload state is then shown through updateUploadProgress, markUploadSucceeded and
 * markUploadFailed, which find the tile from the item's index in the adapter. fillForm loads the
 * token, images and fields. Submission needs at least five photos, all uploaded, and a successful
 * payment return opens the authentication list and closes the screen.
 */
package com.galbeto.auction.ui.fragment.authenticate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.normelor.library.imagepicker.ImagePicker;
import com.normelor.library.imagepicker.bean.ImageItem;
import com.normelor.library.imagepicker.ui.ImageGridActivity;
import com.normelor.library.imagepicker.ui.ImagePreviewActivity;
import com.normelor.library.xrecyclerview.OnItemClickListener;
import com.normelor.library.xrecyclerview.XRecyclerView;
import com.galbeto.auction.R;
import com.galbeto.auction.adapter.AucImageAdapter;
import com.galbeto.auction.model.AuthenticateInfoResults;
import com.galbeto.auction.model.PaymentNoResults;
import com.galbeto.auction.presenter.NormalAuthenticatePresenter;
import com.galbeto.auction.ui.activity.MyAuthenticateActivity;
import com.galbeto.auction.ui.activity.wallet.PayActivity;
import com.galbeto.auction.ui.fragment.LoadingFragment;
import com.galbeto.auction.widget.ListDialog;

import java.util.ArrayList;
import java.util.List;

public class NormalAuthenticateFragment extends LoadingFragment {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_hint)
    TextView txtHint;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_years)
    EditText etYears;
    @BindView(R.id.et_size)
    EditText etSize;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;


    /**
     * Token passed to every upload, delete and submit call; it stays empty until fillForm copies
     * it from the loaded data.
     */
    private String appraisalToken = "";
    /**
     * Placeholder tile, recognised by its "add" URL in the click handler and by identity in
     * onViewClicked; it is kept as the last item of the adapter.
     */
    AuthenticateInfoResults.DataBean.ImgUrlsBean addItem = new AuthenticateInfoResults.DataBean.ImgUrlsBean();
    public static final int REQUEST_IMAGE = 1;
    private AucImageAdapter adapter;
    /**
     * Upper bound on photos, used to size the album picker's selection limit.
     */
    private int maxImageCount = 9;
    /**
     * Holds the last list of items returned by the picker.
     */
    ArrayList<ImageItem> selectedImages = null;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_normal_authenticate;
    }

    @Override
    public Object createPresenter() {
        return newPresenter();
    }

    public NormalAuthenticatePresenter newPresenter() {
        return new NormalAuthenticatePresenter();
    }

    public static NormalAuthenticateFragment newInstance() {
        return new NormalAuthenticateFragment();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        addItem.setImgUrl("add");
        adapter = new AucImageAdapter(activity);
        adapter.addItem(addItem);
        // Action 0 handles a tap on the tile itself, 1 removes the image and 2 uploads it again,
        // going by what each branch does.
        adapter.setOnItemClickListener(new OnItemClickListener<AuthenticateInfoResults.DataBean.ImgUrlsBean, AucImageAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, AuthenticateInfoResults.DataBean.ImgUrlsBean item, int action, AucImageAdapter.ViewHolder vh) {
                switch (action) {
                    case 0:
                        if ("add".equals(item.getImgUrl())) {
                            // Entry 0 opens the camera directly, and entry 1 opens the album in
                            // multi-select mode.
                            List<String> list = new ArrayList<>();
                            list.add("拍照");
                            list.add("相册");
                            showListDialog(new ListDialog.ItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    ImagePicker.getInstance().setCrop(false);
                                    switch (position) {
                                        case 0:
                                            Intent intent = new Intent(activity, ImageGridActivity.class);
                                            intent.putExtra("TAKE", true); // 是否是直接打开相机
                                            startActivityForResult(intent, REQUEST_IMAGE);
                                            break;
                                        case 1:
                                            intent = new Intent(activity, ImageGridActivity.class);
                                            ImagePicker.getInstance().setMultiMode(true);
                                            // The item count includes the placeholder, hence the
                                            // +1: with 3 photos plus the placeholder, 9 - 4 + 1 =
                                            // 6 more may be picked.
                                            ImagePicker.getInstance().setSelectLimit(maxImageCount - adapter.getItemCount() + 1);
                                            startActivityForResult(intent, REQUEST_IMAGE);
                                            break;
                                    }
                                }
                            }, list);
                        } else {
                            ArrayList<String> photos = new ArrayList<>();
                            for (AuthenticateInfoResults.DataBean.ImgUrlsBean data : adapter.getItems()) {
                                photos.add(data.getImgUrl());
                            }
                            // Dropping the last URL removes the placeholder, so tile positions
                            // line up with the preview list; with only the placeholder in the grid
                            // nothing is previewed.
                            if (photos.size() > 1) {
                                photos.remove(photos.size() - 1);
                                Intent intent = new Intent(activity, ImagePreviewActivity.class);
                                intent.putExtra("selected_image_position", position);
                                intent.putExtra("extra_from_other", true);
                                intent.putExtra("extra_image_string_items", photos);
                                startActivity(intent);
                            }
                        }
                        break;
                    case 1:
                        // URLs containing "http" are already on the server and are deleted through
                        // the presenter with the token; local paths are only taken out of the
                        // grid.
                        if (item.getImgUrl().contains("http")) {
                            ((NormalAuthenticatePresenter) getPresenter()).deleteAuthenticateImg(appraisalToken, item);
                        } else {
                            adapter.removeItem(item);
                        }
                        break;
                    case 2:
                        // The retry control is hidden and the same item is sent for upload again.
                        vh.getTxtResetUpload().setVisibility(View.GONE);
                        ((NormalAuthenticatePresenter) getPresenter()).uploadAuthenticateImg(appraisalToken, item);
                        break;
                }
            }
        });
        // Three tiles per row.
        recyclerView.gridLayoutManager(activity, 3);
        // The info load below starts only after the adapter is attached, so fillForm has a grid to
        // reset.
        recyclerView.setAdapter(adapter);

        ((NormalAuthenticatePresenter) getPresenter()).loadAuthenticateInfo();

    }

    private ListDialog showListDialog(ListDialog.ItemClickListener itemClickListener, List<String> list) {
        ListDialog dialog = new ListDialog(activity, R.style.transparentFrameWindowStyle, itemClickListener, list);
        // Same guard as the camera and album dialog: nothing is shown on a finishing activity, but
        // the dialog is still returned.
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    public void fillForm(AuthenticateInfoResults.DataBean data) {
        // Stores the token used by every later presenter call, then fills the grid and the text
        // fields.
        appraisalToken = data.getAppraisalToken();
        // setData replaces the grid with the server's images, so the placeholder must be appended
        // again.
        adapter.setData(data.getImgUrls());
        adapter.addItem(addItem);
        etYears.setText(data.getYears());
        etSize.setText(data.getSize());
        etName.setText(data.getName());
    }

    public void onPaymentNoLoaded(PaymentNoResults results) {
        // Ends the loading state started by onViewClicked, shows the server message, then opens
        // payment with the returned payment number; results.getData() must not be null.
        dismissLoading();
        getViewDelegate().showToast(results.getMsg());
        PayActivity.start(activity, results.getData().getPaymentNo(), PayActivity.PAY_TYPE_RECREATION);
    }


    /**
     * 展示结果信息
     *
     * @param message 信息字符串
     */
    public void showMessage(String message) {
        // Also ends any loading state, so a failed submit leaves no spinner behind.
        getViewDelegate().showToast(message);
        dismissLoading();
    }

    public void addImage(AuthenticateInfoResults.DataBean.ImgUrlsBean item) {
        // Removes the given item from the grid and redraws every tile.
        adapter.removeItem(item);
        adapter.notifyDataSetChanged();
    }

    public void markUploadFailed(AuthenticateInfoResults.DataBean.ImgUrlsBean item) {
        AucImageAdapter.ViewHolder viewHolder = findViewHolder(item);
        // When the tile is off screen or the item is gone, nothing happens; the fail flag is set
        // only together with showing the retry control.
        if (viewHolder != null) {
            item.setFail(true);
            viewHolder.getTxtResetUpload().setVisibility(View.VISIBLE);
            viewHolder.getImage().hideProgress();
        }
    }

    public void updateUploadProgress(int progress, AuthenticateInfoResults.DataBean.ImgUrlsBean item) {
        AucImageAdapter.ViewHolder viewHolder = findViewHolder(item);
        if (viewHolder != null) {
            // Progress is written onto the tile's image view; a tile that is not laid out is
            // skipped and shows no progress.
            viewHolder.getImage().showProgress();
            viewHolder.getImage().setPer(progress);
        }
    }

    /**
     * Looks up the holder bound to the item's adapter position. An item that is not in the grid
     * or whose tile is not laid out gives no view, so this returns null.
     */
    private AucImageAdapter.ViewHolder findViewHolder(AuthenticateInfoResults.DataBean.ImgUrlsBean item) {
        int position = adapter.getItems().indexOf(item);
        RecyclerView.ViewHolder viewHolder = position < 0 ?
                null : recyclerView.findViewHolderForAdapterPosition(position);
        return ((AucImageAdapter.ViewHolder) viewHolder);
    }

    public void markUploadSucceeded(AuthenticateInfoResults.DataBean.ImgUrlsBean item) {
        // Marks the item uploaded and clears its fail flag, writing it back at its index; the item
        // must still be in the adapter list for that index to be valid.
        int position = adapter.getItems().indexOf(item);
        if (item != null) {
            item.setUpload(true);
            item.setFail(false);
            adapter.getItems().set(position, item);
        }
        // If the tile is visible, its progress overlay is hidden and its delete control shown.
        AucImageAdapter.ViewHolder viewHolder = findViewHolder(item);
        if (viewHolder != null) {
            viewHolder.getImage().hideProgress();
            viewHolder.getImgDel().setVisibility(View.VISIBLE);
        }
    }

    private void uploadImage(String path) {
        // The placeholder is taken off and put back after the new item so it stays last: [A, add]
        // becomes [A, B, add].
        adapter.removeItem(addItem);
        AuthenticateInfoResults.DataBean.ImgUrlsBean item = new AuthenticateInfoResults.DataBean.ImgUrlsBean();
        // Starts as not uploaded, so onViewClicked blocks submission until markUploadSucceeded
        // sets the flag.
        item.setUpload(false);
        item.setImgUrl(path);
        adapter.addItem(item);
        adapter.addItem(addItem);

        ((NormalAuthenticatePresenter) getPresenter()).uploadAuthenticateImg(appraisalToken, item);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are read only when the result code is 1004 and the request was
        // REQUEST_IMAGE; each returned path is added and uploaded in the picker's order.
        if (resultCode == 1004) {
            if (data != null && requestCode == REQUEST_IMAGE) {
                selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (selectedImages != null && selectedImages.size() > 0) {
                    for (ImageItem imageItem : selectedImages) {
                        uploadImage(imageItem.path);
                    }
                }
            }
        }

        // A successful return from the payment screen opens the user's authentication list and
        // closes the host activity.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PayActivity.REQUEST_WEB:
                    MyAuthenticateActivity.start(activity);
                    activity.finish();
                    break;
            }
        }
    }

    @OnClick(R.id.txt_authenticate)
    public void onViewClicked() {
        // The count includes the placeholder, so five photos are the minimum: 5 photos plus the
        // placeholder give 6 and pass, while 4 give 5 and are refused.
        if (adapter.getItemCount() < 6) {
            getViewDelegate().showToast(getString(R.string.hint_upload_img_empty));
            return;
        }
        // Every real photo must have finished uploading; the placeholder is skipped by reference,
        // not by URL.
        for (AuthenticateInfoResults.DataBean.ImgUrlsBean item : adapter.getItems()) {
            if (item != addItem && !item.isUpload()) {
                getViewDelegate().showToast(getString(R.string.hint_uploaded));
                return;
            }
        }
        // The loading state is cleared later by onPaymentNoLoaded or showMessage.
        showLoading(getString(R.string.loading_authenticate));
        ((NormalAuthenticatePresenter) getPresenter()).submitAuthenticateInfo(appraisalToken, etName.getText().toString(), etSize.getText().toString(), etYears.getText().toString());
    }
}
