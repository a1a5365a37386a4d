/*
 * Checks the rules the jobs depend on. These are which items the group menu offers for a board's
 * status, type, owner flag and read count, and which pod types the add chooser offers at each plex
 * level. They also cover how the pod order rows treat a title's trailing type letter and which
 * arrays a channel list response is read from. The rest checks how the JSON parser and the HTTP
 * utilities handle encrypted, plain and failing input.
 */
package com.syvivan.syvivan;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.syvivan.syvivan.common.model.BaseResponse;
import com.syvivan.syvivan.common.model.Board;
import com.syvivan.syvivan.common.parser.JSONParser;
import com.syvivan.syvivan.common.util.HttpConnectionUtils;
import com.syvivan.syvivan.component.groups.fragment.GroupFolderAddFragment;
import com.syvivan.syvivan.component.home.dragpods.PodMenuOrderAdapter;
import com.syvivan.syvivan.component.home.dragpods.PodMenuOrderViewHolder;
import com.syvivan.syvivan.component.home.job.ChannelListJob;
import com.syvivan.syvivan.component.home.model.Channel;
import com.syvivan.syvivan.component.navigation.helper.NavigationContextMenu;
import com.syvivan.syvivan.connector.HttpConnector;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import server.StubServer;

/**
 * The rules the jobs rest on, and the utilities.
 */
public class RulesTest extends AppHarness {

    /**
     * The menu labels exactly as the dialogs show them, since menus are compared by item text.
     */
    private static final String MARK = "모두 읽은 상태로 표시", EDIT = "파드 편집", MOVE = "이동",
            ARCHIVE = "아카이브", CLOSE = "파드 닫기", LEAVE = "파드 나가기", CANCEL = "취소", RESTORE = "복구";

    /** The group menu's labels for the board; choosing move, where offered, opens the order list. */
    private List<String> groupMenu(String json) {
        new NavigationContextMenu(activity).showGroupMenu(JSONParser.parse(json, (Type) Board.class));
        List<String> labels = new ArrayList<>();
        for (CharSequence item : shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()) labels.add(item.toString());
        // When move is offered it is chosen too, and the back stack must grow by exactly one
        // entry, so each menu case also checks that move opens a fragment; the JSON is the failure
        // message.
        if (labels.contains(MOVE)) {
            int stacked = activity.getFragmentManager().getBackStackEntryCount();
            choose(MOVE);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(json, stacked + 1, activity.getFragmentManager().getBackStackEntryCount());
        }
        return labels;
    }

    @Test
    public void groupMenuItemsFollowStatusTypeOwnerAndReadCount() {
        // At status 0 and 1 a board gets restore plus archive or close, whatever its type.
        assertEquals(asList(RESTORE, ARCHIVE, CANCEL), groupMenu("{statusNo: 0, type: 'C'}"));
        assertEquals(asList(RESTORE, CLOSE, CANCEL), groupMenu("{statusNo: 1, type: 'C'}"));
        // At status 2, an owner gets edit, archive and close. A non-owner of type C gets leave
        // instead, type L gets edit and close without ownership, and move and cancel come every
        // time. Mark needs a read count and appears here for C of either owner, for a P owner and
        // for S, but not for A, O or a P non-owner.
        assertEquals(asList(MARK, EDIT, MOVE, ARCHIVE, CLOSE, CANCEL), groupMenu("{statusNo: 2, type: 'C', owner: true, readCnt: 1}"));
        assertEquals(asList(EDIT, MOVE, ARCHIVE, CLOSE, CANCEL), groupMenu("{statusNo: 2, type: 'C', owner: true}"));
        assertEquals(asList(MARK, MOVE, LEAVE, CANCEL), groupMenu("{statusNo: 2, type: 'C', readCnt: 1}"));
        assertEquals(asList(MOVE, LEAVE, CANCEL), groupMenu("{statusNo: 2, type: 'C'}"));
        assertEquals(asList(EDIT, MOVE, ARCHIVE, CLOSE, CANCEL), groupMenu("{statusNo: 2, type: 'A', owner: true, readCnt: 1}"));
        assertEquals(asList(MOVE, CANCEL), groupMenu("{statusNo: 2, type: 'O', readCnt: 1}"));
        assertEquals(asList(EDIT, MOVE, CLOSE, CANCEL), groupMenu("{statusNo: 2, type: 'L'}"));
        assertEquals(asList(MARK, EDIT, MOVE, ARCHIVE, CLOSE, CANCEL), groupMenu("{statusNo: 2, type: 'P', owner: true, readCnt: 1}"));
        assertEquals(asList(MOVE, CANCEL), groupMenu("{statusNo: 2, type: 'P', readCnt: 1}"));
        assertEquals(asList(MARK, MOVE, CANCEL), groupMenu("{statusNo: 2, type: 'S', readCnt: 1}"));
        assertEquals(asList(EDIT, MOVE, ARCHIVE, CLOSE, CANCEL), groupMenu("{statusNo: 2, type: 'D', owner: true}"));
    }

