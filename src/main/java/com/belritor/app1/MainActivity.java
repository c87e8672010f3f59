/*
 * Hosts the main web portal. This is a WebView loaded with a home URL built from device, network
 * and referrer details, plus a hidden background WebView, a navigation drawer with a profile
 * header, an interstitial ad, push registration, and Google and Facebook sign-in. onCreate takes
 * one of three paths: a BOOT start moves the task to the back and only starts background work; no
 * connection shows an exit-only dialog; otherwise the full UI is built. The activity publishes
 * itself as MyApp.mainActivity and hands itself to many helper classes, so its package-visible
 * fields are shared state that outside code such as InstallReceiver also writes.
 */
package com.belritor.app1;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amazonaws.AmazonClientException;
import com.amazonaws.mobile.AWSMobileClient;
import com.amazonaws.mobile.push.PushManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.io.File;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;
    ProgressBar progressBar;
    private com.facebook.CallbackManager callbackManager;
    com.google.android.gms.common.api.GoogleApiClient googleApiClient;
    com.google.android.gms.ads.InterstitialAd interstitialAd;
    /**
     * Both views stay null after the BOOT or offline path of onCreate, which is why onKeyDown and
     * onOptionsItemSelected check webView first.
     */
    public WebView webView, backgroundWebView;
    public PushManager pushManager;
    public DrawerLayout drawerLayout;
    public Menu menu;

    /**
     * InstallReceiver may fill referrer and referralId from outside. When referrer is still empty,
     * onCreate falls back to the stored value before building homeUrl.
     */
    public String homeUrl = "", referralId="", referrer="", userId = "";

    boolean sendEndpointArn = false;

    private Dialog dialog = null;
    final String TAG = MainActivity.class.getSimpleName();

    private final String emptyString = "";

    boolean loadingVisible = false;
    boolean initialPageLoaded = false, navigatedAfterLoad = false;
    private boolean firstLoad = true;

    String advertisingId = null;
    private String pendingUrl = null;

    /**
     * Inside this class pressState is reset to 1 on resume and on destroy, and otherwise changes
     * only through setPressState.
     */
    private int pressState = 1;

    // Flag to indicate App is dying
    boolean closing = false;

    // Define the request code when we sign in with our Google account.
    Integer signInRequestCode = 1;

    Boolean adShown = false;
    Boolean ratingShown = false;

    /**
     * onActivityResult routes results by request code: signInRequestCode (1) for Google sign-in
     * and this 500 for app invites.
     */
    final Integer inviteRequestCode = 500;

    /**
     * The catch is empty, so a missing action bar leaves the title setting unchanged instead of
     * aborting onCreate.
     */
    private void setupToolbar(Bundle savedInstanceState) {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        try {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        } catch(Exception e){

        }

        // Restore the toolbar title saved before the activity was re-created
        if (savedInstanceState != null) {
            assert getSupportActionBar() != null;
            // The title is read under the empty-string key that onSaveInstanceState writes it
            // under, so the two keys must stay equal.
            getSupportActionBar().setTitle(savedInstanceState.getCharSequence(""));
        }
    }

    /**
     * On success it loads the server's Google session URL with the encoded referral id and the
     * server auth code, and re-shows a hidden action bar. It then starts ProfilePicTask with a
     * JSON of name, email and photo URL and logs a Login/Google event. On failure it offers a
     * retry dialog. Either way auto-management of googleApiClient is stopped; loginWithGoogle
     * builds a new client on every call.
     */
    private void handleSignInResult(com.google.android.gms.auth.api.signin.GoogleSignInResult result) {
        Log.d("AUTH", "handleSignInResult: Status="+result.getStatus()+com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes.getStatusCodeString(result.getStatus().getStatusCode())+" Success="+ result.isSuccess() );

        if( result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            Log.d("AUTH", "Token received");
            webView.loadUrl("https://www.offers.example/auth_oa2/session/google?&referral_id=" + Uri.encode(referralId) + "&code=" + acct.getServerAuthCode());
            if (getSupportActionBar() != null && !getSupportActionBar().isShowing()) {
                getSupportActionBar().show();
            }

            try {
                JSONObject user = new JSONObject();

                user.put("name", acct.getDisplayName());
                user.put("email", acct.getEmail());
                user.put("photo_url", acct.getPhotoUrl());

                new ProfilePicTask(this, user).execute();
            } catch( Exception e ) {
                e.printStackTrace();
            }

            MyApp.tracker.send( new com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory("Login").setAction("Google").build());
        } else {
            // Signed out, show unauthenticated UI.
            showLoginFailedDialog("Google");
        }
        googleApiClient.stopAutoManage(this);

    }

    /**
     * Handles two custom actions. For "sns-notification", a URL-encoded "url" inside the "data"
     * bundle is decoded, loaded in webView and counted as an analytics event. For "DEEPLINK", the
     * data URI is handed to a Branch session with a DeepLinkListener. Any exception, including one
     * from a null action or missing extras, is caught and logged.
     */
    private void processIntent(Intent intent){
        try {
            if (intent.getAction().equals("sns-notification") && intent.getExtras().containsKey("data")) {
                String url = null;

                if(intent.getExtras().getBundle("data").containsKey("url")) {
                    url = intent.getExtras().getBundle("data").getString("url");
                }
                if(url!=null) {
                    webView.loadUrl(URLDecoder.decode(url, "UTF-8"));
                    MyApp.tracker.send(new com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory("Intent").setAction("SNS_PUSH").build());
                }
            } else if (intent.getAction().equals("DEEPLINK") ){
                io.branch.referral.Branch.getInstance(this.getApplicationContext()).initSession(new DeepLinkListener(this), intent.getData(), this);
            }
        } catch(Exception e){
            e.printStackTrace();
            Log.d("processIntent", e.toString());
        }

    }

    public void setPressState(Integer state){
        pressState = state;
    }

    /**
     * "Yes" passes the same provider name to LoginProviderDialogListener, so the retry targets the
     * provider that failed.
     */
    protected void showLoginFailedDialog(String provider){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Sorry! Login failed. Would you like to try again?")
                .setNegativeButton("No", new DismissMainDialogListener(this))
                .setPositiveButton("Yes", new LoginProviderDialogListener(this, provider) );

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * When the Facebook SDK reports that the invite dialog cannot be shown, the call does nothing.
     */
    public void shareOnFacebook(String applinkUrl, String referralCode, String previewImageUrl){
        if(com.facebook.share.widget.AppInviteDialog.canShow()) {
            com.facebook.share.widget.AppInviteDialog.show(this, new com.facebook.share.model.AppInviteContent.Builder()
                    .setApplinkUrl(applinkUrl)
                    .setPreviewImageUrl(previewImageUrl)
                    .build());
        }
    }

    /**
     * The referral code travels twice, as referral_id and as utm_term, next to fixed utm_source
     * and utm_campaign values. The result returns to onActivityResult under inviteRequestCode.
     */
    public void sendAppInvite(String title, String text, String link, String referralCode, String logoLink){
        Map<String,String> mapData = new HashMap<String, String>();
        mapData.put("referral_id", referralCode);
        mapData.put("utm_source", "user-invites");
        mapData.put("utm_term", referralCode);
        mapData.put("utm_campaign", "app-invites");

        Intent intent = new com.google.android.gms.appinvite.AppInviteInvitation.IntentBuilder("Send Google App Invites")
                .setMessage(title)
                .setAdditionalReferralParameters(mapData)
                .setDeepLink(Uri.parse(link))
                .setCustomImage(Uri.parse(logoLink))
                .setCallToActionText("FREE INSTALL")
                .setGoogleAnalyticsTrackingId("UA-XXXXXXXX-X")
                .build();

        startActivityForResult(intent, inviteRequestCode);
    }

    /**
     * The JSON must have "name"; without it getString throws and the update stops after logging.
     * The stored "profile_pic" file is shown only when it exists and the JSON has no "logout" key;
     * otherwise the default icon is used. Example: {"name":"A","email":"a@b"} shows "A" and "a@b"
     * on two lines.
     */
    public void updateProfileView(JSONObject user){
        try {
            View header = ((NavigationView) findViewById(R.id.nav_view)).getHeaderView(0);
            File file = new File(getFilesDir(), "profile_pic");
            CircleImageView image = header.findViewById(R.id.profile_pic);
            // First check if file exists
            if( file.exists() && !user.has("logout") ) {
                image.setImageDrawable(Drawable.createFromPath(getFilesDir().getAbsolutePath() + "/profile_pic"));
            } else {
                image.setImageResource(R.drawable.icon_64x64);
            }

            TextView userNameView = header.findViewById(R.id.user_name);
            String userName = user.getString("name");
            // showLoggedOutProfile sends an empty email, which still adds a newline after the
            // name.
            userNameView.setText(userName + (user.has("email")?"\n"+user.getString("email"):""));
        } catch(Exception e){
            Log.e("Error", e.toString());
            e.printStackTrace();
        }
    }

    /**
     * interstitialAd is created only on the connected path of onCreate, and it is shown only once
     * its load has completed.
     */
    public void showInterstitialAd(){
        // Show interstitial ad
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * The task is built as a field initializer, before onCreate runs, and executed once there. An
     * AsyncTask instance can be executed only once.
     */
    AdvertisingIdTask backgroundTask = new AdvertisingIdTask(this);


    /**
     * Each call starts a new plain thread running DelayedInitTask. onCreate calls this on both the
     * BOOT path and the connected path.
     */
    public void startBackgroundWork(){
        // Start a new Background thread to handle Async work
        new Thread(new DelayedInitTask(this)).start();
    }

    /**
     * onResume registers this receiver for "sns-notification" local broadcasts and onPause
     * unregisters it, so it only hears them while the activity is in the foreground.
     */
    private final BroadcastReceiver snsReceiver = new NotificationReceiver(this);

    /**
     * The device is registered with the AWS push manager. Only if registration succeeded is push
     * enabled, the default SNS topic subscribed and EndpointArnUpdater posted to the UI thread, so
     * it runs there whatever thread called this method. The Google Play services check only logs
     * problems. When services are available and the activity was started with the BOOT extra, it
     * sets closing and finishes.
     */
    public void initPushAndServices(){
        // initialize the push manager
        pushManager = AWSMobileClient.defaultMobileClient().getPushManager();

        pushManager.registerDevice();

        if (pushManager.isRegistered()) {
            try {
                pushManager.setPushEnabled(true);

                final com.amazonaws.mobile.push.SnsTopic defaultTopic = pushManager.getDefaultTopic();
                pushManager.subscribeToTopic(defaultTopic);

                // also update the device attributes in the UI
                this.runOnUiThread(new EndpointArnUpdater(this));
            } catch (AmazonClientException e) {
                Log.e(TAG, "Failed to change push notification status", e);
            }
        }

        // Check Google Services availability
        com.google.android.gms.common.GoogleApiAvailability googleServicesAvailability = com.google.android.gms.common.GoogleApiAvailability.getInstance();
        int resultCode = googleServicesAvailability.isGooglePlayServicesAvailable(this);
        // 0 means the services are available
        if (resultCode != 0) {
            String errorString = googleServicesAvailability.getErrorString(resultCode);
            Log.e(TAG, "Google Services Availability Error: " + errorString + " (" + resultCode + ")");
            if(googleServicesAvailability.isUserResolvableError(resultCode)){
                Log.e(TAG, "Google Services Error is user resolvable.");
            } else {
                Log.e(TAG, "Google Services Error is NOT user resolvable.");
            }
        } else {
            // Started at boot: close again
            if(getIntent().getBooleanExtra("BOOT",false)){
                closing = true;
                finish();
            }
        }
    }

    /**
     * Exit, through ExitConfirmListener, is the only button offered.
     */
    protected void showNoInternetDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("No Internet Connection Detected. Please, connect " +
                " to internet & re-open again")
                .setPositiveButton("Exit", new ExitConfirmListener(this));

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * The Google sign-in code is checked first. Any other code goes to Facebook's callbackManager
     * if loginWithFacebook has created one. The invite check runs separately afterwards. Example:
     * request 500 with RESULT_OK is first passed to callbackManager, then logs the number of sent
     * invitation ids as AppInvites-Count.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        Log.d(TAG,"onActivityResult: resultCode="+resultCode);
        super.onActivityResult(requestCode,resultCode,data);

        // Result returned from launching the Google sign-in intent
        if (requestCode == signInRequestCode) {
            com.google.android.gms.auth.api.signin.GoogleSignInResult result = com.google.android.gms.auth.api.Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        } else if(callbackManager !=null){
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == inviteRequestCode && resultCode == RESULT_OK) {
            // Get the invitation IDs of all sent messages
            String[] ids = com.google.android.gms.appinvite.AppInviteInvitation.getInvitationIds(resultCode, data);
            MyApp.tracker.send(new com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory("Share").setAction("AppInvites-Count").setValue(ids.length).build());
        }
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The instance is published first, so receivers and helpers that go through
        // MyApp.mainActivity find it even on the BOOT path, where no views exist.
        MyApp.mainActivity = this;

        // This runs on every creation, including BOOT starts. Further startService calls reach the
        // running service instead of creating a second one.
        startService(new Intent(this, ChatHeadService.class));

        // Run the background task
        backgroundTask.execute();

        com.facebook.FacebookSdk.sdkInitialize(getApplicationContext());
        com.facebook.appevents.AppEventsLogger.activateApp(this);
        AWSMobileClient.initializeMobileClientIfNecessary(this);

        // A BOOT start never calls setContentView, so toolbar, webView and the other views stay
        // null and only background work runs.
        if(getIntent().getBooleanExtra("BOOT",false)){
            moveTaskToBack(true);
            startBackgroundWork();
        } else {
            setContentView(R.layout.activity_main);
            setupToolbar(savedInstanceState);

            // Set up the drawer.
            drawerLayout = findViewById(R.id.drawer_layout);

            if (drawerLayout != null) {
                android.support.v7.app.ActionBarDrawerToggle toggle = new android.support.v7.app.ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
                drawerLayout.addDrawerListener(toggle);
                toggle.syncState();
            }

            // Left Navigation drawer
            new NavigationLoadTask(this, this, "left").execute();
            toolbar.setNavigationIcon(R.mipmap.ic_menu);

            //Instance of ConnectivityManager Class to check connectivity
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    getSystemService(CONNECTIVITY_SERVICE);

            // Without an active, connected network the whole web and ad setup is skipped.
            if (connectivityManager.getActiveNetworkInfo() != null &&
                    connectivityManager.getActiveNetworkInfo().isConnected()) {
                SharedPreferences prefs = getSharedPreferences("com.belritor.app1", MODE_PRIVATE);

                // The attribution postback runs on every online start until an "attributionId"
                // preference exists; this method never writes that key.
                if( prefs.getString("attributionId", "").equals("") ){
                    String attributionId = AttributionHelper.getAttributionId(getContentResolver());
                    new AttributionPostbackTask(this).execute(attributionId);
                }
                // Falls back to the value InstallReceiver.saveReferrer stored, or "" when none has
                // been saved.
                if(referrer.equals("")||referrer==null){
                    referrer = prefs.getString("referrer", "");
                }

                // Show the saved profile
                try{
                    if( prefs.getString("profile", null)!=null ){
                        updateProfileView(new JSONObject(prefs.getString("profile", null)));
                    }
                } catch(Exception e){e.printStackTrace();}

                // The URL carries, in order: app id and version, Android release, device id, SIM
                // operator, ANDROID_ID, connection type and referrer, with demo=1 added on debug
                // builds. Example: getTypeName "WIFI" becomes connection_type=wifi.
                homeUrl = "https://www.offers.example/startapp/?app=1&version=1.25&os_version=" + Build.VERSION.RELEASE;

                // Below Android M the telephony values are read directly. From M onward this
                // branch is skipped and both stay empty, giving "device_id=&operator=".
                String deviceId = "", simCarrier = "";
                // Load the phone's details
                if(android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

                    deviceId = telephonyManager.getDeviceId();
                    simCarrier = telephonyManager.getSimOperatorName().toLowerCase();
                }
                homeUrl += "&device_id=" + deviceId + "&operator=" + simCarrier;

                String uuid = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
                homeUrl += "&uuid=" + uuid + "&connection_type=" + connectivityManager.getActiveNetworkInfo().getTypeName().toLowerCase() + "&referrer=" + referrer;

                if (BuildConfig.BUILD_TYPE.equals("debug")) {
                    homeUrl += "&demo=1";
                }

                progressBar = findViewById(R.id.progressbar);
                progressBar.setProgress(0);
                progressBar.setMax(100);


                // Background webview
                backgroundWebView = findViewById(R.id.webviewbg);

                // The background view gets JavaScript and MainWebViewClient but no "Android"
                // interface, unlike webView.
                backgroundWebView.setWebChromeClient(new WebChromeClient());
                backgroundWebView.getSettings().setJavaScriptEnabled(true);

                backgroundWebView.setWebViewClient(new MainWebViewClient(this));


                webView = findViewById(R.id.webview);

                // Layer type by API level
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // Hardware layers are used from KitKat on and software layers from Honeycomb
                    // up to Jelly Bean. Below Honeycomb setLayerType is not called.
                    webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
                }

                webView.setWebViewClient(new PageLoadWebViewClient(this));


                WebSettings webSettings = webView.getSettings();
                webSettings.setJavaScriptEnabled(true);

                webView.addJavascriptInterface(new WebAppInterface(this, webView), "Android");
                webView.setWebChromeClient(new AppWebChromeClient(this));
                String ua = webSettings.getUserAgentString();
                // Only the app name is appended here; BrowserActivity adds "/Browser" on top.
                webSettings.setUserAgentString(ua + "/" + getString(R.string.app_name));
                webView.loadUrl(homeUrl);

                // This runs after loadUrl(homeUrl), so a notification or deep-link URL replaces
                // the home load that has just started.
                processIntent(getIntent());

                startBackgroundWork();

                MyApp.tracker.setScreenName("App Started");
                MyApp.tracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());

                // Create the interstitial
                interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
                interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

                // AdLoadListener receives this activity; showInterstitialAd shows the ad only once
                // it reports loaded.
                interstitialAd.setAdListener(new AdLoadListener(this));
                AdRequest adRequest = new AdRequest.Builder().build();

                interstitialAd.loadAd(adRequest);

            } else {
                showNoInternetDialog();
            }
        }
    }

    /**
     * The menu is kept in a field so code outside this callback can reach its items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu items for use in the action bar
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main, menu);
        this.menu = menu;
        return true;
    }

    @Override
    public void onDestroy() {
        pressState = 1;
        closing = true;
        super.onDestroy();
    }

    /**
     * Only ACTION_DOWN is handled. Back first walks webView's history and shows the exit dialog
     * only when there is no history or no webView; either way the key is consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (webView != null && webView.canGoBack()) {
                        webView.goBack(); // Go to the webpage history instead of exiting the application
                    } else {
                        showExitDialog();
                    }
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * An intent delivered to an existing instance gets the same notification and deep-link
     * handling as the launch intent.
     */
    @Override
    protected void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        processIntent(intent);
    }

    /**
     * Home, refresh, invite and balance all act on webView; any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        // Started without a connection, there is no page to load
        if (webView == null) return super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case R.id.action_home:
                webView.loadUrl("https://www.offers.example/");
                break;
            case R.id.action_refresh:
                webView.reload();
                break;
            case R.id.action_invite:
                webView.loadUrl("https://www.offers.example//member/invite");
                break;
            case R.id.action_balance:
                webView.loadUrl("https://www.offers.example//member");
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();
        android.support.v4.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(snsReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();

        pressState = 1;

        if(pendingUrl!=null){
            webView.loadUrl(pendingUrl);
            pendingUrl=null;
        }

        android.support.v4.content.LocalBroadcastManager.getInstance(this).registerReceiver(snsReceiver, new IntentFilter("sns-notification"));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Save the preferred title so we can restore it later during
        // #onCreate(Bundle)
        if (toolbar != null) {
            outState.putCharSequence("", toolbar.getTitle());
        }
    }

    /**
     * Exit goes to ExitDialogListener and Cancel to NoOpClickListener.
     */
    public void showExitDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to exit app?")
                .setPositiveButton("Exit", new ExitDialogListener(this))
                .setNegativeButton("Cancel", new NoOpClickListener(this));

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Each call creates a new CallbackManager and registers FacebookLoginCallback with the shared
     * LoginManager, asking for email and public_profile. The result returns through
     * onActivityResult, which forwards it because its request code differs from signInRequestCode.
     */
    public void loginWithFacebook(){
        Log.d("FBAUTH", "authorizeFacebookSSO");

        callbackManager = com.facebook.CallbackManager.Factory.create();

        // Register the callback with LoginManager
        com.facebook.login.LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(this));

        com.facebook.login.LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile"));
    }

    /**
     * Asks for email, profile and a server auth code for R.string.server_client_id, and builds an
     * auto-managed GoogleApiClient with GoogleConnectionListener. It starts sign-in under
     * signInRequestCode, so onActivityResult passes the result to handleSignInResult.
     */
    protected void loginWithGoogle() {
        String googleClientId = BuildConfig.BUILD_TYPE.equals("debug") ?
                "YOUR_DEBUG_CLIENT_ID.apps.googleusercontent.com" :
                "YOUR_RELEASE_CLIENT_ID.apps.googleusercontent.com";

        Log.d("AUTH","CLIENT ID="+googleClientId);

        com.google.android.gms.auth.api.signin.GoogleSignInOptions.Builder builder = new com.google.android.gms.auth.api.signin.GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);

                GoogleSignInOptions gso = builder
                .requestServerAuthCode(getString(R.string.server_client_id))
                .requestEmail()
                .requestProfile()
                .build();

        // Build a GoogleApiClient with access to the Google Sign-In API and the
                // options specified by gso.
        googleApiClient = new com.google.android.gms.common.api.GoogleApiClient.Builder(this).enableAutoManage(this, new GoogleConnectionListener(this))
                .addApi(com.google.android.gms.auth.api.Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        startActivityForResult(com.google.android.gms.auth.api.Auth.GoogleSignInApi.getSignInIntent(googleApiClient), signInRequestCode);

    }

    // Show the logged-out header in the drawer
    public void showLoggedOutProfile(){
        // The "logout" key makes updateProfileView show the default icon even when a profile
        // picture is stored.
        JSONObject profile =  new JSONObject();

        try{
            profile.put("name", "Please, login.");
            profile.put("email","");
            profile.put("logout", 1);
            updateProfileView(profile);
        } catch(Exception e){
            Log.e("Error", e.toString());
            e.printStackTrace();
        }
    }

    /**
     * The inflated view is handed to RatingDialogListener. The Show-Dialog event is sent right
     * after show, whatever the user then picks.
     */
    public void showRatingDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Get the layout inflater
        LayoutInflater inflater = getLayoutInflater();

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        View dialogView = inflater.inflate(R.layout.rating_dialog, null);

        builder.setView(dialogView)
                // Add action buttons
                .setPositiveButton("Rate", new RatingDialogListener(this, dialogView))
                .setNegativeButton("Cancel", new CancelMainDialogListener(this));

        AlertDialog dialog = builder.create();
        dialog.show();

        MyApp.tracker.send(new com.google.android.gms.analytics.HitBuilders.EventBuilder()
                        .setCategory("Rating").setAction("Show-Dialog").build());
    }

}
