/*
 * Robolectric tests of the signed-in home tab: its four pages, event banners, live stream lists,
 * host ranking, host search, tutorials and a host's top-spender lists. Every test reaches the home
 * screen through home(), which signs in with Host and waits for the featured list to fill. Tests
 * change server data by editing HostApp.backend's lists, then refresh, tap or switch periods and
 * wait until the expected row count or view appears. The helpers find fragments through nested
 * child managers, wait for exact adapter counts and scroll a row into view before reading its
 * text.
 */
package app.calrefen.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.calrefen.live.activities.Dashboard;
import app.calrefen.live.activities.EventPosterDetailActivity;
import app.calrefen.live.fragments.dashboard.HomeFragment;
import app.calrefen.live.fragments.dashboard.home.EventsFragment;
import app.calrefen.live.fragments.dashboard.home.FeaturedFragment;
import app.calrefen.live.fragments.dashboard.home.HottestFragment;
import app.calrefen.live.fragments.dashboard.home.NewGoddessMachoFragment;
import app.calrefen.live.fragments.dashboard.home.TutorialFragment;
import app.calrefen.live.fragments.dashboard.home.TutorialScreenViewFragment;
import app.calrefen.live.fragments.dashboard.home.broadcasters.BroadcastersFragment;
import app.calrefen.live.fragments.dashboard.home.broadcasters.MyRankingFragment;
import app.calrefen.live.fragments.dashboard.home.broadcasters.SearchBroadcasterFragment;
import app.calrefen.live.fragments.dashboard.profile.fanprofile.FanProfileViewFragment;
import app.calrefen.live.fragments.dashboard.ranking.GeneralWebViewFragment;
import app.calrefen.live.items.StreamBO;
import app.calrefen.live.stream.GoLiveStreamActivity;
import app.calrefen.live.utils.sharedpreferences.UserSharedPreference;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Set by home(), so any helper that uses it needs home() or ariasTopSpenders() to have run
     * first in the same test.
     */
    private Host host;

    /** Opens the app, signs in and waits for the home tab's pages to load. */
    private void home() {
        host = Host.signIn();
        // Two featured rows is the signal that the home pages have loaded; waitForRows fails the
        // test after ten seconds otherwise.
        waitForRows(list(FeaturedFragment.class), 2);
    }

    /** Types query in the host search box and sends it with the keyboard's search action. */
    private void search(String query) {
        host.type("broadcasterSearchEditText", query);
        host.submit("broadcasterSearchEditText");
    }

    /** The fragment of that class on screen. */
    private <T extends Fragment> T shown(Class<T> type) {
        // Copied so that child fragments can be appended while looping; the index loop then visits
        // them too, searching the tree level by level.
        List<Fragment> fragments = new ArrayList<>(((FragmentActivity) host.top()).getSupportFragmentManager().getFragments());
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            // isAdded and a non-null view are required, so a fragment that is only declared or has
            // no view yet is passed over.
            if (type.isInstance(fragment) && fragment.isAdded() && fragment.getView() != null) {
                return type.cast(fragment);
            }
            fragments.addAll(fragment.getChildFragmentManager().getFragments());
        }
        // The error carries Host.screen()'s dump of the activity, fragments and visible views, to
        // show what was there instead.
        throw new AssertionError("no " + type.getSimpleName() + " on screen:\n" + host.screen());
    }

    private RecyclerView list(Class<? extends Fragment> page) {
        // Every list page keeps its rows in a view with the id recyclerView, so the page's class
        // is enough to find it.
        return shown(page).getView().findViewById(R.id.recyclerView);
    }

    private void waitForRows(RecyclerView list, int rows) {
        // The count must match exactly, not be at least, and a laid-out child is also needed, so
        // the rows are drawn and not merely in the adapter.
        assertTrue(host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows
                && list.getChildCount() > 0, 10000));
    }

    private View row(RecyclerView list, int position) {
        // The holder exists only once the row is laid out; without the scroll and settle,
        // findViewHolderForAdapterPosition returns null and itemView throws.
        list.scrollToPosition(position);
        host.settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private void tapView(View view) {
        assertTrue(view.performClick());
        host.settle();
    }

    private void waitForProfile(String name) {
        // Profile headers show the name upper-cased, which is why callers pass values like "DARIO"
        // for a host listed as "Dario".
        assertTrue(host.waitFor(() -> ((TextView) host.view("profileNameTextView")).getText().toString().equals(name), 10000));
    }

    @Test
    public void homeHoldsItsPagesAndOpensSearchAndHostRanking() {
        home();
        ViewPager pager = (ViewPager) host.view("mHomeChildPager");
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("Featured", pager.getAdapter().getPageTitle(0));
        assertEquals("Events", pager.getAdapter().getPageTitle(3));
        // shown() throws when a page is missing, so these three lookups check that all the pager's
        // pages are attached; the != null tests themselves always hold.
        assertTrue(shown(EventsFragment.class) != null && shown(HottestFragment.class) != null
                && shown(NewGoddessMachoFragment.class) != null);

        host.tap("btnSearch");
        shown(SearchBroadcasterFragment.class);
        // Going back from search returns to the home tab, where btnMore must still be found.
        host.back();
        host.tap("btnMore");
        shown(BroadcastersFragment.class);
    }

    @Test
    public void eventBannersOpenThePosterThePageOrTheBrowser() {
        home();
        ((ViewPager) host.view("mHomeChildPager")).setCurrentItem(3);
        RecyclerView events = list(EventsFragment.class);
        waitForRows(events, 3);

        // The first banner opens an in-app poster activity with three images and no link prompt;
        // closing it must bring the Dashboard back on top.
        tapView(row(events, 0).findViewById(R.id.imageEvent));
        EventPosterDetailActivity poster = host.waitForActivity(EventPosterDetailActivity.class);
        assertEquals(3, ((ViewPager) poster.findViewById(R.id.programmeImagesVP)).getAdapter().getCount());
        assertEquals(View.GONE, host.view("presstolink").getVisibility());
        host.tap("closeImageView");
        host.waitForActivity(Dashboard.class);

        tapView(row(events, 1).findViewById(R.id.imageEvent));
        assertEquals("Talent show", ((TextView) host.view("mToolbarTitle")).getText().toString());
        assertTrue(shown(GeneralWebViewFragment.class).getArguments().getString("link").endsWith("events/talent"));
        host.back();

        // Looked up and waited for again after the back press, so the banner tapped is on the list
        // shown now.
        events = list(EventsFragment.class);
        waitForRows(events, 3);
        tapView(row(events, 2).findViewById(R.id.imageEvent));
        // The third banner leaves the app: Host records the view intent in outside, and it is the
        // first one recorded in this test.
        assertEquals(Intent.ACTION_VIEW, host.outside.get(0).getAction());
        assertTrue(host.outside.get(0).getData().toString().endsWith("events/rules"));
    }

    @Test
    public void eventsReloadOnPullAndFromTheNoResultView() throws Exception {
        home();
        EventsFragment page = shown(EventsFragment.class);
        RecyclerView events = list(EventsFragment.class);
        waitForRows(events, 3);
        // The first event is kept so it can be restored later; after the pull, three events minus
        // one leaves two rows.
        JsonObject saved = HostApp.backend.list("events").remove(0).getAsJsonObject();
        host.pull(page.getView().findViewById(R.id.rv_swipe_refresh));
        waitForRows(events, 2);

        // Removing the other two empties the list, so the next pull must show the no-result view.
        HostApp.backend.list("events").remove(0);
        HostApp.backend.list("events").remove(0);
        host.pull(page.getView().findViewById(R.id.rv_swipe_refresh));
        View noResult = page.getView().findViewById(R.id.rv_swipe_refresh_tv);
        assertTrue(host.waitFor(() -> noResult.getVisibility() == View.VISIBLE, 10000));

        HostApp.backend.list("events").add(saved);
        // The no-result view's own refresh text must reload; with the saved event back, one row
        // appears and the no-result view hides.
        tapView(page.getView().findViewById(R.id.noResultRefreshTextView));
        assertTrue(host.waitFor(() -> noResult.getVisibility() == View.GONE, 10000));
        waitForRows(events, 1);
    }

    @Test
    public void liveListsShowTheirStreamsAndATapOpensTheStream() {
        home();
        RecyclerView featured = list(FeaturedFragment.class);
        waitForRows(featured, 2);
        assertEquals("Aria sings", text(row(featured, 0), R.id.streamNameTextView));
        RecyclerView newHosts = list(NewGoddessMachoFragment.class);
        waitForRows(newHosts, 2);
        assertEquals("My first stream", text(row(newHosts, 0), R.id.streamNameTextView));
        assertEquals("2 on mic", text(row(newHosts, 1), R.id.micCountTextView));
        RecyclerView hottest = list(HottestFragment.class);
        // The hottest list shows six streams, while the featured and new-host lists show two each.
        waitForRows(hottest, 6);
        assertEquals("Guitar night", text(row(hottest, 0), R.id.streamNameTextView));

        tapView(row(hottest, 0));
        GoLiveStreamActivity live = host.waitForActivity(GoLiveStreamActivity.class);
        // The stream screen is told it was opened as a viewer of an existing stream: type
        // ARG_PARAM_2, with the tapped stream's data under ARG_PARAM_3.
        assertEquals(GoLiveStreamActivity.ARG_PARAM_2, live.getIntent().getStringExtra(GoLiveStreamActivity.ARG_TYPE));
        StreamBO stream = live.getIntent().getParcelableExtra(GoLiveStreamActivity.ARG_PARAM_3);
        assertEquals("502", stream.getStreamID());
        assertEquals("Bruno", stream.getUser_details().getUsername());
    }

    @Test
    public void aLiveListWithoutStreamsShowsItsNoResultTextUntilRefreshed() throws Exception {
        // Index 4 is removed before index 3 so that index 3 still names the original fourth
        // stream; the other order would shift the list between removals.
        JsonObject felix = HostApp.backend.list("streams").remove(4).getAsJsonObject();
        HostApp.backend.list("streams").remove(3);
        home();
        NewGoddessMachoFragment page = shown(NewGoddessMachoFragment.class);
        TextView noResult = page.getView().findViewById(R.id.noResultTextView);
        assertTrue(host.waitFor(() -> noResult.isShown(), 10000));
        assertEquals("Nothing here yet", noResult.getText().toString());

        HostApp.backend.list("streams").add(felix);
        // This page's refresh layout has the id rv_swipe_refresh_TV, unlike rv_swipe_refresh on
        // the events page.
        host.pull(page.getView().findViewById(R.id.rv_swipe_refresh_TV));
        waitForRows(list(NewGoddessMachoFragment.class), 1);
        assertFalse(noResult.isShown());
    }

    @Test
    public void hostRankingShowsTopThreeThenRowsAndOpensAHost() {
        home();
        host.tap("btnMore");
        RecyclerView ranking = (RecyclerView) host.view("recyclerView");
        // The first row holds the top three together and every further row holds one host, so two
        // rows mean four hosts and the second row is place "4.".
        waitForRows(ranking, 2);
        View top = row(ranking, 0);
        assertEquals("Bruno", text(top, R.id.broadcasterNameFirst_TV));
        assertEquals("900", text(top, R.id.firstdiamondacount));
        assertEquals("Chloe", text(top, R.id.broadcasterNameThird_TV));
        View fourth = row(ranking, 1);
        assertEquals("4.", text(fourth, R.id.broadcasterPosition_TV));
        assertEquals("Elena", text(fourth, R.id.broadcasterName_TV));
        assertEquals("120", text(fourth, R.id.contribute));

        host.tap("weeklyRanking");
        // Weekly ranking has four rows: the top three plus three more, so row 3 is the sixth host.
        assertTrue(host.waitFor(() -> ranking.getAdapter().getItemCount() == 4, 10000));
        assertEquals("Aria", text(row(ranking, 0), R.id.broadcasterNameFirst_TV));
        assertEquals("1600", text(row(ranking, 0), R.id.firstdiamondacount));
        tapView(row(ranking, 3).findViewById(R.id.IndexBottom));
        waitForProfile("DARIO");
        host.back();
        // After each back the list is looked up again by id rather than reusing ranking.
        tapView(row((RecyclerView) host.view("recyclerView"), 0).findViewById(R.id.broadcasterImageSecond_IV));
        waitForProfile("BRUNO");
        host.back();
        View topThree = row((RecyclerView) host.view("recyclerView"), 0);
        // The third place is read from the screen, not fixed, and upper-cased to match the profile
        // header.
        String third = text(topThree, R.id.broadcasterNameThird_TV).toUpperCase();
        tapView(topThree.findViewById(R.id.thirdIndex));
        waitForProfile(third);
        host.back();
        // Two hosts in the day: both in the top row, and no row under it.
        HostApp.backend.list("sent_gifts").remove(9);
        // Index 9 goes before index 7 for the same reason as the stream removals: the lower index
        // keeps its place.
        HostApp.backend.list("sent_gifts").remove(7);
        host.tap("dailyRanking");
        RecyclerView two = (RecyclerView) host.view("recyclerView");
        waitForRows(two, 1);
        // With two hosts the third slot of the top row is kept in the layout but made invisible,
        // not gone.
        assertEquals(View.INVISIBLE, row(two, 0).findViewById(R.id.thirdIndex).getVisibility());
    }

    @Test
    public void searchListsMatchingHostsOrSaysThereAreNone() {
        home();
        host.tap("btnSearch");
        // "AR" matches both "Aria" and "Dario", which shows the match is on part of the name in
        // any letter case.
        search("AR");
        RecyclerView results = (RecyclerView) host.view("artistRecyclerView");
        waitForRows(results, 2);
        assertEquals("Aria", text(row(results, 0), R.id.fanNameCustomTextView));
        assertEquals("Dario", text(row(results, 1), R.id.fanNameCustomTextView));

        search("Nora");
        // The search page shows its no-result layout and the text "No results found" when nothing
        // matches.
        assertTrue(host.waitFor(() -> host.view("rv_swipe_refresh_tv").isShown(), 10000));
        assertEquals("No results found", ((TextView) host.view("noResultTextView")).getText().toString());

        // The lower-case query narrows the list to one row; tapping that row's frame opens Dario's
        // profile.
        search("dario");
        waitForRows(results, 1);
        tapView(row(results, 0).findViewById(R.id.fanParentFrame));
        waitForProfile("DARIO");
    }

    @Test
    public void tutorialPagesOnToFinishOrIsSkipped() {
        home();
        host.tap("btnTutorial");
        host.tap("goLiveTutorial");
        ViewPager pages = (ViewPager) host.view("viewPager");
        assertEquals(4, pages.getAdapter().getCount());
        // Each next tap starts an animated page turn; turn() runs the pager's frames so that
        // getCurrentItem reaches i. Pages 1 to 3 are reached from page 0.
        for (int i = 1; i < 4; i++) {
            host.tap("btn_next");
            host.turn(pages);
            assertEquals(i, pages.getCurrentItem());
        }
        // On the last of the four pages the next button reads "Finish" and closes the guide back
        // to the tutorial list.
        assertEquals("Finish", ((TextView) host.view("btn_next")).getText().toString());
        host.tap("btn_next");
        shown(TutorialFragment.class);

        host.tap("generalAppTutorial");
        shown(TutorialScreenViewFragment.class);
        host.tap("btn_skip");
        shown(TutorialFragment.class);
    }

    /** From the host search to Aria's profile, then to her top spenders. */
    private RecyclerView ariasTopSpenders() {
        home();
        host.tap("btnSearch");
        search("aria");
        RecyclerView results = (RecyclerView) host.view("artistRecyclerView");
        waitForRows(results, 1);
        // Tapping the name text in the only result row opens Aria's profile; her gift board tab
        // shows the MyRankingFragment list returned.
        tapView(row(results, 0).findViewById(R.id.fanNameCustomTextView));
        waitForProfile("ARIA");
        host.tap("dreamergiftboardtab");
        shown(MyRankingFragment.class);
        return (RecyclerView) host.view("recyclerView");
    }

    @Test
    public void topSpendersByPeriodOpenTheTappedSpender() {
        RecyclerView spenders = ariasTopSpenders();
        waitForRows(spenders, 2);
        // The default period lists two spenders with Nora first at 500.
        assertEquals("Nora", text(row(spenders, 0), R.id.broadcasterName_TV));
        assertEquals("500", text(row(spenders, 0), R.id.contribute));

        host.tap("weeklyRanking");
        waitForRows(spenders, 3);
        assertEquals("Pia", text(row(spenders, 0), R.id.broadcasterName_TV));
        host.tap("monthlyRanking");
        waitForRows(spenders, 5);
        // Monthly lists five spenders, so index 4 is the last, Mia.
        assertEquals("Mia", text(row(spenders, 4), R.id.broadcasterName_TV));

        tapView(row(spenders, 1).findViewById(R.id.IndexBottom));
        waitForProfile("NORA");
        assertEquals("3", ((TextView) host.view("followCountTextView")).getText().toString());
        host.tap("follow");
        // Following writes to the backend: the test waits for user "107"'s stored follower total
        // to become 1.
        assertTrue(host.waitFor(() -> HostApp.backend.find("users", "107").getAsJsonObject("user_progress_detail").get("totalFollowers").getAsInt() == 1, 10000));
    }

    @Test
    public void topSpendersPageOnScrollAndRefreshOnPull() throws Exception {
        // Twelve fans with ids 201 to 212 each give receiver "101" a gift of 10 plus their index,
        // so Fan 201 gives the least (10) and Fan 212 the most (21).
        for (int i = 0; i < 12; i++) {
            JsonObject fan = new JsonObject();
            fan.addProperty("id", String.valueOf(201 + i));
            fan.addProperty("username", "Fan " + (201 + i));
            fan.addProperty("chips", 10);
            HostApp.backend.list("users").add(fan);
            JsonObject gift = new JsonObject();
            gift.addProperty("sender_id", String.valueOf(201 + i));
            gift.addProperty("receiver_id", "101");
            gift.addProperty("amount", 10 + i);
            gift.addProperty("created_at", System.currentTimeMillis());
            HostApp.backend.list("sent_gifts").add(gift);
        }
        RecyclerView spenders = ariasTopSpenders();
        // Ten rows is one page, even though the two earlier spenders and twelve new ones make
        // fourteen.
        waitForRows(spenders, 10);
        // A page that fails keeps the list and is asked for again after OK on the alert.
        String token = UserSharedPreference.readUserToken();
        // A bad token makes the next page's request fail, which the app reports in a dialog.
        UserSharedPreference.saveUserToken("expired");
        spenders.scrollToPosition(9);
        assertTrue(host.waitFor(() -> host.dialog() != null, 10000));
        // button1 is the dialog's positive button, its OK.
        tapView(host.dialog().findViewById(android.R.id.button1));
        waitForRows(spenders, 10);
        assertTrue(spenders.isShown());
        UserSharedPreference.saveUserToken(token);
        // Scrolling back to the top and down again lets reaching the end ask for the next page
        // once more, now with the saved token.
        spenders.scrollToPosition(0);
        host.settle();
        spenders.scrollToPosition(9);
        // Fourteen rows: the two original spenders plus the twelve fans; Fan 201, with the
        // smallest total of 10, is last at index 13.
        waitForRows(spenders, 14);
        assertEquals("Fan 201", text(row(spenders, 13), R.id.broadcasterName_TV));

        JsonObject gift = new JsonObject();
        gift.addProperty("sender_id", "201");
        gift.addProperty("receiver_id", "101");
        gift.addProperty("amount", 1000);
        gift.addProperty("created_at", System.currentTimeMillis());
        // Fan 201's total becomes 10 + 1000 = 1010, the largest, so after the pull it moves to row
        // 0.
        HostApp.backend.list("sent_gifts").add(gift);
        host.swipe("rv_swipe_refresh");
        assertTrue(host.waitFor(() -> text(row(spenders, 0), R.id.broadcasterName_TV).equals("Fan 201"), 10000));
        assertEquals("1010", text(row(spenders, 0), R.id.contribute));
    }
}
