/*
 * Shows a two-entry list dialog when the authenticate button is tapped and dials whichever number
 * the user picks. The numbers are written twice, once as dialog labels and once in the switch, so
 * the switch cases must follow the order of the list.
 */
package com.galbeto.auction.ui.fragment.authenticate;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.OnClick;

import com.normelor.library.imagepicker.ImagePicker;
import com.galbeto.auction.R;
import com.galbeto.auction.ui.fragment.LoadingFragment;
import com.galbeto.auction.util.AppUtils;
import com.galbeto.auction.widget.ListDialog;

import java.util.ArrayList;
import java.util.List;

public class ForensicAuthenticateFragment extends LoadingFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forensic_authenticate;
    }

    public static ForensicAuthenticateFragment newInstance() {
        return new ForensicAuthenticateFragment();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public Object createPresenter() {
        // No presenter is created, and nothing in this fragment asks for one.
        return null;
    }

    @OnClick(R.id.txt_authenticate)
    public void onViewClicked() {
        List<String> list = new ArrayList<>();
        list.add("13000000001");
        list.add("13000000002");
        showListDialog(new ListDialog.ItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImagePicker.getInstance().setCrop(false);
                // Position indexes the list built above: 0 dials the first number, 1 the second,
                // and any other position does nothing; cropping on the shared picker singleton is
                // turned off first either way.
                switch (position) {
                    case 0:
                        AppUtils.dialPhone(activity, "13000000001");
                        break;
                    case 1:
                        AppUtils.dialPhone(activity, "13000000002");
                        break;
                }
            }
        }, list);
    }

    private ListDialog showListDialog(ListDialog.ItemClickListener itemClickListener, List<String> list) {
        ListDialog dialog = new ListDialog(activity, R.style.transparentFrameWindowStyle, itemClickListener, list);
        // The dialog is shown only while the host activity is not finishing, so no window is
        // attached to an activity that is going away; it is returned in both cases.
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

}
