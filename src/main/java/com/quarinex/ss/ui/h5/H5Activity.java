/*
 * Hosts the app's web pages in an H5Fragment and answers the page's requests for files, location,
 * baby profile, mini-program launch and image saving. The file chooser methods store the WebView's
 * callback in fileCallback or fileCallbackArray. They then start an album, camera or video
 * activity under one of four request codes, and onActivityResult hands that callback its URI or an
 * empty result before clearing it. On cashier pages, page start and finish events toggle
 * highlighting and can turn the share button into a menu button that calls the page's
 * window.menu(). triggerWebMenu can post only after onCreate has created the Handler.
 */
package com.quarinex.ss.ui.h5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.quarinex.album.AlbumJumpDispatcher;
import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.album.model.Photo;
import com.quarinex.component.base.exts.PermissionUtils;
import com.quarinex.component.base.exts.PermissionType;
import com.quarinex.component.h5.KidH5Activity;
import com.quarinex.component.model.KwBabyInfo;
import com.quarinex.component.router.WebParam;
import com.quarinex.component.util.AppPrefs;
import com.quarinex.component.util.KwFileUtils;
import com.quarinex.component.util.ImageQrBean;
import com.quarinex.component.util.KwGlobalBabyCenter;
import com.quarinex.appshell.R;

import com.quarinex.ss.account.Account;
import com.quarinex.ss.account.AccountManager;
import com.quarinex.ss.internal.WeChatMiniProgramLauncher;
import com.quarinex.ss.ui.mine.dialog.KwSelectAvatarDialog;
import com.quarinex.ss.util.AppConstants;
import com.quarinex.ss.util.DeviceInfo;
import com.quarinex.ss.util.CommonUtils;
import com.quarinex.ss.util.HighlightUtils;
import com.quarinex.ss.util.ImageAlbumSaver;
import com.quarinex.ss.util.StringFormatUtils;
import com.quarinex.universalmedia.video.ui.KWAlbumVidewPreview;

import java.io.File;
import java.util.List;

import cache2.ConfigManager;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import model.CacheKey;

public class H5Activity extends KidH5Activity {


    /**
     * Builds a WebParam holding only the url, copies its bundle into the intent's extras when one
     * is produced, and starts this activity from the given context.
     */
    public static void start(Context paramContext, String paramString) {
        WebParam paramWebParam = new WebParam();
        paramWebParam.setUrl(paramString);
        Intent intent = new Intent(paramContext, H5Activity.class);
        Bundle bundle = paramWebParam.toBundle();
        if (bundle != null) intent.putExtras(bundle);
        paramContext.startActivity(intent);
    }



