/*
 * Builds the app's modal dialogs by hand from layout resources. Each function follows the same
 * steps. It creates a Dialog, sets its layout and copies the window attributes. It then makes the
 * background transparent and sizes the window, most widths being 90% of AppConfig.screenWidth as
 * saved by saveScreenSize. Last it wires the buttons and shows the dialog. Results go back through
 * the listener interfaces or a View.OnClickListener; the file-name and editor-setting dialogs also
 * read and write EditorDatabase through editorDao.
 */
package app.util

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.DialogListAdapter
import app.listener.DialogItemClickListener
import app.listener.DialogItemSelectedListener
import app.listener.FileNameListener
import com.common.module.storage.AppPref
import com.sm.textwriter.R
import com.sm.textwriter.datalayers.database.base.EditorDatabase
import com.sm.textwriter.datalayers.model.DialogListModel

/**
 * Asks for a file name and reports it with the extension appended. The context must not be null,
 * or this throws before any dialog is built.
 */
fun showEditTextDialog(
    context: Context?,
    extension: String,
    text: String,
    listener: FileNameListener?
) {
    // Full-screen window; the layout decides where the visible card sits.
    val dialog = Dialog(context!!)
    dialog.setContentView(R.layout.dialog_edit_text)

    // The current window attributes are copied first so only the size fields change; the edited
    // copy takes effect only when assigned back to window.attributes.
    val wlp = WindowManager.LayoutParams()
    val window = dialog.window
    // With no window, sizing is skipped and the dialog keeps its theme's default size; every
    // dialog below follows this pattern.
    if (window != null) {
        wlp.copyFrom(window.attributes)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //setting the background transparent
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT

        window.attributes = wlp
    }

    val tvCancel = dialog.findViewById<TextView>(R.id.tvCancel)
    val tvOkay = dialog.findViewById<TextView>(R.id.tvOkay)
    val edtText = dialog.findViewById<EditText>(R.id.edtText)

    // A name equal to the untitled placeholder, in any letter case, leaves the field empty so the
    // user does not have to erase it first.
    val untitled = context.getString(R.string.untitled)
    if (!text.equals(untitled, true)) {
        // Any other starting name, such as an existing file's name, is placed in the field for
        // editing.
        edtText.setText(text)
    }
    // Focus is requested before the keyboard is forced up, so typing goes straight into the field.
    edtText.requestFocus()
    val imm: InputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // This toggles the keyboard on. The cancel listener below toggles it off again.
    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)

    // The database is fetched once and reused by every press of Okay.
    val db = EditorDatabase.getInstance(context)

    // Checks run in order: empty, then containing a dot, then already stored. The first failure
    // sets an error on the field and keeps the dialog open.
    tvOkay.setOnClickListener {
        // Surrounding spaces are dropped first, so "  " counts as empty and " a " becomes "a".
        val filename = edtText.text.toString().trim()
        if (filename.isNotEmpty()) {
            // Any dot at all is refused, so "my.notes" gets the dot message; this dialog adds the
            // extension itself.
            if (filename.contains(".")) {
                edtText.error = context.getString(R.string.dot_msg)
            } else {
                // The stored name includes the extension. With extension ".txt", "notes" is looked
                // up as "notes.txt".
                val fileExists: Boolean = db!!.editorDao().isFileInDatabase(filename + extension)
                // The name is looked up again on each press, so one stored after the dialog opened
                // is still refused.
                if (fileExists) {
                    edtText.error = context.getString(R.string.already_exists)
                } else {
                    if (filename.endsWith(".")) {
                        listener?.onNameEntered(filename)
                    } else {
                        listener?.onNameEntered(filename + extension)
                    }
                    // cancel() rather than dismiss() is used so the cancel listener hides the
                    // keyboard on success too.
                    dialog.cancel()
                }
            }
        } else {
            edtText.error = context.getString(R.string.enter_text)
        }
    }
    tvCancel.setOnClickListener {
        dialog.cancel()
    }
    // This runs for both buttons and for back or outside touches, since each path cancels.
    dialog.setOnCancelListener {
        imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0)
    }
    dialog.show()
}

/**
 * Each row flips one setting of the selected tab in the database, then passes the clicked row to
 * onClickListener.
 */
