/*
 * Shows a web page in a WebView, with the title and result handling chosen by the "type" extra.
 * start opens the screen for a result; initViews then reads the url and type, sets the title,
 * enables JavaScript, exposes JsBridge and loads the page. The page ends the screen with RESULT_OK
 * through the bridge. The back key walks page history first, and onDestroy tears the WebView down.
 */
package com.galbeto.auction.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.galbeto.auction.R;
import com.galbeto.mvp.router.ActivityNavigator;

public class WebActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.pgb_loading)
    ProgressBar progressBar;

    private WebSettings settings;
    private String url;
    //回传的标志
    public static final int REQUEST_CODE = 1000;
    //支付的类型
    public static final int TYPE_PAY = 275;
    //默认类型
    public static final int TYPE_DEFAULT = 276;
    //用户协议
    public static final int TYPE_AGREEMENT = 277;
    //查看合同
    public static final int TYPE_CONTRACT = 278;
    //用网页标题作为标题
    public static final int TYPE_PAGE_TITLE = 279;

    /**
     * TYPE_DEFAULT sets no title in initViews, so the screen keeps whatever title it already has.
     */
    private int type = TYPE_DEFAULT;
    private JsBridge jsBridge;

    /**
     * Page JavaScript reaches this object as window.JSInterface. Both callbacks set RESULT_OK and
     * close the screen, so the caller of start sees success with request code 1000.
     */
    public class JsBridge {
        JsBridge() {
        }

        @JavascriptInterface
        public void successSignCallback(String orderNo) {
            setResult(RESULT_OK);
            finish();
        }

        @JavascriptInterface
        public void successPayCallback(String orderNo) {
            setResult(RESULT_OK);
            finish();
        }
    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
        type = getIntent().getIntExtra("type", TYPE_DEFAULT);

        if (type == TYPE_PAY) {
            setTitle("支付");
        } else if (type == TYPE_AGREEMENT) {
            setTitle(getString(R.string.txt_agreement));
        } else if (type == TYPE_CONTRACT) {
            setTitle(getString(R.string.title_check_contract));
        } else if (type == TYPE_PAGE_TITLE) {
            // Cleared so that only the page's own title, delivered later to onReceivedTitle, is
            // shown.
            setTitle("");
        }
        settings = webview.getSettings();
        // Fixed at 100 percent so the page text does not scale with the system font size.
        settings.setTextZoom(100);
        settings.setJavaScriptEnabled(true);

        jsBridge = new JsBridge();
        webview.addJavascriptInterface(jsBridge, "JSInterface");

        webview.loadUrl(url);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links with this payment-scheme prefix go to an installed app through
                // ACTION_VIEW, and any other link loads in this WebView. Returning true in both
                // cases means the WebView never follows a link on its own.
                if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No app on the device can open the link; stay on the page.
                    }
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }
        });

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. A lower value, such as 40 on the next page, shows the
                // bar again at that value.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    // A hidden bar, INVISIBLE or GONE after an earlier load reached 100, is shown
                    // again.
                    if (View.VISIBLE != progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Only TYPE_PAGE_TITLE follows the page title; other types keep the title set in
                // initViews.
                if (type == TYPE_PAGE_TITLE) {
                    setTitle(title);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public Object createPresenter() {
        return null;
    }


    public static void start(Activity activity, String url, int type) {
        ActivityNavigator.newIntent(activity).putInt("type", type).requestCode(REQUEST_CODE).to(WebActivity.class).putString("url", url).launch();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first, and closes the screen only when there is
        // no history left.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (webview != null) {
            // Blank content and cleared history stop the page before the view is detached and
            // destroyed. The cast expects the WebView to still have a ViewGroup parent, and
            // nulling the field makes later code skip this block.
            webview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webview.clearHistory();

            ((ViewGroup) webview.getParent()).removeView(webview);
            webview.destroy();
            webview = null;
        }
        super.onDestroy();
    }
}
