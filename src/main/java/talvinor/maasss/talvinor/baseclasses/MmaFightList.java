/*
 * Lists the videos of one category fetched page by page from a web service, with keyword search,
 * category switching from a popup menu, a banner ad and a subscription check before any video
 * opens. getVideoMethod and getSearchMethod start a worker thread that runs allpostData or
 * allpostsearchData; these turn the JSON reply into VideoModel rows and post a message to handler,
 * which runs on the main thread. On SUCCESS the handler replaces the static videoModel list,
 * builds a MyAdapterList over it and starts ImageAsync, which downloads the thumbnails and swaps
 * them into imageList as one list. Row clicks read videoModel by position and need a weekly or
 * monthly flag from SubscriptionPreferences. The billing listeners keep those flags in step with
 * the store's inventory and with new purchases. handler must exist before the first load, because
 * the worker thread posts to it.
 */
package talvinor.maasss.talvinor.baseclasses;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.maasss.talvinor.R;

import talvinor.maasss.talvinor.baseclasses.sharedpreferences.SubscriptionPreferences;
import talvinor.maasss.talvinor.util.IabHelper;
import talvinor.maasss.talvinor.util.IabResult;
import talvinor.maasss.talvinor.util.Inventory;
import talvinor.maasss.talvinor.util.Purchase;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener for the back, menu and search views; onClick tells them
 * apart by comparing view identity.
 */
