package com.brivirio.data;

import com.jijon.util.UJson;

import org.json.JSONObject;

public class VoiceData {
	
	public int nVID;
	public int nBID;
	
	// 보이스 타입
	public String strType;
	public String strTitle;
	// 파일 이름 (.mp3 확장자 포함)
	public String strFile;
	
	public boolean isPlayer;
	
	// 보이스 정보 셋팅
	public void setData( JSONObject jsonVoice ) {
      	// Parse failures are swallowed, and fields set before the failure keep their values.
      	try {

        	// uid : 보이스 아이디 
			nVID = UJson.getInt( jsonVoice, "uid", 0 );
			
        	// bid : 책 아이디 
			nBID = UJson.getInt( jsonVoice, "bid", 0 );

        	// voice_type : 보이스 타입 
        	strType = UJson.getString( jsonVoice, "voice_type", "" );

        	// title : 제목 
        	strTitle = UJson.getString( jsonVoice, "title", "" );
        	
        	// file_name : 파일 이름, 확장자가 없으면 .mp3 추가 
        	strFile = UJson.getString( jsonVoice, "file_name", "" );
        	// ".mp3" is appended only when it appears nowhere in the name. "a" becomes "a.mp3", an
        	// empty name becomes ".mp3", and "a.mp3" stays as it is.
        	if( strFile.indexOf(".mp3") < 0 ) {
        		strFile = strFile + ".mp3";
        	}
        } catch ( Exception e ) {}
    }

    @Override
    public String toString() {
    	
    	StringBuffer buff  = new StringBuffer();
		buff.append( " nVID : " + nVID );
		buff.append( "\n nBID : " + nBID );
		buff.append( "\n strType : " + strType );
		buff.append( "\n strTitle : " + strTitle );
		buff.append( "\n strFile : " + strFile );
    	
    	return buff.toString();
    }
}
