/*
 * WebView whose client loads only links whose host is one of the listed hosts or a subdomain of
 * one, sending a Referer header with them. tel: links open the dialer through the attached
 * activity, and every other link is consumed without loading. The client shows the attached
 * progress bar when a page starts and hides it when the page finishes. On a load error it replaces
 * the page with a local error page. The one-argument constructor installs no clients and leaves
 * the cache mode unset.
 */
package com.brabetix.baseview.customviwe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class BridgeWebView extends WebView {
	/**
	 * A link host is lowercased and matches an entry exactly or by a dot suffix, so
	 * "a.cardpay.example" matches but "xcardpay.example" does not.
	 */
	private String[] trustedHosts;
	private Activity activity;
	private ProgressBar progressBar;

	public BridgeWebView(Context context) {
		super(context);
		trustedHosts = new String[]{"m.cardapp.example", "cardpay.example", "web.cardapp.example", "hce.cardapp.example"};
	}

	public BridgeWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		trustedHosts = new String[]{"m.cardapp.example", "cardpay.example", "web.cardapp.example", "hce.cardapp.example"};
		getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		setWebViewClient(new BridgeWebViewClient());
		setWebChromeClient(new BridgeChromeClient());
	}

	public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		trustedHosts = new String[]{"m.cardapp.example", "cardpay.example", "web.cardapp.example", "hce.cardapp.example"};
		getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		setWebViewClient(new BridgeWebViewClient());
		setWebChromeClient(new BridgeChromeClient());
	}


	/**
	 * The activity and progress bar are set only here, and the client's page callbacks and tel:
	 * handling dereference them, so call this before loading.
	 */
	public final void attachActivity(Activity activity,ProgressBar progressBar) {
		this.activity = activity;
		this.progressBar = progressBar;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	public final class BridgeWebViewClient extends WebViewClient {
		private BridgeWebView webView;

		public BridgeWebViewClient() {
			webView = BridgeWebView.this;
		}

		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, String url) {

			// An empty URL returns false so the WebView handles it itself. Every other path
			// returns true, so the WebView never loads a URL on its own.
			if(TextUtils.isEmpty(url)) return false;

			try {
				Map<String, String> headerParams = new HashMap<String, String>();
				// Only on releases 4.4.3 and 4.4.4 is the header key written with a trailing
				// space. The value in both cases is the view's original URL.
				if ("4.4.3".equals(Build.VERSION.RELEASE) || "4.4.4".equals(Build.VERSION.RELEASE)) {
					headerParams.put("Referer ", view.getOriginalUrl());
				} else {
					headerParams.put("Referer", view.getOriginalUrl());
				}

				Uri uri = Uri.parse(url);
				String host = uri.getHost();//获得主机名

				// tel: is checked before host matching because a tel: URI has no host.
				if (url.startsWith("tel:")) {
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
					intent.setComponent(null);
					activity.startActivity(intent);
					return true;
				}

				boolean flag = false;
				// A URI without a host, such as mailto:, makes toLowerCase throw. The catch leaves
				// flag false, so the link falls through to the final return.
				try {
					String lowerHost = host.toLowerCase(Locale.US);
					for (String tmpUrl : trustedHosts) {
						flag = lowerHost.equals(tmpUrl) || lowerHost.endsWith("." + tmpUrl);
						if (flag) break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (flag) {
					// Password saving is turned off on the view before each trusted load.
					view.getSettings().setSavePassword(false);
					view.loadUrl(url, headerParams);
					return true;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			// Untrusted hosts and any exception end here; returning true stops the load.
			return true;
		}

		@Override
		public final void onReceivedSslError(WebView view,
				SslErrorHandler handler, SslError error) {
			// the default implementation cancels the load
			super.onReceivedSslError(view, handler, error);
		}

		@Override
		public final void onPageStarted(WebView view, String url, Bitmap favicon) {
			// This relies on attachActivity having supplied the progress bar.
			progressBar.setVisibility(View.VISIBLE);
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public final void onPageFinished(WebView view, String url) {
			progressBar.setVisibility(View.GONE);
			super.onPageFinished(view, url);
		}

		@Override
		public final void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);

			progressBar.setVisibility(View.GONE);
			// The current load is stopped and the old content cleared first, so the error page is
			// not mixed with a partial page. The error page says loading failed and asks the user
			// to check the network.
			view.stopLoading();//停止加载网页
			view.clearView();//清除之前的内容
			String data = "<HTML><head>\n" +
					" <meta charset=\"UTF-8\">\n" +
					" <meta name=\"viewport\"\n" +
					" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0\">\n" +
					" <title>error</title>\n" +
					" <style>\n" +
					"\t*{margin:0;padding:0;}\n" +
					"\t#tip{width:100%;height:30px;text-align:center;position:absolute;top:50%;margin-top:-15px;}\n" +
					" </style>\n" +
					"</head><body bgcolor=#fefefe><section id=\"tip\" class=\"notop\">\n" +
					"<p style=\"color:#888888;font-size:18px;\">加载失败，请检查网络\n" +
					" </p></section></body></html>";

			// A null base URL means the error page has no origin of its own.
			view.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null); //显示错误提示页面
		}
	}

	public final class BridgeChromeClient extends WebChromeClient {
		@Override
		public final void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
		}
	}
}
