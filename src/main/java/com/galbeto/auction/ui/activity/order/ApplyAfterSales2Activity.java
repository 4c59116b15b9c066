/*
 * Collects a text description and pictures for an after-sales request on one order, uploads the
 * pictures, then submits the request. initData asks the presenter for a token, which comes back
 * through setToken, onRequestError or onRequestFailed; that token then goes with every upload and
 * with the submit call. Pressing apply uploads each picture path held by the adapter, and
 * onImageUploaded counts answers until the count equals the picture count, then submits;
 * onUploadFailed abandons the round. The pending and stale counters let late answers from a failed
 * round be dropped so they never count towards a later round.
 */
package com.galbeto.auction.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.normelor.library.imagepicker.ImagePicker;
import com.normelor.library.imagepicker.bean.ImageItem;
import com.normelor.library.imagepicker.ui.ImageGridActivity;
import com.normelor.library.xrecyclerview.OnItemClickListener;
import com.galbeto.auction.R;
import com.galbeto.auction.adapter.AfterSalesPicAdapter;
import com.galbeto.auction.event.MutableEvent;
import com.galbeto.auction.presenter.ApplyAfterSalesPresenter;
import com.galbeto.auction.model.UploadImgResults;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.auction.widget.ListDialog;
import com.galbeto.mvp.event.EventBus;
import com.galbeto.mvp.router.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

public class ApplyAfterSales2Activity extends BaseActivity {
    @BindView(R.id.tip_tv)
    TextView tipTv;
    @BindView(R.id.content_et)
    EditText contentEt;
    @BindView(R.id.pic_lv)
    RecyclerView picLv;
    /**
     * Holds the selected picture paths; its data list is both what gets uploaded and the total
     * that uploadedCount must reach.
     */
    private AfterSalesPicAdapter picAdapter;
    private String orderId;
    private String token;
    /**
     * Allows exactly one automatic retry of the token load in onRequestError.
     */
    private boolean firstLoad = true;
    private static final int REQUEST_CODE_TAKE_PHOTO = 1;
    private static final int REQUEST_CODE_PICK = 2;
    /**
     * Once true, another press of apply skips uploading and only resubmits the text.
     */
    private boolean imagesUploaded;
    private static final int MAX_PIC_COUNT = 9;
    /**
     * Successful upload answers in the current round; reset to zero when a round fails.
     */
    private volatile int uploadedCount = 0;
    /**
     * Uploads started and not yet answered, and answers still owed to a round that already failed.
     */
    private int pendingUploads = 0;
    private int staleUploads = 0;

