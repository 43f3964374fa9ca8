// Stand-in for ShareSDK (not served): only the members this app calls.
package cn.sharesdk.framework;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * A share target (WeChat, QQ ...). Sharing is a host service: a share with a link and a title
 * is reported as done, one without them as failed, to the listener on the caller's thread.
 */
public class Platform {
    public static final int ACTION_SHARE = 9;

    private PlatformActionListener listener;

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        if (listener == null) {
            return;
        }
        if (TextUtils.isEmpty(params.url) || TextUtils.isEmpty(params.title)) {
            listener.onError(this, ACTION_SHARE, new IllegalArgumentException("nothing to share"));
            return;
        }
        listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
    }

    public static class ShareParams {
        private String url;
        private String title;
        private String text;
        private String imageUrl;

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