@SuppressLint("NewApi")
public class MmaFightList extends Activity implements OnClickListener,
        Constants {

    ImageButton back_btn, menu_btn;
    EditText searchEdit;
    ImageView searchbtn, pg_bar;
    ProgressDialog progressdialog;
    Intent in;
    public static final int DIALOG_LOADING = 1;
    /**
     * Rows of the page on screen. Each SUCCESS message replaces the whole list, and row clicks and
     * both adapters read it by position. Being static, there is one list per process, not one per
     * instance.
     */
    public static ArrayList<VideoModel> videoModel = new ArrayList<VideoModel>();

    VideoModel video_model_obj;
    /**
     * Sent as the cat_id query parameter. It comes from the CATEGORY extra, and the popup menu can
     * overwrite it with "1" to "5".
     */
    String cat_id = "";
    String valuetitle = "";
    /**
     * Trimmed search text, set by Validation and read only by allpostsearchData.
     */
    String search_value = "";
    ArrayList<String> videolist = new ArrayList<String>();
    /**
     * Thumbnails in the same order as videoModel. The adapters draw them only while both lists are
     * the same size, so rows show text alone until a full set has arrived.
     */
    ArrayList<Drawable> imageList = new ArrayList<Drawable>();

    private static final String TAG = MmaFightList.class.getSimpleName();

    Dialog pg_dialog;


    String[] itemname = {
            "MMA Fight",
            "MMA Fight",
            "MMA Fight",
            "MMA Fight",
            "MMA Fight",
            "MMA Fight",
            "MMA Fight ",
            "MMA Fight "
    };

    /**
     * Position of the last row opened, also passed to MainActivity as INDEX.
     */
    static int index_value = -1;


    /**
     * Stops a second tap from stacking a second subscription dialog. Every dialog button, a
     * cancel, pause, stop, destroy and back clear it again.
     */
    static private boolean isDialogOpen = false;
    // In-app Billing
    IabHelper mHelper;
    /**
     * Product ids used to launch the purchase flow and to look up the subscription in the
     * inventory and purchase listeners.
     */
    private static final String SKU_WEEKLY_SUBSCRIPTION = "40_rs_1_week";
    private static final String SKU_30_DAY_SUBSCRIPTION = "160_rs_1_month";

    // Stores the state of the owned subscriptions in the preferences
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener =
            new IabHelper.QueryInventoryFinishedListener() {
                // Copies ownership into preferences. A flag is set when its purchase exists with
                // state 0 and removed in every other case, so an absent subscription clears a flag
                // stored earlier. Each SKU is checked on its own, so both flags can be set
                // together.
                public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                    Log.d(TAG, "Query inventory finished.");

                    // if we were disposed of in the meantime, quit.
                    if (mHelper == null) return;

                    // On failure the stored flags are left as they were.
                    if (result.isFailure()) {
                        complain("Failed to query inventory: " + result);
                        return;
                    }

                    Log.d(TAG, "Query inventory was successful.");
                    Purchase monthlyPurchase = inventory.getPurchase(SKU_30_DAY_SUBSCRIPTION);
                    Purchase weeklyPurchase = inventory.getPurchase(SKU_WEEKLY_SUBSCRIPTION);
                    if (monthlyPurchase != null && monthlyPurchase.getPurchaseState() == 0) {
                        new SubscriptionPreferences().setMonthlySubscription(MmaFightList.this);
                    } else {
                        new SubscriptionPreferences().removeMonthlySubscription(MmaFightList.this);
                    }
                    if (weeklyPurchase != null && weeklyPurchase.getPurchaseState() == 0) {
                        new SubscriptionPreferences().setWeeklySubscription(MmaFightList.this);
                    } else {
                        new SubscriptionPreferences().removeWeeklySubscription(MmaFightList.this);
                    }
                }
            };

    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener =
            new IabHelper.OnIabPurchaseFinishedListener() {
                // Runs after the store's purchase screen returns through onActivityResult. It only
                // ever sets flags. A failed or unverified purchase shows an alert and changes
                // nothing.
                public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
                    Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

                    // if we were disposed of in the meantime, quit.
                    if (mHelper == null) return;

                    if (result.isFailure()) {
                        complain("Error purchasing: " + result);
                        return;
                    }
                    if (!verifyDeveloperPayload(purchase)) {
                        complain("Error purchasing. Authenticity verification failed.");
                        return;
                    }

                    Log.d(TAG, "Purchase successful.");
                    // The two SKU checks are independent ifs. A purchase that matches neither SKU,
                    // or has a state other than 0, shows no thank-you and sets nothing.
                    if (purchase.getSku().equals(SKU_30_DAY_SUBSCRIPTION)) {
                        /*
                         * purchasing month subscription
                         */
                        if (purchase.getPurchaseState() == 0) {
                            new SubscriptionPreferences().setMonthlySubscription(MmaFightList.this);
                            alertShow("Thank you for subscribing one month!");

                        }


                    }
                    if (purchase.getSku().equals(SKU_WEEKLY_SUBSCRIPTION)) {
                        /*
                         * purchasing week subscription
                         */
                        if (purchase.getPurchaseState() == 0) {
                            new SubscriptionPreferences().setWeeklySubscription(MmaFightList.this);
                            alertShow("Thank you for subscribing weekly!");

                        }

                    }

                }
            };

    /**
     * Created in onCreate on the main thread, so messages posted from worker threads run on the UI
     * thread.
     */
    Handler handler;
    Drawable d1;
    Button btnLoadMore, btnLoadPrevious;
    private AdView adView;
    /**
     * The lastItem value from the last time the list reached its bottom. It lets the bottom branch
     * hide Previous only once for each new bottom position.
     */
    int preLast;
    /**
     * Values of Message.what that the worker methods send to handler. The switch there gives the
     * meaning of each one.
     */
    final int SUCCESS = 2;

    final int ERROR = 1;
    final int UPDATEERROR = 3;
    final int UPDATESUCCESS = 4;
    ListView lv;
    /**
     * One-based page number sent to the listing service. Load more raises it before fetching, and
     * Previous lowers it but never below 1.
     */
    int page = 1;
    /**
     * Passed to launchPurchaseFlow; onActivityResult gives every result to mHelper, which checks
     * this code to pick out purchase results.
     */
    private static final int RC_REQUEST = 10001; // arbitrary but must be > 0

    Integer[] imgid = {
            R.drawable.thumb_img,
            R.drawable.thumb_img,
            R.drawable.thumb_img,
            R.drawable.thumb_img,
            R.drawable.thumb_img,
            R.drawable.thumb_img,
            R.drawable.thumb_img,
            R.drawable.thumb_img,


    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, which a window feature request must precede.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mma_fight);
        // Keeps the screen on while this activity shows and keeps the keyboard hidden until the
        // search field is tapped.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        back_btn = (ImageButton) findViewById(R.id.back);
        menu_btn = (ImageButton) findViewById(R.id.menu);
        searchEdit = (EditText) findViewById(R.id.search_edit);
        searchbtn = (ImageView) findViewById(R.id.searchbtn);
        pg_bar = (ImageView) findViewById(R.id.pgimage);
        searchbtn.setOnClickListener(this);
        back_btn.setOnClickListener(this);
        menu_btn.setOnClickListener(this);
        lv = (ListView) findViewById(R.id.listView);

        // The banner is built in code and added to the layout by showAdView; onPause, onStop and
        // onDestroy pause and destroy it.
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        LinearLayout layout = (LinearLayout) findViewById(R.id.linearLayout);
        showAdView(this, layout);

        btnLoadMore = (Button) findViewById(R.id.btn_more);
        btnLoadMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disables the list until the next handler message turns it back on. If the fetch
                // fails or returns no rows, page stays raised and the old rows stay visible.
                lv.setFocusable(false);
                lv.setEnabled(false);
                page++;
                getVideoMethod();
            }
        });
        btnLoadPrevious = (Button) findViewById(R.id.btn_previous);
        btnLoadPrevious.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Keeps page at 1 or above; on page 1 the tap does nothing.
                if (page > 1) {
                    page--;
                    lv.setFocusable(false);
                    lv.setEnabled(false);
                    getVideoMethod();
                }
            }
        });

        // Shows Load more near the bottom or once past the sixth row, and Previous at the top of
        // later pages. Example: first 8, visible 5, total 13 gives lastItem 13, equal to the
        // total, so Previous hides and Load more shows because 13 > 5. With only 4 rows, lastItem
        // 4 is not above 5, so Load more stays hidden.
        lv.setOnScrollListener(new OnScrollListener() {


            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

                final int lastItem = firstVisibleItem + visibleItemCount;
                Log.e("firstVisibleItem", "" + firstVisibleItem);
                Log.e("visibleItemCount", "" + visibleItemCount);
                if (lastItem == totalItemCount) {
                    if (preLast != lastItem) {
                        preLast = lastItem;
                        btnLoadPrevious.setVisibility(View.GONE);

                    }
                    if (lastItem > 5) {
                        btnLoadMore.setVisibility(View.VISIBLE);
                        btnLoadPrevious.setVisibility(View.GONE);
                    }
                }
                // At the top on page 2 or later, Previous replaces Load more. The check below can
                // undo this only when firstVisibleItem is above 5, which cannot happen at the same
                // time.
                if (firstVisibleItem == 0) {
                    if (page > 1) {
                        btnLoadPrevious.setVisibility(View.VISIBLE);
                        btnLoadMore.setVisibility(View.GONE);

                    }
                }
                // Past the sixth row, Load more shows even when the bottom is not yet reached.
                if (firstVisibleItem > 5) {
                    btnLoadMore.setVisibility(View.VISIBLE);
                    btnLoadPrevious.setVisibility(View.GONE);
                }
            }
        });


        try {
            // Loads the animated busy indicator from a raw resource. If reading it throws
            // IOException, the error is swallowed and pg_bar keeps its layout image.
            progressAnimation = new GifAnimationDrawable(getResources().openRawResource(
                    R.raw.pg_img));
            progressAnimation.setOneShot(false);
            if (progressAnimation != null) {
                pg_bar.setImageDrawable(progressAnimation);

            }
            // The restart argument of true asks the drawable to start again from its first frame.
            pg_bar.getDrawable().setVisible(true, true);
            pg_bar.setFocusable(false);
        } catch (IOException e) {
        }

        in = getIntent();
        // The TITLE extra is required, since equals is called on it directly. A title that matches
        // none of the five values keeps the layout's default header.
        valuetitle = in.getStringExtra("TITLE");
        cat_id = in.getStringExtra("CATEGORY");
        if (valuetitle.equals("MMA")) {
            findViewById(R.id.linear1).setBackgroundResource(R.drawable.mmaheading);
        }
        if (valuetitle.equals("BOXING")) {
            findViewById(R.id.linear1).setBackgroundResource(R.drawable.boxing_heading);
        }
        if (valuetitle.equals("PRO WRESTLING")) {
            findViewById(R.id.linear1).setBackgroundResource(R.drawable.wrestling_hea);
        }
        if (valuetitle.equals("LIVE EVENT")) {
            findViewById(R.id.linear1).setBackgroundResource(R.drawable.liveevent_heading);
        }
        if (valuetitle.equals("MORE")) {
            findViewById(R.id.linear1).setBackgroundResource(R.drawable.more_header);
        }
        lv.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View myView,
                                    int position, long mylng) {

                // Without a weekly or monthly flag the click is dropped, and the subscription
                // dialog opens unless one is already showing.
                SubscriptionPreferences subscription = new SubscriptionPreferences();
                if (!subscription.isWeeklySubscribed(MmaFightList.this)
                        && !subscription.isMonthlySubscribed(MmaFightList.this)) {
                    if (!isDialogOpen)
                        showDialog();
                    return;
                }
                index_value = position;
                // position indexes the static list, the same list the current adapter was built
                // from, so a row and its details match.
                String title = videoModel.get(position).getTitle();
                String description = videoModel.get(position).getDescription();
                String video_url = videoModel.get(position).getVideolink();

                // The video's title, description, link and position go to MainActivity as extras.
                Intent in = new Intent(getApplicationContext(), MainActivity.class);
                in.putExtra("Title", title);
                in.putExtra("DESCRIPTION", description);
                in.putExtra("VIDEOURL", video_url);
                in.putExtra("INDEX", position);
                startActivity(in);

            }
        });
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // every message ends a load, and paging disables the list until then
                lv.setFocusable(true);
                lv.setEnabled(true);
                switch (msg.what) {
                    // Sent for a null body, a JSON error, and a search whose status is not "1" or
                    // that finds no rows.
                    case ERROR:
                        pg_bar.setVisibility(View.GONE);
                        Toast.makeText(MmaFightList.this, "No result found",
                                Toast.LENGTH_LONG).show();
                        break;
                    case SUCCESS:
                        pg_bar.setVisibility(View.GONE);
                        lv.setFocusable(true);
                        lv.setEnabled(true);
                        btnLoadMore.setVisibility(View.GONE);
                        // Load more is hidden here and comes back through the scroll listener.
                        if (page > 1)
                            btnLoadPrevious.setVisibility(View.VISIBLE);
                        else
                            btnLoadPrevious.setVisibility(View.GONE);
                        // The worker's new list replaces videoModel. imageList is cleared before
                        // the adapter is built, so the new rows show text only until ImageAsync
                        // completes.
                        videoModel = (ArrayList<VideoModel>) msg.obj;
                        imageList.clear();
                        MyAdapterList adap = new MyAdapterList(getApplicationContext(),
                                videoModel);
                        lv.setAdapter(adap);
                        // Always true right after the clear, so every SUCCESS starts a fresh
                        // thumbnail download.
                        if (imageList.size() == 0) {
                            new ImageAsync().execute();
                        }
                        break;
                    // Sent for any exception other than JSON parsing, such as a network failure or
                    // an HTTP error status.
                    case UPDATEERROR:
                        pg_bar.setVisibility(View.GONE);
                        Toast.makeText(MmaFightList.this,
                                "Network Connection not available! Please check your settings.", Toast.LENGTH_LONG).show();
                        break;
                    // Sent when the listing status is not "1" or the page is empty. It only hides
                    // the indicator and leaves the current rows in place.
                    case UPDATESUCCESS:
                        pg_bar.setVisibility(View.GONE);
                        break;
                }
            }
        };
        // The first load starts here, after handler has been assigned, because the worker thread
        // posts its result to handler.
        getVideoMethod();
        // In-app Billing
        mHelper = new IabHelper(this, getResources().getString(
                R.string.base64EncodedPublicKey));
        mHelper.enableDebugLogging(true);
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                if (!result.isSuccess()) {
                    complain("Problem setting up in-app billing: " + result);
                    return;
                } else {
                    // Covers a helper disposed by onStop or onDestroy before setup finished.
                    if (mHelper == null) {
                        return;
                    }
                    mHelper.queryInventoryAsync(mGotInventoryListener);
                }
            }
        });

    }

    /**
     * Every billing problem is shown as a plain alert dialog.
     */
    void complain(String message) {
        alertShow(message);
    }

    /**
     * Shows the custom subscription dialog. Weekly and monthly dismiss it and start the purchase
     * flow, cancel only dismisses, and every path, including a tap outside, clears isDialogOpen.
     */
    public void showDialog() {
        isDialogOpen = true;

        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.custom_dialog, null);
        dialogBuilder.setView(dialogView);

        final AlertDialog dialog = dialogBuilder.create();
        dialog.show();
        // A tap outside cancels the dialog, which runs the cancel listener below and so clears the
        // flag.
        dialog.setCanceledOnTouchOutside(true);

        dialogView.findViewById(R.id.button_weekly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                dialog.dismiss();
                isDialogOpen = false;
                onClickWeeklySubscription();
            }
        });

        dialogView.findViewById(R.id.button_monthly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isDialogOpen = false;
                dialog.dismiss();
                onClickMonthSubscription();


            }
        });

        dialogView.findViewById(R.id.button_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isDialogOpen = false;

                dialog.dismiss();

            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog)
            {
                isDialogOpen = false;
            }
        });

    }

    /**
     * The purchase is launched with an empty developer payload. The result comes back by
     * onActivityResult, mHelper.handleActivityResult and then mPurchaseFinishedListener.
     */
    public void onClickMonthSubscription() {
        // if subscriptions are supported, then launch the subscription UI
        if (mHelper.subscriptionsSupported()) {
            String payload = "";
            Log.d(TAG, "Launching purchase flow for infinite gas subscription.");
            mHelper.launchPurchaseFlow(MmaFightList.this,
                    SKU_30_DAY_SUBSCRIPTION, IabHelper.ITEM_TYPE_SUBS,
                    RC_REQUEST, mPurchaseFinishedListener, payload);
        } else {
            complain("Subscriptions not supported on your device yet. Sorry!");
        }
    }

    /**
     * Same flow as onClickMonthSubscription, for the weekly SKU.
     */
    public void onClickWeeklySubscription() {
        // if subscriptions are supported, then launch the subscription UI
        if (mHelper.subscriptionsSupported()) {
            String payload = "";
            Log.d(TAG, "Launching purchase flow for infinite gas subscription.");
            mHelper.launchPurchaseFlow(MmaFightList.this,
                    SKU_WEEKLY_SUBSCRIPTION, IabHelper.ITEM_TYPE_SUBS,
                    RC_REQUEST, mPurchaseFinishedListener, payload);

        } else {
            complain("Subscriptions not supported on your device yet. Sorry!");
        }
    }

    /**
     * Only DIALOG_LOADING builds a dialog: a translucent, cancelable one that is kept in pg_dialog
     * so getSearchMethod can dismiss it. Any other id gets null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            case DIALOG_LOADING:
                pg_dialog = new Dialog(this,
                        android.R.style.Theme_Translucent);
                pg_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                pg_dialog.setContentView(R.layout.custom_progress_dialog);
                pg_dialog.setCancelable(true);
                pg_dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface arg0) {

                    }
                });
                dialog = pg_dialog;
                break;
            default:
                dialog = null;
        }
        return dialog;
    }

    @Override
    protected void onResume() {
        if (adView != null)
            adView.resume();
        // When MainActivity's static flag is set, it is cleared and the title, category and rows
        // are reloaded from the launching intent. This also replaces any category picked from the
        // popup menu.
        if (MainActivity.mainActivityFlag == true) {
            MainActivity.mainActivityFlag = false;
            valuetitle = in.getStringExtra("TITLE");
            cat_id = in.getStringExtra("CATEGORY");

            if (valuetitle.equals("MMA")) {
                findViewById(R.id.linear1).setBackgroundResource(R.drawable.mmaheading);
            }

            if (valuetitle.equals("BOXING")) {
                findViewById(R.id.linear1).setBackgroundResource(R.drawable.boxing_heading);
            }
            if (valuetitle.equals("PRO WRESTLING")) {
                findViewById(R.id.linear1).setBackgroundResource(R.drawable.wrestling_hea);
            }
            if (valuetitle.equals("LIVE EVENT")) {
                findViewById(R.id.linear1).setBackgroundResource(R.drawable.liveevent_heading);
            }
            if (valuetitle.equals("MORE")) {
                findViewById(R.id.linear1).setBackgroundResource(R.drawable.more_header);
            }


            getVideoMethod();

        }

        super.onResume();

    }

    /**
     * Runs the listing request on a new thread so that network work stays off the UI thread; the
     * result comes back only through handler. Loads are never cancelled, so overlapping loads are
     * handled in the order they finish, and the last SUCCESS decides the rows.
     */
    public void getVideoMethod() {

        pg_bar.setVisibility(View.VISIBLE);
        Thread t = new Thread() {
            public void run() {

                allpostData();
                if (pg_dialog != null) {
                }
            }
        };
        t.start();
    }

    /**
     * Same as getVideoMethod but for the search request. It also dismisses the loading dialog if
     * onCreateDialog has built one.
     */
    public void getSearchMethod() {
        pg_bar.setVisibility(View.VISIBLE);
        Thread t = new Thread() {
            public void run() {
                allpostsearchData();
                if (pg_dialog != null) {
                    pg_dialog.dismiss();
                }
            }
        };
        t.start();
    }

    public void allpostData() {
        // cat_id and page are joined into the query as they are. The request is sent as a POST
        // with no body.
        String url = "http://www.videoportal.example/admin/webservice/video-description.php?cat_id=" + cat_id + "&page=" + page;
        try {
            DefaultHttpClient hc = new DefaultHttpClient();
            // BasicResponseHandler returns the body as a string and throws for an HTTP status of
            // 300 or more, which the outer catch turns into UPDATEERROR.
            ResponseHandler<String> res = new BasicResponseHandler();
            HttpPost postMethod = new HttpPost(url);
            String result = hc.execute(postMethod, res);
            if (result != null) {
                try {
                    JSONObject response = new JSONObject(result);
                    // The reply must be a JSON object whose status is the string "1" and whose
                    // info holds the JSON array of videos.
                    if (response.getString("status").equals("1")) {
                        JSONArray jsonarray = new JSONArray(response
                                .getString("info"));
                        ArrayList<VideoModel> videos = new ArrayList<VideoModel>();
                        for (int i = 0; i < jsonarray.length(); i++) {
                            // Each item needs id, description, videolink, title and image. A
                            // missing key throws JSONException, so the whole page is dropped with
                            // ERROR.
                            JSONObject jsonObject = jsonarray.getJSONObject(i);
                            video_model_obj = new VideoModel();
                            video_model_obj.setId(jsonObject.getString("id"));
                            video_model_obj.setDescription(jsonObject.getString("description"));
                            video_model_obj.setVideolink(jsonObject.getString("videolink"));
                            video_model_obj.setTitle(jsonObject.getString("title"));
                            String img = "http://www.videoportal.example/upload/thumb/";
                            String imageurl = img + jsonObject.getString("image");
                            // The thumbnail URL is the base path plus the image name, with spaces
                            // encoded: "fight 1.jpg" becomes "fight%201.jpg" after the base path.
                            video_model_obj.setImage(imageurl.replaceAll(" ", "%20"));
                            videos.add(video_model_obj);

                        }
                        // An empty listing page ends quietly with UPDATESUCCESS, unlike search,
                        // which reports ERROR.
                        if (videos.size() > 0)
                            handler.obtainMessage(SUCCESS, videos).sendToTarget();
                        else
                            handler.sendEmptyMessage(UPDATESUCCESS);

                    } else {

                        handler.sendEmptyMessage(UPDATESUCCESS);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(ERROR);
                }

            } else {

                handler.sendEmptyMessage(ERROR);
            }

        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(UPDATEERROR);
        }

    }

    public void allpostsearchData() {
        try {
            // The search text is form-encoded as UTF-8, so "title fight" is sent as "title+fight".
            // page is not sent, and the results replace the rows while page keeps its value.
            String url = "http://www.videoportal.example/admin/webservice/video-search.php?cat_id=" + cat_id + "&key="
                    + URLEncoder.encode(search_value, "UTF-8");
            DefaultHttpClient hc = new DefaultHttpClient();
            ResponseHandler<String> res = new BasicResponseHandler();
            HttpPost postMethod = new HttpPost(url);
            String result = hc.execute(postMethod, res);
            if (result != null) {
                try {
                    JSONObject response = new JSONObject(result);
                    if (response.getString("status").equals("1")) {
                        JSONArray jsonarray = new JSONArray(response
                                .getString("info"));
                        ArrayList<VideoModel> videos = new ArrayList<VideoModel>();

                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject jsonObject = jsonarray.getJSONObject(i);
                            video_model_obj = new VideoModel();
                            video_model_obj.setId(jsonObject.getString("id"));
                            video_model_obj.setDescription(jsonObject.getString("description"));
                            video_model_obj.setVideolink(jsonObject.getString("videolink"));
                            video_model_obj.setTitle(jsonObject.getString("title"));

                            String img = "http://www.videoportal.example/upload/thumb/";
                            String imageurl = img + jsonObject.getString("image");
                            video_model_obj.setImage(imageurl.replaceAll(" ", "%20"));
                            videos.add(video_model_obj);


                        }

                        // A search with no rows shows "No result found" through ERROR.
                        if (videos.size() > 0)
                            handler.obtainMessage(SUCCESS, videos).sendToTarget();
                        else
                            handler.sendEmptyMessage(ERROR);

                    } else {

                        handler.sendEmptyMessage(ERROR);
                        Log.e("else", "else loop");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(ERROR);
                }

            } else {

                handler.sendEmptyMessage(ERROR);
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(UPDATEERROR);
        }

    }


    /**
     * Downloads and decodes one image on the caller's thread, which is ImageAsync's background
     * thread. It returns null on any failure, so imageList can hold nulls, and
     * setImageDrawable(null) leaves that row without an image.
     */
    public static Drawable LoadImageFromWebOperations(String url) {

        try {
            InputStream is = (InputStream) new URL(url).getContent();
            Drawable d = Drawable.createFromStream(is, "");
            is.close();
            return d;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * ArrayAdapter variant that inflates a new row view on every getView call instead of reusing
     * convertView.
     */
    class MyAdapter extends ArrayAdapter<VideoModel> {
        ArrayList<VideoModel> list = new ArrayList<VideoModel>();
        Context context;
        Activity cntx;

        @Override
        public int getCount() {
            return list.size();
        }

        public MyAdapter(Context c, ArrayList<VideoModel> text) {
            super(c, R.layout.list_item, text);
            this.context = c;
            this.list = text;

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = getLayoutInflater();
            View rowView = inflater.inflate(R.layout.list_item, null,
                    true);
            TextView txtTitle = (TextView) rowView
                    .findViewById(R.id.textView1);

            TextView txtdes = (TextView) rowView
                    .findViewById(R.id.textView2);

            ImageView imageView = (ImageView) rowView.findViewById(R.id.img12);

            // thumbnails are only shown once all of them have been loaded
            if (imageList.size() == videoModel.size()) {
                // Indexes imageList by the row position; the size check above ensures that
                // position is in range.
                imageView.setImageDrawable(imageList.get(position));
            }
            txtTitle.setText(list.get(position).getTitle());
            txtdes.setText(list.get(position).getDescription());

            return rowView;

        }

        class ViewHolder {
            TextView txtview;
            TextView txtview1;
            ImageView imageview;

        }
    }

    /**
     * Adapter over one page of rows that reuses recycled views through a ViewHolder kept in the
     * view's tag.
     */
    class MyAdapterList extends BaseAdapter {

        ArrayList<VideoModel> list = new ArrayList<VideoModel>();
        Context context;
        Activity cntx;

        @Override
        public int getCount() {
            return list.size();
        }

        public MyAdapterList(Context c, ArrayList<VideoModel> text) {
            this.context = c;
            this.list = text;

        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; the item click handler works from the position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;

            // Inflates and finds the child views only when there is no recycled view, so each row
            // layout is searched once.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.list_item, null, true);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }


            // thumbnails are only shown once all of them have been loaded
            if (imageList.size() == videoModel.size()) {
                // Compares against the static videoModel, not list; both adapters are built from
                // videoModel, so the two sizes agree.
                viewHolder.imageview.setImageDrawable(imageList.get(position));
            }
            viewHolder.txtTitle.setText(list.get(position).getTitle());
            viewHolder.txtdes.setText(list.get(position).getDescription());

            return convertView;

        }

        /**
         * Holds the row's title, description and image views, found once when the row is inflated.
         */
        class ViewHolder {
            TextView txtTitle, txtdes;
            ImageView imageview;

            public ViewHolder(View view) {
                txtTitle = (TextView) view.findViewById(R.id.textView1);
                txtdes = (TextView) view.findViewById(R.id.textView2);
                imageview = (ImageView) view.findViewById(R.id.img12);
            }
        }
    }

    @Override
    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onClick(View v) {
        if (v == back_btn) {
            finish();
        }

        if (v == searchbtn) {
            // The keyboard is hidden before validation, so the alert for empty text is not covered
            // by it.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            if (Validation()) {
                pg_bar.setVisibility(View.VISIBLE);
                getSearchMethod();
            }

        }

        if (v == menu_btn) {
            // Items one to five set cat_id to "1" to "5" and the matching header, then reload.
            // page is not reset, so switching category while on page 3 loads page 3 of the new
            // category. An item that matches none still reloads with the current cat_id.
            PopupMenu popup = new PopupMenu(this, menu_btn);

            //Inflating the Popup using xml file
            popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());

            //registering popup with OnMenuItemClickListener
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                public boolean onMenuItemClick(MenuItem item) {

                    if (item.getItemId() == R.id.one) {
                        cat_id = "1";
                        findViewById(R.id.linear1).setBackgroundResource(R.drawable.mmaheading);
                    }
                    if (item.getItemId() == R.id.two) {
                        cat_id = "2";
                        findViewById(R.id.linear1).setBackgroundResource(R.drawable.boxing_heading);
                    }
                    if (item.getItemId() == R.id.three) {
                        cat_id = "3";
                        findViewById(R.id.linear1).setBackgroundResource(R.drawable.wrestling_hea);
                    }
                    if (item.getItemId() == R.id.four) {
                        cat_id = "4";
                        findViewById(R.id.linear1).setBackgroundResource(R.drawable.liveevent_heading);
                    }
                    if (item.getItemId() == R.id.five) {
                        cat_id = "5";
                        findViewById(R.id.linear1).setBackgroundResource(R.drawable.header_bg);
                    }

                    getVideoMethod();

                    return true;
                }
            });
            popup.show();//showing popup menu
        }
    }

    /**
     * Besides checking, it stores the trimmed text in search_value for the search thread. Text of
     * only spaces counts as empty.
     */
    public boolean Validation() {
        search_value = searchEdit.getText().toString().trim();
        if (search_value.length() == 0) {
            alertShow("Please Enter some text ");
            searchEdit.requestFocus();
            return false;
        } else {
            return true;
        }
    }


    /**
     * Alert titled for the app whose OK button only dismisses it. It is also used by the billing
     * callbacks through complain.
     */
    void alertShow(String msg) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Combat Channel");
        alert.setMessage(msg);
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alert.show();
    }

    // Google ad
    public void showAdView(final Activity act, LinearLayout layout) {
        // Any Throwable while adding the banner or loading an ad hides the whole ad layout instead
        // of crashing.
        try {
            layout.addView(adView);
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                    .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
            adView.loadAd(adRequest);
            layout.setVisibility(View.VISIBLE);
        } catch (Throwable e) {
            layout.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * mPurchaseFinishedListener calls this after a purchase succeeds; it returns true, so every
     * purchase that did not fail goes on to the SKU checks.
     */
    boolean verifyDeveloperPayload(Purchase p) {
        String payload = p.getDeveloperPayload();

        /*
		 * TODO: verify that the developer payload of the purchase is correct.
		 * It will be the same one that you sent when initiating the purchase.
		 *
		 * WARNING: Locally generating a random string when starting a purchase
		 * and verifying it here might seem like a good approach, but this will
		 * fail in the case where the user purchases an item on one device and
		 * then uses your app on a different device, because on the other device
		 * you will not have access to the random string you originally
		 * generated.
		 *
		 * So a good developer payload has these characteristics:
		 *
		 * 1. If two different users purchase an item, the payload is different
		 * between them, so that one user's purchase can't be replayed to
		 * another user.
		 *
		 * 2. The payload must be such that you can verify it even when the app
		 * wasn't the one who initiated the purchase flow (so that items
		 * purchased by the user on one device work on other devices owned by
		 * the user).
		 *
		 * Using your own server to store and verify developer payloads across
		 * app installations is recommended.
		 */

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result goes to the billing helper first, which claims those that belong
        // to a purchase flow.
        Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);

        // Pass on the activity result to the helper for handling
        if (mHelper == null) return;
        // Returns without handling when mHelper is null, which is the case once onStop or
        // onDestroy has disposed it.
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves (here's where you'd
            // perform any handling of activity results not related to in-app
            // billing...
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Log.d(TAG, "onActivityResult handled by IABUtil.");
        }
    }

    @Override
    public void onPause() {
        if (adView != null)
            adView.pause();
        // Clears the dialog guard so that a dialog lost to a pause does not block the next tap.
        isDialogOpen = false;
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Both onStop and onDestroy dispose the helper and set it to null, so whichever runs
        // second skips the dispose.
        super.onDestroy();
        if (adView != null)
            adView.destroy();
        isDialogOpen = false;
        // very important:
        Log.d(TAG, "Destroying helper.");
        if (mHelper != null) {
            mHelper.dispose();
            mHelper = null;
        }

    }

    @Override
    public void onStop() {
        // Destroys the banner and disposes the billing helper every time the activity stops.
        // Billing callbacks that arrive later see mHelper as null and return.
        super.onStop();
        isDialogOpen = false;
        if (adView != null)
            adView.destroy();
        isDialogOpen = false;
        // very important:
        Log.d(TAG, "Destroying helper.");
        if (mHelper != null) {
            mHelper.dispose();
            mHelper = null;
        }

    }

    @Override
    public void onBackPressed() {
        // Finishes directly, after clearing the dialog guard.
        isDialogOpen = false;
        MmaFightList.this.finish();
    }

    /**
     * Animated busy indicator shown in pg_bar, built from a raw resource in onCreate.
     */
    private GifAnimationDrawable progressAnimation;

    /**
     * Downloads the thumbnails of one page, one after another, into the task's own list. imageList
     * is only replaced as a whole, on the main thread, and never changes while rows are drawn.
     */
    private class ImageAsync extends AsyncTask<Void, Void, Void> {
        // the page that started it and its thumbnails, shown only if that page still is
        final ArrayList<VideoModel> videos = videoModel;
        final ArrayList<Drawable> images = new ArrayList<Drawable>();

        @Override
        protected Void doInBackground(Void... arg0) {
            // Every row gets an entry, null when its download failed, so images stays aligned by
            // position with videos.
            for (int i = 0; i < videos.size(); i++) {
                images.add(LoadImageFromWebOperations(videos.get(i).getImage()));
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void result) {
            // An identity check against the current list. Example: task A starts for page 2, then
            // Load more delivers page 3 and starts task B. If A finishes first it returns here,
            // and only B installs its thumbnails.
            if (videos != videoModel)
                return;
            imageList = images;
            // A new adapter redraws every row now that imageList and videoModel have the same
            // size, so the thumbnails appear.
            MyAdapterList adap = new MyAdapterList(getApplicationContext(), videoModel);
            lv.setAdapter(adap);
        }
    }


}