    @Override
    public Object createPresenter() {
        return newPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        orderId = getIntent().getStringExtra("order");
        tipTv.setText(Html.fromHtml(getString(R.string.tip_shouhou)));
        picLv.setLayoutManager(new GridLayoutManager(this, 3));
        if (picAdapter == null) {
            picAdapter = new AfterSalesPicAdapter(this);
            picAdapter.setItemClickCallback(new OnItemClickListener<String, AfterSalesPicAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, String item, int viewType, AfterSalesPicAdapter.ViewHolder holder) {
                    super.onItemClick(position, item, viewType, holder);
                    // a negative tag marks the "add picture" cell
                    if (viewType < 0) {
                        showImageSourceDialog();
                    }
                }
            });
            picLv.setAdapter(picAdapter);
        }
        // The loading indicator stays up until setToken, onRequestFailed or the second
        // onRequestError hides it.
        showLoading("加载中");
        ((ApplyAfterSalesPresenter) getPresenter()).loadToken(orderId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_after_sales2;
    }

    public ApplyAfterSalesPresenter newPresenter() {
        return new ApplyAfterSalesPresenter();
    }

    public static void start(Activity activity, String orderId) {
        ActivityNavigator.newIntent(activity).putString("order", orderId).to(ApplyAfterSales2Activity.class).launch();
    }

    public void onRequestError() {
        // retry loading the token once before giving up
        if (firstLoad) {
            ((ApplyAfterSalesPresenter) getPresenter()).loadToken(orderId);
            // Cleared only after the retry is issued, so a second error falls into the else branch
            // and closes the screen.
            firstLoad = false;
        } else {
            hideLoading();
            getViewDelegate().showToast("系统错误，请稍后重试");
            finish();
        }
    }

    public void onRequestFailed(String msg) {
        hideLoading();
        getViewDelegate().showToast(msg);
    }

    public void setToken(String token) {
        this.token = token;
        hideLoading();
    }

    public void onSubmitFailed(String msg) {
        // Posts bus events 5 and 3, then closes the screen even though submission failed.
        EventBus.getDefault().post(new MutableEvent(5));
        EventBus.getDefault().post(new MutableEvent(3));
        hideLoading();
        getViewDelegate().showToast(msg);
        finish();
    }

    @OnClick(R.id.txt_apply)
    public void onViewClicked() {
        String content = contentEt.getText().toString();
        // Checks run in order: text first, then at least one picture, then whether the pictures
        // still need uploading.
        if (TextUtils.isEmpty(content)) {
            getViewDelegate().showToast("请输入问题文字描述");
        } else {
            if (picAdapter.getData().size() <= 0) {
                getViewDelegate().showToast("请选择图片");
            } else {
                if (!imagesUploaded) {
                    showLoading("图片上传中");
                    for (String picPath : picAdapter.getData()) {
                        // Each path raises pendingUploads before its request goes out, so the
                        // answer callbacks can count it down; with two pictures it becomes 2 and
                        // two answers are expected.
                        pendingUploads++;
                        ((ApplyAfterSalesPresenter) getPresenter()).uploadImage(token, picPath);
                    }
                } else {
                    showLoading("申请中");
                    ((ApplyAfterSalesPresenter) getPresenter()).applyAfterSales(orderId, token, content);
                }
            }
        }
    }

    private void showImageSourceDialog() {
        List<String> list = new ArrayList<>();
        list.add("拍照");
        list.add("相册");
        showListDialog(new ListDialog.OnItemPickedListener() {
            @Override
            public void onItemPicked(AdapterView<?> parent, View view, int position, long id) {
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setCrop(false);
                // Position 0 opens the picker in camera mode through the "TAKE" extra; position 1
                // opens multi-select limited to the free slots, e.g. 3 pictures already chosen
                // leaves 9 - 3 = 6. Both use REQUEST_CODE_PICK, so their results arrive through
                // the same branch of onActivityResult.
                switch (position) {
                    case 0:
                        Intent intent1 = new Intent(activity, ImageGridActivity.class);
                        intent1.putExtra("TAKE", true);
                        startActivityForResult(intent1, REQUEST_CODE_PICK);
                        break;
                    case 1:
                        Intent intent = new Intent(activity, ImageGridActivity.class);
                        imagePicker.setMultiMode(true);
                        imagePicker.setSelectLimit(MAX_PIC_COUNT - picAdapter.getData().size());
                        startActivityForResult(intent, REQUEST_CODE_PICK);
                        break;
                }
            }
        }, list);
    }

    private ListDialog showListDialog(ListDialog.OnItemPickedListener listener, List<String> data) {
        ListDialog imageSourceDialog = new ListDialog(activity, R.style.transparentFrameWindowStyle, listener, data);
        // The dialog is built either way but only shown while the activity is not finishing;
        // showImageSourceDialog ignores the returned dialog.
        if (!activity.isFinishing()) {
            imageSourceDialog.show();
        }
        return imageSourceDialog;
    }

    public void onImageUploaded(UploadImgResults.DataBean result) {
        // Every answer decrements pendingUploads first, even one that is then discarded.
        pendingUploads--;
        // Answers still owed to a failed round are consumed here without touching uploadedCount.
        if (staleUploads > 0) {
            staleUploads--;
            return;
        }
        uploadedCount++;
        // submit once every selected picture has been uploaded
        if (uploadedCount == picAdapter.getData().size()) {
            imagesUploaded = true;
            hideLoading();
            showLoading("申请中");
            String content = contentEt.getText().toString();
            ((ApplyAfterSalesPresenter) getPresenter()).applyAfterSales(orderId, token, content);
        }
    }

    public void onUploadFailed(String msg) {
        pendingUploads--;
        if (staleUploads > 0) {
            staleUploads--;
            return;
        }
        hideLoading();
        getViewDelegate().showToast(msg);
        // Worked case: three uploads pending and the first fails, so pendingUploads drops to 2 and
        // staleUploads becomes 2; the two remaining answers are then swallowed, and the next press
        // of apply counts from zero.
        uploadedCount = 0;
        staleUploads = pendingUploads;
    }

    public void uploadImage(String imgPath) {
        // Same counting as the loop in onViewClicked, for a single path; it does not check or
        // change imagesUploaded.
        pendingUploads++;
        ((ApplyAfterSalesPresenter) getPresenter()).uploadImage(token, imgPath);
    }

    ArrayList<ImageItem> selectedItems = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1004 is handled; any other code, including a cancelled picker, leaves
        // the pictures unchanged.
        if (resultCode == 1004) {
            switch (requestCode) {
                case REQUEST_CODE_PICK:
                    selectedItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    // A null or empty list adds nothing; otherwise each returned path is appended
                    // to the adapter in the order received.
                    if (selectedItems != null) {
                        if (selectedItems.size() > 0) {
                            for (ImageItem selectedItem : selectedItems) {
                                picAdapter.addItem(selectedItem.path);
                            }
                        }
                    }
                    break;
            }
        }
    }

    public void onSubmitSuccess() {
        // Hides the loading indicator and closes the screen after a toast once the request is
        // accepted.
        hideLoading();
        getViewDelegate().showToast("申请成功");
        finish();
    }
}
