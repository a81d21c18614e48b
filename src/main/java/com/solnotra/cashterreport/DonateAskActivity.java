/*
 * Shows the donation subscriptions for sale and starts a purchase when the user taps one. onCreate
 * puts the screen in its loading state and reads the comma-separated SKU ids from Firebase Remote
 * Config. It then builds the billing client and calls retryQueryInventory, which connects and
 * checks owned "subs" purchases. If any are owned, a thank-you message is shown; otherwise
 * querySkuDetails fills skuDetails, which SkuAdapter renders. A tapped row launches the billing
 * flow, and its outcome arrives in onPurchasesUpdated. The five views are switched among loading,
 * list, message-with-retry and thank-you states.
 */
package com.solnotra.cashterreport;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.ArrayList;
import java.util.List;


/**
 * Registered as the billing client's listener in onCreate, so purchase results started from a row
 * are delivered to onPurchasesUpdated.
 */
public class DonateAskActivity extends AppCompatActivity implements PurchasesUpdatedListener {
  private Button retryButton;

  private ProgressBar progressBar;

  private TextView messageText;

  private TextView headerText;

  private RecyclerView productList;

  /**
   * Rebuilt in onCreate from the Remote Config value and passed as the SKU list in
   * querySkuDetails.
   */
  private ArrayList<String> skuIds = new ArrayList<String>();

  private BillingClient billingClient;

  /**
   * Stays null until a query returns OK with at least one product; SkuAdapter reads this list
   * directly.
   */
  private List<SkuDetails> skuDetails;

  private FirebaseRemoteConfig remoteConfig;

  private String configKey = "skus";

  /**
   * Holds the raw config string that onCreate splits into skuIds.
   */
  private String skuConfig;

  @Override
  public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
     int responseCode = result.getResponseCode();

