/*
 * Holds a tab's title and adult flag, both set once in the constructor; toString prints both for
 * logs.
 */
package com.brivirio.data;

public class TabData {
	
	public String strTitle;
	public boolean isAdult;
	
	/****************************************************************************************************************************
	 * Description  : 생성자
	 ****************************************************************************************************************************/
	public TabData( String strTitle, boolean isAdult ) {
		this.strTitle = strTitle;
		this.isAdult = isAdult;
	}

    /**
     * The title is neither copied nor checked, so a null title prints as "null".
     */
    @Override
    public String toString() {
    	
    	StringBuffer buff  = new StringBuffer();
		buff.append( "strTitle : " + strTitle );
		buff.append( "\n isAdult : " + isAdult );

    	return buff.toString();
    }
}