fun showEditorSettingDialog(context: Context, onClickListener: View.OnClickListener) {
    val dialog = Dialog(context)
    dialog.setContentView(R.layout.dialog_editor_setting)

    val wlp = WindowManager.LayoutParams()
    val window = dialog.window
    if (window != null) {
        wlp.copyFrom(window.attributes)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //setting the background transparent
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
        // This width replaces the MATCH_PARENT set above, leaving a 90% width. On a 1080 px
        // screen, 1080 - 108 = 972 px.
        wlp.width = AppConfig.screenWidth - (AppConfig.screenWidth / 10)
        window.attributes = wlp
    }

    // findViewById returns null for an id missing from the layout, and the first call on that view
    // then throws.
    val llWordwrap = dialog.findViewById<LinearLayout>(R.id.llWordwrap)
    val llLineNumber = dialog.findViewById<LinearLayout>(R.id.llLineNumber)
    val llPinLineNumber = dialog.findViewById<LinearLayout>(R.id.llPinLineNumber)
    val llMagnifier = dialog.findViewById<LinearLayout>(R.id.llMagnifier)

    val ivWordwrapSelection = dialog.findViewById<AppCompatImageView>(R.id.ivWordwrapSelection)
    val ivLineNumberSelection = dialog.findViewById<AppCompatImageView>(R.id.ivLineNumberSelection)
    val ivPinLineNumberSelection = dialog.findViewById<AppCompatImageView>(R.id.ivPinLineNumberSelection)
    val ivMagnifierSelection = dialog.findViewById<AppCompatImageView>(R.id.ivMagnifierSelection)

    val tvCancel = dialog.findViewById<AppCompatTextView>(R.id.tvCancel)

    // The !! turns a null database instance into an immediate exception, before the dialog is
    // shown.
    val db = EditorDatabase.getInstance(context)!!

    // Only a stored value of 1 counts as on. Any other value shows the unselected icon.
    if (db.editorDao().getWordwrapOfSelectedTab() == 1) {
        ivWordwrapSelection.setImageResource(R.drawable.ic_select)
    } else {
        ivWordwrapSelection.setImageResource(R.drawable.ic_unselect)
    }

    // Same rule as word wrap: the icon shows whether the selected tab's stored value equals 1.
    if (db.editorDao().getShowLineNumberOfSelectedTab() == 1) {
        ivLineNumberSelection.setImageResource(R.drawable.ic_select)
    } else {
        ivLineNumberSelection.setImageResource(R.drawable.ic_unselect)
    }

    if (db.editorDao().getPinLineNumberOfSelectedTab() == 1) {
        ivPinLineNumberSelection.setImageResource(R.drawable.ic_select)
    } else {
        ivPinLineNumberSelection.setImageResource(R.drawable.ic_unselect)
    }

    if (db.editorDao().getMagnifierOfSelectedTab() == 1) {
        ivMagnifierSelection.setImageResource(R.drawable.ic_select)
    } else {
        ivMagnifierSelection.setImageResource(R.drawable.ic_unselect)
    }

    llWordwrap.setOnClickListener {
        // The current value is read again from the database on each click instead of being cached.
        // The icon and stored flag therefore follow the database even if something else changed
        // it.
        if (db.editorDao().getWordwrapOfSelectedTab() == 1) {
            ivWordwrapSelection.setImageResource(R.drawable.ic_unselect)
            db.editorDao().setWordWrapOfSelectedTab(false)
        } else {
            ivWordwrapSelection.setImageResource(R.drawable.ic_select)
            db.editorDao().setWordWrapOfSelectedTab(true)
        }
        // The caller is notified after the write, so it reads the new value.
        onClickListener.onClick(it)
    }

    // Same read, flip, write, then notify sequence as word wrap, here for the line-number flag.
    llLineNumber.setOnClickListener {
        if (db.editorDao().getShowLineNumberOfSelectedTab() == 1) {
            ivLineNumberSelection.setImageResource(R.drawable.ic_unselect)
            db.editorDao().setShowLineNumberOfSelectedTab(false)
        } else {
            ivLineNumberSelection.setImageResource(R.drawable.ic_select)
            db.editorDao().setShowLineNumberOfSelectedTab(true)
        }
        onClickListener.onClick(it)
    }

    // Same sequence for pinning line numbers; in this dialog each row touches only its own flag,
    // so pin can be on while line numbers are off.
    llPinLineNumber.setOnClickListener {
        if (db.editorDao().getPinLineNumberOfSelectedTab() == 1) {
            ivPinLineNumberSelection.setImageResource(R.drawable.ic_unselect)
            db.editorDao().setPinLineNumberOfSelectedTab(false)
        } else {
            ivPinLineNumberSelection.setImageResource(R.drawable.ic_select)
            db.editorDao().setPinLineNumberOfSelectedTab(true)
        }
        onClickListener.onClick(it)
    }

    // Same sequence for the magnifier flag.
    llMagnifier.setOnClickListener {
        if (db.editorDao().getMagnifierOfSelectedTab() == 1) {
            ivMagnifierSelection.setImageResource(R.drawable.ic_unselect)
            db.editorDao().setMagnifierOfSelectedTab(false)
        } else {
            ivMagnifierSelection.setImageResource(R.drawable.ic_select)
            db.editorDao().setMagnifierOfSelectedTab(true)
        }
        onClickListener.onClick(it)
    }

    // Each click has already written its change, so closing keeps all of them; there is nothing to
    // undo.
    tvCancel.setOnClickListener {
        dialog.dismiss()
    }

    dialog.show()
}

