/*
 * Reads one flag entry from a JSON object into three public strings (country, image file, title),
 * passing an empty string as the fallback for each key, and toString lists them.
 */
package com.brivirio.data;

import com.jijon.util.UJson;

import org.json.JSONObject;

public class FlagData {
	
	public String strCountry;
	public String strImage;
	public String strTitle;
	
	/****************************************************************************************************************************
	 * Description  : 생성자
	 ****************************************************************************************************************************/
	public FlagData( JSONObject jsonFlag ) {
		// country : 국가
		strCountry = UJson.getString( jsonFlag, "country", "" );
		
    	// image : 이미지 파일 
		strImage = UJson.getString( jsonFlag, "image", "" );
    	
    	// title : 국가 이름 
		strTitle = UJson.getString( jsonFlag, "title", "" );
	}

    @Override
    public String toString() {
    	
    	StringBuffer buff  = new StringBuffer();
		// The title is printed first, ahead of the declared field order, with each later field on
		// its own line.
		buff.append( " strTitle : " + strTitle );
		buff.append( "\n strCountry : " + strCountry );
		buff.append( "\n strImage : " + strImage );

    	return buff.toString();
    }
}
