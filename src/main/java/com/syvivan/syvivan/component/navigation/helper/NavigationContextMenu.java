/*
 * Builds the navigation list's long-press menus and runs the action each item chooses.
 * showGroupMenu picks its item list from the board's status number, type, ownership and unread
 * count, and showPeopleMenu picks from whether the entry is a message, a person or both. Each tap
 * maps its position back to an action: open a fragment, sort, post an event, or open a confirm
 * dialog whose confirm button builds a token-bearing parameter map and hands a job to JobRunner.
 * selectAddGroup builds a separate pod-type chooser whose rows depend on the user's plex level.
 * The shared builder and items array are overwritten by each menu call.
 */
package com.syvivan.syvivan.component.navigation.helper;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;

import com.syvivan.syvivan.R;
import com.syvivan.syvivan.common.activity.BaseActivity;
import com.syvivan.syvivan.common.events.EventBuses;
import com.syvivan.syvivan.common.job.JobRunner;
import com.syvivan.syvivan.common.manager.ThemeManager;
import com.syvivan.syvivan.common.model.AllThemes;
import com.syvivan.syvivan.common.model.Board;
import com.syvivan.syvivan.common.model.Language;
import com.syvivan.syvivan.common.util.ContactUtils;
import com.syvivan.syvivan.common.util.EmailUtils;
import com.syvivan.syvivan.common.util.StringUtils;
import com.syvivan.syvivan.common.view.CustomAlertListDialog;
import com.syvivan.syvivan.component.groups.fragment.GroupFolderAddFragment;
import com.syvivan.syvivan.component.groups.job.BoardArchiveJob;
import com.syvivan.syvivan.component.groups.job.BoardDeleteJob;
import com.syvivan.syvivan.component.groups.job.BoardReStoreJob;
import com.syvivan.syvivan.component.groups.job.GroupAllReadJob;
import com.syvivan.syvivan.component.groups.job.GroupFavoriteJob;
import com.syvivan.syvivan.component.groups.job.GroupLeaveTopicAddJob;
import com.syvivan.syvivan.component.groups.job.MemberOutJob;
import com.syvivan.syvivan.component.navigation.model.PeopleWithMessage;
import com.syvivan.syvivan.component.people.job.PeopleFavoriteDeleteJob;
import com.syvivan.syvivan.component.people.model.People;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds the long-press menus for the navigation list: group menus keyed by board status and type,
 * people and message menus, the confirm dialogs behind them, and the add-pod chooser. The builder
 * field is shared by the menus. The constructor makes it, and every showAlert method builds its
 * confirm dialog in a new themed builder of its own.
 */
public class NavigationContextMenu {
    /**
     * Host activity that provides every localized string, the token, the package name, request
     * URLs and fragment navigation used below.
     */
    private BaseActivity activity;
    /**
     * Shared by showGroupMenu and showPeopleMenu. Each call replaces its item list and listener
     * and then creates a new dialog from it, so every menu call reconfigures this builder.
     */
    private AlertDialog.Builder builder;
    /**
     * The item list of the most recent menu. The position of each entry is what the click
     * listeners switch on, so adding or reordering an entry means changing the matching case
     * numbers as well.
     */
    private CharSequence[] items;

    /**
     * Must be given a live activity, because the builder is bound to it here and every later
     * dialog, string lookup and job uses it.
     */
    public NavigationContextMenu(BaseActivity activity) {
        this.activity = activity;

        // The theme is read only once, here, so the shared menu builder keeps it for this object's
        // lifetime. The confirm dialogs read AllThemes.darkTheme again each time they open.
        int theme = AllThemes.darkTheme ?
                AlertDialog.THEME_HOLO_DARK : AlertDialog.THEME_HOLO_LIGHT;
        this.builder = new AlertDialog.Builder(activity, theme);
    }