/**
 * Allow runs the caller's action before closing. Skip only closes.
 */
fun showPermissionDialog(
    context: Context?,
    permissionTitle: String,
    permissionMessage: String,
    onClickListener: View.OnClickListener
) {
    // A null context throws here, before any view is built.
    val dialog = Dialog(context!!)
    dialog.setContentView(R.layout.dialog_external_permisions)

    val wlp = WindowManager.LayoutParams()
    val window = dialog.window
    if (window != null) {
        wlp.copyFrom(window.attributes)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //setting the background transparent
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        // Full-screen like the file-name dialog, while the others wrap their height.
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT

        window.attributes = wlp
    }

    val tvAllow = dialog.findViewById<TextView>(R.id.tvAllow)
    val tvSkip = dialog.findViewById<TextView>(R.id.tvSkip)
    val tvPermissionTitle = dialog.findViewById<TextView>(R.id.tvPermissionTitle)
    val tvPermissionMessage = dialog.findViewById<TextView>(R.id.tvPermissionMessage)

    // The caller's strings replace the layout's title and message.
    tvPermissionTitle.text = permissionTitle
    tvPermissionMessage.text = permissionMessage

    tvAllow.setOnClickListener {
        onClickListener.onClick(it)
        dialog.cancel()
    }

    // Skip reports nothing to the caller, the same as back.
    tvSkip.setOnClickListener {
        dialog.cancel()
    }

    dialog.show()
}

/**
 * The text shown is the new_version string followed directly by newAppVersion, with nothing
 * between them.
 */
fun Context.showUpdateAvailableDialog(
    newAppVersion: String,
    updateNowClickListener: View.OnClickListener
) {
    val dialog = Dialog(this)
    dialog.setContentView(R.layout.dialog_app_update_available)
    val wlp = WindowManager.LayoutParams()
    val window = dialog.window
    if (window != null) {
        wlp.copyFrom(window.attributes)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //setting the background transparent
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
        // The second width assignment wins, so the window is 90% of screenWidth, as in the
        // settings dialog.
        wlp.width = AppConfig.screenWidth - (AppConfig.screenWidth / 10)
        window.attributes = wlp
    }
    val tvAppVersion = dialog.findViewById<TextView>(R.id.tvAppVersion)
    val tvUpdateNow = dialog.findViewById<TextView>(R.id.tvUpdateNow)
    val tvLater = dialog.findViewById<TextView>(R.id.tvLater)
    tvAppVersion.text = resources.getString(R.string.new_version) + newAppVersion

    // Update now only runs the given listener and leaves the dialog open.
    tvUpdateNow.setOnClickListener(updateNowClickListener)

    // Later only closes the dialog; nothing is reported to the caller.
    tvLater.setOnClickListener {
        dialog.cancel()
    }
    // Outside touches are ignored, but back still cancels.
    dialog.setCanceledOnTouchOutside(false)
    dialog.show()
}

/**
 * Notice with no callback: the close icon dismisses it, and back cancels it since the dialog stays
 * cancelable.
 */
fun showInternetConnectionDialog(context: Context) {
    val dialog = Dialog(context)
    dialog.setContentView(R.layout.dialog_internet_connection)

    val wlp = WindowManager.LayoutParams()
    val window = dialog.window
    if (window != null) {
        wlp.copyFrom(window.attributes)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //setting the background transparent
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
        wlp.width = AppConfig.screenWidth - (AppConfig.screenWidth / 10)
        window.attributes = wlp
    }
    val ivClose = dialog.findViewById<AppCompatImageView>(R.id.ivClose)
    ivClose.setOnClickListener {
        dialog.dismiss()
    }
    dialog.show()
}

/**
 * dialogId is passed back with each pick, so one listener can tell apart several list dialogs.
 */
