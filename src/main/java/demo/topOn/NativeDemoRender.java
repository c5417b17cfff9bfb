/*
 * Renders a native ad into one inflated layout that is reused for every ad. createView hands out
 * that view, detached from any old parent. renderAdView first clears what the previous ad left,
 * then either shows only the SDK's template media view or fills the icon, choice logo, main media,
 * title, description and button text. Views that should take clicks are gathered in a list that
 * getClickView returns for the ad's prepare call.
 */
package demo.topOn;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.brameno.acefighter2.site.R;

import java.util.ArrayList;
import java.util.List;

public class NativeDemoRender implements ATNativeAdRenderer<CustomNativeAd> {
    Context mContext;
    View mDevelopView;
    int mNetworkType;
    /**
     * Rebuilt by each renderAdView call, and left empty for template ads.
     */
    List<View> mClickView = new ArrayList<>();

    public NativeDemoRender(Context context) {
        this.mContext = context;
    }

    @Override
    public View createView(Context context, int adNetworkType) {
        // Inflated once with no parent, then reused across ads.
        if (mDevelopView == null) {
            mDevelopView = LayoutInflater.from(context).inflate(R.layout.native_ad_item, null);
        }
        mNetworkType = adNetworkType;
        // A view can have only one parent, so it is detached before being returned for a new
        // container. Adding it while it is still attached would throw.
        if (mDevelopView.getParent() != null) {
            ViewGroup parent = (ViewGroup) mDevelopView.getParent();
            parent.removeView(mDevelopView);
        }
        return mDevelopView;
    }

    @Override
    public void renderAdView(View view, CustomNativeAd nativeAd) {
        // Cleared so that views registered for the previous ad do not stay clickable.
        mClickView.clear();
        TextView title = view.findViewById(R.id.native_ad_title);
        TextView desc = view.findViewById(R.id.native_ad_desc);
        TextView ctaTv = view.findViewById(R.id.native_ad_install_btn);
        TextView fromTv = view.findViewById(R.id.native_ad_from);
        FrameLayout mediaView = view.findViewById(R.id.native_ad_content_image_area);
        FrameLayout iconView = view.findViewById(R.id.native_ad_image);
        ATNativeImageView logoImg = view.findViewById(R.id.native_ad_logo);


        // The reused layout still holds the last ad's text, images and child views, so all of them
        // are reset before filling.
        title.setText("");
        desc.setText("");
        ctaTv.setText("");
        fromTv.setText("");

        mediaView.removeAllViews();
        iconView.removeAllViews();
        logoImg.setImageDrawable(null);

        // getWidth is 0 if the media area has not been laid out yet.
        View mainImageView = nativeAd.getAdMediaView(mediaView, mediaView.getWidth());

        // Template ads draw their own content. The text, logo and icon slots are hidden, and the
        // SDK view fills the media area at full width and natural height.
        if (nativeAd.isNativeExpress()) {
            title.setVisibility(View.GONE);
            desc.setVisibility(View.GONE);
            ctaTv.setVisibility(View.GONE);
            logoImg.setVisibility(View.GONE);
            iconView.setVisibility(View.GONE);
            //模版渲染
            if (mainImageView.getParent() != null) {
                ((ViewGroup) mainImageView.getParent()).removeView(mainImageView);
            }
            mediaView.addView(mainImageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            title.setVisibility(View.VISIBLE);
            desc.setVisibility(View.VISIBLE);
            ctaTv.setVisibility(View.VISIBLE);
            logoImg.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.VISIBLE);

            View iconImageView = nativeAd.getAdIconView();
            ATNativeImageView imageView = new ATNativeImageView(mContext);
            // Without an SDK icon view, the icon is loaded from its URL into a new image view.
            // Only that image view is added to the click list.
            if (iconImageView == null) {
                iconView.addView(imageView);
                imageView.setImage(nativeAd.getIconImageUrl());
                mClickView.add(imageView);
            } else {
                iconView.addView(iconImageView);
            }
            if (!TextUtils.isEmpty(nativeAd.getAdChoiceIconUrl())) {
                logoImg.setImage(nativeAd.getAdChoiceIconUrl());
            }
            if (mainImageView != null) {

                if (mainImageView.getParent() != null) {
                    ((ViewGroup) mainImageView.getParent()).removeView(mainImageView);
                }
                mediaView.addView(mainImageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                // Without an SDK media view, the main image is loaded from its URL, fills the
                // media area and becomes clickable.
                ATNativeImageView mainImgView = new ATNativeImageView(mContext);
                mainImgView.setImage(nativeAd.getMainImageUrl());
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mainImgView.setLayoutParams(layoutParams);
                mediaView.addView(mainImgView, layoutParams);
                mClickView.add(mainImgView);

            }

            title.setText(nativeAd.getTitle());
            desc.setText(nativeAd.getDescriptionText());
            ctaTv.setText(nativeAd.getCallToActionText());

            // The source label is shown only when the SDK gives non-empty text, and is hidden
            // otherwise.
            if (!TextUtils.isEmpty(nativeAd.getAdFrom())) {
                fromTv.setText(nativeAd.getAdFrom() != null ? nativeAd.getAdFrom() : "");
                fromTv.setVisibility(View.VISIBLE);
            } else {
                fromTv.setVisibility(View.GONE);
            }
            // Title, description and call-to-action always take clicks for non-template ads.
            mClickView.add(title);
            mClickView.add(desc);
            mClickView.add(ctaTv);
        }
    }

    public List<View> getClickView() {
        return mClickView;
    }
}