    /** The chooser's row titles at that plex level, then the pod type that row opens. */
    private String chooser(int plexLevel, int row) {
        // Stores the plex level, opens the chooser, and if a new dialog appeared lists each row's
        // first element as its title, then clicks the given row. With no dialog the form opens
        // directly, and only its type is returned.
        SyvivanApplication.prefs(activity).edit().putInt("plex_level", plexLevel).commit();
        Dialog before = ShadowDialog.getLatestDialog();
        new NavigationContextMenu(activity).selectAddGroup();
        StringBuilder titles = new StringBuilder();
        if (ShadowDialog.getLatestDialog() != before) {
            ListView rows = ShadowDialog.getLatestDialog().findViewById(R.id.pod_add_listview);
            for (int i = 0; i < rows.getCount(); i++) titles.append(((List<?>) rows.getItemAtPosition(i)).get(0)).append(", ");
            rows.performItemClick(null, row, 0);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return titles + ((TextView) activity.lastFragment().getView().findViewById(R.id.group_add_type)).getText().toString();
    }

    @Test
    public void chooserRowsFollowThePlexLevel() {
        // Level 1 shows three rows and its second opens type L. Level 11 shows five, and its third
        // opens C. Level 33 shows eight, and its fourth opens A.
        assertEquals("프로젝트 파드, 구분선, 취소, L", chooser(1, 1));
        assertEquals("레지던트 파드, 도메인 파드, 프로젝트 파드, 구분선, 취소, C", chooser(11, 2));
        assertEquals("플래닛 파드, CS 파드, 레지던트 파드, 익명 파드, 도메인 파드, 프로젝트 파드, 구분선, 취소, A",
                chooser(33, 3));
        assertTrue(activity.lastFragment() instanceof GroupFolderAddFragment);
        // At level 0 no chooser appears, and the form opens with type C.
        assertEquals("C", chooser(0, 0));
    }

    @Test
    public void podOrderRowsDropTheMarker() {
        // The titles ending in L and C, and an empty title, cover the line row, the plain row and
        // the empty case.
        ArrayList<Pair<Long, String>> pods = new ArrayList<>(asList(new Pair<>(1L, "팀L"), new Pair<>(2L, "공지C"), new Pair<>(3L, "")));
        PodMenuOrderAdapter adapter = new PodMenuOrderAdapter(activity, pods, R.layout.item_pod_menu_order, R.id.group_item_layout, true);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < pods.size(); i++) {
            PodMenuOrderViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
            adapter.onBindViewHolder(holder, i);
            boolean line = holder.groupLineLayout.getVisibility() == View.VISIBLE;
            // In each row exactly one of the line layout and the plain text is visible.
            assertEquals(line, holder.mText.getVisibility() != View.VISIBLE);
            shown.add((line ? "line " + holder.groupLineTitle.getText() : "plain " + holder.mText.getText()) + "|" + holder.itemView.getTag());
        }
        // A title ending in L shows as a line without the L, any other title shows as plain text
        // without its last character, and an empty title stays empty; the view tag holds the shown
        // text each time.
        assertEquals(asList("line 팀|팀", "plain 공지|공지", "plain |"), shown);
    }

    @Test
    public void flatChannelListTakesPriority() throws Exception {
        // When the response has a channels array, only that array fills the list: pods 9 and 8
        // appear in that order, and pod 1 from the public array has no row.
        HttpServer http = answering(StubServer.encrypt("{resultCode: 200, channels: [{id: 9}, {id: 8}],"
                + " publicChannel: [{id: 1}], privateChannel: [{id: 2}]}"));
        // The job runs on the test thread, and the list update is applied only once the main
        // looper is idled below.
        new ChannelListJob("http://127.0.0.1:" + http.getAddress().getPort() + "/plain", new HashMap<>()).run();
        http.stop(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asList(0, 1, -1), asList(row(9), row(8), row(1)));
        // Pod 8, from the channels array, still gets the public icon.
        assertEquals(R.drawable.plex_public, ((Channel) homeList().getItemAtPosition(1)).getIconId());
    }

    @Test
    public void jsonParserDecryptsOrParsesPlain() {
        // An encrypted JSON body parses, and plain text gives null for BaseResponse.
        assertTrue(JSONParser.parse(StubServer.encrypt("{\"resultCode\":200}"), BaseResponse.class).isOK());
        assertNull(JSONParser.parse("not encrypted", BaseResponse.class));
        // Encrypted text that isn't JSON still gives a response, with result code 0.
        assertEquals(0, JSONParser.parse(StubServer.encrypt("not json"), BaseResponse.class).getResultCode());
        // Through the Type overload, plain JSON parses into a Board, and toJson writes the title
        // back out.
        Board board = JSONParser.parse("{\"title\":\"공지\"}", (Type) Board.class);
        assertEquals("공지", board.getTitle());
        assertTrue(JSONParser.toJson(board).contains("\"title\":\"공지\""));
    }

    @Test
    public void openHttpConnectionGivesOnlyA200Body() throws Exception {
        // An empty URL and a 404 both give null; only the 200 answer yields a body.
        assertNull(HttpConnectionUtils.openHttpConnection(""));
        HttpServer http = answering("hello");
        String base = "http://127.0.0.1:" + http.getAddress().getPort();
        assertEquals("hello", HttpConnector.convertInputStreamToString(HttpConnectionUtils.openHttpConnection(base + "/plain")));
        assertNull(HttpConnectionUtils.openHttpConnection(base + "/missing"));
        http.stop(0);
    }
}