fun showListDialog(
    context: Context?,
    dialogId: Int,
    title: String,
    lstDialogList: MutableList<DialogListModel>,
    dialogItemSelectedListener: DialogItemSelectedListener
) {
    // A null context throws here, as in showEditTextDialog.
    val dialog = Dialog(context!!)
    dialog.setContentView(R.layout.dialog_of_list)
    val wlp = WindowManager.LayoutParams()
    val window = dialog.window
    if (window != null) {
        wlp.copyFrom(window.attributes)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //setting the background transparent
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        // Height is screenHeight / 2.1, truncated. A 2100 px screen gives 1000 px.
        wlp.height = (AppConfig.screenHeight / 2.1).toInt()
        // Width is set last; with the fixed height above, a long list scrolls inside rvList
        // instead of growing the window.
        wlp.width = AppConfig.screenWidth - (AppConfig.screenWidth / 10)
        window.attributes = wlp
    }

    val tvTitle = dialog.findViewById<TextView>(R.id.tvTitle)
    val tvCancel = dialog.findViewById<TextView>(R.id.tvCancel)
    tvTitle.text = title

    val rvList = dialog.findViewById<RecyclerView>(R.id.rvList)

    // Wraps the caller's listener so the adapter reports row taps without knowing the dialog id.
    val itemClickListener = object : DialogItemClickListener {
        override fun onItemClick(position: Int, dialogListModel: DialogListModel) {
            // The selection is reported before the dialog closes. Cancel closes without reporting.
            dialogItemSelectedListener.onItemSelected(dialogId, position, dialogListModel)
            dialog.dismiss()
        }
    }

    // The adapter gets the caller's list itself, not a copy made here.
    val adapter = DialogListAdapter(context, lstDialogList, itemClickListener)
    rvList.adapter = adapter
    rvList.layoutManager = LinearLayoutManager(context)

    tvCancel.setOnClickListener {
        dialog.cancel()
    }
    dialog.show()
}

/**
 * Two-button dialog in which each button runs its own listener and then closes.
 */
fun showMultiPurposeDialog(
    context: Context,
    title: String,
    showIcon: Boolean,
    msg: String,
    onClickListener: View.OnClickListener,
    onCancelListener: View.OnClickListener,
    textOkay: String,
    textCancel: String
) {
    val dialog = Dialog(context)
    dialog.setContentView(R.layout.dialog_multi_purpose)
    val wlp = WindowManager.LayoutParams()
    val window = dialog.window
    if (window != null) {
        wlp.copyFrom(window.attributes)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //setting the background transparent
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
        wlp.width = AppConfig.screenWidth - (AppConfig.screenWidth / 10)
        window.attributes = wlp
    }
    // Back and outside touches are disabled, so only the two buttons close it and one of the
    // listeners always runs.
    dialog.setCancelable(false)

    val tvTitleMessage = dialog.findViewById<AppCompatTextView>(R.id.tvTitleMessage)
    val tvMessage = dialog.findViewById<AppCompatTextView>(R.id.tvMessage)
    val tvCancel = dialog.findViewById<AppCompatTextView>(R.id.tvCancel)
    val tvOkay = dialog.findViewById<AppCompatTextView>(R.id.tvOkay)
    val ivTitle = dialog.findViewById<AppCompatImageView>(R.id.ivTitle)

    // All four texts come from the caller, so the same layout serves any two-choice question.
    tvTitleMessage.setText(title)
    tvMessage.setText(msg)
    tvOkay.setText(textOkay)
    tvCancel.setText(textCancel)

    // GONE rather than INVISIBLE, so a hidden icon takes no space in the layout.
    if (showIcon) {
        ivTitle.visibility = View.VISIBLE
    } else {
        ivTitle.visibility = View.GONE
    }

    // Each listener runs before dismiss, while the dialog is still showing.
    tvOkay.setOnClickListener {
        onClickListener.onClick(it)
        dialog.dismiss()
    }
    tvCancel.setOnClickListener {
        onCancelListener.onClick(it)
        dialog.dismiss()
    }
    dialog.show()
}

/**
 * Shares the multi-purpose layout, but only Okay has a callback. The dialog stays cancelable, so
 * back or Cancel closes it with no callback.
 */
