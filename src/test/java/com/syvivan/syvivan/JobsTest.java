/*
 * Runs each job end to end: a test opens a menu or taps a view in MainActivity, lets the job talk
 * to StubServer, and then checks the list, the started intents, the toasts or the state the server
 * recorded. The helpers find channels by pod id, long-press their rows to open the group menu, and
 * open the people menu for a parsed room with or without a person. Results arrive asynchronously,
 * so most tests end in await.
 */
package com.syvivan.syvivan;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.syvivan.syvivan.common.model.Board;
import com.syvivan.syvivan.common.parser.JSONParser;
import com.syvivan.syvivan.component.groups.fragment.GroupFolderAddFragment;
import com.syvivan.syvivan.component.home.dragpods.PodMenuOrderFragment;
import com.syvivan.syvivan.component.home.fragment.HomeFragment;
import com.syvivan.syvivan.component.home.model.Channel;
import com.syvivan.syvivan.component.message.fragment.MessageRoomFragment;
import com.syvivan.syvivan.component.navigation.helper.NavigationContextMenu;
import com.syvivan.syvivan.component.navigation.model.PeopleWithMessage;
import com.syvivan.syvivan.component.people.model.People;
import com.google.gson.JsonObject;
import com.woxthebox.draglistview.DragListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Type;
import java.time.Duration;

/**
 * One test a job, through MainActivity against the stub server.
 */
public class JobsTest extends AppHarness {

    /**
     * Returns null when the pod has no row, because getItemAtPosition gives null for position -1.
     */
    private Channel channel(long podId) {
        return (Channel) homeList().getItemAtPosition(row(podId));
    }

