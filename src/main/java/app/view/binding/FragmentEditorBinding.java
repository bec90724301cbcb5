/*
 * Binds the fragment_editor layout: a sora CodeEditor, a symbol input bar, undo and redo buttons,
 * and a search panel with search and replace inputs, previous and next buttons, a position readout
 * and replace and replace-all buttons. inflate hands the inflated root to bind, which requires all
 * thirteen child views and otherwise throws with the first absent id. Callers reach the widgets
 * only through the public final fields of a binding that bind returned, so none of those fields is
 * null.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.sm.textwriter.R;

import io.github.rosemoe.sora.widget.CodeEditor;
import io.github.rosemoe.sora.widget.SymbolInputView;

import androidx.viewbinding.ViewBindings;

public final class FragmentEditorBinding {
    private final RelativeLayout rootView;

    /**
     * The editing widget from the sora library, found under the id editor.
     */
    public final CodeEditor editor;
    /**
     * The replace and search inputs, found by edtReplace and edtSearch; both must be
     * AppCompatEditText or a subclass, or the lookup in bind throws ClassCastException.
     */
    public final AppCompatEditText replaceInput;
    public final AppCompatEditText searchInput;
    public final AppCompatImageView redoButton;
    public final AppCompatImageView undoButton;
    /**
     * Container layouts held as LinearLayout; the layout must declare llBottomSymbols and
     * llSearchPanel as LinearLayout or a subclass for the typed lookup in bind to succeed.
     */
    public final LinearLayout bottomSymbols;
    public final LinearLayout searchPanel;
    /**
     * The symbol bar from the sora library, found by the id symbolInput.
     */
    public final SymbolInputView symbolInput;
    public final AppCompatTextView lastButton;
    public final AppCompatTextView nextButton;
    /**
     * The TextView field also accepts an AppCompatTextView, since that class extends TextView.
     */
    public final TextView positionText;
    /**
     * These two are found last, tvReplace and then tvReplaceAll, so a layout lacking both reports
     * tvReplace.
     */
    public final AppCompatTextView replaceButton;
    public final AppCompatTextView replaceAllButton;

    private FragmentEditorBinding(
        RelativeLayout rootView,
        CodeEditor editor,
        AppCompatEditText replaceInput,
        AppCompatEditText searchInput,
        AppCompatImageView redoButton,
        AppCompatImageView undoButton,
        LinearLayout bottomSymbols,
        LinearLayout searchPanel,
        SymbolInputView symbolInput,
        AppCompatTextView lastButton,
        AppCompatTextView nextButton,
        TextView positionText,
        AppCompatTextView replaceButton,
        AppCompatTextView replaceAllButton
    ) {
        this.rootView = rootView;
        this.editor = editor;
        this.replaceInput = replaceInput;
        this.searchInput = searchInput;
        this.redoButton = redoButton;
        this.undoButton = undoButton;
        this.bottomSymbols = bottomSymbols;
        this.searchPanel = searchPanel;
        this.symbolInput = symbolInput;
        this.lastButton = lastButton;
        this.nextButton = nextButton;
        this.positionText = positionText;
        this.replaceButton = replaceButton;
        this.replaceAllButton = replaceAllButton;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Without a parent the root gets no layout params from a container and is not attached; use
     * the three-argument form to supply one.
     */
    public static FragmentEditorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentEditorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater apply parent's layout params while
        // still returning the inflated RelativeLayout itself, which bind needs for its cast;
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_editor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Ids are checked in a fixed order, and id is reassigned before each check. Checking stops at
     * the first null, so only that id is reported even if several are missing. Each view must
     * match the widget class declared in the layout, or it throws a ClassCastException before any
     * later id is checked.
     */
    public static FragmentEditorBinding bind(View rootView) {
        int id;
        // For example, with editor, edtReplace and edtSearch present but ivRedo absent, id ends as
        // ivRedo and ivUndo onward is never searched.
        id = R.id.editor;
        CodeEditor editor = ViewBindings.findChildViewById(rootView, id);
        if (editor != null) {
            id = R.id.edtReplace;
            AppCompatEditText replaceInput = ViewBindings.findChildViewById(rootView, id);
            if (replaceInput != null) {
                id = R.id.edtSearch;
                AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
                if (searchInput != null) {
                    id = R.id.ivRedo;
                    AppCompatImageView redoButton = ViewBindings.findChildViewById(rootView, id);
                    if (redoButton != null) {
                        id = R.id.ivUndo;
                        AppCompatImageView undoButton = ViewBindings.findChildViewById(rootView, id);
                        if (undoButton != null) {
                            id = R.id.llBottomSymbols;
                            LinearLayout bottomSymbols = ViewBindings.findChildViewById(rootView, id);
                            if (bottomSymbols != null) {
                                id = R.id.llSearchPanel;
                                LinearLayout searchPanel = ViewBindings.findChildViewById(rootView, id);
                                if (searchPanel != null) {
                                    id = R.id.symbolInput;
                                    SymbolInputView symbolInput = ViewBindings.findChildViewById(rootView, id);
                                    if (symbolInput != null) {
                                        id = R.id.tvLast;
                                        AppCompatTextView lastButton = ViewBindings.findChildViewById(rootView, id);
                                        if (lastButton != null) {
                                            id = R.id.tvNext;
                                            AppCompatTextView nextButton = ViewBindings.findChildViewById(rootView, id);
                                            if (nextButton != null) {
                                                id = R.id.tvPositionDisplay;
                                                // positionText is searched with the TextView type,
                                                // so this lookup accepts a plain TextView in the
                                                // layout, while the four text buttons around it
                                                // require AppCompatTextView.
                                                TextView positionText = ViewBindings.findChildViewById(rootView, id);
                                                if (positionText != null) {
                                                    id = R.id.tvReplace;
                                                    AppCompatTextView replaceButton = ViewBindings.findChildViewById(rootView, id);
                                                    if (replaceButton != null) {
                                                        id = R.id.tvReplaceAll;
                                                        AppCompatTextView replaceAllButton = ViewBindings.findChildViewById(rootView, id);
                                                        if (replaceAllButton != null) {
                                                            // The root is cast to RelativeLayout only after all
                                                            // thirteen lookups pass, so a wrong root type is
                                                            // reported as ClassCastException rather than as a
                                                            // missing id.
                                                            return new FragmentEditorBinding(
                                                                (RelativeLayout) rootView,
                                                                editor,
                                                                replaceInput,
                                                                searchInput,
                                                                redoButton,
                                                                undoButton,
                                                                bottomSymbols,
                                                                searchPanel,
                                                                symbolInput,
                                                                lastButton,
                                                                nextButton,
                                                                positionText,
                                                                replaceButton,
                                                                replaceAllButton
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
                }
            }
        }
        // Resources.getResourceName turns the int id into its package:type/name form, so the
        // message reads like ...:id/tvNext rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
