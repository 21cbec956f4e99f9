package com.brivirio.data;

import com.brivirio.util.UDefine;
import com.jijon.util.UJson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One choice event. Its reply entries are grouped into ChoiceData objects by each entry's index
 * value.
 */
public class EventData {
	
	static final public int EVENT_DEFAULT_CHOICE = 1;
	static final public int EVENT_COERCION_CHOICE 	= 2;
	static final public int EVENT_COERCION_COUNT_CHOICE	= 3;
	static final public int EVENT_RANDOM_SELECT	= 4;
	
	static final public int EVENT_SMS_SEND = 5;
	static final public int EVENT_SMS_RECEIVE = 6;

	static final public int EVENT_TEL_SEND = 7;
	static final public int EVENT_TEL_RECEIVE = 8;
	
	static final public int EVENT_VOICE_SMS = 200;
	static final public int EVENT_VOICE_TEL = 100;

	static final public int EVENT_VOICE_ASMR = 300;
	static final public int EVENT_VOICE_ADTEL = 400;
	static final public int EVENT_VOICE_ADSMS = 500;
	static final public int EVENT_VOICE_ADASMR = 600;	
	
	// 타입 구분
	public int nType;	
	
	// 인덱스 
	public int nIndex;
	
	// 선택가능지 정보 
	public int nSelectCount;
	
	// 선택가능지 리스트 
	public ArrayList<ChoiceData> mChoiceDataList = new ArrayList<ChoiceData>();
	
	/****************************************************************************************************************************
	 * Description  : 생성자
	 ****************************************************************************************************************************/
	public EventData() {}
	public EventData( JSONObject jsonEvent ) {
		setData( jsonEvent );
	}
	
	public void setData( JSONObject jsonEvent ) {
		// 타입 구분
		nType = UJson.getInt( jsonEvent, "q_type", 0 );
    	// 인덱스 
		nIndex = UJson.getInt( jsonEvent, "q_index", 0 );
    	
    	// 선택지 정보 
		nSelectCount = UJson.getInt( jsonEvent, "q_selection", 0 );
    	
    	// 선택지 정보 셋팅 
    	setChoiceData( jsonEvent );
	}
	
	// 선택지 정보 셋팅 
	private void setChoiceData( JSONObject jsonEvent ) 
	{
		JSONArray arrReply = UJson.getJSONArray( jsonEvent, "reply" );
		ArrayList<PageData> arrPageData = new ArrayList<PageData>();
		
		if( arrReply != null )
		{
			PageData data;
			int nRepeat = 0, nOldIndex = 0, nChoiceIndex = 0;
			boolean isReplyEnd = false;
			// The loop runs once per reply entry. It ends when nRepeat reaches the array length.
			while( !isReplyEnd )
			{
				if( arrReply.length() > nRepeat )
				{
					data = null;
					try {
						data = new PageData( arrReply.getJSONObject( nRepeat ) );
					}
					catch (Exception e) {}
					
					if( data != null )
					{
						arrPageData.add(data);
					}
					
					// 선택지는 인덱스로 구분 
					// An entry that did not parse is skipped; positions count arrPageData's entries.
					if( ( data != null && data.nIndex > nOldIndex || nRepeat == arrReply.length()-1 ) && nChoiceIndex < arrPageData.size() )
					{
						UDefine.SAVE_REPLY_CTER = UDefine.SAVE_CTER;
						ChoiceData choice = new ChoiceData();
						
						// The entry at nChoiceIndex supplies the choice's own script, sound and
						// heart points.
						choice.strScript = arrPageData.get( nChoiceIndex ).strScript;
						choice.strSound = arrPageData.get( nChoiceIndex ).strSound;
						choice.nHeartPoint = arrPageData.get( nChoiceIndex ).nHeartPoint;
						nChoiceIndex++;
						// The end leaves out the entry that opens the next group, but takes it in on the
						// last entry. With 4 replies the last call ends at 4.
						choice.setReplyData( arrPageData, nChoiceIndex, nRepeat == arrReply.length()-1 ? arrPageData.size():arrPageData.size()-1 );
						
						if( data != null ) nOldIndex = data.nIndex;
						mChoiceDataList.add( choice );
						// The next group starts at the entry that triggered this one.
						nChoiceIndex = arrPageData.size()-1;
					}
					nRepeat++;	
				}
				else isReplyEnd = true;
			}
			
		}
    }
	  
    // 이벤트 정보 출력 
    @Override
    public String toString() {
    	
    	StringBuffer buff  = new StringBuffer();
		buff.append( " nType : " + nType );
		buff.append( "\n nIndex : " + nIndex );
		buff.append( "\n nSelectCount : " + nSelectCount );
		buff.append( "\n mChoiceDataList.size() : " + mChoiceDataList.size() );
		
		// 선택지 출력 
		for( int i = 0 ; i < mChoiceDataList.size() ; i++ )
		{
			buff.append( "\n mChoiceDataList[" + i + "] : " + mChoiceDataList.get(i).toString() );
		}
		
		return buff.toString();
    }
}
