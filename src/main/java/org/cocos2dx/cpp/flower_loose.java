/*
 * Connects this activity to Google Play Billing so the game can sell 59 in-app products with ids
 * "cn1" to "cn59", each consumed after purchase so it can be bought again. At creation it builds a
 * BillingClient, and once the connection is set up it fetches product details to prepare one
 * launch-parameter object per product, then replays purchases Play still reports as owned.
 * buyItem(n) starts checkout for product n with those prepared parameters, and Play delivers the
 * outcome to onPurchasesUpdated. Both that callback and the startup replay pass each purchase to
 * handlePurchase. handlePurchase maps the product id back to an item number in the shared static
 * currentItem, consumes the purchase, and only after a successful consume notifies the game,
 * reports the payment and writes a preference. Checkout cannot start until querySkuDetails has
 * filled the parameter array, so buyItem does nothing before then.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.tendcloud.tenddata.TalkingDataSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as the PurchasesUpdatedListener, so Play sends results of every purchase flow
 * this client launches to onPurchasesUpdated below.
 */
public class flower_loose extends IronSourceActivity implements PurchasesUpdatedListener{
    public static final String TAG = "125fff";
    /**
     * Product ids follow one rule: SKU_n is the string "cn" plus n, maps to item number n, and has
     * its launch params at flowParams[n - 1]. Adding a product means extending this list, the
     * query list, both if-chains and the 59-slot bounds together.
     */
    static final String SKU_1 = "cn1";
    static final String SKU_2 = "cn2";
    static final String SKU_3 = "cn3";
    static final String SKU_4 = "cn4";
    static final String SKU_5 = "cn5";
    static final String SKU_6 = "cn6";
    static final String SKU_7 = "cn7";
    static final String SKU_8 = "cn8";
    static final String SKU_9 = "cn9";
    static final String SKU_10 = "cn10";
    static final String SKU_11 = "cn11";
    static final String SKU_12 = "cn12";
    static final String SKU_13 = "cn13";
    static final String SKU_14 = "cn14";
    static final String SKU_15 = "cn15";
    static final String SKU_16 = "cn16";
    static final String SKU_17 = "cn17";
    static final String SKU_18 = "cn18";
    static final String SKU_19 = "cn19";
    static final String SKU_20 = "cn20";
    static final String SKU_21 = "cn21";
    static final String SKU_22 = "cn22";
    static final String SKU_23 = "cn23";
    static final String SKU_24 = "cn24";
    static final String SKU_25 = "cn25";
    static final String SKU_26 = "cn26";
    static final String SKU_27 = "cn27";
    static final String SKU_28 = "cn28";
    static final String SKU_29 = "cn29";
    static final String SKU_30 = "cn30";
    static final String SKU_31 = "cn31";
    static final String SKU_32 = "cn32";
    static final String SKU_33 = "cn33";
    static final String SKU_34 = "cn34";
    static final String SKU_35 = "cn35";
    static final String SKU_36 = "cn36";
    static final String SKU_37 = "cn37";
    static final String SKU_38 = "cn38";
    static final String SKU_39 = "cn39";
    static final String SKU_40 = "cn40";
    static final String SKU_41 = "cn41";
    static final String SKU_42 = "cn42";
    static final String SKU_43 = "cn43";
    static final String SKU_44 = "cn44";
    static final String SKU_45 = "cn45";
    static final String SKU_46 = "cn46";
    static final String SKU_47 = "cn47";
    static final String SKU_48 = "cn48";
    static final String SKU_49 = "cn49";
    static final String SKU_50 = "cn50";
    static final String SKU_51 = "cn51";
    static final String SKU_52 = "cn52";
    static final String SKU_53 = "cn53";
    static final String SKU_54 = "cn54";
    static final String SKU_55 = "cn55";
    static final String SKU_56 = "cn56";
    static final String SKU_57 = "cn57";
    static final String SKU_58 = "cn58";
    static final String SKU_59 = "cn59";