    // Code 0 is BillingResponseCode.OK; any purchase in the list switches to the thank-you state,
    // hiding the list, spinner and retry button.
    if (responseCode == 0 && purchases != null) {
      if (purchases.size() > 0) {
        this.headerText.setVisibility(8);
        this.messageText.setVisibility(0);
        this.messageText.setText(R.string.thx_already_donate);
        this.productList.setVisibility(8);
        this.progressBar.setVisibility(8);
        this.retryButton.setVisibility(8);
      } else {
        // OK with an empty list only shows a toast and leaves the screen as it was.
        Toast.makeText(this, R.string.purchases_is_empty, 1).show();
      } 
    } else if (responseCode == 1) {
      // Code 1 is BillingResponseCode.USER_CANCELED.
      Toast.makeText(this, R.string.donate_is_canceled, 1).show();
    } else {
      // Any other code is appended to the failure text, so code 7 shows that text followed by 7.
      Toast.makeText(this, getString(R.string.donate_is_failed) + String.valueOf(responseCode), 1).show();
    } 
  }

  /**
   * One product row; it keeps the bound SkuDetails so a tap can buy exactly that product.
   */
  class SkuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private TextView titleText;

    private TextView priceText;

    private TextView descriptionText;

    private SkuDetails skuDetails;

    /**
     * The description is always hidden here. The value of details.getSku() is not used.
     */
    private void bind(SkuDetails details) {
      // Kept so onClick passes this row's product to the billing flow.
      this.skuDetails = details;

      this.titleText.setText(details.getTitle());
      this.priceText.setText(details.getPrice());
      this.descriptionText.setText(details.getDescription());
      this.descriptionText.setVisibility(8);
      details.getSku();
    }

    public void onClick(View v) {
      // The flow is only attempted when subscriptions report OK; otherwise only a toast is shown.
      if (billingClient.isFeatureSupported("subscriptions").getResponseCode() == 0) {
        BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(this.skuDetails).build();
        // A non-zero code here means the flow did not open; the purchase result itself comes later
        // through onPurchasesUpdated.
        int responseCode = billingClient.launchBillingFlow(DonateAskActivity.this, params).getResponseCode();
        if (responseCode != 0)
          Toast.makeText(DonateAskActivity.this,
            DonateAskActivity.this.getString(R.string.failed_call_billing_flow) + String.valueOf(responseCode), 1).show();
      } else {
        Toast.makeText(DonateAskActivity.this, R.string.subsription_billing_is_not_supported, 1).show();
      }
    }

    SkuViewHolder(View view) {
      super(view);
      this.titleText = (TextView)view.findViewById(R.id.title);
      this.priceText = (TextView)view.findViewById(R.id.price);
      this.descriptionText = (TextView)view.findViewById(R.id.description);
      // The whole row is the tap target, not only the title or price.
      view.setOnClickListener(this);
    }
  }

  class SkuAdapter extends RecyclerView.Adapter<SkuViewHolder> {
    @Override
    public void onBindViewHolder(SkuViewHolder holder, int position) {
      // Position indexes skuDetails directly; this is only reached when getItemCount is above
      // zero, so the list is non-null here.
      holder.bind(DonateAskActivity.this.skuDetails.get(position));
    }

    @Override
    public SkuViewHolder onCreateViewHolder(ViewGroup parent, int type) {
      View view = DonateAskActivity.this.getLayoutInflater().inflate(R.layout.sku_details_row, parent, false);
      return new SkuViewHolder(view);
    }
    @Override
    public int getItemCount() {
      // A null or empty list yields zero rows, so the adapter can be attached in onCreate before
      // any query finishes.
      return ((DonateAskActivity.this.skuDetails != null) && (DonateAskActivity.this.skuDetails.size() > 0)) ?
        DonateAskActivity.this.skuDetails.size()
          : 0;
    }
  }

  private void querySkuDetails() {
    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
    // The "subs" type matches the queryPurchases call in retryQueryInventory, so both look at the
    // same kind of product.
    params.setSkusList(this.skuIds).setType("subs");

    this.billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
      @Override
      public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> details) {

        int responseCode = result.getResponseCode();
        if (responseCode == 0) {
          if (details != null && details.size() > 0) {
            // Storing the list here is what SkuAdapter later reads its rows from.
            DonateAskActivity.this.skuDetails = details;
            DonateAskActivity.this.productList.invalidate();
            DonateAskActivity.this.productList.setVisibility(0);
            DonateAskActivity.this.messageText.setVisibility(8);
            DonateAskActivity.this.retryButton.setVisibility(8);
            DonateAskActivity.this.progressBar.setVisibility(8);
            DonateAskActivity.this.headerText.setVisibility(0);
          } else {
            // OK but no matching products shows a message with retry, not an empty list.
            DonateAskActivity.this.messageText.setText(R.string.empty_products);
            DonateAskActivity.this.messageText.setVisibility(0);
            DonateAskActivity.this.retryButton.setVisibility(0);
            DonateAskActivity.this.progressBar.setVisibility(8);
            DonateAskActivity.this.productList.setVisibility(8);
            DonateAskActivity.this.headerText.setVisibility(8);
          }
        } else {
          // The response code is appended to the inventory error text so the user can report it.
          String errMsg = DonateAskActivity.this.getString(R.string.error_query_inventory) + String.valueOf(responseCode);
          DonateAskActivity.this.messageText.setText(errMsg);
          DonateAskActivity.this.messageText.setVisibility(0);
          DonateAskActivity.this.retryButton.setVisibility(0);
          DonateAskActivity.this.progressBar.setVisibility(8);
          DonateAskActivity.this.productList.setVisibility(8);
          DonateAskActivity.this.headerText.setVisibility(8);
        }
      }
    });
  }

  /**
   * Takes a View so it can act as a click handler; onCreate calls it with null. It resets to the
   * loading state before reconnecting.
   */
  public void retryQueryInventory(View v) {
    this.headerText.setVisibility(8);
    this.productList.setVisibility(8);
    this.messageText.setVisibility(0);
    this.retryButton.setVisibility(8);
    this.progressBar.setVisibility(0);
    this.messageText.setText(R.string.loading_inventory);
    this.billingClient.startConnection(new BillingClientStateListener() {
      public void onBillingSetupFinished(BillingResult result) {

        int responseCode = result.getResponseCode();
        if (responseCode == 0) {
          // An owned subscription wins over the product list: the user is thanked instead of being
          // offered products.
          Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases("subs");
          if (purchasesResult != null && purchasesResult.getResponseCode() == 0) {
            if (purchasesResult.getPurchasesList().size() > 0) {
              DonateAskActivity.this.headerText.setVisibility(8);
              DonateAskActivity.this.messageText.setText(R.string.thx_already_donate);
              DonateAskActivity.this.messageText.setVisibility(0);
              DonateAskActivity.this.productList.setVisibility(8);
              DonateAskActivity.this.retryButton.setVisibility(8);
              DonateAskActivity.this.progressBar.setVisibility(8);
            } else {
              DonateAskActivity.this.querySkuDetails();
            }

          } else {
            // A null or failed purchases query still falls through to loading the products.
            DonateAskActivity.this.querySkuDetails();
          }
        } else {
          // For example, code 3 shows the connection error text, then ". Error code: 3".
          String errMsg = DonateAskActivity.this.getString(R.string.error_billing_connection) + ". Error code: " + String.valueOf(responseCode);
          DonateAskActivity.this.messageText.setText(errMsg);
          DonateAskActivity.this.messageText.setVisibility(0);
          DonateAskActivity.this.retryButton.setVisibility(0);
          DonateAskActivity.this.progressBar.setVisibility(8);
          DonateAskActivity.this.productList.setVisibility(8);
          DonateAskActivity.this.headerText.setVisibility(8);
        }
      }
      public void onBillingServiceDisconnected()
      {

        String message = getString(R.string.billing_service_is_disconnected);
        // The UI is only touched while the activity is not finishing; the shown retry button
        // reconnects.
        if (!isFinishing()) {

          DonateAskActivity.this.messageText.setText(message);
          DonateAskActivity.this.messageText.setVisibility(0);
          DonateAskActivity.this.retryButton.setVisibility(0);
          DonateAskActivity.this.progressBar.setVisibility(8);
          DonateAskActivity.this.productList.setVisibility(8);
          DonateAskActivity.this.headerText.setVisibility(8);
        }
      }
    });
  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Views must be found before the visibility setup below and before retryQueryInventory changes
    // them.
    setContentView(R.layout.activity_donate_ask);
    this.productList = (RecyclerView)findViewById(R.id.rv);
    this.productList.setVisibility(8);
    this.productList.setLayoutManager(new LinearLayoutManager(this));
    // Attached while skuDetails is still null, so the list starts with zero rows.
    this.productList.setAdapter(new SkuAdapter());
    this.headerText = (TextView)findViewById(R.id.textView);
    this.headerText.setVisibility(8);
    this.messageText = (TextView)findViewById(R.id.textViewMessage);
    this.messageText.setText(R.string.loading_inventory);
    this.messageText.setVisibility(0);
    this.retryButton = (Button)findViewById(R.id.buttonRetry);
    this.retryButton.setVisibility(8);
    this.progressBar = (ProgressBar)findViewById(R.id.progressBar);
    this.progressBar.setVisibility(0);

    this.remoteConfig = FirebaseRemoteConfig.getInstance();
    FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();

    this.remoteConfig.setConfigSettingsAsync(configSettings);
    // The XML defaults supply the skus value used when no fetched value has been activated.
    this.remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

    // skuIds is built from this value, the one available before the fetch below completes.
    this.skuConfig = remoteConfig.getString(this.configKey);

    this.remoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
      public void onComplete(Task<Boolean> task) {

        // Only updates skuConfig; skuIds has already been built and is not rebuilt here.
        DonateAskActivity.this.skuConfig = DonateAskActivity.this.remoteConfig.getString(DonateAskActivity.this.configKey);
      }
    });
    // The config value is a comma-separated list of subscription SKU ids.
    String[] skuArrs = this.skuConfig.split(",");
    // A value "a,b" gives the ids a and b; parts are not trimmed, so "a, b" keeps the leading
    // space in " b".
    this.skuIds = new ArrayList<String>();

    for( String k : skuArrs)
      this.skuIds.add(k);


    // Must be built before retryQueryInventory, which uses billingClient. setListener(this) routes
    // purchase updates to onPurchasesUpdated.
    this.billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
    retryQueryInventory(null);
  }

  public void onDestroy() {
    // The connection is ended only when the client exists and reports ready.
    if (this.billingClient != null && this.billingClient.isReady())
      this.billingClient.endConnection();

    super.onDestroy();
  }
}
