/*
 * Robolectric tests for four list and pager adapters. Each test builds real data: files in a
 * temporary folder, a small PNG, or beans parsed by Gson. It attaches the adapter to a
 * RecyclerView, ViewPager or ListView shown in the test's Activity, finds row views by resource-id
 * name and taps them. Every listener is calls::add, so each test checks what reached the shared
 * calls list and in what order. Views are shown through show(), which drains the main looper so
 * rows are laid out before any lookup.
 */
package com.raldeto.maiysdk.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raldeto.maiysdk.StandInServerRule;
import com.raldeto.maiysdk.bean.MLTestBean;
import com.raldeto.maiysdk.util.ResourceUtil;
import com.raldeto.maiysdk.util.TimeUtil;
import com.raldeto.maiysdk.util.VideoFetcherUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HelperAdaptersTest {
    /**
     * Each test gets a fresh directory, deleted afterwards; picture() and the video test write
     * their files here.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    /**
     * JUnit makes a new instance per test, so each test gets its own set-up Activity to host views
     * and inflate layouts.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Callback arguments in arrival order; describe() and the assertions read them back.
     */
    private final List<Object> calls = new ArrayList<>();

    /**
     * Draining the main looper runs queued work such as layout, so getChildAt finds rows. Without
     * it the list can still have no children.
     */
    private <T extends ViewGroup> T show(T view) {
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    /**
     * LinearLayoutManager lays rows out vertically, so the child index follows adapter order from
     * the top.
     */
    private RecyclerView list(RecyclerView.Adapter<?> adapter) {
        RecyclerView recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setAdapter(adapter);
        return show(recycler);
    }

    /**
     * An 8x8 PNG written to the temp folder; its absolute path is the string the adapters load
     * images from.
     */
    private String picture(String name) throws Exception {
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * The image loads off the test thread, so this waits first. The assert then makes the test
     * fail right here if no drawable ever arrives.
     */
    private static void awaitImage(ImageView image) throws InterruptedException {
        StandInServerRule.await(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());
    }

    /**
     * Index counts laid-out children, which matches adapter position only while the list starts at
     * its first row. The id name is resolved at run time through ResourceUtil.
     */
    private View child(ViewGroup parent, int index, String id) {
        return parent.getChildAt(index).findViewById(ResourceUtil.getId(activity, id));
    }

    @Test
    public void videoListShowsTheFoldersMp4FilesAndCallsBackTapAndLongPress() throws Exception {
        File clip = folder.newFile("a.mp4");
        // A fixed modification time lets the tv_time check below use TimeUtil.formatData on the
        // same millis.
        clip.setLastModified(1700000000000L);
        // The upper-case extension, the .txt file and the directory named c.mp4 test the filter:
        // two rows are expected, so only the two files count.
        folder.newFile("b.MP4");
        folder.newFile("notes.txt");
        folder.newFolder("c.mp4");
        List<File> videos = VideoFetcherUtil.getAllVideos(folder.getRoot().getPath());
        // Sorting by name puts a.mp4 at row 0 (the clip with the set time) and b.MP4 at row 1,
        // whatever order getAllVideos returns.
        videos.sort(Comparator.comparing(File::getName));
        List<Bitmap> thumbs = List.of(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        RecyclerView recycler = list(new MLVideoAdapter(activity, videos, thumbs, calls::add));

        assertEquals(2, recycler.getChildCount());
        assertEquals("b.MP4", ((TextView) child(recycler, 1, "tv_name")).getText().toString());
        assertEquals(TimeUtil.formatData(TimeUtil.dateFormat, 1700000000000L), ((TextView) child(recycler, 0, "tv_time")).getText().toString());
        awaitImage((ImageView) child(recycler, 0, "img"));

        // Row 1 gets a click, then a long press. DOWN, one second idle past the platform's
        // long-press timeout, then UP.
        View row = child(recycler, 1, "itemView");
        row.performClick();
        row.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();

        // "type:pos" pairs. The tap reports type 0 and the long press type 1, both at position 1.
        assertEquals("0:1 1:1", describe(calls));
    }

    /**
     * Casts every entry, so anything in calls other than a VideoCallBackBean throws
     * ClassCastException.
     */
    private static String describe(List<Object> calls) {
        List<String> out = new ArrayList<>();
        for (Object call : calls) {
            MLVideoAdapter.VideoCallBackBean bean = (MLVideoAdapter.VideoCallBackBean) call;
            out.add(bean.getType() + ":" + bean.getPos());
        }
        return String.join(" ", out);
    }

    @Test
    public void imagePagerLoadsEachPageAndCallsBackTheTappedOne() throws Exception {
        ImagePagerAdapter adapter = new ImagePagerAdapter(activity, List.of(picture("1.png"), picture("2.png")));
        adapter.setOnItemClickListener(calls::add);
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(adapter);
        show(pager);
        // Idling after the page change lets the pager create and lay out page 1. The test then
        // takes the pager's second child as that page's image.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();

        ImageView second = (ImageView) pager.getChildAt(1);
        awaitImage(second);
        second.performClick();

        // The listener receives the tapped page's index.
        assertEquals(List.of(1), calls);
    }

    @Test
    public void tradePicturesListTheUrlsAndCallBackTheTappedOne() throws Exception {
        TradeListPicAdapter adapter = new TradeListPicAdapter(activity);
        adapter.setOnItemClickListener(calls::add);
        // Data goes in before the adapter is attached, so the first layout already has both rows.
        adapter.addData(List.of(picture("1.png"), picture("2.png")));
        RecyclerView recycler = list(adapter);

        ImageView second = (ImageView) child(recycler, 1, "img_pic");
        awaitImage(second);
        second.performClick();

        assertEquals(List.of(1), calls);
    }

    @Test
    public void testSubAccountsShowTheirFieldsAndCallBackThePosition() {
        MLTestXhAdapter adapter = new MLTestXhAdapter(activity, calls::add);
        // The TypeToken carries the generic List type to Gson; the ids are JSON strings.
        List<MLTestBean.TestxhList> data = new Gson().fromJson("[{\"id\":\"7\",\"serverName\":\"S1\",\"altUsername\":\"a1\"},{\"id\":\"8\",\"serverName\":\"S2\",\"altUsername\":\"a2\"}]",
                new TypeToken<List<MLTestBean.TestxhList>>() {}.getType());
        adapter.addData(data);
        // The same list given again keeps its rows, and the caller's list is left as it was.
        adapter.addData(data);
        assertEquals(2, data.size());
        ListView listView = new ListView(activity);
        listView.setAdapter(adapter);
        show(listView);

        // The row text joins id, server name and alias; row 1 comes from the second bean: 8, S2,
        // a2.
        assertEquals("ID:8  区服:S2  小号:a2", ((TextView) child(listView, 1, "tv_content")).getText().toString());
        child(listView, 1, "ll_item").performClick();
        assertEquals(List.of(1), calls);
    }
}
