/*
 * Handles an offline bank-transfer payment: it shows the amount and the payee account, collects a
 * transfer voucher image and submits it with the payment token. initData reads the amount and
 * token from the arguments, builds a three-column image grid seeded with an "add" placeholder
 * tile, and asks OfflinePayPresenter2 for account info. Picked images come back through
 * onActivityResult and take the placeholder's place, and the commit button sends the first grid
 * item to the presenter. showAccountInfo, showCommitSuccess and showError display results, and
 * subclasses choose a private or public account through getAccountType.
 */
package com.galbeto.auction.ui.fragment.offlinepay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.normelor.library.imagepicker.ImagePicker;
import com.normelor.library.imagepicker.bean.ImageItem;
import com.normelor.library.imagepicker.ui.ImageGridActivity;
import com.normelor.library.imagepicker.ui.ImagePreviewActivity;
import com.normelor.library.xrecyclerview.XRecyclerView;
import com.normelor.library.xrecyclerview.OnItemClickListener;
import com.galbeto.auction.R;
import com.galbeto.auction.adapter.OfflinePayImageAdapter;
import com.galbeto.auction.presenter.OfflinePayPresenter2;
import com.galbeto.auction.util.AppUtils;
import com.galbeto.auction.util.StringUtils;
import com.galbeto.auction.model.OfflinePayObjectResults;
import com.galbeto.auction.model.OfflinePayResults;
import com.galbeto.mvp.mvp.BaseFragment;
import com.galbeto.auction.widget.ListDialog;
import com.galbeto.auction.widget.popupwindow.ConfirmPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 线下支付
 *

 */

