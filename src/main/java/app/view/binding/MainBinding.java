/*
 * Binds the activity_main layout, which holds two parallel sets of views, one plain and one with
 * matching AdFree ids (top image, exported-files and new-file rows, rlMain and rlMainAdFree),
 * alongside an ads include and the toolbar include. bind requires both sets and both includes
 * together, checking ten ids in order and delegating rlAds to RootLayoutBinding.bind and tbMain to
 * ToolbarBinding.bind. A layout that drops either set fails here with the first absent id.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.sm.textwriter.R;

import androidx.viewbinding.ViewBindings;

public final class MainBinding {
    private final RelativeLayout rootView;

    /**
     * Counterpart pairs: each view here has a twin found by the same id plus the AdFree suffix,
     * and both members of every pair must exist for bind to succeed.
     */
    public final AppCompatImageView topImage;
    public final AppCompatImageView topImageAdFree;
    /**
     * These rows are typed as LinearLayout, so the layout must declare llExportedFiles,
     * llExportedFilesAdFree, llNewFile and llNewFileAdFree as LinearLayout or a subclass.
     */
    public final LinearLayout exportedFilesButton;
    public final LinearLayout exportedFilesAdFreeButton;
    public final LinearLayout newFileButton;
    public final LinearLayout newFileAdFreeButton;
    /**
     * Binding over the rlAds include, built by RootLayoutBinding.bind from the found view.
     */
    public final RootLayoutBinding ads;
    /**
     * Two RelativeLayout containers, rlMain and rlMainAdFree, distinct from rootView even though
     * all three share the RelativeLayout type.
     */
    public final RelativeLayout mainLayout;
    public final RelativeLayout mainAdFreeLayout;
    public final ToolbarBinding toolbar;

    private MainBinding(
        RelativeLayout rootView,
        AppCompatImageView topImage,
        AppCompatImageView topImageAdFree,
        LinearLayout exportedFilesButton,
        LinearLayout exportedFilesAdFreeButton,
        LinearLayout newFileButton,
        LinearLayout newFileAdFreeButton,
        RootLayoutBinding ads,
        RelativeLayout mainLayout,
        RelativeLayout mainAdFreeLayout,
        ToolbarBinding toolbar
    ) {
        this.rootView = rootView;
        this.topImage = topImage;
        this.topImageAdFree = topImageAdFree;
        this.exportedFilesButton = exportedFilesButton;
        this.exportedFilesAdFreeButton = exportedFilesAdFreeButton;
        this.newFileButton = newFileButton;
        this.newFileAdFreeButton = newFileAdFreeButton;
        this.ads = ads;
        this.mainLayout = mainLayout;
        this.mainAdFreeLayout = mainAdFreeLayout;
        this.toolbar = toolbar;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflate against parent without attaching so the inflated root, not parent, is what bind
        // receives; attachToParent then adds it by addView and requires parent to be non-null.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MainBinding bind(View rootView) {
        int id;
        // Order of checks: the two images, the four rows, the ads include, the two containers and
        // finally the toolbar; e.g. if rlAds and rlMain are both absent, only rlAds is reported
        // because checking stops there.
        id = R.id.ivTopImage;
        AppCompatImageView topImage = ViewBindings.findChildViewById(rootView, id);
        if (topImage != null) {
            id = R.id.ivTopImageAdFree;
            AppCompatImageView topImageAdFree = ViewBindings.findChildViewById(rootView, id);
            if (topImageAdFree != null) {
                id = R.id.llExportedFiles;
                LinearLayout exportedFilesButton = ViewBindings.findChildViewById(rootView, id);
                if (exportedFilesButton != null) {
                    id = R.id.llExportedFilesAdFree;
                    LinearLayout exportedFilesAdFreeButton = ViewBindings.findChildViewById(rootView, id);
                    if (exportedFilesAdFreeButton != null) {
                        id = R.id.llNewFile;
                        LinearLayout newFileButton = ViewBindings.findChildViewById(rootView, id);
                        if (newFileButton != null) {
                            id = R.id.llNewFileAdFree;
                            LinearLayout newFileAdFreeButton = ViewBindings.findChildViewById(rootView, id);
                            if (newFileAdFreeButton != null) {
                                id = R.id.rlAds;
                                View adsView = ViewBindings.findChildViewById(rootView, id);
                                if (adsView != null) {
                                    // The ads binding is built as soon as rlAds is found, so it
                                    // runs before rlMain and the later ids are checked.
                                    RootLayoutBinding ads = RootLayoutBinding.bind(adsView);
                                    id = R.id.rlMain;
                                    RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (mainLayout != null) {
                                        id = R.id.rlMainAdFree;
                                        RelativeLayout mainAdFreeLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (mainAdFreeLayout != null) {
                                            // tbMain comes from com.module.R, the resource class
                                            // of another module, while every other id here is from
                                            // this app's R.
                                            id = com.module.R.id.tbMain;
                                            View toolbarView = ViewBindings.findChildViewById(rootView, id);
                                            if (toolbarView != null) {
                                                ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
                                                return new MainBinding(
                                                    (RelativeLayout) rootView,
                                                    topImage,
                                                    topImageAdFree,
                                                    exportedFilesButton,
                                                    exportedFilesAdFreeButton,
                                                    newFileButton,
                                                    newFileAdFreeButton,
                                                    ads,
                                                    mainLayout,
                                                    mainAdFreeLayout,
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
        }
        // Reached from any failed check; id still holds the last id assigned, which is the absent
        // one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
