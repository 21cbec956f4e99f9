/*
 * Robolectric tests that build four app-link entries from JSON with a shared CDN prefix. They
 * check how AppLinkData parses them, how UDialogAppLink lays out its banner and three-column grid,
 * what a tap launches, and how AppLinkAdapter edits its list. setUp runs before each test and
 * gives it a fresh activity and list. open() shows a dialog whose listener records every reported
 * status in mStatusList. layout() forces a 900 x 1200 pixel pass so the RecyclerView creates its
 * child views before a test reads them.
 */
package com.brivirio.applink;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.secretfriends.chatbook.b1444.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * App-link entries and the dialog an app's Activity opens with them.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLinkTest {

	private Activity mActivity;
	/**
	 * Holds the four entries built in setUp; the tests pick entries by position, and subList
	 * ranges rely on this order.
	 */
	private List<AppLinkData> mList = new ArrayList<>();
	/**
	 * Every status the dialog reports through its click listener, in order; it is cleared between
	 * the cases of the button test.
	 */
	private List<Integer> mStatusList = new ArrayList<>();

	@Before
	public void setUp() throws Exception {
		mActivity = Robolectric.buildActivity(Activity.class).setup().get();
		// Index 0 is the banner; entry 3 carries the flag too but comes later, and the grid test
		// expects it to stay in the grid. org.json accepts the unquoted keys and single quotes
		// used here.
		mList.add(entry("{aid:1,title:'Banner',package:'com.banner',thumb:'b.png',is_thumb:'Y'}"));
		mList.add(entry("{aid:2,title:'A',package:'com.a',icon:'a.png'}"));
		mList.add(entry("{aid:3,title:'B',package:'com.b',icon:'b.png'}"));
		mList.add(entry("{aid:4,title:'C',package:'com.c',icon:'c.png',is_thumb:'Y'}"));
	}

	private static AppLinkData entry(String strJson) throws Exception {
		AppLinkData data = new AppLinkData();
		data.setData(new JSONObject(strJson), "http://cdn/");
		return data;
	}

	/**
	 * A RecyclerView that is not attached to a window gets no layout pass on its own and so
	 * creates no children; measuring exactly 900 x 1200 px lets getChildCount see the bound items.
	 */
	private static void layout(View view) {
		view.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 900, 1200);
	}

	/**
	 * Reads the title text of the child at nPos; for a grid laid out from the top, this follows
	 * adapter order.
	 */
	private static String title(RecyclerView rv, int nPos) {
		return ((TextView) rv.getChildAt(nPos).findViewById(R.id.tv_title)).getText().toString();
	}

	/**
	 * Shows a dialog over mList with a listener that appends each reported status, then returns
	 * the dialog Robolectric last saw shown, which is the one to look up views in.
	 */
	private Dialog open() {
		UDialogAppLink dialog = new UDialogAppLink(mActivity, mList);
		dialog.setUDialogClickListener((d, nStatus) -> mStatusList.add(nStatus));
		dialog.showDialog();
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void entryParsesWithPathAndBannerFlag() throws Exception {
		AppLinkData banner = mList.get(0);
		assertEquals(1, banner.nAid);
		assertEquals("Banner", banner.strTitle);
		assertEquals("com.banner", banner.strPackage);
		assertTrue(banner.isBanner);
		assertEquals("http://cdn/b.png", banner.strThumbPath);
		assertNull(banner.strIconPath);
		assertEquals("http://cdn/a.png", mList.get(1).strIconPath);

		// A lowercase 'y' does not count as the banner flag, and a missing title parses as an
		// empty string.
		AppLinkData plain = entry("{pid:'p9',icon_order:2,thumb_order:5,is_thumb:'y'}");
		assertFalse(plain.isBanner);
		assertEquals("p9", plain.strPid);
		assertEquals(2, plain.nIconOrder);
		assertEquals(5, plain.nThumbOrder);
		assertEquals("", plain.strTitle);
	}

	// The banner leaves the grid, the rest bind in 3 columns, the box follows the screen.
	@Test
	@Config(qualifiers = "w360dp-h640dp-xxhdpi")
	public void dialogShowsBannerAndGrid() {
		Dialog shown = open();
		assertTrue(shown.isShowing());

		View box = shown.findViewById(R.id.rl_bg);
		// 360 x 640 dp at density 3: (int)(360 * 0.85) = 306 dp wide, (int)(640 * 0.7) = 448 dp,
		// cut to 358 dp for three items.
		assertEquals(306 * 3, box.getLayoutParams().width);
		assertEquals(358 * 3, box.getLayoutParams().height);
		assertNotNull(shown.findViewById(R.id.iv_banner).getTag());

		RecyclerView rv = shown.findViewById(R.id.rv_app);
		assertEquals(3, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
		// Laying out by hand makes the grid create its item views; three entries remain once the
		// banner is taken out.
		layout(rv);
		assertEquals(3, rv.getChildCount());
		assertEquals("A", title(rv, 0));
		assertEquals("B", title(rv, 1));
		// A later banner flag stays in the grid.
		assertEquals("C", title(rv, 2));
		assertNotNull(rv.getChildAt(0).findViewById(R.id.iv_icon).getTag());
	}

	// An installed app is launched, else its store page opens.
	@Test
	public void tapOpensAppOrStore() {
		// Registers a launcher activity for com.a only, so com.a counts as installed while com.b
		// and com.banner do not.
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "com.a";
		info.activityInfo.name = "com.a.Main";
		shadowOf(mActivity.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.a"), info);

		Dialog shown = open();
		RecyclerView rv = shown.findViewById(R.id.rv_app);
		layout(rv);

		// Child 0 is A, which is installed, so its launcher component is started.
		rv.getChildAt(0).performClick();
		Intent started = shadowOf(mActivity).getNextStartedActivity();
		assertEquals("com.a.Main", started.getComponent().getClassName());

		// B has no launcher entry, so a market details link for its package is opened instead.
		rv.getChildAt(1).performClick();
		started = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("market://details?id=com.b", started.getDataString());

		shown.findViewById(R.id.iv_banner).performClick();
		assertEquals("market://details?id=com.banner", shadowOf(mActivity).getNextStartedActivity().getDataString());

		// Without a banner entry, a tap on the banner area opens nothing.
		new UDialogAppLink(mActivity, mList.subList(1, 4)).showDialog();
		ShadowDialog.getLatestDialog().findViewById(R.id.iv_banner).performClick();
		assertNull(shadowOf(mActivity).getNextStartedActivity());
	}

	// Yes and no report only themselves and close; back reports a cancel; a finishing activity shows nothing.
	@Test
	public void buttonsAndCancelReportAndClose() {
		Dialog shown = open();
		shown.findViewById(R.id.dialog_yes).performClick();
		// Runs whatever is posted to the main looper, so the dismissal is in effect before
		// isShowing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(shown.isShowing());
		assertEquals(List.of(UDialogAppLink.BUTTON_YES), mStatusList);

		mStatusList.clear();
		shown = open();
		shown.findViewById(R.id.dialog_no).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(shown.isShowing());
		assertEquals(List.of(UDialogAppLink.BUTTON_NO), mStatusList);

		mStatusList.clear();
		shown = open();
		shown.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(shown.isShowing());
		assertEquals(List.of(UDialogAppLink.BUTTON_CENCEL), mStatusList);

		// This case comes last because the activity cannot host the other dialogs once it is
		// finishing.
		mActivity.finish();
		UDialogAppLink late = new UDialogAppLink(mActivity, true, mList);
		late.showDialog();
		assertFalse(late.isShowing());
	}

	@Test
	public void adapterChangesWhatTheGridHolds() throws Exception {
		// Copies entries A and B, so the adapter's edits leave mList intact; mList later supplies
		// the expected tap result and the reload.
		List<AppLinkData> list = new ArrayList<>(mList.subList(1, 3));
		AppLinkAdapter adapter = new AppLinkAdapter(mActivity, mActivity, list, 80);
		List<AppLinkData> tappedList = new ArrayList<>();
		// Each tap hands the tapped entry to tappedList.
		adapter.setOnItemClickListener(tappedList::add);
		RecyclerView rv = new RecyclerView(mActivity);
		rv.setLayoutManager(new GridLayoutManager(mActivity, 3));
		rv.setAdapter(adapter);
		layout(rv);
		assertEquals(2, rv.getChildCount());

		// add appends C after A and B, at position 2.
		adapter.add(mList.subList(3, 4));
		layout(rv);
		assertEquals("C", title(rv, 2));

		// Deleting position 0 drops A, which leaves B and C.
		adapter.deleteItem(0);
		layout(rv);
		assertEquals(2, rv.getChildCount());
		assertEquals("B", title(rv, 0));

		// Child 1 is now C, so the tap reports mList.get(3).
		rv.getChildAt(1).performClick();
		assertEquals(List.of(mList.get(3)), tappedList);

		adapter.clear();
		layout(rv);
		assertEquals(0, rv.getChildCount());

		// reload replaces the contents with all four entries; unlike the dialog, the adapter shows
		// the banner entry as an ordinary first item.
		adapter.reload(mList);
		layout(rv);
		assertEquals(4, rv.getChildCount());
		assertEquals("Banner", title(rv, 0));
	}
}