fun showSingleActionDialog(
    context: Context,
    title: String,
    showIcon: Boolean,
    msg: String,
    onClickListener: View.OnClickListener,
    textOkay: String,
    textCancel: String
) {
    val dialog = Dialog(context)
    // Same layout as showMultiPurposeDialog, so the view ids and text setup match it.
    dialog.setContentView(R.layout.dialog_multi_purpose)
    val wlp = WindowManager.LayoutParams()
    val window = dialog.window
    if (window != null) {
        wlp.copyFrom(window.attributes)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //setting the background transparent
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
        wlp.width = AppConfig.screenWidth - (AppConfig.screenWidth / 10)
        window.attributes = wlp
    }
    val tvTitleMessage = dialog.findViewById<AppCompatTextView>(R.id.tvTitleMessage)
    val tvMessage = dialog.findViewById<AppCompatTextView>(R.id.tvMessage)
    val tvCancel = dialog.findViewById<AppCompatTextView>(R.id.tvCancel)
    val tvOkay = dialog.findViewById<AppCompatTextView>(R.id.tvOkay)
    val ivTitle = dialog.findViewById<AppCompatImageView>(R.id.ivTitle)

    tvTitleMessage.setText(title)
    tvMessage.setText(msg)
    tvOkay.setText(textOkay)
    // The second button still shows textCancel, but pressing it only closes the dialog.
    tvCancel.setText(textCancel)

    if (showIcon) {
        ivTitle.visibility = View.VISIBLE
    } else {
        ivTitle.visibility = View.GONE
    }

    tvOkay.setOnClickListener {
        onClickListener.onClick(it)
        dialog.dismiss()
    }

    tvCancel.setOnClickListener {
        dialog.dismiss()
    }
    dialog.show()
}

/**
 * Shown only while the "firstTime" preference is true, and an absent key counts as true.
 */
fun showSwipeFeatureDialog(context: Context) {
    val dialog = Dialog(context)
    dialog.setContentView(R.layout.dialog_swipe_feature)
    val wlp = WindowManager.LayoutParams()
    val window = dialog.window
    if (window != null) {
        wlp.copyFrom(window.attributes)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //setting the background transparent
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
        wlp.width = AppConfig.screenWidth - (AppConfig.screenWidth / 10)
        window.attributes = wlp
    }
    val tvOkay = dialog.findViewById<AppCompatTextView>(R.id.tvOkay)
    tvOkay.setOnClickListener {
        // Only Okay clears the flag. Closing the dialog with back leaves it set, so the dialog
        // appears again next time.
        AppPref.getInstance().setValue("firstTime", false)
        dialog.dismiss()
    }

    // The dialog is built either way. The check only decides whether it is shown.
    val pref = AppPref.getInstance().sharedPreferences
    val firstTime = pref.getBoolean("firstTime", true)
    if (firstTime) {
        dialog.show()
    }
}

/**
 * One-button notice with no callback; the button only dismisses it.
 */
fun showBuyAdFreePendingDialog(context: Context) {
    val dialog = Dialog(context)
    dialog.setContentView(R.layout.dialog_buy_adfree_pending)
    val wlp = WindowManager.LayoutParams()
    val window = dialog.window
    if (window != null) {
        wlp.copyFrom(window.attributes)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //setting the background transparent
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
        wlp.width = AppConfig.screenWidth - (AppConfig.screenWidth / 10)
        window.attributes = wlp
    }
    // Back and outside touches are disabled, so the button is the only way out.
    dialog.setCancelable(false)
    val tvBuy = dialog.findViewById<AppCompatTextView>(R.id.tvBuy)
    tvBuy.setOnClickListener {
        dialog.dismiss()
    }
    dialog.show()
}

/**
 * Update prompt that needs no listener: Update now opens this app's store listing itself, and
 * Later only closes.
 */
fun Context.showUpdateCheckDialog() {
    val dialog = Dialog(this)
    dialog.setContentView(R.layout.dialog_update_check_temp)
    val wlp = WindowManager.LayoutParams()
    val window = dialog.window
    if (window != null) {
        wlp.copyFrom(window.attributes)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //setting the background transparent
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
        wlp.width = AppConfig.screenWidth - (AppConfig.screenWidth / 10)
        window.attributes = wlp
    }
    val tvUpdateNow = dialog.findViewById<TextView>(R.id.tvUpdateNow)
    val tvLater = dialog.findViewById<TextView>(R.id.tvLater)
    tvUpdateNow.setOnClickListener {
        // The store listing opens before the dialog is cancelled. Outside touches are ignored
        // below, but back still cancels.
        openStoreListing()
        dialog.cancel()
    }
    tvLater.setOnClickListener {
        dialog.cancel()
    }
    dialog.setCanceledOnTouchOutside(false)
    dialog.show()
}
