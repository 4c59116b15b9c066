/*
 * Shows the page at the intent's "url" extra in a WebView. The "type" extra picks the title and
 * decides whether the page's own title replaces it later. Before the URL loads, the WebView gets
 * JavaScript, zoom and caching settings and a JavaScript bridge named JSInterface. Page callbacks
 * on that bridge finish the activity, some with RESULT_OK. A custom client hands WeChat pay links
 * to another app, reloads tenpay links once through an intermediate page, and cancels loading on
 * any SSL error. The back key steps through web history first, and onDestroy tears the WebView
 * down.
 */
package com.galbeto.auction.ui.activity.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.galbeto.auction.R;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.mvp.router.ActivityNavigator;

import java.net.URLDecoder;

/**
 * 通用WebView
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.pgb_loading)
    ProgressBar progressBar;

    private WebSettings settings;
    private WebJsInterface jsInterface;
    private String url;

    /**
     * The type values are only compared with ==, so all that matters is that they differ;
     * TYPE_DEFAULT is used when the extra is missing and leaves the title unchanged.
     */
    public static final int TYPE_PAY = 275;
    public static final int TYPE_DEFAULT = 276;
    public static final int TYPE_AGREEMENT = 277;
    public static final int TYPE_CONTRACT = 278;
    public static final int TYPE_DYNAMIC_TITLE = 279;  // 标题不是固定好的， 随着网页中的JS变化

    /**
     * Passed by start as the request code, so a caller can match the result set by the bridge
     * callbacks.
     */
    public static final int REQUEST_CODE = 1000;

    private int type = TYPE_DEFAULT;

    /**
     * Set once the tenpay redirect page has been loaded; the page's own navigation to the same URL
     * then takes the default branch instead of being intercepted again, which would repeat
     * forever.
     */
    private boolean tenpayRedirected = false;

    @Override
    public void initData(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
        type = getIntent().getIntExtra("type", TYPE_DEFAULT);

        // 初始化标题
        if (type == TYPE_PAY) {
            setTitle(getString(R.string.title_pay));
        } else if (type == TYPE_AGREEMENT) {
            setTitle(getString(R.string.txt_agreement));
        }else if (type==TYPE_CONTRACT){
            setTitle(getString(R.string.title_check_contract));
        }else if(type == TYPE_DYNAMIC_TITLE){
           // 网页JS会动态返回 title
            setTitle("");
        }

        // 初始化WebView
        settings = webview.getSettings();
        settings.setTextZoom(100);                                      // 设置字体缩放比例
        settings.setJavaScriptEnabled(true);                         // 启用javascript支持
        settings.setPluginState(WebSettings.PluginState.ON);//可否使用插件
        settings.setUseWideViewPort(true);                           // 设置此属性，可任意比例缩放
        settings.setAllowFileAccess(true);                              // 允许访问文件 
        settings.setSupportZoom(true);                                 // 设置支持缩放
        settings.setLoadWithOverviewMode(true);                        // 自适应屏幕
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);              // 不使用缓存
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // webview_SDK21由于安全问题禁止了https中存在Http请求
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // 添加Js交互
        jsInterface = new WebJsInterface();
        // The page can call only the methods marked @JavascriptInterface on this object, through
        // the global name JSInterface.
        webview.addJavascriptInterface(jsInterface, "JSInterface");

        // 加载网址
        webview.loadUrl(url);

        // WEB客户端
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the URL itself; the WeChat and
                // tenpay branches keep that value.
                boolean override = true;
                if (url.startsWith("weixin://wap/pay?")) {
                    // 唤醒微信支付
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        // If no installed app handles the intent, the exception is swallowed and
                        // the WebView stays on its current page.
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // 未安装微信
                    }
                } else if (url.startsWith("https://wx.tenpay.com") && !tenpayRedirected) {
                    // 输入商户的referer
                    String referer = escapeJsString(url);
                    // The tiny HTML page is loaded under the decoded base URL, so its script's
                    // navigation to the tenpay URL starts from that origin.
                    view.loadDataWithBaseURL(URLDecoder.decode("http://pay-referer.example"),
                            "<script>\n" +
                                    " window.location.href=\"" + referer + "\";\n" +
                                    " </script>", "text/html", "UTF-8", null);

                    tenpayRedirected = true;
                }else{
                    // Any other URL returns false and the WebView loads it normally; the result of
                    // the super call is not used.
                    override = false;
                    super.shouldOverrideUrlLoading(view, url);
                }
                return override;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error stops the load, and the user is not asked whether to
                // continue.
                handler.cancel(); // 证书无效时终止加载
            }
        });

        // 加载状态变化
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value shows it again if needed and updates
                // its progress.
                if (newProgress == 100) {
                    // 网页加载完毕
                    progressBar.setVisibility(View.GONE);
                } else {
                    // 加载中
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
                // Only TYPE_DYNAMIC_TITLE lets the page's title replace the one chosen in
                // initData.
                if (type == TYPE_DYNAMIC_TITLE) {
                    // 更新标题
                    setTitle(title);
                }
            }
        });

        // 下载监听
        webview.setDownloadListener(new ViewDownloadListener());

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    /**
     * 启动
     *
     * @param activity
     * @param url
     * @param type
     */
    public static void start(Activity activity, String url, int type) {
        // The keys "type" and "url" match the ones initData reads, so the order of the put calls
        // does not matter.
        ActivityNavigator.newIntent(activity)
                .putInt("type", type)
                .requestCode(REQUEST_CODE)
                .to(WebActivity.class)
                .putString("url", url)
                .launch();
    }

    /**
     * 转义为JS字符串字面量内容
     */
    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (char c : value.toCharArray()) {
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '"':
                    sb.append("\\\"");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '<':
                case '>':
                case '&':
                    sb.append(String.format("\\u%04X", (int) c));
                    break;
                default:
                    if (c < 0x20 || c == 0x2028 || c == 0x2029) {
                        sb.append(String.format("\\u%04X", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }

    /**
     * JsInterface
     */
    public class WebJsInterface {

        WebJsInterface() {
        }

        /**
         * Bridge methods run on the WebView's JavaScript thread, not the UI thread; the string
         * argument is ignored in all three callbacks.
         */
        @JavascriptInterface
        public void successSignCallback(String s) {
            setResult(Activity.RESULT_OK);
            finish();
        }

        @JavascriptInterface
        public void successPayCallback(String s) {
            setResult(Activity.RESULT_OK);
            finish();
        }

        @JavascriptInterface
        public void cancelPayCallback(String s) {
            // No result is set here, so the caller gets the default result, RESULT_CANCELED.
            finish();
        }
    }


    /**
     * 实现下载监听
     */
    private class ViewDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {
            // The download is not done in this WebView: its URL is handed to whichever app handles
            // ACTION_VIEW for it.
            Uri uri = Uri.parse(url);
            // 浏览器下载
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key moves back through web history while the WebView has pages to go back to,
        // and only then falls through to the default handling, which can close the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
            webview.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The null check and the nulling below keep this teardown from running twice on the same
        // WebView.
        if (webview != null) {
            // Blank content and cleared history come first, then the view is removed from its
            // parent before destroy is called on it.
            webview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webview.clearHistory();

            ((ViewGroup) webview.getParent()).removeView(webview);
            webview.destroy();
            webview = null;
        }
        super.onDestroy();
    }
}
