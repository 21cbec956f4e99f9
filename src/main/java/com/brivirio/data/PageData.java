package com.brivirio.data;

import android.text.TextUtils;

import com.brivirio.util.UDefine;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.jijon.util.UJson;
import com.jijon.util.UUtil;

import org.json.JSONObject;

/**
 * Building a page reads and writes the static UDefine SAVE_* values. Pages must be built in
 * display order, because each one inherits cter, effect and bgm from the one before.
 */
public class PageData {
	
	public boolean isEnd = false;
	
	// 페이지 정보 -------------------------------------------------------------------
	
	// 배경
	public String strBg;
	
    // 프로필 이미지 
    public String strCter;
    
    // 효과 이미지 
    public String strEff;
    
    // 배경 음악
    public String strBgm;
    
    // 효과음
    public String strSound;
    
    // 진동 여부
    public int    nVib;
    
    // 이름 
    public String strName;
    
    // 스크립트 
    public String strScript;
    
    // 하트 포인트
    public int    nHeartPoint;
    
    // 컨텐츠 타입 
    public int    nType;
    
    // 선택 index , 광고 index
    public int    nIndex;
    public int    nNativeAdIndex;
    
    // 선택지 이벤트 정보 
    public EventData mEventData;
    
    // 네이티브 광고
    public UnifiedNativeAd mNativeAd;
    
    public PageData() {}
    
    public PageData( JSONObject jsonPage ) {
		setData( jsonPage, null );
	}
    
    public PageData( JSONObject jsonPage, JSONObject choiceData ) {
		setData( jsonPage, choiceData );
	}
    
    // 페이지 설정 
    public void setData( JSONObject jsonPage, JSONObject choiceData ) 
    {
		if( jsonPage == null ) return;

    	// bg : 배경화면
		strBg = UJson.getString( jsonPage, "bg", "" );
		// A value without a dot is treated as no file and cleared. bg is never carried over, but
		// it is always saved.
		if( strBg.indexOf(".") < 0 ) {
			strBg = "";
		}
		UDefine.SAVE_BG = strBg;
		
    	// cter : 등장 캐릭터 정보  , 이전 값이 있으면 유지 
		strCter = UJson.getString( jsonPage, "cter", "" );
		// An empty cter reuses the saved one. A non-empty cter without a dot is cleared, which
		// also clears the saved value below.
		if( TextUtils.isEmpty(strCter) ) {
			if( !TextUtils.isEmpty(UDefine.SAVE_CTER) ) {
				strCter = UDefine.SAVE_CTER;
			}
		} else {
			if( strCter.indexOf(".") < 0 ) {
				strCter = "";
			}
		}

		// effect : 이펙트 설정
		strEff = UJson.getString( jsonPage, "effect", "" );
		if( TextUtils.isEmpty(strEff) ) {
			if( !TextUtils.isEmpty(UDefine.SAVE_EFFECT) ) {
				strEff = UDefine.SAVE_EFFECT;
			}
		} else {
			if( strEff.indexOf(".") < 0 ) {
				strEff = "";
			}
		}
		
		// 캐릭터, 효과 저장 변수 설정 
		UDefine.SAVE_CTER = strCter;
		UDefine.SAVE_EFFECT = strEff;
		
		// bgm : 재생 음악 설정, 없으면 이전 값 유지 
		strBgm = UJson.getString( jsonPage, "bgm", "" );
		if( TextUtils.isEmpty(strBgm) ) {
			if( !TextUtils.isEmpty(UDefine.SAVE_BGM) ) {
				strBgm = UDefine.SAVE_BGM;
			}
		} else {
			if( strBgm.indexOf(".") < 0 ) {
				strBgm = "";
			}
		}
		
		// BGM 설정
		UDefine.SAVE_BGM = strBgm;
		
		// snd : 효과음 정보 
		strSound = UJson.getString( jsonPage, "snd", "" );
		
		// vib : 진동 
		nVib = UJson.getInt( jsonPage, "vib", 0 );

    	// txt : 스크립트 정보 
    	String strText = UJson.getString( jsonPage, "txt", "" );
    	
    	// A "[name]" prefix is split off. For example "[A]Hi[3]" gives name "A" and text "Hi[3]".
    	if( strText.indexOf("[") == 0 )
    	{
    		if( strText.indexOf("]") > 0 ) 
    		{
    			strName = strText.substring( 1, strText.indexOf("]") );
    			strText = strText.substring( strText.indexOf("]")+1, strText.length() );
    		}
    	}
    	else strName = "";
		
    	// A trailing bracket holds heart points, so "Hi [a][3]" gives 3 and script "Hi [a]". The
    	// closing bracket must be the last character.
    	if( strText.lastIndexOf("[") > 0 )
    	{
    		nHeartPoint = UUtil.getInteger( strText.substring( strText.lastIndexOf("[")+1, strText.length()-1 ) );
    		strScript = strText.substring( 0, strText.lastIndexOf("[") );
    	}
    	else strScript = strText;
    	
    	// A zero or missing heart point value becomes 1.
    	if( nHeartPoint == 0 ) nHeartPoint = 1;
    	
    	// event : 선택지 정보 
		nIndex= UJson.getInt( jsonPage, "event", 0 );
    	
    	// 선택지 정보가 있으면 저장 한다. 
		if( choiceData != null )
		{
	    	// event : 선택지 정보 셋팅 
			mEventData = new EventData( choiceData );
			// The reply character is cleared once an event is attached to this page.
			UDefine.SAVE_REPLY_CTER = "";
		}
    }
    
    // 페이지 정보 출력 
    @Override
    public String toString() {
    	
    	StringBuffer buff  = new StringBuffer();
		buff.append( " strBg : " + strBg );
		buff.append( "\n strBgm : " + strBgm );
		buff.append( "\n strCter : " + strCter );
		buff.append( "\n strSound : " + strSound );
		buff.append( "\n strName : " + strName );
		buff.append( "\n nVib : " + nVib );
		buff.append( "\n strScript : " + strScript );

		// 선택지 정보가 있으면 출력 한다. 
		if( mEventData != null )
		{
			buff.append( "\n mEventData : " + mEventData.toString() );
		}
    	return buff.toString();
    }
}
