/*
 * Binds the activity_exported_files layout: the exported file list plus three included sections,
 * an empty-state view, an ads area and the toolbar, each wrapped in its own binding. bind checks
 * ids in order and delegates each include to that binding's bind, throwing with the first id found
 * absent. The imported R here is com.module.R, so this app's own ids and layout are written with
 * the full com.sm.textwriter.R path.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.common.module.databinding.LayoutRecyclerEmptyviewBinding;
import com.common.module.view.CustomRecyclerView;
import com.module.R;

import androidx.viewbinding.ViewBindings;

public final class ExportedFilesBinding {
    private final RelativeLayout rootView;

    /**
     * Binding for the included empty-state layout from the common module, located through its root
     * id llEmptyViewMain.
     */
    public final LayoutRecyclerEmptyviewBinding emptyView;
    /**
     * Binding for the rlAds include, built by RootLayoutBinding.bind on the found view.
     */
    public final RootLayoutBinding ads;
    public final CustomRecyclerView exportedFileList;
    public final ToolbarBinding toolbar;

    private ExportedFilesBinding(
        RelativeLayout rootView,
        LayoutRecyclerEmptyviewBinding emptyView,
        RootLayoutBinding ads,
        CustomRecyclerView exportedFileList,
        ToolbarBinding toolbar
    ) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.ads = ads;
        this.exportedFileList = exportedFileList;
        this.toolbar = toolbar;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ExportedFilesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ExportedFilesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Uses the fully qualified app R because the unqualified R in this file refers to
        // com.module.R; attaching is left to addView below.
        View root = inflater.inflate(com.sm.textwriter.R.layout.activity_exported_files, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ExportedFilesBinding bind(View rootView) {
        int id;
        // Lookups mix the two resource classes: the empty view and toolbar ids come from
        // com.module.R, the ads and list ids from com.sm.textwriter.R; id is reassigned before
        // each so the throw names the failing one.
        id = com.module.R.id.llEmptyViewMain;
        View emptyViewView = ViewBindings.findChildViewById(rootView, id);
        if (emptyViewView != null) {
            LayoutRecyclerEmptyviewBinding emptyView = LayoutRecyclerEmptyviewBinding.bind(emptyViewView);
            id = com.sm.textwriter.R.id.rlAds;
            View adsView = ViewBindings.findChildViewById(rootView, id);
            if (adsView != null) {
                RootLayoutBinding ads = RootLayoutBinding.bind(adsView);
                id = com.sm.textwriter.R.id.rvExportedFiles;
                CustomRecyclerView exportedFileList = ViewBindings.findChildViewById(rootView, id);
                if (exportedFileList != null) {
                    id = com.module.R.id.tbMain;
                    View toolbarView = ViewBindings.findChildViewById(rootView, id);
                    if (toolbarView != null) {
                        ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
                        return new ExportedFilesBinding(
                            (RelativeLayout) rootView,
                            emptyView,
                            ads,
                            exportedFileList,
                            toolbar
                        );
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
