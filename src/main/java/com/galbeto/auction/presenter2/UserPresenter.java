/*
 * Sends two user profile changes for UserActivity: a request through updateGender for the given
 * uid, and an avatar upload built from a local image file. Both chains apply the scheduler, API
 * and lifecycle transformers. They then pass a code 200 result to the view and show the message of
 * any other code or ApiException through showError.
 */
package com.galbeto.auction.presenter2;

import com.galbeto.auction.model.CommenBooleanResults;
import com.galbeto.auction.model.UpdateAvatarResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.user.UserActivity;
import com.galbeto.mvp.mvp.BasePresenter;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;

public class UserPresenter extends BasePresenter<UserActivity> {

    public void resetUserState(long uid) {
        ApiClient.getMainApi()
                .updateGender(uid)
                .compose(HttpUtil.getScheduler())
                .compose(HttpUtil.getApiTransformer())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber<CommenBooleanResults>() {
                    @Override
                    public void onNext(CommenBooleanResults resultData) {
                        if (resultData.getCode() == 200) {
                            getView().onSexModified(resultData);
                        } else {
                            getView().showError(resultData.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().showError(e.getMessage());
                    }

                });
    }

    public void uploadAvatar (long uid, String imgPath) {
        // imgPath is not checked here, and OkHttp reads the File only when the request body is
        // written during the upload.
        File file = new File(imgPath);

        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);

        // The form field is named file and keeps the local file name, for example photo.jpg for a
        // path ending in /photo.jpg.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        // The first two text/plain parts carry the literal text userId and the uid in decimal (uid
        // 42 becomes "42"), followed by the file part.
        ApiClient.getMainApi()
                .uploadAvatar(RequestBody.create(MediaType.parse("text/plain"), "userId"),
                        RequestBody.create(MediaType.parse("text/plain"), String.valueOf(uid)),
                        body)
                .compose(HttpUtil.getScheduler())
                .compose(HttpUtil.getApiTransformer())
                .compose(getView().bindToLifecycle())
                .subscribe(new ResultSubscriber<UpdateAvatarResults>() {
                    @Override
                    public void onNext(UpdateAvatarResults resultData) {
                        if (resultData.getCode() == 200) {
                            getView().onAvatarUpdated(resultData);
                        } else {
                            getView().showError(resultData.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getView().showError(e.getMessage());
                    }


                });
    }

}
