/*
 * Renders TopOn native ads as a single text view: createView builds the view, renderAdView fills
 * it with the ad's title, and getClickView hands back that same view for click handling. The view
 * is kept in a field, so getClickView must follow createView, and it returns only the most
 * recently created view.
 */
package org.garlebex.topon.media;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders a native ad as a text view showing its title; that view is also the ad's click view.
 */
public class NativeAdRender implements ATNativeAdRenderer<CustomNativeAd> {

    private Context mContext;
    private TextView mTitleView;

    public NativeAdRender(Context context) {
        mContext = context;
    }

    @Override
    public View createView(Context context, int networkFirmId) {
        // Built with the constructor's context, not the context passed to this method.
        mTitleView = new TextView(mContext);
        return mTitleView;
    }

    @Override
    public void renderAdView(View view, CustomNativeAd ad) {
        ((TextView) view).setText(ad.getTitle());
    }

    public List<View> getClickView() {
        List<View> clickViews = new ArrayList<>();
        clickViews.add(mTitleView);
        return clickViews;
    }
}
