/*
 * Checks the dialog that shows a picture from a URL. A long press on the picture saves it to the
 * image gallery and confirms with a toast. The dismiss button closes the dialog.
 */
package com.raldeto.maiysdk.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.provider.MediaStore;

import com.raldeto.maiysdk.util.ResourceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AddServiceDialogTest {

    @Test
    public void longPressSavesTheFramedPictureAndCloseDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Grants storage access up front so that saving does not stop to ask for it.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AddServiceDialog dialog = new AddServiceDialog(activity, "https://sdk.platform.example/qr.png");
        dialog.show();
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        // The first inserted image is expected at ID 1; whatever is written there lands in this
        // buffer.
        shadowOf(activity.getContentResolver()).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), gallery);

        dialog.findViewById(ResourceUtil.getId(activity, "img_pic")).performLongClick();

        // Bytes 1 to 3 of every PNG file spell PNG, so the gallery received a PNG image.
        assertEquals("PNG", new String(gallery.toByteArray(), 1, 3));
        // The toast says the QR code was saved to the album.
        assertEquals("二维码已保存至相册", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(ResourceUtil.getId(activity, "img_dismiss")).performClick();
        assertFalse(dialog.isShowing());
    }
}
