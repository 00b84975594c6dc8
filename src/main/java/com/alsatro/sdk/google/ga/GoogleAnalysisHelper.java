package com.alsatro.sdk.google.ga;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.alsatro.sdk.AbsSdkHelper;
import com.alsatro.seedgame.SeedGame;
import com.alsatro.seedgame.SeedGameApplication;

/**
 * GoogleAnalytics Helper
 */
public class GoogleAnalysisHelper extends AbsSdkHelper {
    /**
     * Assigned only in onCreate, so every send or set method below needs onCreate to have run
     * first or it throws NullPointerException.
     */
    private Tracker tracker;

    @Override
    public void onCreate(Bundle savedInstanceState, Activity activity) {
        super.onCreate(savedInstanceState, activity);
        // The application must be a SeedGameApplication or this cast throws ClassCastException;
        // the tracker is the app's shared one, so settings made here apply to all its users.
        SeedGameApplication application=(SeedGameApplication)activity.getApplication();
        tracker=application.getDefaultTracker();

    }

    /**
     * 设置是否为本地调试模式，发布之前一定不能设置：  flag =true本地调试  flag =false不调试
     * @param flag
     */
    public void setDryRun(double flag){
        GoogleAnalytics analytics=GoogleAnalytics.getInstance(SeedGame.getActivity());
        // Only exactly 0 turns dry run off; any other value, e.g. 1.0 or -2.5, turns it on.
        analytics.setDryRun(flag!=0d);
    }

    /**
     * Set Language
     * @param language For example [en-us]
     */
    public void setLanguage(String language){
        tracker.setLanguage(language);
    }

    /**
     * Set Location
     * @param location For example [ShangHai,China]
     */
    public void setLocation(String location){
        tracker.setLocation(location);
    }

    /**
     * log Event
     * @param category String category which name something for distinguish
     * @param action String Interactive events
     * @param label  for Mission or levels
     * @param value   Number
     */
    public void logEvent(String category,String action,String label,double value){
        // The cast drops the fraction toward zero, so 2.9 is sent as 2 and -1.5 as -1.
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .setValue((long)value)
                .build());
    }

    /**
     * Time event
     * @param category category name
     * @param action not used by the timing hit
     * @param variable variable
     * @param label label
     * @param value value
     */
    public void logTimedEvent(String category,String action,String variable,String label,double value){
        // The action argument is never set on this hit; value is truncated to a whole number as in
        // logEvent.
        tracker.send(new HitBuilders.TimingBuilder()
        .setCategory(category)
        .setValue((long)value)
        .setVariable(variable)
        .setLabel(label)
        .build());
    }

    /**
     * screen info
     * @param screenName
     */
    public void sendScreenInfo(String screenName){
        // The name stays on the tracker for later hits until changed, and must be set before the
        // send so this screen view carries it.
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

    }

    /**
     * set userInfo and user sign in out
     * @param userID
     * @param category
     * @param action
     */
    public void setUserID(String userID,String category,String action){
        // The user id stays on the tracker for every later hit; the event category is always
        // "User" and the category argument is not used.
        tracker.set("&uid",userID);
        tracker.send(new HitBuilders.EventBuilder().setCategory("User").setAction(action).build());

    }

    public void sendTrancaction(String currencyCode,String transactionId,String affiliation,double revenue,double shipping,double tax){
        tracker.send(new HitBuilders.TransactionBuilder()
        .setCurrencyCode(currencyCode)
        .setTransactionId(transactionId)
        .setAffiliation(affiliation)
        .setRevenue(revenue)
        .setShipping(shipping)
        .setTax(tax)
        .build());
    }

    /**
     * Quantity is truncated to a whole number, e.g. 3.7 becomes 3; price keeps its fraction.
     */
    public void sendItem(String category,String name,String transactionId,String currencyCode,String sku,double price,double quantity){
        tracker.send(new HitBuilders.ItemBuilder()
        .setTransactionId(transactionId)
        .setCurrencyCode(currencyCode)
        .setCategory(category)
        .setName(name)
        .setPrice(price)
        .setQuantity((long)quantity)
        .setSku(sku)
        .build());
    }

    public void sendSocial(String network,String action,String target){
        tracker.send(new HitBuilders.SocialBuilder()
        .setNetwork(network)
        .setAction(action)
        .setTarget(target)
        .build());
    }
}
