/*
 * Hands a person's numbers to the phone's own dialer or messaging app through implicit intents;
 * nothing is dialled or sent without the user acting in that app.
 */
package com.syvivan.syvivan.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.syvivan.syvivan.component.people.model.People;

import java.util.ArrayList;

public class ContactUtils {

    /**
     * Lists the person's phone numbers that are set; the chosen one opens the dialer.
     */
    public static void showCallNumberDialog(final Activity activity, People people) {
        // Numbers keep the order mobile, office, home, skipping null or empty ones, so "which" in
        // the click listener indexes this same list.
        final ArrayList<String> numbers = new ArrayList<>();
        for (String number : new String[]{people.getMobilePhone(), people.getOfficePhone(), people.getHomePhone()}) {
            if (!StringUtils.isEmpty(number)) numbers.add(number);
        }

        // When no number is set, the dialog opens with no rows.
        new AlertDialog.Builder(activity)
                .setItems(numbers.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_DIAL only fills in the dialer; the user still places the call.
                        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + numbers.get(which))));
                    }
                })
                .show();
    }

    public static void smsSend(Fragment fragment, String number) {
        // smsto: opens a messaging app on a new message to number.
        fragment.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number)));
    }

    private ContactUtils() {
    }
}
