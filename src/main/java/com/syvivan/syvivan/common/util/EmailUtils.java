/*
 * Opens a mail app with the To field filled from the given addresses.
 */
package com.syvivan.syvivan.common.util;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;

public class EmailUtils {

    public static void sendEmail(Fragment fragment, String[] addresses) {
        // The bare mailto: URI limits the chooser to mail apps; the recipients go in EXTRA_EMAIL.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, addresses);
        fragment.startActivity(intent);
    }

    private EmailUtils() {
    }
}
