package com.brivirio.data;

import java.util.ArrayList;

/**
 * One choice of an EventData: its own script, sound and heart points, and the reply pages that
 * follow when it is picked.
 */
public class ChoiceData {

	// 스크립트 
	public String strScript;
	// 효과음
	public String strSound;
	// 하트 포인트
	public int    nHeartPoint;

	// 답변 페이지 리스트 
	public ArrayList<PageData> mReplyDataList = new ArrayList<PageData>();

	/**
	 * Keeps the pages from nStart up to nEnd, nEnd left out.
	 */
	public void setReplyData( ArrayList<PageData> list, int nStart, int nEnd ) {
		mReplyDataList.clear();
		for( int i = nStart ; i < nEnd ; i++ )
		{
			mReplyDataList.add( list.get(i) );
		}
	}

    @Override
    public String toString() {
    	
    	StringBuffer buff  = new StringBuffer();
		buff.append( " strScript : " + strScript );
		buff.append( "\n strSound : " + strSound );
		buff.append( "\n nHeartPoint : " + nHeartPoint );
		
		for( int i = 0 ; i < mReplyDataList.size() ; i++ )
		{
			buff.append( "\n mReplyDataList[" + i + "] : " + mReplyDataList.get(i).toString() );
		}
    	return buff.toString();
    }
}