    private void longPress(long podId) {
        // Calls the list's long-click listener directly with a null view and the pod id as the row
        // id, which opens that pod's group menu.
        homeList().getOnItemLongClickListener().onItemLongClick(homeList(), null, row(podId), podId);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static boolean checked(View view, int id) {
        return ((CheckBox) view.findViewById(id)).isChecked();
    }

    private void peopleMenu(boolean withPeople) {
        // The person has only an id, while the room carries the phone numbers and mail address, so
        // the call, SMS and mail items read them from the room.
        People people = JSONParser.parse("{id: 'kim'}", (Type) People.class);
        Board room = JSONParser.parse("{id: 7, title: '김 대리', mobilePhone: '010-1234-5678',"
                + " officePhone: '02-555-0100', email: 'kim@example.com'}", (Type) Board.class);
        // withPeople false leaves the person null, so the row is a room only.
        new NavigationContextMenu(activity).showPeopleMenu(new PeopleWithMessage(withPeople ? people : null, room));
    }

    private Intent startedActivity() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startShowsTheHomeListPublicPodsFirst() {
        assertTrue(homeList().isShown());
        assertTrue(activity.findViewById(R.id.home_add_button).isShown());
        // The expected order is pods 1, 3 and 5, then 2 and 4, with the public pods ahead of the
        // private ones.
        assertEquals(asList(0, 1, 2, 3, 4), asList(row(1), row(3), row(5), row(2), row(4)));
        assertEquals(R.drawable.plex_public, channel(1).getIconId());
        assertEquals(R.drawable.plex_private, channel(2).getIconId());
    }

    @Test
    public void iconTapSwitchesPrivateAndPublic() {
        // Builds the row view through the adapter and clicks its icon. The switch must reach both
        // the list item's icon and the server's stored pod.
        homeList().getAdapter().getView(row(1), null, homeList()).findViewById(R.id.home_item_icon).performClick();
        await(() -> channel(1).getIconId() == R.drawable.plex_private);
        assertTrue(server.pods.get(1L).get("private").getAsBoolean());
    }

    @Test
    public void restore() {
        longPress(3);
        choose("복구");
        confirm();
        // Restore ends at status 2, archive at 1 and close at 0, as this test and the next ones
        // check.
        await(() -> channel(3).getStatusNo() == 2);
    }

    @Test
    public void archive() {
        longPress(4);
        choose("아카이브");
        confirm();
        await(() -> channel(4).getStatusNo() == 1);
    }

    @Test
    public void aMenuAfterAConfirmOffersItsOwnItems() {
        // Archive is chosen for pod 4 but never confirmed, and then pod 1's menu is opened. That
        // new dialog must carry an empty message, and confirming its close must act on pod 1 only.
        NavigationContextMenu menu = new NavigationContextMenu(activity);
        menu.showGroupMenu(channel(4));
        choose("아카이브");
        menu.showGroupMenu(channel(1));
        assertEquals("", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        choose("파드 닫기");
        confirm();
        await(() -> channel(1).getStatusNo() == 0);
        // Pod 4 keeps status 0, which shows the unconfirmed archive never ran.
        assertEquals(0, channel(4).getStatusNo());
    }

    @Test
    public void close() {
        longPress(1);
        choose("파드 닫기");
        confirm();
        await(() -> channel(1).getStatusNo() == 0);
    }

    @Test
    public void deleteLine() {
        longPress(5);
        choose("파드 닫기");
        // Pod 5 is a line (type L, as the move test shows), so closing it asks for deletion
        // instead; confirming removes both the row and the server's pod.
        assertEquals("삭제하시겠습니까?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        confirm();
        await(() -> row(5) == -1);
        assertFalse(server.pods.containsKey(5L));
    }

    @Test
    public void markRead() {
        longPress(1);
        choose("모두 읽은 상태로 표시");
        // Marking all as read brings pod 1's read count down to 0.
        await(() -> channel(1).getReadCnt() == 0);
    }

    @Test
    public void editOpensThePodSeeded() {
        longPress(1);
        choose("파드 편집");
        await(() -> activity.lastFragment() instanceof GroupFolderAddFragment);
        View view = activity.lastFragment().getView();
        // The edit form is filled from pod 1: its type, its title and the three check boxes.
        assertEquals("C", text(view, R.id.group_add_type));
        assertEquals("공지", text(view, R.id.group_add_title));
        assertTrue(checked(view, R.id.group_add_topic));
        assertFalse(checked(view, R.id.group_add_comment));
        assertTrue(checked(view, R.id.group_add_todo));
    }

    @Test
    public void moveOpensTheOrderListOfThePods() {
        longPress(1);
        choose("이동");
        await(() -> activity.lastFragment() instanceof PodMenuOrderFragment);
        DragListView list = activity.lastFragment().getView().findViewById(R.id.pod_order_list);
        // Each pair is a pod id and its title followed by its type letter, in the home list's
        // order.
        assertEquals("[Pair{1 공지C}, Pair{3 마케팅P}, Pair{5 팀L}, Pair{2 디자인C}, Pair{4 지난 프로젝트T}]",
                list.getAdapter().getItemList().toString());
    }

    @Test
    public void leavePostsTheLeaveTextWithTheLanguageOnlyWhenNoneIsSelected() {
        longPress(2);
        choose("파드 나가기");
        assertEquals("디자인 파드에서 나가시겠습니까?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        confirm();
        // The first leave posts one system-message topic for board 2, with the sign-in display
        // name in the text and the language en.
        await(() -> server.topics.size() == 1);
        JsonObject topic = server.topics.get(0);
        assertEquals("Sam님이 파드를 나갔습니다.", topic.get("message").getAsString());
        assertEquals("Y", topic.get("sysmsg").getAsString());
        assertEquals(2, topic.get("boardId").getAsLong());
        assertEquals("en", topic.get("language").getAsString());

        // After the language setting is set to ko, the second post carries a JSON null language.
        SyvivanApplication.prefs(activity).edit().putString("language", "ko").commit();
        longPress(2);
        choose("파드 나가기");
        confirm();
        await(() -> server.topics.size() == 2);
        assertTrue(server.topics.get(1).get("language").isJsonNull());
    }

    @Test
    public void addButtonOpensTheChooserWhoseRowOpensThatPodType() {
        activity.findViewById(R.id.home_add_button).performClick();
        ListView rows = ShadowDialog.getLatestDialog().findViewById(R.id.pod_add_listview);
        // At the seed's plex level the chooser has five rows. Row 0 opens a form of type T, and
        // the chooser dialog is dismissed.
        assertEquals(5, rows.getCount());
        rows.performItemClick(null, 0, 0);
        await(() -> activity.lastFragment() instanceof GroupFolderAddFragment);
        assertEquals("T", text(activity.lastFragment().getView(), R.id.group_add_type));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void messageClosesTheSlideThenOpensTheRoom() {
        peopleMenu(true);
        choose("메시지");
        // Choosing message hides the home view at once, but the room opens only after 250 ms: at
        // 249 ms the home fragment is still on top, and one more millisecond shows the room with
        // its title.
        assertEquals(View.GONE, activity.getFragmentManager().findFragmentByTag(HomeFragment.TAG).getView().getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(249));
        assertTrue(activity.lastFragment() instanceof HomeFragment);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("김 대리", text(activity.lastFragment().getView(), R.id.message_room_title));
    }

    @Test
    public void removeFavouritePerson() {
        peopleMenu(true);
        choose("즐겨찾기 삭제");
        // Removing the person works on the person's id, which the server drops from its favourite
        // people.
        await(() -> !server.favoritePeople.contains("kim"));
    }

    @Test
    public void leaveRoomClosesTheOpenMessageRoom() {
        peopleMenu(true);
        choose("메시지");
        // The room is open after the 250 ms delay. Leaving it through the people menu makes the
        // room fragment pop itself on the config event, so the home fragment is on top and visible
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertTrue(activity.lastFragment() instanceof MessageRoomFragment);
        peopleMenu(true);
        choose("대화방 나가기");
        confirm();
        await(() -> activity.lastFragment() instanceof HomeFragment);
        assertEquals(View.VISIBLE, activity.lastFragment().getView().getVisibility());
    }

    @Test
    public void callOffersTheNumbersThenDials() {
        peopleMenu(false);
        choose("전화");
        // With no person, only the room's two numbers are offered; choosing one starts a dial
        // intent with a tel: URI.
        assertEquals(2, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems().length);
        choose("02-555-0100");
        Intent intent = startedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel:02-555-0100", intent.getDataString());
    }

    @Test
    public void smsOpensTheMessagingApp() {
        peopleMenu(false);
        choose("문자 보내기");
        Intent intent = startedActivity();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        // SMS goes to the room's mobile number as an smsto: URI.
        assertEquals("smsto:010-1234-5678", intent.getDataString());
    }

    @Test
    public void mailIsSentOnlyWithTheConnectTypeSetting() {
        peopleMenu(false);
        choose("메일 보내기");
        // Without the connect_type_untype setting, no activity is started.
        assertNull(startedActivity());

        SyvivanApplication.prefs(activity).edit().putBoolean("connect_type_untype", true).commit();
        peopleMenu(false);
        choose("메일 보내기");
        Intent intent = startedActivity();
        // With the setting on, a mailto: intent carries the room's address in EXTRA_EMAIL.
        assertEquals("mailto:", intent.getDataString());
        assertArrayEquals(new String[]{"kim@example.com"}, intent.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void favouriteAddAndDelete() {
        NavigationContextMenu menu = new NavigationContextMenu(activity);
        menu.addFavoriteAction(channel(3));
        // Adding and then deleting a favourite pod is checked on the server's favourites set each
        // time.
        await(() -> server.favorites.contains(3L));
        menu.deleteFavoriteAction(channel(3));
        await(() -> !server.favorites.contains(3L));
    }

    @Test
    public void memberOutEndsTheLogin() {
        new NavigationContextMenu(activity).leaveGroupAction(channel(2));
        // The server drops the user's token, so the test waits for that before waiting for the
        // refusal toast.
        await(() -> !server.user.has("token"));
        // the reload that follows is refused
        await(() -> "오류가 발생했습니다. (401)".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void errorsAreShownToTheUser() throws Exception {
        NavigationContextMenu menu = new NavigationContextMenu(activity);
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, the job shows the network toast and never reaches the server.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        menu.addFavoriteAction(channel(3));
        await(() -> "네트워크에 연결할 수 없습니다.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(server.favorites.contains(3L));
        shadowOf(connectivity).setActiveNetworkInfo(network);

        // An id the server doesn't know gives a 404, shown with that code in the error toast.
        menu.deleteFavoritePeople(new PeopleWithMessage(JSONParser.parse("{id: 'nobody'}", (Type) People.class), null));
        await(() -> "오류가 발생했습니다. (404)".equals(ShadowToast.getTextOfLatestToast()));

        HttpServer plain = answering("not encrypted");
        SyvivanApplication.prefs(activity).edit()
                .putString("server_url", "http://127.0.0.1:" + plain.getAddress().getPort() + "/plain").commit();
        // A server that answers plain text instead of an encrypted body is reported with error
        // code 1.
        menu.addFavoriteAction(channel(1));
        await(() -> "오류가 발생했습니다. (1)".equals(ShadowToast.getTextOfLatestToast()));

        plain.stop(0);
        // Once that server is stopped, the failed connection is reported with the same toast as
        // having no network.
        menu.addFavoriteAction(channel(1));
        await(() -> "네트워크에 연결할 수 없습니다.".equals(ShadowToast.getTextOfLatestToast()));
    }
}
