/*
 * Shows either a remote URL or an inline HTML string in a WebView and lets the page call back into
 * the app. The title, pageName, url and htmlCode intent extras set how the header looks and what
 * is loaded. setupWebView, called from initBinding, configures the WebView and starts the load.
 * File inputs on the page go through FileChooserChromeClient. It keeps the WebView's callback in
 * filePathCallback and opens a camera-or-gallery chooser, and onActivityResult later answers that
 * callback, compressing images first on a worker thread. Scripts reach JsBridge as NativeBridge to
 * open app screens or get data back through a named JavaScript callback.
 */
package com.eltavik.cardpass;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.eltavik.cardpass.base.BaseActivity;
import com.eltavik.cardpass.bean.BusMessage;
import com.eltavik.cardpass.helper.LocationHelper;
import com.eltavik.cardpass.helper.UserSession;
import com.eltavik.cardpass.helper.WifiLoginHelper;
import com.eltavik.cardpass.customview.FakeStatusBar;
import com.eltavik.cardpass.dialog.MessageDialog;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import top.zibin.luban.Luban;

@Route(path = "/activity/web")
public class WebActivity extends BaseActivity {

   /**
    * When non-empty, the header bar is shown with this text and the fake status bar is hidden;
    * otherwise the reverse.
    */
   @Autowired
   String title;
   @Autowired
   String pageName;
   /**
    * Loaded only when htmlCode is empty.
    */
   @Autowired
   String url;
   /**
    * When non-empty, this markup is loaded instead of url.
    */
   @Autowired
   String htmlCode;
   @BindView(R.id.web)
   protected WebView web;
   @BindView(R.id.header_ll)
   protected View header;
   @BindView(R.id.statusbar)
   protected FakeStatusBar status_bar;
   @BindView(R.id.progress_bar)
   ProgressBar progress_bar;
   /**
    * The two request codes must differ, because onActivityResult uses them to tell an image pick
    * from a video pick.
    */
   protected int imageRequestCode = 1;
   protected int videoRequestCode = 2;
   /**
    * Camera output target for both photos and videos. onActivityResult falls back to it when the
    * result intent carries no data URI, which is the capture path.
    */
   protected Uri photoUri;
   /**
    * Pending answer for the page's file input. Every branch that answers it sets it back to null,
    * and onShowFileChooser answers any older one with null before replacing it.
    */
   protected ValueCallback<Uri[]> filePathCallback;

   /**
    * Reads in 4096-byte blocks until read returns -1 and writes only the r bytes actually read.
    * For example, a 10000-byte stream read in full blocks is written as 4096 + 4096 + 1808 and
    * returns 10000. Neither stream is closed here; the caller owns both.
    */
   private static long copy(InputStream from, OutputStream to) throws IOException {
      byte[] buf = new byte[4096];
      long total = 0;
      while (true) {
         int r = from.read(buf);
         if (-1 == r) {
            break;
         }
         to.write(buf, 0, r);
         total += r;
      }
      return total;
   }

   /**
    * Null is ignored and an IOException is only printed, so finally blocks can call this on
    * streams that are null or already closed.
    */
   private static void closeQuietly(Closeable c) {
      if (c != null) {
         try {
            c.close();
         } catch (IOException e) {
            e.printStackTrace();
         }
      }
   }

   /**
    * Names the file img_<stamp>_.jpg or mv_<stamp>_.mp4 in the external cache directory, with the
    * stamp at one-second resolution. Two calls within the same second get the same name, and
    * createNewFile then leaves the existing file in place. A failed create is only printed and the
    * File is still returned.
    */
   @SuppressLint("SimpleDateFormat")
   private File createMediaFile(boolean isImage) {
      File mediaFile;
      String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
      if (isImage) {
         String imageFileName = "img_" + timeStamp + "_";
         File storageDir = this.getExternalCacheDir();
         mediaFile = new File(storageDir, imageFileName + ".jpg");
      } else {
         String videoFileName = "mv_" + timeStamp + "_";
         File storageDir = this.getExternalCacheDir();
         mediaFile = new File(storageDir, videoFileName + ".mp4");
      }

      try {
         mediaFile.createNewFile();
      } catch (IOException e) {
         e.printStackTrace();
      }
      return mediaFile;
   }

