/*
 * WebView that adds its own thin horizontal progress bar as a child view and keeps it pinned to
 * the visible top edge while scrolling. Page progress drives the bar, which hides at 100. Its
 * client loads every link inside the view, sends tel: links to the dialer through the activity
 * given to setActivity, and shows a local error page when a load fails. Only the attribute
 * constructor exists, so the bar and both clients are installed only on layout inflation.
 */
package com.brabetix.baseview.customviwe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**美化过后的WebView**/
public class ProgressWebView extends WebView {
	
	private ProgressBar progressBar;// 进度条控件
	private Activity activity;

	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		//设置水平进度条
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The bar is full width, 12 pixels high, at (0,0). onScrollChanged casts its params back
        // to AbsoluteLayout.LayoutParams, so they must stay that type.
        android.widget.AbsoluteLayout.LayoutParams lp=
                new android.widget.AbsoluteLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,
                        12,0,0);
        progressBar.setLayoutParams(lp);
        
        addView(progressBar);

		//绑定到WebView
		setWebViewClient(new ProgressWebViewClient());
		setWebChromeClient(new ProgressChromeClient()); // 设置setWebChromeClient对象
	}

	/**
	 * This must be called before a tel: link is clicked, because the client starts the dialer from
	 * this activity.
	 */
	public final void setActivity(Activity activity){
		this.activity = activity;
	}
	/**
	 * 监听滑动事件控制进度条显示位置
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
		// The bar moves to the scroll offset so it stays at the top of what is visible. For
		// example, scrolling 300 pixels down sets y to 300.
		lp.x = l;
		lp.y = t;
		progressBar.setLayoutParams(lp);
		super.onScrollChanged(l, t, oldl, oldt);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	public final class ProgressChromeClient extends WebChromeClient {  
		private ProgressWebView webView;
		
		public ProgressChromeClient() {
			webView = ProgressWebView.this;
		}
		
	    @Override  
	    public final void onProgressChanged(WebView view, int newProgress) {  
	        // At 100 the bar is hidden. Any other value makes it visible again if it was gone, so
	        // a new load brings it back before its progress is set.
	        if (newProgress == 100) {
	        	webView.progressBar.setVisibility(GONE);//加载完网页进度条消失  
	        } else {  
	            // 网页正在加载,打开进度条  
	        	if (webView.progressBar.getVisibility() == GONE){
	        		webView.progressBar.setVisibility(VISIBLE);
	        	}
	        	webView.progressBar.setProgress(newProgress);  
	        } 
	        super.onProgressChanged(view, newProgress);  
	    }  
	}

	public final class ProgressWebViewClient extends WebViewClient {

		private ProgressWebView webView;
		public ProgressWebViewClient() {
			webView = ProgressWebView.this;
		}

		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A tel: link opens the dialer; any other link loads in this same view. Both branches
			// return true.
			if(url.startsWith("tel:")){
				Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse(url));
				webView.activity.startActivity(intent);
				return true;
			} else {
				view.loadUrl(url);
				return true;
			}
		}

		@Override
		public final void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);

			// Hides the bar, stops the load and clears the old content before the error page
			// replaces it, so no partial page remains.
			webView.progressBar.setVisibility(GONE);//隐藏进度条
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

			view.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);//显示错误提示页面
		}
	}
}