    // Item number (1..59) of the purchase currently being handled
    public static int currentItem = 1;
    /**
     * Created once in onCreate and used by every billing call below, so no method may run before
     * onCreate has finished.
     */
    private BillingClient billingClient;
    // Index n holds the flow params for SKU_(n + 1)
    private BillingFlowParams flowParams[] = new BillingFlowParams[59];
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpBillingClient();
    }

    /**
     * skuIndex is the 1-based item number. For example, buyItem(5) reads flowParams[4], which
     * holds the params for "cn5". The call returns without any result or callback when the index
     * is out of range or the product's details have not arrived.
     */
    public void buyItem(int skuIndex)
    {
        // Accepts only 1..59, so the skuIndex - 1 below stays within the 59-slot array. Both 0 and
        // 60 return here.
        if(skuIndex > 59 || skuIndex <= 0)
            return;
        // A slot stays null until querySkuDetails receives details for that product. A click
        // before setup finishes, or on a product Play did not return, is ignored.
        if(flowParams[skuIndex - 1] != null) {
            // Records the item before checkout starts. handlePurchase overwrites this value when
            // the purchase's product id matches a known SKU, and otherwise uses it as the item
            // number.
            currentItem = skuIndex;
            launchPurchaseFlow(flower_loose.this, flowParams[skuIndex - 1]);
        }
    }

    /**
     * Builds the client and connects to the Play billing service asynchronously. Product details
     * and owned purchases are fetched only from the setup callback, after a successful connection.
     */
    private void setUpBillingClient() {
        // enablePendingPurchases lets Play return purchases that are not yet paid, which
        // handlePurchase skips until their state becomes PURCHASED.
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        // A newly built client is not yet connected, so in practice this branch always runs.
        if (!billingClient.isReady()) {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingServiceDisconnected() {
                    Log.i(TAG, "onBillingServiceDisconnected");
                    // Reconnects with this same listener. A later successful setup therefore runs
                    // querySkuDetails and queryPurchases again, rebuilding flowParams and
                    // replaying owned purchases.
                    billingClient.startConnection(this);
                }

                @Override
                public void onBillingSetupFinished( BillingResult billingResult) {
                    int billingResponseCode = billingResult.getResponseCode();
                    String debugMessage = billingResult.getDebugMessage();
                    // Any response code other than OK leaves flowParams empty, so buyItem ignores
                    // every request until a later connection succeeds.
                    if (billingResponseCode == BillingClient.BillingResponseCode.OK) {
                        querySkuDetails();
                        queryPurchases();
                    }
                }
            });
        }
    }


    /**
     * Asks Play for in-app purchases that are still owned, meaning bought but not yet consumed,
     * and sends each one through handlePurchase. An item whose consume never completed, for
     * example because the app closed first, is retried and credited on the next successful setup.
     */
    public void queryPurchases() {
        // When the client is not ready, this only logs, and the query below is still issued.
        if (!billingClient.isReady()) {
            Log.i(TAG, "queryPurchases: BillingClient is not ready");

        }
        // "inapp" is the value of BillingClient.SkuType.INAPP, the same product type used for the
        // details query.
        billingClient.queryPurchasesAsync("inapp", new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse( BillingResult billingResult,  List<Purchase> purchasesList) {
                // A null list is skipped, and the BillingResult is not checked, so a non-null list
                // is processed whatever the response code.
                if (purchasesList != null) {

                    Log.i(TAG, "processPurchases: " + (purchasesList.size()) + " purchase(s)");
                    // Each purchase gets its own consume call. handlePurchase updates currentItem
                    // as it goes, so after this loop currentItem holds the item of the last
                    // purchase that matched a known SKU.
                    for(int i=0; i<purchasesList.size(); i++) {
                        Purchase purchase = purchasesList.get(i);
                            handlePurchase(purchase);
                    }
                }
            }
        });
    }

    /**
     * Requests details for all 59 product ids in one call and turns each returned SkuDetails into
     * ready-made BillingFlowParams, stored at the index that matches its item number. This is the
     * only place that fills flowParams.
     */
    public void querySkuDetails() {

        // The order of this list does not decide array slots. Slots are chosen by matching each
        // returned id below.
        List<String> skuList = new ArrayList<>();
        skuList.add(SKU_1);
        skuList.add(SKU_2);
        skuList.add(SKU_3);
        skuList.add(SKU_4);
        skuList.add(SKU_5);
        skuList.add(SKU_6);
        skuList.add(SKU_7);
        skuList.add(SKU_8);
        skuList.add(SKU_9);
        skuList.add(SKU_10);
        skuList.add(SKU_11);
        skuList.add(SKU_12);
        skuList.add(SKU_13);
        skuList.add(SKU_14);
        skuList.add(SKU_15);
        skuList.add(SKU_16);
        skuList.add(SKU_17);
        skuList.add(SKU_18);
        skuList.add(SKU_19);
        skuList.add(SKU_20);
        skuList.add(SKU_21);
        skuList.add(SKU_22);
        skuList.add(SKU_23);
        skuList.add(SKU_24);
        skuList.add(SKU_25);
        skuList.add(SKU_26);
        skuList.add(SKU_27);
        skuList.add(SKU_28);
        skuList.add(SKU_29);
        skuList.add(SKU_30);
        skuList.add(SKU_31);
        skuList.add(SKU_32);
        skuList.add(SKU_33);
        skuList.add(SKU_34);
        skuList.add(SKU_35);
        skuList.add(SKU_36);
        skuList.add(SKU_37);
        skuList.add(SKU_38);
        skuList.add(SKU_39);
        skuList.add(SKU_40);
        skuList.add(SKU_41);
        skuList.add(SKU_42);
        skuList.add(SKU_43);
        skuList.add(SKU_44);
        skuList.add(SKU_45);
        skuList.add(SKU_46);
        skuList.add(SKU_47);
        skuList.add(SKU_48);
        skuList.add(SKU_49);
        skuList.add(SKU_50);
        skuList.add(SKU_51);
        skuList.add(SKU_52);
        skuList.add(SKU_53);
        skuList.add(SKU_54);
        skuList.add(SKU_55);
        skuList.add(SKU_56);
        skuList.add(SKU_57);
        skuList.add(SKU_58);
        skuList.add(SKU_59);

        // Every id is queried as an in-app product, which matches the "inapp" type used in
        // queryPurchases.
        SkuDetailsParams skuDetailsParams = SkuDetailsParams.newBuilder().setType(BillingClient.SkuType.INAPP).setSkusList(skuList).build();
        SkuDetailsResponseListener skuDetailsResponseListener =  new SkuDetailsResponseListener(){
            @Override
            public void onSkuDetailsResponse( BillingResult billingResult,  List<SkuDetails> skuDetailsList) {

                int responseCode = -1;
                final String debugMessage;
                // A null result returns before debugMessage is read, which is why the final local
                // is always assigned before the default branch logs it.
                if (billingResult == null) {
                    return;
                } else {
                    responseCode = billingResult.getResponseCode();
                    debugMessage = billingResult.getDebugMessage();
                }
                switch (responseCode) {
                    case BillingClient.BillingResponseCode.OK:
                        int cnt = skuList.size();
                        // An OK response with no list leaves every slot as it was, including
                        // params set by an earlier connection.
                        if (skuDetailsList==null) {
                            break;
                        }
                        // The map is keyed by product id, so a repeated id keeps only the last
                        // SkuDetails. Each id matches at most one of the if-tests below, so it
                        // writes exactly one slot.
                        Map<String, SkuDetails> skuDetailsMap = new HashMap<>();
                        for(SkuDetails skuDetails : skuDetailsList) {
                            skuDetailsMap.put(skuDetails.getSku(), skuDetails);
                            String skuName = skuDetails.getSku();

                            Log.i(TAG, skuDetails.toString());

                            // Example: details whose getSku() is "cn12" match only SKU_12 and fill
                            // flowParams[11]. Ids outside cn1..cn59 match none of the tests and
                            // are dropped.
                            if(SKU_1.equals(skuName)) {
                                flowParams[0] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                            if(SKU_2.equals(skuName)) {
                                flowParams[1] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                            if(SKU_3.equals(skuName)) {
                                flowParams[2] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                            if(SKU_4.equals(skuName)) {
                                flowParams[3] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                            if(SKU_5.equals(skuName)) {
                                flowParams[4] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                            if(SKU_6.equals(skuName)) {
                                flowParams[5] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                            if(SKU_7.equals(skuName)) {
                                flowParams[6] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                            if(SKU_8.equals(skuName)) {
                                flowParams[7] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                            if(SKU_9.equals(skuName)) {
                                flowParams[8] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                            if(SKU_10.equals(skuName)) {
                                flowParams[9] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                            if(SKU_11.equals(skuName)) {
                                flowParams[10] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                            if(SKU_12.equals(skuName)) {
                                flowParams[11] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                            if(SKU_13.equals(skuName)) {
                                flowParams[12] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                            if(SKU_14.equals(skuName)) {
                                flowParams[13] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                            if(SKU_15.equals(skuName)) {
                                flowParams[14] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                            if(SKU_16.equals(skuName)) {
                                flowParams[15] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                            if(SKU_17.equals(skuName)) {
                                flowParams[16] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                            if(SKU_18.equals(skuName)) {
                                flowParams[17] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                            if(SKU_19.equals(skuName)) {
                                flowParams[18] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                            if(SKU_20.equals(skuName)) {
                                flowParams[19] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                            if(SKU_21.equals(skuName)) {
                                flowParams[20] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                            if(SKU_22.equals(skuName)) {
                                flowParams[21] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                            if(SKU_23.equals(skuName)) {
                                flowParams[22] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                            if(SKU_24.equals(skuName)) {
                                flowParams[23] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                            if(SKU_25.equals(skuName)) {
                                flowParams[24] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                            if(SKU_26.equals(skuName)) {
                                flowParams[25] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                            if(SKU_27.equals(skuName)) {
                                flowParams[26] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                            if(SKU_28.equals(skuName)) {
                                flowParams[27] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                            if(SKU_29.equals(skuName)) {
                                flowParams[28] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                            if(SKU_30.equals(skuName)) {
                                flowParams[29] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                            if(SKU_31.equals(skuName)) {
                                flowParams[30] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                            if(SKU_32.equals(skuName)) {
                                flowParams[31] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                            if(SKU_33.equals(skuName)) {
                                flowParams[32] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                            if(SKU_34.equals(skuName)) {
                                flowParams[33] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                            if(SKU_35.equals(skuName)) {
                                flowParams[34] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                            if(SKU_36.equals(skuName)) {
                                flowParams[35] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                            if(SKU_37.equals(skuName)) {
                                flowParams[36] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                            if(SKU_38.equals(skuName)) {
                                flowParams[37] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                            if(SKU_39.equals(skuName)) {
                                flowParams[38] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                            if(SKU_40.equals(skuName)) {
                                flowParams[39] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                            if(SKU_41.equals(skuName)) {
                                flowParams[40] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                            if(SKU_42.equals(skuName)) {
                                flowParams[41] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                            if(SKU_43.equals(skuName)) {
                                flowParams[42] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                            if(SKU_44.equals(skuName)) {
                                flowParams[43] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                            if(SKU_45.equals(skuName)) {
                                flowParams[44] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                            if(SKU_46.equals(skuName)) {
                                flowParams[45] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                            if(SKU_47.equals(skuName)) {
                                flowParams[46] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                            if(SKU_48.equals(skuName)) {
                                flowParams[47] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                            if(SKU_49.equals(skuName)) {
                                flowParams[48] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                            if(SKU_50.equals(skuName)) {
                                flowParams[49] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                            if(SKU_51.equals(skuName)) {
                                flowParams[50] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                            if(SKU_52.equals(skuName)) {
                                flowParams[51] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                            if(SKU_53.equals(skuName)) {
                                flowParams[52] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                            if(SKU_54.equals(skuName)) {
                                flowParams[53] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                            if(SKU_55.equals(skuName)) {
                                flowParams[54] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                            if(SKU_56.equals(skuName)) {
                                flowParams[55] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                            if(SKU_57.equals(skuName)) {
                                flowParams[56] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                            if(SKU_58.equals(skuName)) {
                                flowParams[57] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                            if(SKU_59.equals(skuName)) {
                                flowParams[58] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            }
                        }
                        cnt = skuDetailsMap.size();
                        break;
                    // These known failure codes are dropped without logging and leave flowParams
                    // untouched. Only codes not listed here reach the log in the default branch.
                    case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                    case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                    case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                    case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                    case BillingClient.BillingResponseCode.USER_CANCELED:
                    case BillingClient.BillingResponseCode.ERROR:
                    case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                        break;
                    default:
                        Log.i(TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                }
            }
        };
        // The listener runs later, when Play answers. Until then, flowParams still holds whatever
        // was there before the call.
        billingClient.querySkuDetailsAsync(skuDetailsParams,skuDetailsResponseListener);

    }

    /**
     * Opens the Play checkout screen over the given activity and returns the immediate response
     * code, where OK means only that the screen was shown. The final outcome arrives later in
     * onPurchasesUpdated. buyItem discards this return value.
     */
    public int launchPurchaseFlow(Activity activity, BillingFlowParams flowParams) {
        boolean isReady = billingClient.isReady();
        // The same-named parameter shadows the flowParams array, so this sends the single params
        // object passed in.
        BillingResult result_ = billingClient.launchBillingFlow(activity, flowParams);
        int responseCode = result_.getResponseCode();
        String debugMessage = result_.getDebugMessage();
        return responseCode;
    }



    /**
     * Ends the billing connection when the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a connected client is closed. The client itself is never null here, because
        // onCreate always builds it.
        if (billingClient.isReady()) {
            billingClient.endConnection();
        }
    }

    /**
     * Writes an int into the private "config" preferences file. commit() writes synchronously, and
     * its success flag is ignored.
     */
    public void saveIntPreference(String key,int top)
    {
        SharedPreferences settings;
        SharedPreferences.Editor editor;
        settings = getSharedPreferences("config",MODE_PRIVATE);
        editor = settings.edit();//获得编辑器
        editor.putInt(key,top);//存入int类型值
        editor.commit();//提交
    }

    /**
     * Play calls this after each checkout launched through this client. Any non-OK code, such as
     * USER_CANCELED, is dropped without logging, so a cancelled or failed purchase changes no
     * state.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int responseCode = -1;
        final String debugMessage;
        if (billingResult == null) {
            return;
        } else {
            responseCode = billingResult.getResponseCode();
            debugMessage = billingResult.getDebugMessage();
        }
        // A successful result can carry several purchases, and each one is consumed separately.
        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for(Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        }
    }

    /**
     * Credits one purchase. It finds the item number from the purchase's product ids, consumes it
     * with its token, and only on a successful consume notifies the game. A purchase that is not
     * yet PURCHASED is left unconsumed, so queryPurchases offers it again later.
     */
    private void handlePurchase(final Purchase purchase) {
        // Pending purchases stop here. They are not consumed or credited while pending.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            Log.i(TAG, "handlePurchase: purchase state " + purchase.getPurchaseState());
            return;
        }
        // The purchase token identifies this exact purchase to consume. Consuming it lets the same
        // product be bought again.
        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();

        // When the id list is null, or none of its ids matches, currentItem keeps its earlier
        // value. That is the item set by buyItem, the previous purchase, or the initial 1.
        ArrayList<String> skuList = purchase.getSkus();
        if (skuList != null)
        {
            // Every id is checked, with no early exit, so for a purchase with several known ids
            // the last matching one sets currentItem.
            for (int i=0; i<skuList.size(); i++ )
            {
                Log.e(TAG,"######## "+skuList.get(i));
                String skuName = skuList.get(i);
                // Example: "cn12" fails every test except SKU_12 and sets currentItem to 12. The
                // string tests are exact, so "cn1" never matches "cn12".
                if (SKU_1.equals(skuName)) {
                    currentItem = 1;
                }
                if (SKU_2.equals(skuName)) {
                    currentItem = 2;
                }
                if (SKU_3.equals(skuName)) {
                    currentItem = 3;
                }
                if (SKU_4.equals(skuName)) {
                    currentItem = 4;
                }
                if (SKU_5.equals(skuName)) {
                    currentItem = 5;
                }
                if (SKU_6.equals(skuName)) {
                    currentItem = 6;
                }
                if (SKU_7.equals(skuName)) {
                    currentItem = 7;
                }
                if (SKU_8.equals(skuName)) {
                    currentItem = 8;
                }
                if (SKU_9.equals(skuName)) {
                    currentItem = 9;
                }
                if (SKU_10.equals(skuName)) {
                    currentItem = 10;
                }
                if (SKU_11.equals(skuName)) {
                    currentItem = 11;
                }
                if (SKU_12.equals(skuName)) {
                    currentItem = 12;
                }
                if (SKU_13.equals(skuName)) {
                    currentItem = 13;
                }
                if (SKU_14.equals(skuName)) {
                    currentItem = 14;
                }
                if (SKU_15.equals(skuName)) {
                    currentItem = 15;
                }
                if (SKU_16.equals(skuName)) {
                    currentItem = 16;
                }
                if (SKU_17.equals(skuName)) {
                    currentItem = 17;
                }
                if (SKU_18.equals(skuName)) {
                    currentItem = 18;
                }
                if (SKU_19.equals(skuName)) {
                    currentItem = 19;
                }
                if (SKU_20.equals(skuName)) {
                    currentItem = 20;
                }
                if (SKU_21.equals(skuName)) {
                    currentItem = 21;
                }
                if (SKU_22.equals(skuName)) {
                    currentItem = 22;
                }
                if (SKU_23.equals(skuName)) {
                    currentItem = 23;
                }
                if (SKU_24.equals(skuName)) {
                    currentItem = 24;
                }
                if (SKU_25.equals(skuName)) {
                    currentItem = 25;
                }
                if (SKU_26.equals(skuName)) {
                    currentItem = 26;
                }
                if (SKU_27.equals(skuName)) {
                    currentItem = 27;
                }
                if (SKU_28.equals(skuName)) {
                    currentItem = 28;
                }
                if (SKU_29.equals(skuName)) {
                    currentItem = 29;
                }
                if (SKU_30.equals(skuName)) {
                    currentItem = 30;
                }
                if (SKU_31.equals(skuName)) {
                    currentItem = 31;
                }
                if (SKU_32.equals(skuName)) {
                    currentItem = 32;
                }
                if (SKU_33.equals(skuName)) {
                    currentItem = 33;
                }
                if (SKU_34.equals(skuName)) {
                    currentItem = 34;
                }
                if (SKU_35.equals(skuName)) {
                    currentItem = 35;
                }
                if (SKU_36.equals(skuName)) {
                    currentItem = 36;
                }
                if (SKU_37.equals(skuName)) {
                    currentItem = 37;
                }
                if (SKU_38.equals(skuName)) {
                    currentItem = 38;
                }
                if (SKU_39.equals(skuName)) {
                    currentItem = 39;
                }
                if (SKU_40.equals(skuName)) {
                    currentItem = 40;
                }
                if (SKU_41.equals(skuName)) {
                    currentItem = 41;
                }
                if (SKU_42.equals(skuName)) {
                    currentItem = 42;
                }
                if (SKU_43.equals(skuName)) {
                    currentItem = 43;
                }
                if (SKU_44.equals(skuName)) {
                    currentItem = 44;
                }
                if (SKU_45.equals(skuName)) {
                    currentItem = 45;
                }
                if (SKU_46.equals(skuName)) {
                    currentItem = 46;
                }
                if (SKU_47.equals(skuName)) {
                    currentItem = 47;
                }
                if (SKU_48.equals(skuName)) {
                    currentItem = 48;
                }
                if (SKU_49.equals(skuName)) {
                    currentItem = 49;
                }
                if (SKU_50.equals(skuName)) {
                    currentItem = 50;
                }
                if (SKU_51.equals(skuName)) {
                    currentItem = 51;
                }
                if (SKU_52.equals(skuName)) {
                    currentItem = 52;
                }
                if (SKU_53.equals(skuName)) {
                    currentItem = 53;
                }
                if (SKU_54.equals(skuName)) {
                    currentItem = 54;
                }
                if (SKU_55.equals(skuName)) {
                    currentItem = 55;
                }
                if (SKU_56.equals(skuName)) {
                    currentItem = 56;
                }
                if (SKU_57.equals(skuName)) {
                    currentItem = 57;
                }
                if (SKU_58.equals(skuName)) {
                    currentItem = 58;
                }
                if (SKU_59.equals(skuName)) {
                    currentItem = 59;
                }
            }
        }
        // Copies the static value at this moment. A later purchase changing currentItem before
        // this consume answers still credits the right item.
        final int boughtItem = currentItem;
        // Runs when Play answers the consume request. The crediting steps below happen only here,
        // and only after a successful consume.
        ConsumeResponseListener consumeResponseListener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse( BillingResult billingResult,  String s) {
                // A failed consume credits nothing and leaves the purchase owned, so the next
                // successful setup offers it again through queryPurchases.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.e(TAG, "onConsumeResponse ex_Shape "+boughtItem);
                    // Hands the 1-based item number, for example 12 for "cn12", to the game.
                    Game.notifyItemBought(boughtItem);
                    // Reports the payment with strings built from the item number, for example
                    // "order12" and "coin12" for item 12, with a fixed 1 and "USD" regardless of
                    // the product's actual price.
                    TalkingDataSDK.onPay("user", "order"+boughtItem, 1,"USD", "google play",
                            "coin"+boughtItem, 1);
                    // Stores 10000 under "no_ads" after every successful consume, whatever the
                    // item.
                    saveIntPreference("no_ads",10000);
                    // Sets this flag to true after each successful consume. Nothing in this class
                    // sets it back.
                    exactly_queue.ex_PayAudioTransactional = true;
                }
            }
        };
        // Asynchronous: handlePurchase returns before the listener above runs, so nothing is
        // credited at the time of return.
        billingClient.consumeAsync(consumeParams, consumeResponseListener);
    }
}