   private void setupWebView() {
      WebSettings settings = web.getSettings();
      settings.setDefaultTextEncodingName("UTF-8");
      settings.setJavaScriptEnabled(true);
      settings.setJavaScriptCanOpenWindowsAutomatically(true);
      settings.setSupportZoom(true);
      settings.setAppCacheEnabled(false);
      settings.setDomStorageEnabled(true);
      settings.setAllowFileAccess(true);
      settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
      // Each @JavascriptInterface method of JsBridge becomes callable from page scripts as
      // NativeBridge.<method>.
      web.addJavascriptInterface(new JsBridge(), "NativeBridge");

      // API 21 and up block mixed HTTP content and use a hardware layer; 19–20 use a hardware
      // layer; older versions fall back to a software layer.
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
         settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
         web.setLayerType(View.LAYER_TYPE_HARDWARE, null);
         web.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
      } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
         web.setLayerType(View.LAYER_TYPE_HARDWARE, null);
      } else {
         web.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
      }
      if (TextUtils.isEmpty(htmlCode)) {
         web.loadUrl(url);
      } else {
         // The empty base URL means the inline markup has no origin of its own to resolve relative
         // links against.
         web.loadDataWithBaseURL("", htmlCode, "text/html", "UTF-8", "");
      }
      web.setWebChromeClient(new FileChooserChromeClient());
      // Returning true in every branch keeps navigation under this code. tel links go to the
      // dialer, links containing the amap share host go to an external ACTION_VIEW handler, and
      // everything else loads in this same WebView.
      web.setWebViewClient(new WebViewClient() {
         @Override
         public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("tel")) {
               startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
               return true;
            }

            if (url.contains("m.amap.com/share")) {
               Intent intent = new Intent();
               intent.setData(Uri.parse(url));
               intent.setAction(Intent.ACTION_VIEW);
               startActivity(intent);
               return true;
            }

            view.loadUrl(url);
            return true;
         }
      });
   }

   private void openImageChooser() {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
         photoUri = FileProvider.getUriForFile(this, this.getPackageName() + ".fileprovider", createMediaFile(true));
      } else {
         photoUri = Uri.fromFile(createMediaFile(true));
      }

      Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

      Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
      Intent destIntent = Intent.createChooser(intent, "上传图片");
      destIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{takePhotoIntent});
      this.startActivityForResult(destIntent, imageRequestCode);

   }

   /**
    * Same flow as openImageChooser but with an .mp4 target, video capture as the extra option and
    * videoRequestCode for the result.
    */
   private void openVideoChooser() {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
         photoUri = FileProvider.getUriForFile(this, this.getPackageName() + ".fileprovider", createMediaFile(false));
      } else {
         photoUri = Uri.fromFile(createMediaFile(false));
      }

      Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
      // Caps capture at 10 * 1024 * 1024 = 10,485,760 bytes; quality 0 on the next line asks the
      // camera for low quality.
      takeVideoIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 10 * 1024 * 1024L);
      takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
      takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

      Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
      Intent destIntent = Intent.createChooser(intent, "上传视频");
      destIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{takeVideoIntent});
      this.startActivityForResult(destIntent, videoRequestCode);
   }

   // content URIs are copied into a cache file so that a plain file can be returned
   private File uriToFile(Uri source) {

      // A file URI is wrapped as is with no copy. A content URI is queried, and only if the cursor
      // has a first row is it copied into a new cache file named by createMediaFile(true), so the
      // copy always gets a .jpg name. Any other scheme returns null.
      File file = null;
      if (source.getScheme().equals("file")) {
         file = new File(source.getPath());
      } else if (source.getScheme().equals("content")) {
         ContentResolver contentResolver = this.getContentResolver();
         Cursor cursor = contentResolver.query(source, null, null, null, null);
         if (cursor.moveToFirst()) {
            InputStream inputStream = null;
            FileOutputStream outputStream = null;
            File outFile;
            try {
               inputStream = contentResolver.openInputStream(source);
               outFile = new File(createMediaFile(true).getPath());
               outputStream = new FileOutputStream(outFile);
               copy(inputStream, outputStream);
               // Set only after the copy finishes, so an IOException during read or write leaves
               // the result null. The explicit closes followed by closeQuietly in finally close
               // the streams twice, which has no effect on an already-closed stream.
               file = outFile;
               outputStream.close();
               inputStream.close();
            } catch (IOException e) {
               e.printStackTrace();
            } finally {
               closeQuietly(outputStream);
               closeQuietly(inputStream);
            }
         }
         cursor.close();
      }
      return file;
   }

   /**
    * Only uris[0] is used. An empty input, or a URI that uriToFile cannot resolve, answers the
    * page with null at once on the calling thread. Otherwise Luban compression runs on a new
    * thread and the answer is delivered back on the UI thread.
    */
   protected void compressAndCallback(Uri[] uris) {
      if (uris == null || uris.length == 0) {
         filePathCallback.onReceiveValue(null);
         filePathCallback = null;
         return;
      }

      //压缩图片，回传压缩后图片
      File originalFile = uriToFile(uris[0]);
      if (null == originalFile) {
         filePathCallback.onReceiveValue(null);
         filePathCallback = null;
         return;
      }

      new Thread(new Runnable() {
         @Override
         public void run() {
            try {
               // The worker does its own uriToFile call, so a content URI is copied into a second
               // cache file here rather than reusing the one checked above.
               File file = uriToFile(uris[0]);
               Luban.Builder builder = Luban.with(WebActivity.this);
               builder.load(file);
               // Luban's synchronous get performs the compression and file I/O, which is why this
               // runs off the UI thread. Any exception from it, or a null file, lands in the catch
               // and answers null.
               File newFile = builder.get(file.getPath());
               runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                     filePathCallback.onReceiveValue(new Uri[]{Uri.fromFile(newFile)});
                     filePathCallback = null;
                  }
               });
            } catch (Exception e) {
               runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                     filePathCallback.onReceiveValue(null);
                     filePathCallback = null;
                  }
               });
            }
         }
      }).start();
   }

   /**
    * Below API 23, permissions are granted at install and this returns true. On 23 and up, if any
    * of the three is not granted, all three are requested under request code 1 and false is
    * returned, so the current file-input request is declined and the user has to pick again after
    * granting.
    */
   public boolean checkPermissions() {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
         if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
               ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
               ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                  new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE},
                  1);
            return false;
         }
      }

      return true;
   }

   @Override
   protected boolean needLogin() {
      return false;
   }

   @Override
   protected boolean needNetwork() {
      return false;
   }

   @Override
   protected String getPageName() {
      // String concatenation turns a null pageName into the text "null", giving "H5/null".
      return "H5" + "/" + pageName;
   }

   @Override
   protected void initBinding() {
      super.initBinding();

      if (!TextUtils.isEmpty(title)) {
         header.setVisibility(View.VISIBLE);
         activityHelper.setTitleTextColor(getResources().getColor(R.color.colorBlack));
         activityHelper.setTitleText(title);
         status_bar.setVisibility(View.GONE);
      } else {
         header.setVisibility(View.GONE);
         status_bar.setVisibility(View.VISIBLE);
      }

      // Runs after the header/status-bar choice, so the page starts loading with the final layout
      // visibility.
      setupWebView();

      // The header back arrow walks the WebView history first and leaves the activity only when
      // there is no earlier page.
      findViewById(R.id.back_iv)
            .setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                  if (web.canGoBack()) {
                     web.goBack();
                  } else {
                     onBackPressed();
                  }
               }
            });
   }

   @Override
   protected int getLayoutId() {
      return R.layout.activity_web;
   }

   /**
    * On RESULT_OK for either chooser code, the URI comes from the result intent when there is one,
    * otherwise from photoUri. Images go through compressAndCallback and videos are passed back
    * unchanged. Every other outcome, such as a cancelled chooser, answers the page with null.
    */
   @Override
   protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if (RESULT_OK == resultCode && (requestCode == imageRequestCode || requestCode == videoRequestCode)) {
         Uri[] uris;
         if (data != null && data.getData() != null) {
            uris = new Uri[]{data.getData()};
         } else {
            uris = new Uri[]{photoUri};
         }

         if (requestCode == imageRequestCode) {
            compressAndCallback(uris);
         }

         if (requestCode == videoRequestCode) {
            filePathCallback.onReceiveValue(uris);
            filePathCallback = null;
         }
      } else {
         filePathCallback.onReceiveValue(null);
         filePathCallback = null;
      }
   }

   /**
    * The back key is consumed while the WebView has history. On the first page it calls
    * onBackPressed and then still passes the key to super.
    */
   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      if (keyCode == KeyEvent.KEYCODE_BACK) {
         if (web.canGoBack()) {
            web.goBack();
            return true;
         } else {
            onBackPressed();
         }
      }
      return super.onKeyDown(keyCode, event);
   }

   @Override
   protected void onBusMessage(BusMessage message) {
      super.onBusMessage(message);
      // Message ids 0, 10, 3 and 4 reload the current page; every other id is ignored here.
      switch (message.id) {
         case 0:
         case 10:
         case 3:
         case 4:
            web.reload();
            break;
      }
   }

   /**
    * The progress bar shows the load percentage while it is below 100 and is hidden once it
    * reaches 100.
    */
   protected class FileChooserChromeClient extends WebChromeClient {
      @Override
      public void onProgressChanged(WebView view, int newProgress) {
         super.onProgressChanged(view, newProgress);
         if (newProgress == 100) {
            progress_bar.setVisibility(View.GONE);
         } else {
            progress_bar.setVisibility(View.VISIBLE);
            progress_bar.setProgress(newProgress);
         }
      }

      public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
         if (!checkPermissions()) {
            return false;
         }
         if (WebActivity.this.filePathCallback != null) {
            WebActivity.this.filePathCallback.onReceiveValue(null);
         }
         WebActivity.this.filePathCallback = filePathCallback;
         if (fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0) {
            if (fileChooserParams.getAcceptTypes()[0].equals("video/*")) {
               openVideoChooser();
            } else {
               openImageChooser();
            }
         } else {
            openImageChooser();
         }
         return true;
      }
   }

   /**
    * WebView runs these methods on a background thread, so anything touching the WebView is posted
    * to the UI thread with web.post. Replies are sent by loading "javascript:<name>(<args>)",
    * which calls the page function whose name the script passed in.
    */
   public class JsBridge {

      @JavascriptInterface
      public void closePage() {
         finish();
      }

      @JavascriptInterface
      public void getAuth(final String json_callback) {

         if (!UserSession.isLoggedIn()) {
            AppRouter.openLogin();
         } else {
            if (!UserSession.isIdenFly()) {
               web.post(new Runnable() {
                  @Override
                  public void run() {
                     MessageDialog messageDialog = new MessageDialog(WebActivity.this);
                     messageDialog.setTitle("尚未实名");
                     messageDialog.setContent("您的账号未实名认证，是否现在前往实名？");
                     messageDialog.setConfirmText("去实名");
                     messageDialog.setCancelText("取消");
                     messageDialog.setOnConfirmListener(new MessageDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                           AppRouter.openAuth();
                        }
                     });
                  }
               });

            } else {
               // For example, a callback name of authCb yields javascript:authCb(true).
               String jsonstring = "javascript:" + json_callback + "(" + UserSession.isIdenFly() + ")";
               web.post(new Runnable() {
                  @Override
                  public void run() {
                     web.loadUrl(jsonstring);
                  }
               });
            }
         }
      }

      @JavascriptInterface
      public void getLocation(final String json_callback, final String error_json_callback) {

         LocationHelper.locate(WebActivity.this, new LocationHelper.LocationCallback() {
            @Override
            public void onLocation(AMapLocation location) {
               Map<String, Double> location_map = new HashMap<>();
               location_map.put("lat", location.getLatitude());
               location_map.put("lon", location.getLongitude());
               String jsonstring = "javascript:" + json_callback + "(" + new Gson().toJson(location_map) + ")";
               Log.i("jsonstring", jsonstring);
               web.post(new Runnable() {
                  @Override
                  public void run() {
                     web.loadUrl(jsonstring);
                  }
               });
            }

            @Override
            public void onError() {
               String jsonstring = "javascript:" + error_json_callback + "()";
               web.post(new Runnable() {
                  @Override
                  public void run() {
                     web.loadUrl(jsonstring);
                  }
               });
            }
         });
      }

      @JavascriptInterface
      public void getToken(final String json_callback) {
         Map<String, String> token_map = new HashMap<>();
         token_map.put("accessToken", UserSession.getAccessToken());
         token_map.put("userToken", UserSession.getUserToken());
         token_map.put("mobile", UserSession.getMobile());
         String jsonstring = "javascript:" + json_callback + "(" + new Gson().toJson(token_map) + ")";
         web.post(new Runnable() {
            @Override
            public void run() {
               web.loadUrl(jsonstring);
            }
         });
      }

      @JavascriptInterface
      public void linkWifi() {
         showShortToast("连接WIFI中...");
         new WifiLoginHelper(WebActivity.this).connectWifi();
      }

      @JavascriptInterface
      public void payOrder(String orderId) {
         AppRouter.openTicketPayOrder(orderId);
      }

      @JavascriptInterface
      public void tips(String str) {
         showShortToast(str);
      }

      /**
       * This and the following to* methods each open one app screen through AppRouter, with no
       * arguments and no reply to the page.
       */
      @JavascriptInterface
      public void toBusQrPage() {
         AppRouter.openBusQr();
      }

      @JavascriptInterface
      public void toCardPackagePage() {
         AppRouter.openCardPackage();
      }

      @JavascriptInterface
      public void toChargePage() {
         AppRouter.openCharge();
      }

      @JavascriptInterface
      public void toLoginPage() {
         AppRouter.openLogin();
      }

      @JavascriptInterface
      public void toLostAndFoundPage() {
         AppRouter.openLostAndFound();
      }

      @JavascriptInterface
      public void toNoFeelPark() {
         AppRouter.openNoFeelPark();
      }

      @JavascriptInterface
      public void toOrderPage() {
         AppRouter.openOrder();
      }

      @JavascriptInterface
      public void toPowerChargePage() {
         AppRouter.openPowerMain();
      }

      @JavascriptInterface
      public void toReadCardPage() {
         AppRouter.openChooseReadCard();
      }

      @JavascriptInterface
      public void toVegetablePage() {
         AppRouter.openVegetableMarket();
      }


   }
}
