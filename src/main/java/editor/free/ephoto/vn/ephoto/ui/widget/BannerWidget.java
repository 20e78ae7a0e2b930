/*
 * Shows one banner ad in a white RelativeLayout, chosen from the banner advertise item stored in
 * preferences. Every constructor calls setupAds. setupAds hides the widget in ad-free mode.
 * Otherwise, by the item's brand, it builds an AdView through loadAdMobBanner or a PublisherAdView
 * through loadAdXBanner, and any other brand hides the widget. Both loaders send the request and
 * then add the view. Their overridden a callback calls the empty static onBannerAdLoaded hook.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import editor.free.ephoto.vn.ephoto.MainApplication;
import editor.free.ephoto.vn.ephoto.ui.model.entity.AdvertiseItem;
import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;

import vn.ephoto.valentine.frame.R;

public class BannerWidget extends RelativeLayout {


    /**
     * All four constructors end in setupAds, so the request is sent during construction.
     */
    public BannerWidget(Context context) {
        super(context);
        setupAds();
    }

    public BannerWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupAds();
    }

    public BannerWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupAds();
    }

    /**
     * This four-argument RelativeLayout constructor exists only from API 21.
     */
    public BannerWidget(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        setupAds();
    }


    private void setupAds(){
        // initialize a ad view
        setBackgroundColor(Color.WHITE);
        // Ad-free mode returns before preferences are read, so no ad view is created.
        if (MainApplication.isAdFree()){
            setVisibility(GONE);
            return;
        }
        AdvertiseItem bannerItem = PrefUtils.getInstance(getContext()).getBannerAdvertise();
        // With no stored banner item nothing is added and the widget stays visible, showing its
        // white background.
        if (bannerItem != null) {
            // equals is called on the returned brand, so an item with a null brand throws here.
            if (bannerItem.getAd_brand().equals(AdvertiseItem.AD_ADMOB)){
                loadAdMobBanner(bannerItem.getCode());
            }else
            if (bannerItem.getAd_brand().equals(AdvertiseItem.AD_ADX)){
                loadAdXBanner(bannerItem.getCode());
            }else {
                setVisibility(GONE);
            }

        }
    }

    /**
     * The banner spans the parent's width and wraps its height.
     */
    public void loadAdMobBanner(String bannerId){

        AdView adsview = new AdView(getContext());
        LayoutParams params =
                new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);

        adsview.setAdSize(AdSize.g);
        adsview.setAdUnitId(bannerId);
        // Only the overridden a does work: it calls onBannerAdLoaded and swallows any exception
        // thrown there.
        adsview.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void b() {
                super.b();
            }

            @Override
            public void a() {
                super.a();
                try{
                    onBannerAdLoaded(getContext());
                }catch (Exception  ex){

                }
            }
        });
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // The request is sent before the view is attached to this widget.
        adsview.loadAd(adRequest);
        addView(adsview, params);
    }
    public void loadAdXBanner(String bannerId){
        // Replaces the white background set in setupAds with the transparent colour.
        setBackgroundColor(getResources().getColor(R.color.transparent));
        PublisherAdView publisherAdView = new PublisherAdView(getContext());

        LayoutParams params =
                new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
        // Unlike the full-width AdMob banner, this view wraps its size and is centred
        // horizontally; any non-zero value enables the rule.
        params.addRule(CENTER_HORIZONTAL, 1);
        publisherAdView.setAdSizes(AdSize.a);
        publisherAdView.setAdUnitId(bannerId);
        publisherAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void b() {
                super.b();
            }

            @Override
            public void a() {
                super.a();
                try{
                    onBannerAdLoaded(getContext());
                }catch (Exception  ex){

                }
            }
        });
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                .build();
        publisherAdView.loadAd(adRequest);
        addView(publisherAdView, params);
    }
    /**
     * Static hook with an empty body; both loaders call it inside a try that discards any
     * exception.
     */
    public static void onBannerAdLoaded(final Context context) {

    }

}