    /**
     * Filled by getTitleView during onCreate, so it is null before then.
     */
    private String webUrl ;
    private Activity activity ;
    /**
     * Handler created in onCreate; while it is still null, triggerWebMenu does nothing.
     */
    private Handler handler ;

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);

        getTitleView();
    }

    private void getTitleView() {
        activity = this ;
        handler = new Handler();
        webUrl =  getWebTitleView();
    }


    protected String getWebTitleView(){

        // Reads the url from the "key_web_url" extra and returns null when the intent lacks it.
        return getIntent().getStringExtra("key_web_url");
    }


    @Override
    protected Fragment createInnerFragment(Bundle paramBundle) {
        // Passes the launch bundle to the fragment, with this activity as its WebviewListener.
        return H5Fragment.getInstance(paramBundle, this);
    }

    @Override
    public void onPageStarted2(final WebView webView, String url) {
        super.onPageStarted2(webView,url);
        // Blank pages leave the button and highlight state unchanged; onPageFinished2 applies the
        // same check, so both events reach the same update.
        if(isBlankPage()||isBlankPageNoBack()){
            return;
        }

        updateShareButton(webView, url);

    }

    @Override
    public void onPageFinished2(WebView view, String url) {
        super.onPageFinished2(view, url);
        if(isBlankPage()||isBlankPageNoBack()){
            return;
        }
        updateShareButton(view, url);
    }

    /**
     * Acts only when the url contains one of the two cashier hosts. Example: an internal cashier
     * url with "menu=yes" gets the menu icon, becomes visible and calls window.menu() on click.
     * Without the flag the share icon returns, clicks go to this activity's own listener, and the
     * earlier visibility is kept.
     */
    private void updateShareButton(final WebView webView, String url) {
        if(url.contains("cashier.mall.example") || url.contains("cashier.shop.example")){
            // Highlighting follows the "highlight=yes" text on every cashier page event, so a
            // later cashier page without it turns highlighting off again.
            if(!TextUtils.isEmpty(url) && url.contains("highlight=yes")){
                HighlightUtils.enableHighlight(this);
            }else{
                HighlightUtils.disableHighlight(this);
            }

            ImageView shareButton = (ImageView) findViewById(R.id.iv_h5_share);
            // Saved so that a non-menu page neither forces the button visible nor hides it.
            int visibility = shareButton.getVisibility();
            // Menu mode needs both an internal url and "menu=yes"; an external url with the flag
            // still gets the share icon.
            boolean isMenu = !TextUtils.isEmpty(url) && StringFormatUtils.isInternalUrl(url) ;
            if(isMenu){
                isMenu = url.contains("menu=yes");
            }
            shareButton.setImageResource(isMenu?R.drawable.gengdou:R.drawable.icon_action_share);

            // With a page menu the button opens the page's own menu instead of sharing
            shareButton.setOnClickListener(isMenu?new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    triggerWebMenu(webView);
                }
            }:this);

            shareButton.setVisibility(isMenu?View.VISIBLE:visibility);
        }


    }

    private void triggerWebMenu(final WebView webView) {
        if (handler != null) {
            // The script call is deferred to the handler's queue; loadUrl with a javascript: url
            // runs window.menu() in the current page.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    String js = "javascript:window.menu()";
                    if (webView != null) {
                        webView.loadUrl(js);
                    }
                }
            });
        }
    }


    /**
     * Single-URI callback from the older chooser path, answered by the requestAlbumSingle result.
     */
    private ValueCallback<Uri> fileCallback;

    @Override
    public void openFileChooser2(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        this.fileCallback = valueCallback;
        AlbumMediaOptions.AlbumMediaOptionsBuilder builder = new AlbumMediaOptions.AlbumMediaOptionsBuilder();
        // Single-select photo or video: only the first returned item is used, even though the
        // count cap is 9.
        builder.setSelectMultiPhoto(false).setSelectMultiVideo(false).selectPhotoAndVideo().enableCropVideoBackground().setMaxCount(9);
        AlbumMediaOptions options = builder.build();
        AlbumJumpDispatcher.getInstance().setVideoPreview(new KWAlbumVidewPreview()).setOptions(options).start(this, requestAlbumSingle);

    }

    /**
     * Array callback for the newer chooser path, shared by the album-multiple, video and camera
     * results.
     */
    private ValueCallback<Uri[]> fileCallbackArray;
    @Override
    public boolean onShowFileChooser2(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        fileCallbackArray = filePathCallback;
        // With no WebView the callback is kept, but no picker starts.
        if(webView == null){
            return true;
        }
        String extra = webView.getUrl();

        // These partner pages take images straight from the camera and show the picker dialog otherwise
        if (!TextUtils.isEmpty(extra) && (extra.contains("openaf.xwbank.com") || extra.contains("opentest.hopebank.com") || extra.contains("openaftest.hopebank.com")|| extra.contains("m-zl-st1.cfcmu.cn") || extra.contains("m-zl.mucfc.com"))) {
            if (fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes()[0].startsWith("video")) {
                captureVideo();
            }
            else if (fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes()[0].equals("image/*")) {
                captureImage();
            }
            else {
                showAvatarDialog();
            }
        }
        else{
            if (fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes()[0].startsWith("video")) {
                captureVideo();
            }
            else if (fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes()[0].equals("image/*")) {
                showAvatarDialog();
            }
            else {
                captureImage();
            }
        }

        return true;
    }

    private void showAvatarDialog() {
        // The dialog reports the chosen row to onAvatarOptionSelected.
        KwSelectAvatarDialog.Companion.create(this::onAvatarOptionSelected).show(getSupportFragmentManager(), null);
    }

    /**
     * Row 0 opens the camera and row 1 the album; any other index does nothing. Returns null where
     * Kotlin expects Unit.
     */
    private Unit onAvatarOptionSelected(Integer index) {
        if (index == 0) {
            captureImage();
            return null;
        }
        if (index == 1) {
            pickFromAlbum();
        }
        return null;
    }

    private void pickFromAlbum() {
        AlbumMediaOptions.AlbumMediaOptionsBuilder builder = new AlbumMediaOptions.AlbumMediaOptionsBuilder();
        builder.setSelectMultiPhoto(false).setSelectMultiVideo(false).selectPhotoAndVideo().enableCropVideoBackground().setMaxCount(9);
        AlbumMediaOptions options = builder.build();
        // Uses requestAlbumMultiple so the result goes to fileCallbackArray, the callback held by
        // onShowFileChooser2.
        AlbumJumpDispatcher.getInstance().setVideoPreview(new KWAlbumVidewPreview()).setOptions(options).start(this, requestAlbumMultiple);
    }


    private void captureVideo() {
        // The capture intent is started from the callback passed to PermissionUtils, after camera
        // and storage permissions are requested together.
        PermissionUtils.requestPermissions(this, new PermissionType[]{PermissionType.CAMERA, PermissionType.EXTERNAL_STORAGE}, new Function0() {
            @Override
            public Object invoke() {
                launchVideoCapture();
                return null;
            }

            public Unit launchVideoCapture() {
                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                // The recorded video's URI comes back as the data of the result intent.
                startActivityForResult(intent, requestVideoCapture);
                return null;
            }
        });
    }

    private void captureImage() {
        PermissionUtils.requestPermissions(this, new PermissionType[]{PermissionType.CAMERA}, new Function0() {
            @Override
            public Object invoke() {
                launchImageCapture();
                return null;
            }

            public Unit launchImageCapture() {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The file name is the thread's CPU time in milliseconds, e.g. 1234.jpg, placed in
                // the app's external files path.
                String path = KwFileUtils.INSTANCE.getExternalFilePath(H5Activity.this) + "/" + SystemClock.currentThreadTimeMillis() + ".jpg";
                File file = new File(path);
                cameraImageUri = Uri.fromFile(file);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    cameraImageUri = FileProvider.getUriForFile(H5Activity.this, getPackageName() + ".android7.fileprovider", file);
                }
                // The camera writes the photo to this uri, and onActivityResult reads
                // cameraImageUri later, so it must stay set until then.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                startActivityForResult(intent, requestImageCapture);
                return null;
            }
        });
    }

    /**
     * Request codes that tie each started activity to the callback onActivityResult must answer.
     */
    private final int requestAlbumSingle = 1;
    private final int requestAlbumMultiple = 2;
    private final int requestVideoCapture = 4;
    private final int requestImageCapture = 5;
    private Uri cameraImageUri;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A null intent carries no result data. Album-multiple and video give an empty array and
        // album-single gives null. The camera gives cameraImageUri on RESULT_OK, because the photo
        // was already written to that uri.
        if (intent == null) {
            if (requestCode == requestAlbumMultiple) {
                if (fileCallbackArray != null) {
                    fileCallbackArray.onReceiveValue(new Uri[0]);
                    fileCallbackArray = null;
                }
            }
            else if (requestCode == requestAlbumSingle) {
                if (fileCallback != null) {
                    fileCallback.onReceiveValue(null);
                    fileCallback = null;
                }
            }
            else if (requestCode == requestVideoCapture) {
                if (fileCallbackArray != null) {
                    fileCallbackArray.onReceiveValue(new Uri[0]);
                    fileCallbackArray = null;
                }
            }
            else if (requestCode == requestImageCapture) {
                // The camera writes to the output uri and returns no data
                if (fileCallbackArray != null) {
                    fileCallbackArray.onReceiveValue(resultCode == Activity.RESULT_OK && cameraImageUri != null ? new Uri[]{cameraImageUri} : new Uri[0]);
                    fileCallbackArray = null;
                }
            }
            return;
        }

        if (requestCode == requestAlbumSingle || requestCode == requestAlbumMultiple) {
            // The album returns its picks as a list under "data_album_media". Only a first element
            // that is a Photo yields a URI; anything else counts as no selection.
            List mediaList = intent.getParcelableArrayListExtra("data_album_media");
            Object mediaItem = (mediaList != null && !mediaList.isEmpty()) ? mediaList.get(0) : null;
            Uri media = (mediaItem instanceof Photo) ? ((Photo) mediaItem).getMediaUri() : null;
            if (requestCode == requestAlbumMultiple) {
                // A missing callback means nothing is waiting, so the result is dropped.
                if (fileCallbackArray == null) {
                    return;
                }
                fileCallbackArray.onReceiveValue(media == null ? new Uri[0] : new Uri[]{media});
                fileCallbackArray = null;
            }
            else {
                if (fileCallback == null) {
                    return;
                }
                fileCallback.onReceiveValue(media);
                fileCallback = null;
            }
        }
        else if (requestCode == requestVideoCapture) {
            // A cancelled recording sends an empty array rather than null.
            Uri uri = (resultCode == Activity.RESULT_OK) ? intent.getData() : null;
            if (fileCallbackArray == null) {
                return;
            }
            fileCallbackArray.onReceiveValue(uri == null ? new Uri[0] : new Uri[]{uri});
            fileCallbackArray = null;
        }

        else if (requestCode == requestImageCapture) {
            // When the camera returns an intent with a data URI, that URI is used rather than
            // cameraImageUri; a non-OK result gives an empty array.
            Uri uri = (resultCode == Activity.RESULT_OK) ? (intent.getData() != null ? intent.getData() : cameraImageUri) : null;
            if (fileCallbackArray == null) {
                return;
            }
            fileCallbackArray.onReceiveValue(uri == null ? new Uri[0] : new Uri[]{uri});
            fileCallbackArray = null;
        }
    }

    @Override
    public void saveImagesWithQr2(List<ImageQrBean> paramList) {
        // Saving runs with the application context rather than this activity.
        ImageAlbumSaver.saveImagesToAlbum(getApplication(), paramList);
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        try {
            // With two or more fragment back-stack entries one is popped; otherwise normal back
            // handling runs. Any exception from either path is caught and ignored.
            if (this.getSupportFragmentManager().getBackStackEntryCount() >= 2) {
                this.getSupportFragmentManager().popBackStack();
            } else {
                super.onBackPressed();
            }
        } catch (Exception localException) {
        }
    }

    @Override
    public String getKwGps() {

        // Codes for the page: "-1" without fine-location permission, "-2" when GPS is off, "0"
        // when either cached coordinate is "0", otherwise "lat_lon", e.g. "31.23_121.47" built
        // from the two cache entries.
        if(ContextCompat.checkSelfPermission(activityContext, "android.permission.ACCESS_FINE_LOCATION")!= PackageManager.PERMISSION_GRANTED){
            return "-1";
        }
        if(!CommonUtils.isGpsEnabled(this)){

            return "-2";
        }

        String lat = ConfigManager.getInstance().get(new CacheKey("key_location_latitude"));
        String lon = ConfigManager.getInstance().get(new CacheKey("key_location_longitude"));

        if(TextUtils.equals("0",lat)||TextUtils.equals("0",lon)){
            return "0";
        }

        return lat+"_"+lon;
    }

    @Override
    public boolean getKwDanMuStatus() {
        return AppPrefs.isDanmuSwitch(this);
    }

    @Override
    public void openMiniProgram(Bundle param) {
        // Passes the bundle's "page", "userName" and "miniprogramType" values along with the
        // configured app id.
        WeChatMiniProgramLauncher.launchWeChatMiniProgram(this, AppConstants.ThirdPartyKeys.WX_APP_ID, param.getString("page"), param.getString("userName"), param.getString("miniprogramType"));
    }

    @Override
    public String getBabyInfo() {
        // When a default baby exists, builds JSON with babysex, babybirthday, defaultAge, uid (an
        // empty string when the account has none) and guid from the device id. Otherwise falls
        // back to the superclass answer.
        if(KwGlobalBabyCenter.getDefaultBaby()!=null) {
            KwBabyInfo baby = KwGlobalBabyCenter.getDefaultBaby();
            JSONObject json = new JSONObject();
            json.put("babysex", baby.getSex());
            json.put("babybirthday", baby.getBirthday());
            json.put("defaultAge", KwGlobalBabyCenter.getDefaultAge());
            Account account = AccountManager.getInstance().getAccount();
            if( !TextUtils.isEmpty( account.getUid() )){
                json.put("uid", account.getUid() );
            }else{
                json.put("uid", "" );
            }
            json.put("guid", DeviceInfo.getInstance().getDeviceId());

            return  json.toString() ;
        }

        return super.getBabyInfo();
    }

    @Override
    public boolean isContextMenuEnabled() {
        return true ;
    }

}
