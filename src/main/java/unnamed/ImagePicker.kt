/*
 * Lets a BaseActivity get an image from the gallery or the camera and reports its URI string,
 * together with a caller-supplied tag, to a Listener. showPicker stores the tag and opens a
 * PickerDialogFragment. That dialog calls back into takePhoto or pickFromGallery through the
 * activity's ImagePickerHost. The host must forward its onActivityResult and its save and restore
 * state calls here, because the tag and the camera's output file live in this object and must
 * survive the activity being recreated. Failures show a toast and call onCancelled.
 */
package unnamed

import timber.log.Timber

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.support.v4.content.FileProvider
import android.widget.Toast

import com.ralvaren.android.activities.BaseActivity
import com.ralvaren.android.whitelabel.amsterdam.production.R

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class ImagePicker @JvmOverloads constructor(private val activity: BaseActivity, private val multiple: Boolean = false) {
    /**
     * File the camera writes into. It is created before the capture starts and read again when
     * result 1100 arrives.
     */
    private var tempFileOriginal: File? = null
    private var listener: Listener? = null
    /**
     * Stays -1 until showPicker is called, and is passed back unchanged so one listener can tell
     * several picker requests apart.
     */
    private var tag: Int = -1

    interface Listener {
        fun onCancelled()

        fun onImageSelected(tag: Int, path: String)
    }

    interface ImagePickerHost {
        val picker: ImagePicker
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun showPicker(tag: Int) {
        this.tag = tag
        PickerDialogFragment().show(this.activity.supportFragmentManager, "photo-picker-tag")
    }

    fun pickFromGallery() {
        activity.startActivityForResult(IntentUtil.createGalleryIntent(), 1000)
    }

    fun takePhoto() {
        // On failure createImageFile has already shown a toast and called onCancelled, so here the
        // camera is simply not started.
        this.tempFileOriginal = createImageFile(false)
        val file = this.tempFileOriginal
        if (file != null) {
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            cameraIntent.putExtra(
                MediaStore.EXTRA_OUTPUT, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    FileProvider.getUriForFile(
                        this.activity,
                        "com.ralvaren.android.whitelabel.amsterdam.production.provider",
                        file
                    )
                } else {
                    Uri.fromFile(file)
                }
            )
            this.activity.startActivityForResult(cameraIntent, 1100)
        }
    }

    // Request code 1000 is the gallery, 1100 the camera.
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Any result but RESULT_OK returns false and leaves the listener uncalled, even for
        // requests 1000 and 1100. Unknown request codes also return false so the caller can try
        // other handlers.
        if ((requestCode != 1000 && requestCode != 1100) || resultCode != Activity.RESULT_OK) {
            return false
        }
        if (requestCode == 1000) {
            if (data == null || data.data == null) {
                // Returns true because the request was ours, even though no listener is told.
                return true
            }
            listener?.onImageSelected(this.tag, data.data.toString())
            return true
        }
        val file = this.tempFileOriginal
        // The file can be null if the state was not restored after recreation, or missing if the
        // camera wrote nothing.
        if (file == null || !file.exists()) {
            showOpenFailedError()
            return true
        }
        onImageCaptured(file)
        return true
    }

    fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("state:tag", this.tag)
        // The path may be null when no photo was started; restore only rebuilds the File when a
        // path is present.
        outState.putString("state:file-path", this.tempFileOriginal?.absolutePath)
    }

    fun onRestoreInstanceState(savedInstanceState: Bundle) {
        this.tag = savedInstanceState.getInt("state:tag", -1)
        val filePath = savedInstanceState.getString("state:file-path")
        if (filePath != null) {
            this.tempFileOriginal = File(filePath)
        }
    }

    private fun createImageFile(processed: Boolean): File? {
        // The timestamp only has second precision, but createTempFile adds random characters, so
        // two files made in the same second still differ.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val file = try {
            File.createTempFile(
                timeStamp,
                if (processed) "_processed.jpg" else ".jpg",
                this.activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            )
        } catch (e: IOException) {
            null
        }
        if (file != null) {
            return file
        }
        showNoSpaceError()
        return null
    }

    private fun showNoSpaceError() {
        Toast.makeText(this.activity, R.string.error_image_picker_no_more_space, Toast.LENGTH_SHORT)
            .show()
        listener?.onCancelled()
    }

    private fun showOpenFailedError() {
        Toast.makeText(
            this.activity,
            R.string.error_image_picker_failed_to_open,
            Toast.LENGTH_SHORT
        )
            .show()
        listener?.onCancelled()
    }

    private fun onImageCaptured(file: File) {
        Timber.d("Image taken: %s", file.absolutePath)
        // Camera results are reported as file URIs, while gallery results keep whatever URI the
        // gallery returned.
        listener?.onImageSelected(this.tag, Uri.fromFile(file).toString())
    }
}