    /**
     * Shows the menu for one board and waits for a tap. Status 0 and 1 each get a fixed three-row
     * list. Status 2 branches on the type letter, and then on isOwner and getReadCnt. Example: an
     * owner's type "C" board with 3 unread shows mark-read, edit, move, archive, close and cancel,
     * so tapping position 3 opens the archive confirm.
     */
    public void showGroupMenu(final Board board) {

        // Only 0, 1 and 2 are handled. Status 2 is the only one whose menu depends on type,
        // ownership or unread count.
        int statusNo = board.getStatusNo();
        //상태값에 따라
        switch (statusNo) {
            // Offers restore and archive. The two-argument getLocalizedString calls carry a Korean
            // fallback text as their second argument.
            case 0:
                // Three rows. Cancel is position 2, which no case handles, so tapping it only
                // dismisses.
                items = new CharSequence[]{
                        activity.getLocalizedString("txt_pod_archive_restore", "복구"),
                        activity.getLocalizedString("txt_workspace_archive_actionsheet", "아카이브"),
                        activity.getLocalizedString("btn_cancel", "취소")
                };

                // Position 0 opens the restore confirm and position 1 the archive confirm. Neither
                // acts until that second dialog is confirmed.
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                showAlertRestoreGroup(board);
                                break;
                            case 1:
                                showAlertArchiveGroup(board);
                                break;
                        }
                        // Dismisses after any position, cancel included, since the builder is made
                        // non-cancelable below.
                        dialog.dismiss();
                    }
                });
                break;
            // Status 1 offers restore and close. Here close leads to the delete confirm rather
            // than archive.
            case 1:
                // getLocalizedColorString is used for the close row, unlike the other rows, so its
                // entry may be styled text rather than plain text.
                items = new CharSequence[]{
                        activity.getLocalizedString("txt_pod_archive_restore"),
                        activity.getLocalizedColorString("txt_group_close"),
                        activity.getLocalizedString("btn_cancel")
                };

                // Position 0 goes to the restore confirm and position 1 to the delete confirm.
                // Cancel at position 2 only dismisses.
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                showAlertRestoreGroup(board);
                                break;
                            case 1:
                                showAlertDeleteGroup(board);
                                break;
                        }
                        dialog.dismiss();
                    }
                });
                break;
            // For status 2 the type letter chooses the layout, and each layout puts its own set of
            // actions at fixed positions.
            case 2:
                switch (board.getType()) {
                    // Type "C" is the only type here whose non-owner menu includes a leave row.
                    case "C":
                        // Owners get edit, move, archive and close. A "mark all read" row is put
                        // at the front only when getReadCnt is above zero.
                        if (board.isOwner()) {

                            // Putting mark-read at position 0 moves every later row down by one.
                            // The listener therefore has two index maps, one for each case.
                            if (board.getReadCnt() > 0) {
                                // Six rows: mark read 0, edit 1, move 2, archive 3, close 4,
                                // cancel 5.
                                items = new CharSequence[]{
                                        activity.getLocalizedString("txt_workspace_mark_read", "모두 읽은 상태로 표시"),
                                        activity.getLocalizedString("txt_group_edit"),
                                        activity.getLocalizedString("btn_move", "이동"),
                                        activity.getLocalizedString("txt_workspace_archive_actionsheet", "아카이브"),
                                        activity.getLocalizedColorString("txt_group_close"),
                                        activity.getLocalizedString("btn_cancel"),
                                };
                            } else {
                                // Five rows with no mark-read entry: edit 0, move 1, archive 2,
                                // close 3, cancel 4.
                                items = new CharSequence[]{
                                        activity.getLocalizedString("txt_group_edit"),
                                        activity.getLocalizedString("btn_move", "이동"),
                                        activity.getLocalizedString("txt_workspace_archive_actionsheet", "아카이브"),
                                        activity.getLocalizedColorString("txt_group_close"),
                                        activity.getLocalizedString("btn_cancel")
                                };
                            }
                        } else {
                            // Non-owners get move and leave, with mark-read in front when there
                            // are unread items. Example: with unread items, leave is position 2.
                            // Without them, leave is position 1.
                            if (board.getReadCnt() > 0) {
                                items = new CharSequence[]{
                                        activity.getLocalizedString("txt_workspace_mark_read", "모두 읽은 상태로 표시"),
                                        activity.getLocalizedString("btn_move", "이동"),
                                        activity.getLocalizedColorString("txt_group_leave"),
                                        activity.getLocalizedString("btn_cancel"),
                                };
                            } else {
                                items = new CharSequence[]{
                                        activity.getLocalizedString("btn_move", "이동"),
                                        activity.getLocalizedColorString("txt_group_leave"),
                                        activity.getLocalizedString("btn_cancel"),
                                };
                            }
                        }

                        // The listener repeats the isOwner and getReadCnt tests at tap time to
                        // pick the index map that matches the rows built above.
                        builder.setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Owner maps: with unread items 0 mark read, 1 edit, 2 move, 3
                                // archive, 4 close. Without them everything moves up one.
                                if (board.isOwner()) {
                                    if (board.getReadCnt() > 0) {
                                        // The inner getReadCnt check inside case 0 repeats the
                                        // outer one, so mark-read is sent only while the count is
                                        // still positive.
                                        switch (which) {
                                            case 0:
                                                if (board.getReadCnt() > 0) {
                                                    allReadGroup(board);
                                                }
                                                break;
                                            case 1:
                                                changeGroupNameAction(board);
                                                break;
                                            case 2:
                                                activity.workspaceSort();
                                                break;
                                            case 3:
                                                showAlertArchiveGroup(board);
                                                break;
                                            case 4:
                                                showAlertDeleteGroup(board);
                                                break;
                                        }
                                    } else {
                                        // No mark-read row, so position 0 opens the edit fragment
                                        // and position 3 the delete confirm.
                                        switch (which) {
                                            case 0:
                                                changeGroupNameAction(board);
                                                break;
                                            case 1:
                                                activity.workspaceSort();
                                                break;
                                            case 2:
                                                showAlertArchiveGroup(board);
                                                break;
                                            case 3:
                                                showAlertDeleteGroup(board);
                                                break;
                                        }


                                    }

                                } else {

                                    // Non-owner maps: close is replaced by leave, which goes
                                    // through showAlertLeaveGroup.
                                    if (board.getReadCnt() > 0) {
                                        switch (which) {
                                            case 0:
                                                if (board.getReadCnt() > 0) {
                                                    allReadGroup(board);
                                                }
                                                break;
                                            case 1:
                                                activity.workspaceSort();
                                                break;
                                            case 2:
                                                showAlertLeaveGroup(board);
                                                break;
                                        }
                                    } else {
                                        // Only move (0) and leave (1) exist in this layout. Cancel
                                        // at 2 falls through to dismiss.
                                        switch (which) {
                                            case 0:
                                                activity.workspaceSort();
                                                break;
                                            case 1:
                                                showAlertLeaveGroup(board);
                                                break;
                                        }
                                    }


                                }

                                // The same dismiss runs for every branch above, so a tap with no
                                // matching case still closes the menu.
                                dialog.dismiss();
                            }
                        });

                        break;

                    // Types "O" and "A" share one layout. Their owner menu never has a mark-read
                    // row, whatever getReadCnt returns.
                    case "O":
                    case "A":
                        // Owner rows: edit 0, move 1, archive 2, close 3, cancel 4.
                        if (board.isOwner()) {
                            items = new CharSequence[]{
                                    activity.getLocalizedString("txt_group_edit"),
                                    activity.getLocalizedString("btn_move", "이동"),
                                    activity.getLocalizedString("txt_workspace_archive_actionsheet", "아카이브"),
                                    activity.getLocalizedColorString("txt_group_close"),
                                    activity.getLocalizedString("btn_cancel")

                            };
                        } else {
                            // Non-owners can only move or cancel, so positions 0 and 1 are the
                            // only rows.
                            items = new CharSequence[]{
                                    activity.getLocalizedString("btn_move", "이동"),
                                    activity.getLocalizedString("btn_cancel")
                            };
                        }

                        // The owner map matches the five-row list above. The non-owner map handles
                        // only position 0, the move row.
                        builder.setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (board.isOwner()) {
                                    switch (which) {
                                        case 0:
                                            changeGroupNameAction(board);
                                            break;
                                        case 1:
                                            activity.workspaceSort();
                                            break;
                                        case 2:
                                            showAlertArchiveGroup(board);
                                            break;
                                        case 3:
                                            showAlertDeleteGroup(board);
                                            break;
                                    }
                                } else {

                                    // Non-owner position 1 is cancel, which has no case and only
                                    // dismisses.
                                    switch (which) {
                                        case 0:
                                            activity.workspaceSort();
                                            break;
                                    }
                                }

                                dialog.dismiss();
                            }
                        });


                        break;
                    // Type "L" gets the same four rows for every user, with no ownership or unread
                    // check, and its close goes to the line delete confirm.
                    case "L":
                        // Rows: edit 0, move 1, close 2, cancel 3.
                        items = new CharSequence[]{
                                activity.getLocalizedString("txt_group_edit"),
                                activity.getLocalizedString("btn_move", "이동"),
                                activity.getLocalizedColorString("txt_group_close"),
                                activity.getLocalizedString("btn_cancel")
                        };

                        // Position 2 uses showAlertDeleteLine, whose prompt differs from the group
                        // delete confirm but which confirms into the same deleteGroupAction.
                        builder.setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        changeGroupNameAction(board);
                                        break;
                                    case 1:
                                        activity.workspaceSort();
                                        break;
                                    case 2:
                                        // Shows the line-specific confirm. Confirming still sends
                                        // the board delete request.
                                        showAlertDeleteLine(board);
                                        break;

                                }
                                dialog.dismiss();
                            }
                        });


                        break;

                    // Type "P" owner layouts match type "C". Non-owners get only move and cancel,
                    // with no mark-read row even when there are unread items.
                    case "P":
                        //옵션들을 분류한다..
                        if (board.isOwner()) {
                            // Owner with unread items: mark read 0, edit 1, move 2, archive 3,
                            // close 4, cancel 5.
                            if (board.getReadCnt() > 0) {
                                items = new CharSequence[]{
                                        activity.getLocalizedString("txt_workspace_mark_read", "모두 읽은 상태로 표시"),
                                        activity.getLocalizedString("txt_group_edit"),
                                        activity.getLocalizedString("btn_move", "이동"),
                                        activity.getLocalizedString("txt_workspace_archive_actionsheet", "아카이브"),
                                        activity.getLocalizedColorString("txt_group_close"),
                                        activity.getLocalizedString("btn_cancel"),
                                };
                            } else {
                                items = new CharSequence[]{
                                        activity.getLocalizedString("txt_group_edit"),
                                        activity.getLocalizedString("btn_move", "이동"),
                                        activity.getLocalizedString("txt_workspace_archive_actionsheet", "아카이브"),
                                        activity.getLocalizedColorString("txt_group_close"),
                                        activity.getLocalizedString("btn_cancel")
                                };
                            }
                        } else {
                            // Non-owner rows are move 0 and cancel 1, whatever the unread count.
                            items = new CharSequence[]{
                                    activity.getLocalizedString("btn_move", "이동"),
                                    activity.getLocalizedString("btn_cancel"),
                            };
                        }

                        // The owner branch repeats the two maps used for type "C" owners. The
                        // non-owner branch handles only position 0.
                        builder.setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (board.isOwner()) {
                                    if (board.getReadCnt() > 0) {
                                        switch (which) {
                                            case 0:
                                                if (board.getReadCnt() > 0) {
                                                    allReadGroup(board);
                                                }
                                                break;
                                            case 1:
                                                changeGroupNameAction(board);
                                                break;
                                            case 2:
                                                activity.workspaceSort();
                                                break;
                                            case 3:
                                                showAlertArchiveGroup(board);
                                                break;
                                            case 4:
                                                showAlertDeleteGroup(board);
                                                break;
                                        }
                                    } else {
                                        switch (which) {
                                            case 0:
                                                changeGroupNameAction(board);
                                                break;
                                            case 1:
                                                activity.workspaceSort();
                                                break;
                                            case 2:
                                                showAlertArchiveGroup(board);
                                                break;
                                            case 3:
                                                showAlertDeleteGroup(board);
                                                break;
                                        }


                                    }

                                } else {

                                    // Only move is handled. Position 1, cancel, just dismisses.
                                    switch (which) {
                                        case 0:
                                            activity.workspaceSort();
                                            break;
                                    }


                                }

                                dialog.dismiss();
                            }
                        });

                        break;



                    // Types "S", "T" and "D" share one layout. Non-owners may mark read but have
                    // no leave or close row.
                    case "S":
                    case "T":
                    case "D":
                        //옵션들을 분류한다..
                        if (board.isOwner()) {

                            // Owner layouts are the same as for "C" and "P": with unread items,
                            // mark read sits at 0 and the other rows move down one.
                            if (board.getReadCnt() > 0) {
                                items = new CharSequence[]{
                                        activity.getLocalizedString("txt_workspace_mark_read", "모두 읽은 상태로 표시"),
                                        activity.getLocalizedString("txt_group_edit"),
                                        activity.getLocalizedString("btn_move", "이동"),
                                        activity.getLocalizedString("txt_workspace_archive_actionsheet", "아카이브"),
                                        activity.getLocalizedColorString("txt_group_close"),
                                        activity.getLocalizedString("btn_cancel"),
                                };
                            } else {
                                items = new CharSequence[]{
                                        activity.getLocalizedString("txt_group_edit"),
                                        activity.getLocalizedString("btn_move", "이동"),
                                        activity.getLocalizedString("txt_workspace_archive_actionsheet", "아카이브"),
                                        activity.getLocalizedColorString("txt_group_close"),
                                        activity.getLocalizedString("btn_cancel")
                                };
                            }
                        } else {
                            // Non-owner with unread items: mark read 0, move 1, cancel 2.
                            if (board.getReadCnt() > 0) {
                                items = new CharSequence[]{
                                        activity.getLocalizedString("txt_workspace_mark_read", "모두 읽은 상태로 표시"),
                                        activity.getLocalizedString("btn_move", "이동"),
                                        activity.getLocalizedString("btn_cancel"),
                                };
                            } else {
                                // Non-owner without unread items: move 0, cancel 1.
                                items = new CharSequence[]{
                                        activity.getLocalizedString("btn_move", "이동"),
                                        activity.getLocalizedString("btn_cancel"),
                                };
                            }
                        }

                        // Four index maps, chosen by isOwner and getReadCnt at tap time, must stay
                        // in step with the four item lists above.
                        builder.setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (board.isOwner()) {
                                    if (board.getReadCnt() > 0) {
                                        switch (which) {
                                            case 0:
                                                if (board.getReadCnt() > 0) {
                                                    allReadGroup(board);
                                                }
                                                break;
                                            case 1:
                                                changeGroupNameAction(board);
                                                break;
                                            case 2:
                                                activity.workspaceSort();
                                                break;
                                            case 3:
                                                showAlertArchiveGroup(board);
                                                break;
                                            case 4:
                                                showAlertDeleteGroup(board);
                                                break;
                                        }
                                    } else {
                                        switch (which) {
                                            case 0:
                                                changeGroupNameAction(board);
                                                break;
                                            case 1:
                                                activity.workspaceSort();
                                                break;
                                            case 2:
                                                showAlertArchiveGroup(board);
                                                break;
                                            case 3:
                                                showAlertDeleteGroup(board);
                                                break;
                                        }


                                    }

                                } else {

                                    // Non-owner maps. Example: with 2 unread, position 1 sorts.
                                    // With 0 unread, position 0 sorts.
                                    if (board.getReadCnt() > 0) {
                                        switch (which) {
                                            case 0:
                                                if (board.getReadCnt() > 0) {
                                                    allReadGroup(board);
                                                }
                                                break;
                                            case 1:
                                                activity.workspaceSort();
                                                break;
                                        }
                                    } else {
                                            // Without unread items only move exists, at position
                                            // 0.
                                            switch (which) {
                                                case 0:
                                                    activity.workspaceSort();
                                                    break;
                                            }
                                    }


                                }

                                dialog.dismiss();
                            }
                        });


                        break;
                    // An unlisted type letter sets no items or listener in this call.
                    default:
                        break;
                }

        }

        // With cancelable off, the back key and outside taps do not close the menu. It closes only
        // through the dismiss in a listener, which is why every list ends with a cancel row.
        builder.setCancelable(false);
        // A new dialog is created from the shared builder on each call, so the dialog shows
        // whatever items and listener the builder holds at this point.
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Picks one of several item lists from isMessage and isPeople. Message rows open or leave the
     * conversation, contact rows call, text or mail, and favorite rows can be removed.
     */
    public void showPeopleMenu(final PeopleWithMessage pwm) {
        // A message that is also a person: open message 0, remove favorite 1, leave 2, cancel 3.
        if (pwm.isMessage() && pwm.isPeople()) {
            // The leave row uses getLocalizedColorString here. In the message-only branch below,
            // the leave row uses plain getLocalizedString.
            items = new CharSequence[]{
                    activity.getLocalizedString("txt_message"),
                    activity.getLocalizedString("txt_group_favorite_delete"),
                    activity.getLocalizedColorString("txt_message_leave"),
                    activity.getLocalizedString("btn_cancel")
            };

            // Position 0 closes the slide first and opens the message only after a delay. Position
            // 2 goes through the leave confirm rather than leaving at once.
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    switch (which) {
                        case 0:
                            // closeSlide runs right away, and openMessageMenu is posted to run 250
                            // ms later.
                            activity.closeSlide();
                            // A Handler made with no argument uses the current thread's Looper, so
                            // this click listener must run on a thread with one, as dialog
                            // callbacks on the UI thread do.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    activity.openMessageMenu(pwm.getMessage());
                                }
                            }, 250);
                            break;
                        case 1:
                            // Sends the favorite-removal request for pwm's person. pwm.getPeople()
                            // must be non-null, because its id is read.
                            deleteFavoritePeople(pwm);
                            break;
                        case 2:
                            // getMessage() supplies the Board that the leave confirm and
                            // leaveMessageRoomAction receive.
                            showAlertLeaveMessage(pwm.getMessage());
                            break;
                    }
                    dialog.dismiss();
                }
            });
        } else if(pwm.isMessage() && !pwm.isPeople()) {
            // A message that is not a person: call 0, SMS 1, mail 2, leave 3, cancel 4.
            items = new CharSequence[]{
                    activity.getLocalizedString("txt_call"),
                    activity.getLocalizedString("txt_send_sms"),
                    activity.getLocalizedString("txt_send_mail"),
                    activity.getLocalizedString("txt_message_leave"),
                    activity.getLocalizedString("btn_cancel")
            };

            // Each contact action reads its numbers or address from pwm.getMessage(), not from a
            // People object on pwm.
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    switch (which) {
                        case 0:
                            // A temporary People carrying only the message's mobile, office and
                            // home numbers, so that the shared contact dialog can offer the call
                            // choices.
                            People people = new People();
                            people.setMobilePhone(pwm.getMessage().getMobilePhone());
                            people.setOfficePhone(pwm.getMessage().getOfficePhone());
                            people.setHomePhone(pwm.getMessage().getHomePhone());
                            // ContactUtils gets the activity and this three-number People. What it
                            // shows when numbers are missing depends on that helper.
                            ContactUtils.showCallNumberDialog(activity, people);

                            break;
                        case 1:

                            // The SMS is sent only when the mobile number is not empty. Otherwise
                            // the tap only dismisses the menu.
                            if(!StringUtils.isEmpty(pwm.getMessage().getMobilePhone()))
                                ContactUtils.smsSend(activity.lastFragment(), pwm.getMessage().getMobilePhone());

                            break;
                        case 2:
                            // Mail is opened only when ThemeManager's getConnectTypeUntype returns
                            // true. Otherwise the tap only dismisses the menu.
                            if(new ThemeManager(activity.getApplicationContext()).getConnectTypeUntype()) {
                                String[] sendEmailList = {pwm.getMessage().getEmail()};
                                EmailUtils.sendEmail(activity.lastFragment(), sendEmailList);
                            }
                            break;

                        case 3:
                            showAlertLeaveMessage(pwm.getMessage());

                            break;
                    }
                    dialog.dismiss();
                }
            });
        } else if(!pwm.isMessage()) {
            // Not a message: a single "remove favorite" row at position 0, then cancel.
            items = new CharSequence[]{
                    activity.getLocalizedString("txt_group_favorite_delete"),
                    activity.getLocalizedString("btn_cancel")
            };

            // Only position 0 acts. Cancel at position 1 only dismisses.
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    switch (which) {
                        case 0:
                            deleteFavoritePeople(pwm);
                            break;
                    }
                    dialog.dismiss();
                }
            });
        } else {

            items = new CharSequence[]{
                    activity.getLocalizedString("txt_message"),
                    activity.getLocalizedString("txt_group_favorite_delete"),
                    activity.getLocalizedString("btn_cancel")

            };

            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    switch (which) {
                        case 0:
                            activity.closeSlide();
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    activity.openMessageMenu(pwm.getMessage());
                                }
                            }, 250);
                            break;
                        case 1:
                            deleteFavoritePeople(pwm);
                            break;
                    }
                    dialog.dismiss();
                }
            });
        }

        // As in the group menu, back and outside taps cannot close this menu, so its cancel row is
        // the way out.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Each confirm dialog builds a new builder of its own with the current theme, leaving the
     * menus' shared field alone. Confirm runs the action, cancel only dismisses, and back is disabled.
     */
    private void showAlertArchiveGroup(final Board board) {
        // The theme is read again here, so this dialog follows AllThemes.darkTheme as it is now,
        // even if the shared menu builder was made under the other theme.
        int theme = AllThemes.darkTheme ?
                AlertDialog.THEME_HOLO_DARK : AlertDialog.THEME_HOLO_LIGHT;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, theme);

        // The prompt comes only from the localized string table, with no fallback text.
        builder.setMessage(activity.getLocalizedString("txt_archive_pop_up"));

        String positiveText = activity.getLocalizedString("btn_done");
        String negativeText = activity.getLocalizedString("btn_cancel");

        builder.setPositiveButton(positiveText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming sends the archive request, and the dialog is dismissed right
                        // after the job is handed off.
                        archiveGroupAction(board);

                        dialog.dismiss();
                    }
                });

        // Cancel closes the confirm without sending anything. The menu that opened it has already
        // been dismissed.
        builder.setNegativeButton(negativeText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });


        // Back and outside taps are disabled, so only the two buttons close this confirm.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Same shape as the archive confirm, but with the restore prompt and restoreGroupAction on
     * confirm.
     */
    private void showAlertRestoreGroup(final Board board) {
        int theme = AllThemes.darkTheme ?
                AlertDialog.THEME_HOLO_DARK : AlertDialog.THEME_HOLO_LIGHT;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, theme);

        // Prompt from the txt_restore_pop_up key.
        builder.setMessage(activity.getLocalizedString("txt_restore_pop_up"));

        String positiveText = activity.getLocalizedString("btn_done");
        String negativeText = activity.getLocalizedString("btn_cancel");

        builder.setPositiveButton(positiveText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Sends the restore request for this board's id.
                        restoreGroupAction(board);

                        dialog.dismiss();
                    }
                });

        builder.setNegativeButton(negativeText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });


        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Confirm for closing a group: the group prompt, then deleteGroupAction on confirm.
     */
    private void showAlertDeleteGroup(final Board board) {
        int theme = AllThemes.darkTheme ?
                AlertDialog.THEME_HOLO_DARK : AlertDialog.THEME_HOLO_LIGHT;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, theme);

        // Uses the group-forum delete prompt. The line confirm below uses a general delete prompt
        // instead.
        builder.setMessage(activity.getLocalizedString("alert_confirm_group_forum_delete"));

        String positiveText = activity.getLocalizedString("btn_done");
        String negativeText = activity.getLocalizedString("btn_cancel");

        builder.setPositiveButton(positiveText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Sends the board delete request with the board id under the key "id".
                        deleteGroupAction(board);

                        dialog.dismiss();
                    }
                });

        builder.setNegativeButton(negativeText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });


        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Confirm used only for type "L" boards. It differs from showAlertDeleteGroup only in its
     * prompt.
     */
    private void showAlertDeleteLine(final Board board) {
        int theme = AllThemes.darkTheme ?
                AlertDialog.THEME_HOLO_DARK : AlertDialog.THEME_HOLO_LIGHT;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, theme);

        // This prompt passes a Korean fallback to getLocalizedString, unlike the group delete
        // prompt.
        builder.setMessage(activity.getLocalizedString("alert_confirm_global_delete", "삭제하시겠습니까?"));

        String positiveText = activity.getLocalizedString("btn_done");
        String negativeText = activity.getLocalizedString("btn_cancel");

        builder.setPositiveButton(positiveText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Goes through the same deleteGroupAction as the group delete confirm.
                        deleteGroupAction(board);

                        dialog.dismiss();
                    }
                });

        builder.setNegativeButton(negativeText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });


        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Leave confirm for non-owners of type "C" boards. Its prompt names the group being left.
     */
    private void showAlertLeaveGroup(final Board board) {
        int theme = AllThemes.darkTheme ?
                AlertDialog.THEME_HOLO_DARK : AlertDialog.THEME_HOLO_LIGHT;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, theme);

        // The localized text is a template that holds the literal "{groupname}".
        String txtFormat = activity.getLocalizedString("alert_confirm_group_out");

        // Every "{groupname}" is replaced with the board title. String.replace throws on a null
        // replacement, so the title must not be null. Example: a title of "Team" turns "Leave
        // {groupname}?" into "Leave Team?".
        builder.setMessage(txtFormat.replace("{groupname}", board.getTitle()));

        String positiveText = activity.getLocalizedString("btn_done");
        String negativeText = activity.getLocalizedString("btn_cancel");

        builder.setPositiveButton(positiveText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming calls sendSystemMsg, which posts the localized leave notice
                        // to this board.
                        sendSystemMsg(board);

                        dialog.dismiss();
                    }
                });

        builder.setNegativeButton(negativeText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Leave confirm for message entries. The Board passed in is the message from
     * PeopleWithMessage.
     */
    private void showAlertLeaveMessage(final Board board) {
        int theme = AllThemes.darkTheme ?
                AlertDialog.THEME_HOLO_DARK : AlertDialog.THEME_HOLO_LIGHT;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, theme);

        // A fixed prompt with no placeholders replaced.
        builder.setMessage(activity.getLocalizedString("alert_confirm_message_memberout"));

        String positiveText = activity.getLocalizedString("btn_done");
        String negativeText = activity.getLocalizedString("btn_cancel");

        builder.setPositiveButton(positiveText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming posts the leave event through leaveMessageRoomAction rather
                        // than building a request here.
                        leaveMessageRoomAction(board);

                        dialog.dismiss();
                    }
                });

        builder.setNegativeButton(negativeText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Opens the group edit screen already filled in from the board, as a fragment added through
     * the activity.
     */
    public void changeGroupNameAction(Board board) {
        GroupFolderAddFragment fragment = new GroupFolderAddFragment();
        // Starts with an empty recipient list, so the screen opens with no preselected recipients.
        fragment.setRecipients(new ArrayList<>());
        fragment.setBoard(board);
        // The pod type letter is passed as is, the same letter showGroupMenu switches on.
        fragment.setPodType(board.getType());
        // The int options become booleans by comparing with 1: 1 gives true, and 0 or any other
        // value gives false.
        fragment.setTopicPost(board.getTopicOption() == 1);
        fragment.setCommentPost(board.getCommentOption() == 1);
        // The task option is already a boolean on Board and is passed straight through.
        fragment.setTodoManage(board.isTaskOption());

        // The fragment is added under GroupFolderAddFragment.TAG.
        activity.addFragment(fragment, GroupFolderAddFragment.TAG);
    }


    /**
     * Builds the favorite-removal request for a board. It differs from addFavoriteAction only in
     * the URL resource, and both use GroupFavoriteJob.
     */
    public void deleteFavoriteAction(Board board) {

        // Every request map here carries "token" and "appId", the activity's package name. The id
        // key is "id" for favorite and delete, and "boardId" for read, archive and restore.
        Map<String, String> params = new HashMap<>();
        params.put("token", activity.getToken());
        params.put("id", String.valueOf(board.getId()));
        params.put("appId", activity.getPackageName());

        // The URL comes from a string resource through getRequestUrl, and the job goes to
        // JobRunner.runIfConnectedToNetwork with the application context.
        GroupFavoriteJob job = new GroupFavoriteJob(activity.getRequestUrl(R.string.url_groups_favorite_delete), params);
        JobRunner.runIfConnectedToNetwork(activity.getApplicationContext(), job);
    }

    /**
     * Same parameters and job class as deleteFavoriteAction, sent to the add-favorite URL instead.
     */
    public void addFavoriteAction(Board board) {
        Map<String, String> params = new HashMap<>();
        params.put("token", activity.getToken());
        params.put("id", String.valueOf(board.getId()));
        params.put("appId", activity.getPackageName());
        GroupFavoriteJob job = new GroupFavoriteJob(activity.getRequestUrl(R.string.url_groups_favorite_add), params);
        JobRunner.runIfConnectedToNetwork(activity.getApplicationContext(), job);
    }

    /**
     * Removes a person from favorites. The person's id is sent as "member_id", not as the
     * board-style "id".
     */
    public void deleteFavoritePeople(PeopleWithMessage peopleWithMessage) {
        Map<String, String> params = new HashMap<>();
        params.put("token", activity.getToken());
        // getPeople() is dereferenced, so this must only be called for entries that carry a
        // People.
        params.put("member_id", peopleWithMessage.getPeople().getId());
        params.put("appId", activity.getPackageName());

        PeopleFavoriteDeleteJob job = new PeopleFavoriteDeleteJob(activity.getRequestUrl(R.string.url_profile_favourite_delete), params);
        JobRunner.runIfConnectedToNetwork(activity.getApplicationContext(), job);
    }

    /**
     * Marks every topic of the board as read. The menus call it only when getReadCnt is above
     * zero.
     */
    public void allReadGroup(Board board) {
        Map<String, String> params = new HashMap<>();
        params.put("token", activity.getToken());
        // The board id is sent under "boardId", as for archive and restore.
        params.put("boardId", String.valueOf(board.getId()));
        params.put("appId", activity.getPackageName());

        GroupAllReadJob job = new GroupAllReadJob(activity.getRequestUrl(R.string.url_group_topic_allread), params);
        JobRunner.runIfConnectedToNetwork(activity.getApplicationContext(), job);
    }

    /**
     * Builds a member-out request that identifies the current user.
     */
    public void leaveGroupAction(Board board) {
        Map<String, String> params = new HashMap<>();
        params.put("token", activity.getToken());
        // The user is identified by the activity's user name under "login_id".
        params.put("login_id", activity.getUserName());
        params.put("appId", activity.getPackageName());

        MemberOutJob job = new MemberOutJob(activity.getRequestUrl(R.string.url_groups_member_out), params);
        JobRunner.runIfConnectedToNetwork(activity.getApplicationContext(), job);
    }

    /**
     * Posts the localized leave notice to the board as a system topic.
     */
    private void sendSystemMsg(Board board) {
        // Template holding the literal "{name}", filled in with the user's display name below.
        String result = activity.getLocalizedString("alert_confirm_group_outOk");

        // TextUtils.isEmpty is true for both null and "", so a missing template stops the method
        // before any request is built.
        if (TextUtils.isEmpty(result)) return;

        // Example: with display name "Kim", "{name} left" becomes "Kim left".
        result = result.replace("{name}", activity.getDisplayName());

        Map<String, String> params = new HashMap<>();
        params.put("token", activity.getToken());
        // The attachment and location fields are sent as empty strings.
        params.put("fslinks", "");
        params.put("location", "");
        params.put("message", result);
        // "sysmsg" is sent as "Y", which the existing comment marks as a system message, and
        // "publicView" as "N".
        params.put("sysmsg", "Y"); // Y : 시스템 메시지
        params.put("id", String.valueOf(board.getId()));
        params.put("publicView", "N");

        // A language code is added only when no language is selected, and then it comes from
        // Language.getAlternativeLanguage(). With a language selected, no "language" key is sent.
        if (activity.getLanguagePackManager().getSelectedLanguage() == null)
            params.put("language", Language.getAlternativeLanguage().getLanguageCode());
        // appId is added after the optional language key. The map is unordered, so this order has
        // no effect on the request.
        params.put("appId", activity.getPackageName());
        // Unlike the other jobs here, this one also receives the activity, and null as its last
        // argument.
        GroupLeaveTopicAddJob job = new GroupLeaveTopicAddJob(activity, activity.getRequestUrl(R.string.url_msgboard_topic_add), params, null);
        JobRunner.runIfConnectedToNetwork(activity.getApplicationContext(), job);
    }

    /**
     * Archive request for the board, keyed by "boardId", sent to the topic-archive URL.
     */
    public void archiveGroupAction(Board board) {
        Map<String, String> params = new HashMap<>();
        params.put("token", activity.getToken());
        // The numeric id is turned into text with String.valueOf, because every map value is a
        // String.
        params.put("boardId", String.valueOf(board.getId()));
        params.put("appId", activity.getPackageName());
        BoardArchiveJob job = new BoardArchiveJob(activity.getRequestUrl(R.string.url_msgboard_topic_archive), params);
        JobRunner.runIfConnectedToNetwork(activity.getApplicationContext(), job);
    }

    /**
     * Restore request. Its parameters match archiveGroupAction, and only the URL resource and job
     * class differ.
     */
    public void restoreGroupAction(Board board) {
        Map<String, String> params = new HashMap<>();
        params.put("token", activity.getToken());
        params.put("boardId", String.valueOf(board.getId()));
        params.put("appId", activity.getPackageName());
        BoardReStoreJob job = new BoardReStoreJob(activity.getRequestUrl(R.string.url_msgboard_topic_restore), params);
        JobRunner.runIfConnectedToNetwork(activity.getApplicationContext(), job);
    }

    /**
     * Board delete request keyed by "id". It is used for both group close and line delete.
     */
    public void deleteGroupAction(Board board) {
        Map<String, String> params = new HashMap<>();
        params.put("token", activity.getToken());
        // The key here is "id", not "boardId" as in archive and restore.
        params.put("id", String.valueOf(board.getId()));
        params.put("appId", activity.getPackageName());
        BoardDeleteJob job = new BoardDeleteJob(activity.getRequestUrl(R.string.url_msgboard_delete_board), params);
        JobRunner.runIfConnectedToNetwork(activity.getApplicationContext(), job);
    }

    /**
     * Builds no request. It posts a config event with type 4225 on EventBuses.BUS_CONFIG, and
     * whatever handles that type carries out the leave.
     */
    public void leaveMessageRoomAction(Board board) {

        EventBuses.EventConfig eventConfig = new EventBuses.EventConfig();
        // The type number is the only data on the event. Nothing from the board is attached.
        eventConfig.setConfigType(4225);
        EventBuses.BUS_CONFIG.post(eventConfig);

    }


    /**
     * Shows the pod-type chooser for adding a group. Its rows depend on the user's plex level, and
     * levels not listed below skip the chooser entirely.
     */
    public void selectAddGroup() {

        // Each entry is a two-string list, title first and description second, passed to
        // CustomAlertListDialog in display order.
        ArrayList<ArrayList<String>> arrayList = new ArrayList<>();

        // The level chosen by the switch below comes from the application object, and the same
        // value is passed on to the dialog.
        int userPlexLevel = activity.getSyvivanApplication().getUserPlexLevel();

        // Every pod list below is built even if the switch does not use it. Each uses localized
        // text with a Korean fallback.
        ArrayList<String> openPodList = new ArrayList<>();
        //"txt_open_pod_title": "익명 파드",
        openPodList.add(activity.getLocalizedString("txt_open_pod_title", "익명 파드"));
        //"txt_open_pod_exp": "익명성이 보장된 자유로운 파드입니다.",
        openPodList.add(activity.getLocalizedString("txt_open_pod_exp", "익명성이 보장된 자유로운 파드입니다."));

        ArrayList<String> publicPodList = new ArrayList<>();
        //"txt_create_pod_public": "공개 파드",
        publicPodList.add(activity.getLocalizedString("txt_create_pod_public", "공개 파드"));
        //"txt_create_pod_public_detail": "모든 사용자에게 공개",
        publicPodList.add(activity.getLocalizedString("txt_create_pod_public_detail", "모든 사용자에게 공개"));

        ArrayList<String> plexPodList = new ArrayList<>();
        //"txt_create_pod_plex": "플래닛 파드",
        plexPodList.add(activity.getLocalizedString("txt_create_pod_plex", "플래닛 파드"));
        //"txt_create_pod_plex_detail": "플래닛 내의 모든 사용자들이 들어갈 수 있습니다.",
        plexPodList.add(activity.getLocalizedString("txt_create_pod_plex_detail", "플래닛 내의 모든 사용자들이 들어갈 수 있습니다."));

        ArrayList<String> domainPodList = new ArrayList<>();
        //"txt_create_pod_domain": "도메인 파드",
        domainPodList.add(activity.getLocalizedString("txt_create_pod_domain", "도메인 파드"));
        //"txt_create_pod_domain_detail": "이메일 도메인이 같은 사용자들만 들어갈 수 있습니다.",
        domainPodList.add(activity.getLocalizedString("txt_create_pod_domain_detail", "이메일 도메인이 같은 사용자들만 들어갈 수 있습니다."));

        ArrayList<String> privatePodList = new ArrayList<>();
        //"txt_create_pod_private": "프로젝트 파드",
        privatePodList.add(activity.getLocalizedString("txt_create_pod_private", "프로젝트 파드"));
        //"txt_create_pod_private_detail": "초대된 사용자들만 들어갈 수 있습니다.",
        privatePodList.add(activity.getLocalizedString("txt_create_pod_private_detail", "초대된 사용자들만 들어갈 수 있습니다."));

        ArrayList<String> tenantPodList = new ArrayList<>();
        //"txt_create_pod_tenant": "레지던트 파드",
        tenantPodList.add(activity.getLocalizedString("txt_create_pod_tenant", "레지던트 파드"));
        //"txt_create_pod_tenant_detail": "홈 플래닛인 사용자들과 레지던트로 등록된 사용자들만 들어갈 수 있습니다.",
        tenantPodList.add(activity.getLocalizedString("txt_create_pod_tenant_detail", "홈 플래닛인 사용자들과 레지던트로 등록된 사용자들만 들어갈 수 있습니다."));

        ArrayList<String> csPodList = new ArrayList<>();
        //"txt_create_pod_cs": "CS 파드",
        csPodList.add(activity.getLocalizedString("txt_create_pod_cs", "CS 파드"));
        //"txt_create_pod_cs_detail": "플래닛 관리자만 볼 수 있는 토픽을 작성할 수 있습니다.",
        csPodList.add(activity.getLocalizedString("txt_create_pod_cs_detail", "플래닛 관리자만 볼 수 있는 토픽을 작성할 수 있습니다."));

        ArrayList<String> linePodList = new ArrayList<>();
        //"txt_create_pod_line": "구분선",
        linePodList.add(activity.getLocalizedString("txt_create_pod_line", "구분선"));
        //"txt_create_pod_line_detail": "파드리스트에 구분선을 추가할 수 있습니다.",
        linePodList.add(activity.getLocalizedString("txt_create_pod_line_detail", "파드리스트에 구분선을 추가할 수 있습니다."));

        // The cancel entry has only the title localized. Its second string is added below so it
        // keeps the same two-entry shape.
        ArrayList<String> cancelList = new ArrayList<>();
        //"btn_cancel": "취소",
        cancelList.add(activity.getLocalizedString("btn_cancel", "취소"));
        // Empty description for the cancel row.
        cancelList.add("");

        //유저의 플렉스레벨에 따라 추가되는 파드가 다르다.
        switch (userPlexLevel) {
            // Level 1 shows only the private pod, then line and cancel: three rows in all.
            case 1:
                arrayList.add(privatePodList);
                break;
            // Level 11 shows tenant, domain and private, then line and cancel: five rows.
            case 11:
                arrayList.add(tenantPodList);
                arrayList.add(domainPodList);
                arrayList.add(privatePodList);
                break;
            case 21:
                arrayList.add(privatePodList);
                break;
            // Levels 22 and 33 list the same six pod types in the same order. With line and cancel
            // that makes eight rows.
            case 22:
                arrayList.add(plexPodList);
                arrayList.add(csPodList);
                arrayList.add(tenantPodList);
                arrayList.add(openPodList);
                arrayList.add(domainPodList);
                arrayList.add(privatePodList);
                break;

            // Same list as level 22. Changing one level's list does not change the other.
            case 33:
                arrayList.add(plexPodList);
                arrayList.add(csPodList);
                arrayList.add(tenantPodList);
                arrayList.add(openPodList);
                arrayList.add(domainPodList);
                arrayList.add(privatePodList);
                break;
            case 99:
                arrayList.add(privatePodList);

                break;
            // Any other level skips the chooser and opens group add directly with null and type
            // "C".
            default:
                // The return means neither the line row nor the cancel row is added, and no dialog
                // is shown.
                activity.openGroupAdd(null, "C");
                return;
        }

        // Line and cancel always come last, so the cancel row is the final entry whatever the
        // level.
        arrayList.add(linePodList);
        arrayList.add(cancelList);



        // The dialog gets the level too, alongside the rows.
        CustomAlertListDialog customAlertListDialog = new CustomAlertListDialog(activity, arrayList, userPlexLevel);
        // Outside taps do not close the chooser, so it closes through its own rows, including the
        // cancel row added last.
        customAlertListDialog.setCanceledOnTouchOutside(false);
        customAlertListDialog.show();


    }

}
