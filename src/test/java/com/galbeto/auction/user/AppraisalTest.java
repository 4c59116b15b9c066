package com.galbeto.auction.user;

import android.view.ViewGroup;

import com.galbeto.auction.R;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.MyAuthenticateActivity;
import com.normelor.library.xrecyclerview.XRecyclerContentLayout;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Appraisal requests: saved with their images, then listed in my appraisals. */
public class AppraisalTest extends UserTestBase {

    private static MultipartBody.Part image(String name) {
        return MultipartBody.Part.createFormData("file", name,
                RequestBody.create(MediaType.parse("image/*"), new byte[]{1, 2, 3}));
    }

    @Test
    public void savedRequestWithTwoImagesIsListedInMyAppraisals() {
        String token = ApiClient.getMainApi().getAppraisalToken("").blockingFirst().getData().getAppraisalToken();
        ApiClient.getMainApi().uploadAppraisalImage(token, image("front.jpg")).blockingFirst();
        long back = ApiClient.getMainApi().uploadAppraisalImage(token, image("back.jpg")).blockingFirst().getData().getId();
        ApiClient.getMainApi().uploadAppraisalImage(token, image("extra.jpg")).blockingFirst();
        assertEquals(200, ApiClient.getMainApi().deleteAppraisalImage(token, back + 1).blockingFirst().getCode());
        assertNotNull(ApiClient.getMainApi().saveAppraisal(token, "青花瓷瓶", "30cm", "清代")
                .blockingFirst().getData().getPaymentNo());

        MyAuthenticateActivity mine = Robolectric.buildActivity(MyAuthenticateActivity.class).setup().get();
        ViewGroup rows = ((XRecyclerContentLayout) mine.findViewById(R.id.contentLayout)).getRecyclerView();
        layout(rows);
        assertNotNull(withText(rows, "青花瓷瓶"));
        assertNotNull(withText(rows, "尺寸：30cm\n年代：清代"));
    }
}
