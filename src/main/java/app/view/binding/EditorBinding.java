/*
 * Binds the activity_editor layout, exposing its editor container, file list, tab row and add-file
 * button, plus two nested bindings for included layouts. bind walks the ids in order; for the
 * progress and toolbar includes it finds the included root as a plain View and delegates to
 * ProgressBinding.bind and ToolbarBinding.bind, so a child missing inside those includes surfaces
 * as their exception rather than this class's.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.common.module.view.CustomRecyclerView;
import com.sm.textwriter.R;

import androidx.viewbinding.ViewBindings;

public final class EditorBinding {
    private final RelativeLayout rootView;

    public final FrameLayout editorContainer;
    /**
     * Nested binding over the included progress layout; its fields reach the card, animation and
     * message inside it.
     */
    public final ProgressBinding progress;
    public final AppCompatImageView addFileButton;
    public final LinearLayout tabLayout;
    public final CustomRecyclerView fileList;
    /**
     * Nested binding over the toolbar include, whose id comes from the com.module resource class
     * rather than this app's R.
     */
    public final ToolbarBinding toolbar;

    private EditorBinding(
        RelativeLayout rootView,
        FrameLayout editorContainer,
        ProgressBinding progress,
        AppCompatImageView addFileButton,
        LinearLayout tabLayout,
        CustomRecyclerView fileList,
        ToolbarBinding toolbar
    ) {
        this.rootView = rootView;
        this.editorContainer = editorContainer;
        this.progress = progress;
        this.addFileButton = addFileButton;
        this.tabLayout = tabLayout;
        this.fileList = fileList;
        this.toolbar = toolbar;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static EditorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EditorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against parent without attaching so the returned view is the layout root rather
        // than parent; addView below does the attaching when asked.
        View root = inflater.inflate(R.layout.activity_editor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EditorBinding bind(View rootView) {
        int id;
        id = R.id.flEditor;
        FrameLayout editorContainer = ViewBindings.findChildViewById(rootView, id);
        if (editorContainer != null) {
            id = R.id.incProgress;
            // Found as a plain View because it only serves as the root handed to
            // ProgressBinding.bind, which does its own lookups and may throw with its own missing
            // id.
            View progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView != null) {
                ProgressBinding progress = ProgressBinding.bind(progressView);
                id = R.id.ivAddFile;
                AppCompatImageView addFileButton = ViewBindings.findChildViewById(rootView, id);
                if (addFileButton != null) {
                    id = R.id.llTab;
                    LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
                    if (tabLayout != null) {
                        id = R.id.rvEditorFile;
                        CustomRecyclerView fileList = ViewBindings.findChildViewById(rootView, id);
                        if (fileList != null) {
                            // The toolbar id lives in the com.module R class, so the toolbar
                            // include in this layout must use that module's tbMain id.
                            id = com.module.R.id.tbMain;
                            View toolbarView = ViewBindings.findChildViewById(rootView, id);
                            if (toolbarView != null) {
                                ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
                                return new EditorBinding(
                                    (RelativeLayout) rootView,
                                    editorContainer,
                                    progress,
                                    addFileButton,
                                    tabLayout,
                                    fileList,
                                    toolbar
                                );
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
