// Stand-in for the Facebook SDK, a sign-in and sharing service that is not rebuilt here.
// The share is handed to the device: an ACTION_SEND chooser started for a result, and that result
// reaches the registered FacebookCallback through the CallbackManager: RESULT_OK is a success,
// RESULT_CANCELED a cancel.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {

    public enum Mode { AUTOMATIC, NATIVE, WEB, FEED }

    public static final int REQUEST_CODE = 0xface;

    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public static boolean canShow(Class<?> contentType) {
        return contentType == ShareLinkContent.class;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Sharer.Result> callback) {
        callbackManager.registerCallback(REQUEST_CODE, new CallbackManager.Callback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    callback.onSuccess(new Sharer.Result());
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    callback.onCancel();
                }
            }
        });
    }

    public void show(ShareLinkContent content, Mode mode) {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, content.getContentTitle())
                .putExtra(Intent.EXTRA_TEXT, content.getQuote() + " " + content.getContentUrl());
        activity.startActivityForResult(Intent.createChooser(send, null), REQUEST_CODE);
    }
}
