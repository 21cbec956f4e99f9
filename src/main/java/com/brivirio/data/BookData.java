/*
 * Parses one chapter's book JSON into plain public fields and three lists: pages, gift texts and
 * call-sound file names. setData is the entry point. It empties the lists, reads the scalar
 * fields, then calls setPageData, setGift and setSound in that order. Each page becomes a
 * PageData, whose parsing reads and writes the static UDefine.SAVE_* carry-over values, so pages
 * must be parsed in array order. A new book starts from whatever those statics already hold.
 */
package com.brivirio.data;

import android.text.TextUtils;

import com.brivirio.util.UDefine;
import com.jijon.util.UJson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookData {

	public String strBookID;
	public String strChapterID;
	public String strNextChapterID;
	
	public String strTitle;
	public String strDownUrl;
	public String strSharedUrl;
	
	public int    nCoin, nNextCoin;
	public int    nCoinMode, nNextCoinMode;

	// 선물 스크립트 리스트
	public ArrayList<String> arrGiftList = new ArrayList<String>();
	public ArrayList<String> arrSoundList = new ArrayList<String>();
	
	// 페이지 데이터 리스트
	public ArrayList<PageData> mPageDataList = new ArrayList<PageData>();
	
	public BookData() {}
	
	/*******************************************************************************
	 * Description  : 책 정보 셋팅
	 *******************************************************************************/
    public boolean setData( String strNextChapterID, String strJson ) { 
    	
		// 선물 리스트 삭제 
		arrGiftList.clear();
		// Clearing first means a second call replaces the lists rather than appending to them; the
		// lists are emptied even if the JSON then fails to parse.
		arrSoundList.clear();
		
		// 페이지 데이터 리스트 삭제 
		mPageDataList.clear();
        
        try {
            // Parsing 
        	JSONObject jsonBook = new JSONObject( strJson );
        	
        	// bid : 책 아이디 
        	strBookID = UJson.getString( jsonBook, "bid", "" );
        	
        	// cid : 챕터 아이디
        	strChapterID = UJson.getString( jsonBook, "cid", "" );
        	// The next-chapter id comes from the caller, not from the JSON.
        	this.strNextChapterID = strNextChapterID;
        	
        	// title : 책 제목 
        	strTitle = UJson.getString( jsonBook, "title", "" );
        	
        	// down_url : 배경, 음악 다운로드 서버 주소
        	strDownUrl = UJson.getString( jsonBook, "down_url", "" );

        	// shared_url : 공유 주소
        	strSharedUrl = UJson.getString( jsonBook, "shared_url", "" );
        	
        	// coin : 열람할 현재 화의 결재 코인 수
        	nCoin = UJson.getInt( jsonBook, "coin", 0 );
        	
        	//	ncoin : 다음 화의 결재 코인 수
        	nNextCoin = UJson.getInt( jsonBook, "ncoin", 0 );
        	
        	// coinmode : 열람할 현재 화의 결재 정보
        	nCoinMode = UJson.getInt( jsonBook, "coinmode", 0 );

        	//	ncoinmode : 다음 화의 결재 정보
        	nNextCoinMode = UJson.getInt( jsonBook, "ncoinmode", 0 );

        	// 페이지 정보 
        	setPageData( jsonBook );
        	
        	// 선물 정보 
        	setGift( UJson.getJSONArray( jsonBook, "giftnames" ) );
        	setSound( UJson.getJSONArray( jsonBook, "telsounds" ) );
       
        } catch ( Exception e ) {
    	  	// After a failure the lists stay empty, while scalar fields keep whatever was assigned
    	  	// before the throw, including values from an earlier call.
    	  	System.err.println(  e + " BookData_JsonError : " + strJson );
    	  	return false;
        }
        return true;
    }
    
	// 전화 사운드 파일 정보 셋팅 
	public void setSound( JSONArray arrSound ) 
	{
		try {
			// A null or empty array adds nothing. An element that is not a JSON object makes
			// getJSONObject throw, and the empty catch ends the loop while keeping the sounds
			// already added. Entries whose snd is empty are skipped.
			if( arrSound != null && arrSound.length() > 0 )
			{
				JSONObject joSound;
				String strSound;
				
				for( int i = 0 ; i < arrSound.length() ; i++ )
				{
					joSound = arrSound.getJSONObject(i);
					
					if( joSound != null )
					{
						strSound = UJson.getString( joSound, "snd", "" );
						if( !TextUtils.isEmpty( strSound ) ) {
							arrSoundList.add(strSound);
						}
					}
				}
			}
			
		} catch (Exception e) {} 
	}

	// 선물 스크립트 정보 셋팅 
	public void setGift( JSONArray arrGift ) 
	{
		try {
			// Follows the same rules as setSound, but reads the txt key of each object.
			if( arrGift != null && arrGift.length() > 0 )
			{
				JSONObject joGift;
				String strGift;
				
				for( int i = 0 ; i < arrGift.length() ; i++ )
				{
					joGift = arrGift.getJSONObject(i);
					
					if( joGift != null )
					{
						strGift = UJson.getString( joGift, "txt", "" );
						if( !TextUtils.isEmpty( strGift ) ) {
							arrGiftList.add(strGift);
						}
					}
				}
			}
			
		} catch (Exception e) {} 
	}
	
	// 페이지 데이터 셋팅 
	public void setPageData( JSONObject jsonBook ) 
	{
    	// 페이지 정보 
		JSONArray arrPage = UJson.getJSONArray( jsonBook, "page" );
		// Without a page array the page list stays empty, and setData still returns true.
		if( arrPage == null ) return;
			
		JSONObject jsonPage;
		PageData data;
		
		for( int i = 0 ; i < arrPage.length() ; i++ )
		{
			data = null;
			
			try {
				jsonPage = arrPage.getJSONObject(i);
				if( jsonPage == null ) continue;
								
		    	// event : 선택지 정보 
				JSONObject jsonChoice = null;
				// The page's event string is used as a key into the top-level book object, so an
				// event of "3" picks up the choice object stored under "3". PageData reads the
				// same key as its integer nIndex.
				String strEvent = UJson.getString( jsonPage, "event", "" );
				if( !TextUtils.isEmpty( strEvent ) )
				{
		    		// The character saved here is the one left by earlier pages, because this
		    		// page's cter has not been parsed yet. The PageData constructor clears
		    		// SAVE_REPLY_CTER again after building its EventData.
		    		UDefine.SAVE_REPLY_CTER = UDefine.SAVE_CTER;	    		
		    		jsonChoice = UJson.getJSONObject( jsonBook, strEvent );

		    	}
				data = new PageData( jsonPage, jsonChoice );
			}
			catch (Exception e) {
				// A failing page is logged and skipped, and later pages are still parsed.
				System.err.println( "e : " + e );
			}
			
			if( data != null )
			{
				mPageDataList.add( data );
			}
		}
	}
    
    @Override
    public String toString() {
    	
    	// Only the ids, title, download URL and pages are printed; the share URL, coins, gifts and
    	// sounds are left out.
    	StringBuffer buff  = new StringBuffer();
		buff.append( " bookID : " + strBookID );
		buff.append( "\n chapterID : " + strChapterID );
		buff.append( "\n nextChapterID : " + strNextChapterID );
		buff.append( "\n strTitle : " + strTitle );
		buff.append( "\n strDownUrl : " + strDownUrl );
		
		// 페이지 리스트 출력 
		for( int i = 0 ; i < mPageDataList.size() ; i++ )
		{
			buff.append( "\n mPageDataList[" + i + "] : " + mPageDataList.get(i).toString() );
		}
    	return buff.toString();
    }
}
