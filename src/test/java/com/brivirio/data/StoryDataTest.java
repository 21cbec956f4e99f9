/*
 * Robolectric tests that feed JSON, in the shapes the server sends, to the story data parsers and
 * check the fields they fill. BookData is the main subject. Its pages carry character, effect and
 * music over from earlier pages and split a leading [name] and a trailing [points] out of the
 * text. It also groups event replies into choices. The remaining tests cover chapter flags and a
 * Parcel round trip, voice file names, flag and tab data, and Play Billing purchases. clearSaved
 * empties the static UDefine SAVE_ fields before each test, so values one test leaves there cannot
 * reach the next.
 */
package com.brivirio.data;

import static org.junit.Assert.*;

import android.os.Parcel;

import com.android.billingclient.api.Purchase;
import com.brivirio.util.UDefine;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The story data parsers, on JSON shaped as the server sends it.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryDataTest {

	@Before
	public void clearSaved() {
		UDefine.SAVE_BG = UDefine.SAVE_CTER = UDefine.SAVE_EFFECT = UDefine.SAVE_BGM = UDefine.SAVE_REPLY_CTER = "";
	}

	@Test
	public void bookSetsMetaPagesGiftsAndSounds() {
		// The four pages cover the rules in turn: a full page, one that inherits, one with a
		// dotless cter, and one with a bracket in mid-text. The gift and sound arrays each hold
		// one empty entry.
		String strJson = "{bid:'7',cid:'12',title:'T',down_url:'http://d/',shared_url:'http://s/',"
				+ "coin:3,ncoin:4,coinmode:1,ncoinmode:2,"
				+ "page:[{bg:'room.jpg',cter:'a.png',effect:'e.png',bgm:'m.mp3',snd:'s.mp3',vib:1,txt:'[Mina]Hello[3]'},"
				+ "{bg:'black',txt:'Plain'},{cter:'nodot',txt:'Last'},{txt:'[Mina]Hi [wink] there[2]'}],"
				+ "giftnames:[{txt:'rose'},{txt:''}],telsounds:[{snd:''},{snd:'ring.mp3'}]}";
		BookData book = new BookData();
		// The first argument becomes strNextChapterID; setData returns true when the JSON parses.
		assertTrue(book.setData("13", strJson));

		assertEquals("7", book.strBookID);
		assertEquals("12", book.strChapterID);
		assertEquals("13", book.strNextChapterID);
		assertEquals("T", book.strTitle);
		assertEquals("http://d/", book.strDownUrl);
		assertEquals("http://s/", book.strSharedUrl);
		assertEquals(3, book.nCoin);
		// ncoin and ncoinmode land in the next-chapter fields.
		assertEquals(4, book.nNextCoin);
		assertEquals(1, book.nCoinMode);
		assertEquals(2, book.nNextCoinMode);

		assertEquals(4, book.mPageDataList.size());
		PageData first = book.mPageDataList.get(0);
		assertEquals("Mina", first.strName);
		assertEquals("Hello", first.strScript);
		// [Mina] becomes the name and the trailing [3] the heart points, and both are taken out of
		// the script.
		assertEquals(3, first.nHeartPoint);
		assertEquals("room.jpg", first.strBg);
		assertEquals("s.mp3", first.strSound);
		assertEquals(1, first.nVib);

		PageData second = book.mPageDataList.get(1);
		assertEquals("", second.strName);
		assertEquals("Plain", second.strScript);
		// With no trailing bracket, heart points default to 1.
		assertEquals(1, second.nHeartPoint);
		// 'black' leaves strBg empty, while cter, effect and bgm carry over from the first page.
		assertEquals("", second.strBg);
		assertEquals("a.png", second.strCter);
		assertEquals("e.png", second.strEff);
		assertEquals("m.mp3", second.strBgm);
		// A page without an event key has no event data.
		assertNull(second.mEventData);

		// A cter without a dot is no file: cleared, not carried.
		assertEquals("", book.mPageDataList.get(2).strCter);

		// Only the trailing bracket holds heart points; an earlier one stays in the script.
		assertEquals("Hi [wink] there", book.mPageDataList.get(3).strScript);
		assertEquals(2, book.mPageDataList.get(3).nHeartPoint);

		// Empty names and sounds are skipped, so each list keeps one entry.
		assertEquals(java.util.Arrays.asList("rose"), book.arrGiftList);
		assertEquals(java.util.Arrays.asList("ring.mp3"), book.arrSoundList);

		// Text that fails to parse returns false and empties the page list instead of keeping the
		// four pages from before.
		assertFalse(book.setData("13", "not json"));
		assertTrue(book.mPageDataList.isEmpty());
	}

	// A reply entry that does not parse is skipped.
	@Test
	public void eventRepliesAreGroupedIntoChoices() {
		// The page's event '1' points at the top-level key '1'. Replies are grouped by their event
		// number: the first of each group, with its [n], becomes the choice, and the rest become
		// its replies. The null entry is skipped.
		String strJson = "{bid:'1',page:[{txt:'Q',event:'1'}],"
				+ "'1':{q_type:1,q_index:5,q_selection:2,reply:["
				+ "{txt:'A[2]',snd:'a.mp3',event:0},{txt:'ok A',event:0},null,"
				+ "{txt:'B[4]',snd:'b.mp3',event:1},{txt:'ok B',event:1}]}}";
		BookData book = new BookData();
		// An empty next-chapter ID is accepted.
		assertTrue(book.setData("", strJson));

		PageData page = book.mPageDataList.get(0);
		// Pages are numbered from 1.
		assertEquals(1, page.nIndex);
		EventData event = page.mEventData;
		assertNotNull(event);
		// q_type, q_index and q_selection fill nType, nIndex and nSelectCount.
		assertEquals(1, event.nType);
		assertEquals(5, event.nIndex);
		assertEquals(2, event.nSelectCount);
		assertEquals(2, event.mChoiceDataList.size());

		// Each row gives, for one choice, its script, sound, heart points and the script of its
		// single reply.
		String[][] arrWant = { { "A", "a.mp3", "2", "ok A" }, { "B", "b.mp3", "4", "ok B" } };
		for (int i = 0; i < arrWant.length; i++) {
			ChoiceData choice = event.mChoiceDataList.get(i);
			assertEquals(arrWant[i][0], choice.strScript);
			assertEquals(arrWant[i][1], choice.strSound);
			assertEquals(Integer.parseInt(arrWant[i][2]), choice.nHeartPoint);
			assertEquals(1, choice.mReplyDataList.size());
			assertEquals(arrWant[i][3], choice.mReplyDataList.get(0).strScript);
		}
	}

	@Test
	public void chapterFlagsAndParcelRoundTrip() throws Exception {
		ChapterData chapter = new ChapterData();
		// read_log 2 counts as read, is_use 'N' gives nUse 0, and rating 19 is kept as a number.
		assertTrue(chapter.setData(new JSONObject(
				"{c_no:3,cid:30,title:'C3',is_tel:'Y',is_adasmr:'Y',charge:'Y',read_log:2,is_use:'N',rating:19}")));
		assertTrue(chapter.isTel());
		assertTrue(chapter.isAdAsmr());
		assertTrue(chapter.isCharge());
		assertTrue(chapter.isRead());
		assertFalse(chapter.isVoice());
		assertFalse(chapter.isAsmr());
		assertEquals(0, chapter.nUse);

		Parcel parcel = Parcel.obtain();
		chapter.writeToParcel(parcel, 0);
		// Rewinding to 0 is needed because the read through CREATOR starts at the current data
		// position, which is past the written data.
		parcel.setDataPosition(0);
		ChapterData copy = (ChapterData) ChapterData.CREATOR.createFromParcel(parcel);
		parcel.recycle();
		// The copy is checked against the source through toString output and three of its fields.
		assertEquals(chapter.toString(), copy.toString());
		assertEquals(3, copy.nNo);
		assertEquals(19, copy.nRating);
		assertEquals(2, copy.nRead_log);

		ChapterData unread = new ChapterData();
		// With only cid given, the flags come out false and nUse defaults to 1.
		assertTrue(unread.setData(new JSONObject("{cid:31}")));
		assertFalse(unread.isTel() || unread.isCharge() || unread.isRead());
		assertEquals(1, unread.nUse);
	}

	@Test
	public void voiceFileGetsMp3Once() throws Exception {
		VoiceData voice = new VoiceData();
		// uid goes to nVID, and a file name without an extension gets .mp3 added.
		voice.setData(new JSONObject("{uid:5,bid:7,voice_type:'tel',title:'V',file_name:'a'}"));
		assertEquals(5, voice.nVID);
		assertEquals(7, voice.nBID);
		assertEquals("tel", voice.strType);
		assertEquals("V", voice.strTitle);
		assertEquals("a.mp3", voice.strFile);

		// A name that already ends in .mp3 is not extended again; calling setData on the same
		// object overwrites strFile.
		voice.setData(new JSONObject("{file_name:'b.mp3'}"));
		assertEquals("b.mp3", voice.strFile);
	}

	@Test
	public void flagKeysAndTab() throws Exception {
		FlagData flag = new FlagData(new JSONObject("{country:'kr',image:'kr.png',title:'Korea'}"));
		assertEquals("kr", flag.strCountry);
		assertEquals("kr.png", flag.strImage);
		assertEquals("Korea", flag.strTitle);

		// TabData prints its two fields on two lines in this exact form.
		assertEquals("strTitle : Adult\n isAdult : true", new TabData("Adult", true).toString());
	}

	@Test
	public void purchaseFieldsLand() throws Exception {
		String strJson = "{\"productId\":\"coin_100\",\"orderId\":\"GPA.1\",\"purchaseToken\":\"tok\",\"purchaseTime\":1700000000000}";
		// The Play Billing Purchase parses this JSON, and the order ID, token and time are read
		// from it.
		GoogleProductData product = new GoogleProductData(new Purchase(strJson, "sig"));
		assertEquals("coin_100", product.strProductId);
		assertEquals(strJson, product.strOriginalJson);
		assertEquals("sig", product.strSignature);
		assertEquals("GPA.1", product.strOrderId);
		assertEquals("tok", product.strToken);
		assertEquals(1700000000000L, product.longTime);

		// A null purchase leaves the fields at their defaults: a null ID and a time of 0.
		GoogleProductData empty = new GoogleProductData(null);
		assertNull(empty.strProductId);
		assertEquals(0, empty.longTime);
	}
}
