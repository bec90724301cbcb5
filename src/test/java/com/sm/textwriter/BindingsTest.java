/*
 * Inflates every view binding with the application context wrapped in AppTheme and checks that
 * each gives a root or a required child. It then checks that binding a view that lacks a required
 * child throws a NullPointerException naming that child's id. The inflater is built once per test
 * instance from the themed context, so every layout sees the same theme attributes.
 */
package com.sm.textwriter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;

import app.view.binding.*;
import com.common.module.databinding.CommanActivityWebviewAllBinding;
import com.module.databinding.ActivityExitBinding;
import com.module.databinding.LayoutAdvertisementBinding;
import com.module.databinding.SmDialogBuyAdfreeBinding;
import com.module.databinding.SmDialogRateAppBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each binding inflates its layout; a layout without a view names the first missing one. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    /**
     * Wrapping the context in AppTheme lets layouts that read theme attributes or use AppCompat
     * widgets inflate.
     */
    private final ContextThemeWrapper context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    private final LayoutInflater inflater = LayoutInflater.from(context);

    @Test
    public void everyBindingInflatesItsLayout() {
        MainBinding main = MainBinding.inflate(inflater);
        // Checks that the nested toolbar binding holds the very view that an id lookup finds in
        // the inflated tree.
        assertSame(main.toolbar.toolbar, main.getRoot().findViewById(com.module.R.id.tbMain));
        assertNotNull(ConsentBinding.inflate(inflater).getRoot());
        assertNotNull(DemoBinding.inflate(inflater).getRoot());
        assertNotNull(EditorBinding.inflate(inflater).getRoot());
        assertNotNull(ExportedFilesBinding.inflate(inflater).getRoot());
        assertNotNull(FragmentEditorBinding.inflate(inflater).getRoot());
        assertNotNull(ItemDialogListBinding.inflate(inflater).getRootView());
        assertNotNull(ItemEditorNameBinding.inflate(inflater).getRootView());
        assertNotNull(ItemExportedFilesBinding.inflate(inflater).getRootView());
        assertNotNull(MyBinding.inflate(inflater).getRoot());
        assertNotNull(SettingsBinding.inflate(inflater).getRoot());
        assertNotNull(ActivityExitBinding.inflate(inflater).getRoot());
        assertNotNull(LayoutAdvertisementBinding.inflate(inflater).getRoot());
        assertNotNull(SmDialogBuyAdfreeBinding.inflate(inflater).getRoot());
        assertNotNull(SmDialogRateAppBinding.inflate(inflater).getRoot());
        assertNotNull(CommanActivityWebviewAllBinding.inflate(inflater).getRoot());
        // These two bindings are bound to an inflated layout rather than inflating it themselves,
        // so the check reads one of their fields.
        assertNotNull(ProgressBinding.bind(inflater.inflate(R.layout.layout_progress, null)).message);
        assertNotNull(ToolbarBinding.bind(inflater.inflate(R.layout.layout_toolbar, null)).titleView);

        FrameLayout parent = new FrameLayout(context);
        // With attachToParent set to true, the root is added to parent, which the next assertion
        // proves.
        View attached = SettingsBinding.inflate(inflater, parent, true).getRoot();
        assertSame(parent, attached.getParent());
    }

    @Test
    public void missingViewIsNamed() {
        // An empty layout has none of the ids, so the message names the first view the binding
        // looks up.
        assertMissing("ivTopImage", () -> MainBinding.bind(new RelativeLayout(context)));
        assertMissing("ivEnd", () -> ToolbarBinding.bind(new Toolbar(context)));
        // A toolbar that has ivEnd but nothing else: the next id in order is named.
        Toolbar toolbar = new Toolbar(context);
        // The id comes from com.module's R, yet the expected message reads com.sm.textwriter:id/,
        // the package its name resolves under in the app.
        View end = new androidx.appcompat.widget.AppCompatImageView(context);
        end.setId(com.module.R.id.ivEnd);
        toolbar.addView(end);
        assertMissing("ivInApp", () -> ToolbarBinding.bind(toolbar));
    }

    private static void assertMissing(String id, Runnable bind) {
        try {
            bind.run();
            // fail throws an AssertionError, which the catch below does not take, so a bind that
            // succeeds fails the test.
            fail("bound without " + id);
        } catch (NullPointerException e) {
            // The whole message must match, including the package prefix.
            assertEquals("Missing required view with ID: com.sm.textwriter:id/" + id, e.getMessage());
        }
    }
}
