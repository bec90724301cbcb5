/*
 * Binds the activity_settings layout: seven LinearLayout rows (check update, consent, in-app,
 * licenses, privacy, rate app, share app), the ads include and the toolbar include. inflate feeds
 * the inflated root to bind, which checks the nine ids in order and returns a binding only when
 * all are found; otherwise it throws naming the first absent one. The rows are typed LinearLayout,
 * so each must be declared as LinearLayout or a subclass.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sm.textwriter.R;

import androidx.viewbinding.ViewBindings;

public final class SettingsBinding {
    private final RelativeLayout rootView;

    public final LinearLayout checkUpdateButton;
    public final LinearLayout consentButton;
    public final LinearLayout inAppButton;
    public final LinearLayout licensesButton;
    public final LinearLayout privacyButton;
    public final LinearLayout rateAppButton;
    public final LinearLayout shareAppButton;
    /**
     * Nested bindings built from the rlAds and tbMain includes by RootLayoutBinding.bind and
     * ToolbarBinding.bind; callers reach each include's inner views through them.
     */
    public final RootLayoutBinding ads;
    public final ToolbarBinding toolbar;

    private SettingsBinding(
        RelativeLayout rootView,
        LinearLayout checkUpdateButton,
        LinearLayout consentButton,
        LinearLayout inAppButton,
        LinearLayout licensesButton,
        LinearLayout privacyButton,
        LinearLayout rateAppButton,
        LinearLayout shareAppButton,
        RootLayoutBinding ads,
        ToolbarBinding toolbar
    ) {
        this.rootView = rootView;
        this.checkUpdateButton = checkUpdateButton;
        this.consentButton = consentButton;
        this.inAppButton = inAppButton;
        this.licensesButton = licensesButton;
        this.privacyButton = privacyButton;
        this.rateAppButton = rateAppButton;
        this.shareAppButton = shareAppButton;
        this.ads = ads;
        this.toolbar = toolbar;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static SettingsBinding inflate(LayoutInflater inflater) {
        // Builds with no parent and no attaching; the root then has no layout params from a
        // container until it is added somewhere.
        return inflate(inflater, null, false);
    }

    public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent for layout params but attach false, so it returns the inflated
        // RelativeLayout that bind casts; addView does any attaching, which needs parent non-null.
        View root = inflater.inflate(R.layout.activity_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SettingsBinding bind(View rootView) {
        int id;
        // id is overwritten before each lookup and read only by the throw below; e.g. with the
        // first three rows found and llLicenses absent, bind stops there and reports llLicenses
        // without checking llPrivacy onward.
        id = R.id.llCheckUpdate;
        LinearLayout checkUpdateButton = ViewBindings.findChildViewById(rootView, id);
        if (checkUpdateButton != null) {
            id = R.id.llConsent;
            LinearLayout consentButton = ViewBindings.findChildViewById(rootView, id);
            if (consentButton != null) {
                id = R.id.llInApp;
                LinearLayout inAppButton = ViewBindings.findChildViewById(rootView, id);
                if (inAppButton != null) {
                    id = R.id.llLicenses;
                    LinearLayout licensesButton = ViewBindings.findChildViewById(rootView, id);
                    if (licensesButton != null) {
                        id = R.id.llPrivacy;
                        LinearLayout privacyButton = ViewBindings.findChildViewById(rootView, id);
                        if (privacyButton != null) {
                            id = R.id.llRateApp;
                            LinearLayout rateAppButton = ViewBindings.findChildViewById(rootView, id);
                            if (rateAppButton != null) {
                                id = R.id.llShareApp;
                                LinearLayout shareAppButton = ViewBindings.findChildViewById(rootView, id);
                                if (shareAppButton != null) {
                                    // The ads include is found as a plain View and handed to
                                    // RootLayoutBinding.bind, since only the nested binding needs
                                    // its inner views.
                                    id = R.id.rlAds;
                                    View adsView = ViewBindings.findChildViewById(rootView, id);
                                    if (adsView != null) {
                                        RootLayoutBinding ads = RootLayoutBinding.bind(adsView);
                                        // This id is from com.module.R, unlike the other eight,
                                        // which come from the app's R.
                                        id = com.module.R.id.tbMain;
                                        View toolbarView = ViewBindings.findChildViewById(rootView, id);
                                        if (toolbarView != null) {
                                            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
                                            // The root cast comes last, so a wrong root type
                                            // raises ClassCastException only after all nine
                                            // lookups succeed.
                                            return new SettingsBinding(
                                                (RelativeLayout) rootView,
                                                checkUpdateButton,
                                                consentButton,
                                                inAppButton,
                                                licensesButton,
                                                privacyButton,
                                                rateAppButton,
                                                shareAppButton,
                                                ads,
                                                toolbar
                                            );
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:id/name string for the failed id, which becomes
        // the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