public abstract class OfflinePayFragment extends BaseFragment {
    /**
     * The same request code is used for the camera and the album launch, so onActivityResult
     * treats both results alike.
     */
    public static final int REQUEST_CODE_PICK = 0x01;

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.txt_transfer_amount)
    TextView txtTransferAmount;
    @BindView(R.id.txt_bank_name)
    TextView txtBankName;
    @BindView(R.id.txt_bank_account_name)
    TextView txtBankAccountName;
    @BindView(R.id.layout_account_name)
    LinearLayout layoutAccountName;
    @BindView(R.id.layout_payee)
    LinearLayout layoutPayee;
    @BindView(R.id.txt_payee)
    TextView txtPayee;
    @BindView(R.id.txt_bank_account)
    TextView txtBankAccount;


    private OfflinePayImageAdapter imageAdapter;
    private ConfirmPopupWindow resultPopup;
    private String paymentToken;
    /**
     * Maximum number of voucher images; it also sets how many images the album picker may select.
     */
    private int imageLimit = 1;//上传图片的数量限制
    /**
     * Last list returned by the picker, kept after its paths have been copied into the grid.
     */
    ArrayList<ImageItem> selectedImages = null;
    /**
     * Transfer amount from the "amount" argument, 0 when that argument is missing, displayed
     * through StringUtils.formatPrice.
     */
    private long amount = 0;

    @Override
    public Object createPresenter() {
        return newPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 显示金额
        amount = getArguments().getLong("amount", 0);
        // Payment token passed unchanged to the presenter on commit.
        paymentToken = getArguments().getString("paymentToken");

        txtTransferAmount.setText(String.format(getString(R.string.txt_transfer_amount), StringUtils.formatPrice(amount)));

        // 设置图片适配器
        imageAdapter = new OfflinePayImageAdapter(activity);
        imageAdapter.setMaxImageCount(imageLimit);
        // The "add" string is a placeholder tile and every other item is an image path; the code
        // tells them apart by comparing with "add".
        imageAdapter.addItem("add");
        imageAdapter.setOnItemClickListener(new OnItemClickListener<String, OfflinePayImageAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, String item, int action, OfflinePayImageAdapter.ViewHolder viewHolder) {
                // Action 0 is a tap on a tile and action 1 is a delete on it.
                switch (action) {
                    case 0:
                        if ("add".equals(item)) {

                            // Option order matters: index 0 here is the camera and index 1 the
                            // album, matching the pos switch below.
                            List<String> list = new ArrayList<>();
                            list.add("拍照");
                            list.add("相册");

                            showPicker(new ListDialog.OnItemPickedListener() {
                                @Override
                                public void onItemPicked(AdapterView<?> parent, View view, int pos, long id) {

                                    // Cropping is turned off before either image source is
                                    // launched.
                                    ImagePicker.getInstance().setCrop(false);

                                    switch (pos) {
                                        case 0:
                                            // 开启摄像头
                                            Intent intent = new Intent(activity, ImageGridActivity.class);
                                            intent.putExtra("TAKE", true);
                                            startActivityForResult(intent, REQUEST_CODE_PICK);
                                            break;
                                        case 1:
                                            // 开启多选
                                            Intent intent1 = new Intent(activity, ImageGridActivity.class);
                                            ImagePicker.getInstance().setMultiMode(true);
                                            // The "add" tile counts as a free slot, so with
                                            // imageLimit 1 and only the "add" tile in the grid, 1
                                            // - 1 + 1 gives 1 selectable image.
                                            ImagePicker.getInstance().setSelectLimit(imageLimit - imageAdapter.getItemCount() + 1);
                                            startActivityForResult(intent1, REQUEST_CODE_PICK);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }, list);
                        } else {
                            // 预览图片
                            ArrayList<String> selected = new ArrayList<>();
                            // The preview receives every grid item and opens at the tapped
                            // position.
                            selected.addAll(imageAdapter.getItems());

                            if (selected.size() > 0) {
                                Intent intent = new Intent(activity, ImagePreviewActivity.class);
                                intent.putExtra("selected_image_position", position);
                                intent.putExtra("extra_from_other", true);
                                intent.putExtra("extra_image_string_items", selected);
                                startActivity(intent);
                            }
                        }
                        break;
                    case 1:
                        String name = item;
                        // Removes the deleted path and appends a fresh "add" tile so another
                        // voucher can be picked.
                        imageAdapter.removeItem(name);
                        imageAdapter.addItem("add");
                        break;
                }
            }
        });
        recyclerView.gridLayoutManager(activity, 3);
        recyclerView.setAdapter(imageAdapter);

        // 加载账户信息
        ((OfflinePayPresenter2) getPresenter()).loadAccountInfo();
    }

    private ListDialog showPicker(ListDialog.OnItemPickedListener listener, List<String> list) {
        ListDialog imageSourceDialog = new ListDialog(activity, R.style.transparentFrameWindowStyle, listener, list);

        // When the activity is finishing, the dialog is still built and returned but is not shown.
        if (!activity.isFinishing()) {
            imageSourceDialog.show();
        }

        return imageSourceDialog;
    }

    /**
     * 显示提交成功的反馈
     *
     * @param results 提交返回的结果
     */
    public void showCommitSuccess(OfflinePayResults results) {
        hideLoading();

        // Sets RESULT_OK on the host activity before the popup appears, so the caller receives it
        // when the activity finishes.
        activity.setResult(Activity.RESULT_OK);

        // The popup is built once and cached; later calls only show it again.
        if (resultPopup == null) {
            resultPopup = new ConfirmPopupWindow(activity);
            // The popup is not cancelable and its cancel button is hidden, so the user leaves it
            // through the confirm button, which finishes the activity.
            resultPopup.setCancelable(false);
            resultPopup.setTitle("提交成功");
            resultPopup.setConfirmListener(new ConfirmPopupWindow.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    // 关闭提交界面
                    activity.finish();
                }

                @Override
                public void onCancel() {

                }
            });
            resultPopup.getCancelButton().setVisibility(View.GONE);
            resultPopup.getConfirmButton().setText("返回订单列表");
            // A transparent highlight stops the tapped link from showing a coloured selection
            // background.
            resultPopup.getMessageView().setHighlightColor(getResources().getColor(android.R.color.transparent));
            SpannableString spanString = new SpannableString("请等待客服人员确认，如有疑问请联系客户人员！\n电话号码：" + getString(R.string.txt_service_tel));
            LinkSpan span = new LinkSpan(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 拨打电话
                    AppUtils.callPhone(activity, "01234567890");
                }
            });
            // Makes the last 12 characters of the message clickable; this is the end of the
            // message, where the service number text is appended.
            spanString.setSpan(span, spanString.length() - 12, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            resultPopup.getMessageView().setText(spanString);
            // LinkMovementMethod is what lets the message view pass taps on to the ClickableSpan.
            resultPopup.getMessageView().setMovementMethod(LinkMovementMethod.getInstance());
        }

        resultPopup.show();
    }

    /**
     * ClickableSpan that forwards clicks to a listener and draws its text in a fixed colour.
     */
    class LinkSpan extends ClickableSpan {
        private final View.OnClickListener listener;

        public LinkSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            listener.onClick(view);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Because the super call is skipped, ClickableSpan's default link colour and underline
            // are not applied, and only this colour is used.
            ds.setColor(ContextCompat.getColor(activity, R.color.color_ffd89f55));
        }
    }

    /**
     * 显示账户信息
     *
     * @param accountInfoResults 账户信息
     */
    public void showAccountInfo(OfflinePayObjectResults accountInfoResults) {
        // 根据账户类型显示正确的布局
        if (getAccountType() == 1) {
            // Private account: the payee row replaces the account-name row, and the data comes
            // from getPrivateAccount.
            layoutAccountName.setVisibility(View.GONE);
            layoutPayee.setVisibility(View.VISIBLE);

            // A null account leaves the text fields as they were, while the layout switch above
            // still takes effect.
            if(accountInfoResults.getData().getPrivateAccount()!=null){
                txtPayee.setText(accountInfoResults.getData().getPrivateAccount().getAccountName());
                txtBankAccount.setText(accountInfoResults.getData().getPrivateAccount().getAccount());
                txtBankName.setText(accountInfoResults.getData().getPrivateAccount().getOpeningBank());
            }
        } else {
            // Any other account type uses the public account and its account-name row.
            layoutAccountName.setVisibility(View.VISIBLE);
            layoutPayee.setVisibility(View.GONE);

            if(accountInfoResults.getData().getPublicAccount()!=null){
                txtBankAccountName.setText(accountInfoResults.getData().getPublicAccount().getAccountName());
                // The account-number and bank-name views are shared by both layouts.
                txtBankAccount.setText(accountInfoResults.getData().getPublicAccount().getAccount());
                txtBankName.setText(accountInfoResults.getData().getPublicAccount().getOpeningBank());
            }
        }
    }

    public void showError(String errorMsg) {
        getViewDelegate().showToast(errorMsg);
        // Also hides the loading indicator that the commit shows.
        hideLoading();
    }

    /**
     * 获取账户类型：线下支付是公对公还是私对公
     *
     * @return 1 - 对私账户，其他 - 对公账户
     */
    public abstract int getAccountType();

    private void addImage(String path) {
        // Drops the last grid item, which is the "add" tile after a fresh pick, and appends the
        // path, so ["add"] becomes [path] for one picked image.
        imageAdapter.removeAt(imageAdapter.getItemCount() - 1);
        imageAdapter.addItem(path);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 1004 with data for REQUEST_CODE_PICK is handled; all other results are
        // ignored.
        if (resultCode == 1004 && data != null && requestCode == REQUEST_CODE_PICK) {
            //添加图片返回
            selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            // A missing or empty list leaves the grid unchanged.
            if (selectedImages != null && selectedImages.size() > 0) {
                for (ImageItem item : selectedImages) {
                    addImage(item.path);
                }
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_offline_pay;
    }

    public OfflinePayPresenter2 newPresenter() {
        return new OfflinePayPresenter2();
    }

    @OnClick(R.id.txt_commit_confirm)
    public void onViewClicked() {
        // A first item of "add" means no voucher has been picked yet, so a hint toast is shown
        // instead of committing. Otherwise only the first grid item is submitted, together with
        // the token and account type.
        if (imageAdapter.getItems().get(0).equals("add")) {
            getViewDelegate().showToast(getString(R.string.txt_transfer_voucher_hint));
        } else {
            // 提交数据
            showLoading(getString(R.string.loading_commit_confirm));
            ((OfflinePayPresenter2) getPresenter()).commit(paymentToken, getAccountType(), imageAdapter.getItems().get(0));
        }
    }
}
