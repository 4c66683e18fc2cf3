/*
 * Shows a list dialog of image sources and forwards the chosen item to the ImagePicker owned by
 * the hosting activity. The picker is looked up at click time, so the dialog keeps no reference to
 * it and still works after being recreated.
 */
package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.DialogFragment

import com.ralvaren.android.whitelabel.amsterdam.production.R

class PickerDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)
        builder.setItems(
            R.array.image_picker_items,
            object : DialogInterface.OnClickListener {
                override fun onClick(dialogInterface: DialogInterface, which: Int) {
                    // If the activity does not implement ImagePickerHost, the click does nothing.
                    val host = activity as? ImagePicker.ImagePickerHost
                    if (host != null) {
                        val picker = host.picker
                        // Item 0 takes a photo, item 1 picks from the gallery.
                        when (which) {
                            0 -> picker.takePhoto()
                            1 -> picker.pickFromGallery()
                        }
                    }
                }
            })
        return builder.create()
    }
}
