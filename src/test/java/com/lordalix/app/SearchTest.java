/*
 * Runs the search screens against the test server and the app's local history database. The search
 * helper types a query and fires the field's own keyboard action, row waits until a list position
 * holds a data row, and get reads server state directly, so a test can see that a click was
 * counted or a follow toggled. Tests move from the first search screen, which keeps history, to
 * the result screens, and check which activity each click starts.
 */
package com.lordalix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import com.lordalix.app.activity.HomepageActivity;
import com.lordalix.app.activity.LoginActivity;
import com.lordalix.app.activity.PlayerActivity;
import com.lordalix.app.activity.Search2Activity;
import com.lordalix.app.activity.SearchActivity;
import com.lordalix.app.activity.SearchTextRecordActivity;
import com.lordalix.app.activity.TextRecordActivity;
import com.lordalix.app.activity.TextTranscribeActivity;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Search history, the audio/text/user result tabs, following from the list, text-only search. */
public class SearchTest extends AppTest {

    /** Types the query and presses the keyboard's action key, as the field declares it. */
    private static void search(Activity a, int id, String text) {
        EditText et = a.findViewById(id);
        et.setText(text);
        // Masking imeOptions keeps only the action id, so the editor listener receives the action
        // the keyboard would send; idling then runs whatever it posted.
        et.onEditorAction(et.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(Activity a, int list, int pos) {
        RecyclerView rv = a.findViewById(list);
        // Until the data arrives, the position may hold a footer or an empty view (other types).
        waitUntil("row " + pos, () -> rv.findViewHolderForAdapterPosition(pos) != null
                && rv.findViewHolderForAdapterPosition(pos).getItemViewType() == 0);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String clazz(Intent i) {
        return i.getComponent().getClassName();
    }

    /** A public GET on the server, read as text (the state the screens changed). */
    private static String get(String path) throws Exception {
        // A plain HTTP request made outside the app. The \\A delimiter makes next() return the
        // whole body as one token; an empty body would make it throw.
        try (InputStream in = new URL(SERVER.baseUrl() + path).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void homeSearchKeepsHistoryAndListsAudiosAndTexts() throws Exception {
        loginAlice();
        HomepageActivity home = start(HomepageActivity.class);
        // Tapping the home search field opens the search screen instead of searching in place.
        click(home, R.id.homefragemnt_et);
        SearchActivity first = start(next(home), SearchActivity.class);
        search(first, R.id.home_et, "小红帽");
        // The query is already history row 0 when the results screen is started.
        assertEquals("小红帽", text(row(first, R.id.histroyXre, 0), R.id.searchTv));
        Intent toResults = next(first);
        assertEquals(Search2Activity.class.getName(), clazz(toResults));

        Search2Activity results = start(toResults, Search2Activity.class);
        View audio = row(results, R.id.searchFrequency_Rv, 0);
        assertTrue(text(audio, R.id.ranking_name).contains("小红帽"));
        audio.performClick();
        assertEquals(PlayerActivity.class.getName(), clazz(next(results)));

        View book = row(results, R.id.searchtext_re, 0);
        assertEquals("小红帽", text(book, R.id.searchtext_Name));
        // The server's reply for book 50 before the click; the click has been counted once that
        // reply changes.
        String before = get("book/books?ids=50");
        book.findViewById(R.id.search_text_rl).performClick();
        Intent open = next(results);
        assertEquals(TextTranscribeActivity.class.getName(), clazz(open));
        assertEquals("50", open.getStringExtra("BOOK_ID"));
        // get throws checked exceptions, which this lambda cannot throw, so they are rethrown
        // unchecked.
        waitUntil("click counted", () -> {
            try {
                return !get("book/books?ids=50").equals(before);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });

        // Searching again on the results screen replaces the rows and adds a second history entry,
        // which loadAll returns at index 1.
        search(results, R.id.search2_et, "龟兔");
        waitUntil("new results", () -> text(row(results, R.id.searchtext_re, 0), R.id.searchtext_Name).equals("龟兔赛跑"));
        assertEquals("龟兔", Myapp.getInstance().getDaoSession().getSearchResultDao().loadAll().get(1).getName()); // kept in the history
        click(results, R.id.search2Cancel);
        // Cancel finishes both screens, not only the results screen.
        assertTrue(results.isFinishing() && first.isFinishing());
    }

    @Test
    public void userTabFollowsAndUnfollowsFromTheList() throws Exception {
        // The relation path with 4 and 3 is read before and after the click, so the test holds
        // whichever relation it starts from.
        login("13800000004", "user4444");
        Search2Activity results = start(new Intent(app(), Search2Activity.class).putExtra("result", "Bob"), Search2Activity.class);
        View user = row(results, R.id.searchuser_Rv, 0);
        assertEquals("Bob", text(user, R.id.searchuser_Name));
        waitUntil("audio count", () -> text(user, R.id.searchuser_Audio).startsWith("音频:"));
        boolean was = get("user.relations/4/3").contains("\"follow\":true");
        TextView button = user.findViewById(R.id.follow_bt);
        // The button text must first match the stored relation, then flip after the click with the
        // matching toast, and the server must agree afterwards.
        waitUntil("relation", () -> button.getText().toString().equals(was ? "已关注" : "加关注"));
        button.performClick();
        waitUntil("toggled", () -> button.getText().toString().equals(was ? "加关注" : "已关注"));
        assertEquals(was ? "取消关注成功" : "关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(!was, get("user.relations/4/3").contains("\"follow\":true"));
        user.performClick();
        assertEquals("3", next(results).getStringExtra("PARAM_USER_ID"));
    }

    @Test
    public void textRecordSearchListsOnlyTexts() throws Exception {
        loginAlice();
        TextRecordActivity record = start(TextRecordActivity.class);
        click(record, R.id.homefragemnt_et);
        SearchActivity first = start(next(record), SearchActivity.class);
        // Opened from the text screen, the same search activity shows a text-only hint and sends
        // its results to the text result screen.
        assertEquals("搜索文本", ((EditText) first.findViewById(R.id.home_et)).getHint().toString());
        search(first, R.id.home_et, "西游记");
        Intent toResults = next(first);
        assertEquals(SearchTextRecordActivity.class.getName(), clazz(toResults));

        SearchTextRecordActivity results = start(toResults, SearchTextRecordActivity.class);
        assertTrue(text(row(results, R.id.search_textrecord_rv, 0), R.id.searchtext_Name).startsWith("西游记"));
        assertEquals("2", ((TextView) results.findViewById(R.id.search_size)).getText().toString());
        // This keyword has two results; the click on row 1 counts for one of the two books, so
        // both ids are read.
        String before = get("book/books?ids=52,53");
        row(results, R.id.search_textrecord_rv, 1).findViewById(R.id.search_text_rl).performClick();
        assertEquals(TextTranscribeActivity.class.getName(), clazz(next(results)));
        waitUntil("click counted with the stored login", () -> {
            try {
                return !get("book/books?ids=52,53").equals(before);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        search(results, R.id.search3_et, "龟兔"); // a new keyword replaces the rows
        TextView size = results.findViewById(R.id.search_size);
        waitUntil("new results", () -> size.getText().toString().equals("1"));
        // The adapter holds one item besides the results, so the item count minus one is the
        // number of rows.
        assertEquals(1, ((RecyclerView) results.findViewById(R.id.search_textrecord_rv)).getAdapter().getItemCount() - 1);
    }

    @Test
    public void historyRowsReopenTheSearchAndAreDeletedOneByOneOrAllAtOnce() {
        SearchActivity first = start(SearchActivity.class);
        // History is listed in search order, so row 0 holds 雨声; deleting it by its icon leaves 龟兔,
        // which the remaining row then reopens.
        search(first, R.id.home_et, "雨声");
        search(first, R.id.home_et, "龟兔");
        RecyclerView history = first.findViewById(R.id.histroyXre);
        assertEquals(2, history.getAdapter().getItemCount());
        row(first, R.id.histroyXre, 0).findViewById(R.id.searchImg).performClick();
        assertEquals(1, history.getAdapter().getItemCount());
        // Drops the activity starts queued by the two searches, so next() returns the one started
        // from the history row.
        shadowOf(first).clearNextStartedActivities();
        row(first, R.id.histroyXre, 0).performClick();
        assertEquals("龟兔", next(first).getStringExtra("result"));
        click(first, R.id.histroyClear);
        assertEquals(0, ((RecyclerView) first.findViewById(R.id.histroyXre)).getAdapter().getItemCount());
    }

    @Test
    public void anEmptyQuerySendsNothingAndFollowingNeedsALogin() {
        // An empty query, given once through the intent and once through the field: no size label
        // gets filled, and the text list keeps only its extra item.
        Search2Activity none = start(new Intent(app(), Search2Activity.class).putExtra("result", ""), Search2Activity.class);
        SearchTextRecordActivity texts = start(SearchTextRecordActivity.class);
        search(texts, R.id.search3_et, "");
        settle();
        assertEquals("", ((TextView) none.findViewById(R.id.search2audio_size)).getText().toString());
        assertEquals("", ((TextView) none.findViewById(R.id.search2text_size)).getText().toString());
        assertEquals("", ((TextView) none.findViewById(R.id.search2user_size)).getText().toString());
        assertEquals(0, ((RecyclerView) texts.findViewById(R.id.search_textrecord_rv)).getAdapter().getItemCount() - 1);

        // With the login cleared, the follow button opens login instead of toggling the relation.
        loginPrefs().edit().clear().commit();
        Search2Activity results = start(new Intent(app(), Search2Activity.class).putExtra("result", "Bob"), Search2Activity.class);
        row(results, R.id.searchuser_Rv, 0).findViewById(R.id.follow_bt).performClick();
        assertEquals(LoginActivity.class.getName(), clazz(next(results)));
    }
}
