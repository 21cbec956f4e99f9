/*
 * Holds one episode entry of a chapter list. setData fills it from JSON, and it is passed between
 * Android components as a Parcelable. The Y/N flag strings are kept as read and turned into
 * booleans on demand by the is* methods, while is_use is turned into 1 or 0 during parsing.
 * writeToParcel and readFromParcel must list the fields in exactly the same order, because a
 * Parcel carries no field names.
 */
package com.brivirio.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.jijon.util.UJson;

import org.json.JSONObject;

public class ChapterData implements Parcelable {

	// 회차
	public int nNo;
	public int nChapterID;
	
	public String strTitle;
	
	// 전화, 속삭임, ASMR
	public String strTel;		
	public String strVoice;
	public String strAsmr;
	
	// 확률 전화, 속삭임, ASMR
	public String strAdTel;		
	public String strAdVoice;
	public String strAdAsmr;
	
	// 판매 시간
	public String strOpenTime;
	// 유료 여부 (Y / N)
	public String strCharge;
	// 1 : 사용 가능 / 0 : 사용 불가
	public int nUse;
	public int nRating;
	
	// 읽은 횟수
	public int nRead_log;
	
	// 맛보기 체크
	public boolean isLook;
	
	public ChapterData(){}
	
	public ChapterData( Parcel source ) {
		readFromParcel( source );
	}

	@Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are zero.
        return 0;
    }

	/**
	 * Android uses this static CREATOR to rebuild instances; createFromParcel goes through the
	 * Parcel constructor into readFromParcel.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public ChapterData createFromParcel( Parcel in ) {
            return new ChapterData( in );
        }

        @Override
        public ChapterData[] newArray( int size ) {
            return new ChapterData[size];
        }
    };
	
	@Override
    public void writeToParcel( Parcel dest, int flags ) {
		// isLook is not written, so a copy rebuilt from a Parcel always has it false. nRating
		// comes before nUse here and in readFromParcel.
		dest.writeInt( nNo );
		dest.writeInt( nChapterID );
		dest.writeString( strTitle );
		dest.writeString( strTel );
		dest.writeString( strVoice );
		dest.writeString( strAsmr );
		dest.writeString( strAdTel );
		dest.writeString( strAdVoice );
		dest.writeString( strAdAsmr );
		dest.writeString( strOpenTime );
		dest.writeString( strCharge );
        
		dest.writeInt( nRating );
		dest.writeInt( nUse );
		dest.writeInt( nRead_log );
		
    }
	
	private void readFromParcel( Parcel in ) {
		// Reads in the order writeToParcel wrote. Swapping any two lines would shift every later
		// value into the wrong field.
		nNo 			= in.readInt();
		nChapterID 		= in.readInt();
		strTitle 		= in.readString();
		strTel 			= in.readString();
		strVoice 		= in.readString();
		strAsmr 		= in.readString();
		strAdTel 		= in.readString();
		strAdVoice 		= in.readString();
		strAdAsmr 		= in.readString();
		strOpenTime 	= in.readString();
		strCharge 		= in.readString();
        
		nRating 		= in.readInt();
		nUse 			= in.readInt();
		nRead_log 		= in.readInt();
    }
	
	// 유료
	public boolean isCharge() {
		// This is an exact, case-sensitive match, and the field must first be filled by setData or
		// a Parcel; setData passes "N" as its fallback.
		return strCharge.equals( "Y" );
	}
	
	// 전화
	public boolean isTel() {
		return strTel.equals( "Y" );
	}
	// 음성
	public boolean isVoice() {
		return strVoice.equals( "Y" );
	}
	// ASMR
	public boolean isAsmr() {
		return strAsmr.equals( "Y" );
	}

	// 확률 전화
	public boolean isAdTel() {
		return strAdTel.equals( "Y" );
	}
	// 확률 음성
	public boolean isAdVoice() {
		return strAdVoice.equals( "Y" );
	}
	// 확률 ASMR
	public boolean isAdAsmr() {
		return strAdAsmr.equals( "Y" );
	}
	
	// 읽음 여부 
	public boolean isRead() {
		// One or more reads counts as read; zero or a negative count does not.
		return nRead_log > 0;
	}
	
	/*******************************************************************************
	 * Description  : 회차 정보 셋팅
	 *******************************************************************************/
	public boolean setData( JSONObject jsonChapter ) { 
      	// Each flag is read with "N" as its fallback and is_use with "Y", so a chapter with no
      	// flags reads as free, without extras, and usable. An is_use of "N" or any value other
      	// than "Y" gives nUse 0.
      	try {
 
        	// c_no : 회차 번호 
        	nNo = UJson.getInt( jsonChapter, "c_no", 0 );
        	
        	// cid : 챕터 아이디 
        	nChapterID = UJson.getInt( jsonChapter, "cid", 0 );

        	// title : 제목
        	strTitle = UJson.getString( jsonChapter, "title", "" );

        	// is_tel : tel 전화 
        	strTel = UJson.getString( jsonChapter, "is_tel", "N" );
        	
        	// is_voice : 목소리
        	strVoice = UJson.getString( jsonChapter, "is_voice", "N" );
        	
        	// is_asmr : asmr
        	strAsmr = UJson.getString( jsonChapter, "is_asmr", "N" );
        	
        	// is_adtel : 확률 전화 
        	strAdTel = UJson.getString( jsonChapter, "is_adtel", "N" );
        	
        	// is_advoice : 확률 목소리
        	strAdVoice = UJson.getString( jsonChapter, "is_advoice", "N" );
        	
        	// is_adasmr : 확률 asmr
        	strAdAsmr = UJson.getString( jsonChapter, "is_adasmr", "N" );
        	
        	// is_use : 사용 가능 여부
        	nUse = UJson.getString( jsonChapter, "is_use", "Y" ).equals("Y") ? 1 : 0;
        	
        	// rating : 등급 
        	nRating = UJson.getInt( jsonChapter, "rating", 0 );
        	
        	// read_log : 읽은 횟수 
        	nRead_log = UJson.getInt( jsonChapter, "read_log", 0 );
 
        	// charge : 유료 여부
        	strCharge = UJson.getString( jsonChapter, "charge", "N" );

        	
        } catch ( Exception e ) {
    	  	// On failure the whole object is printed, and fields read before the throw keep their
    	  	// new values.
    	  	System.err.println(  e + " Chapter_ JsonError : " + jsonChapter.toString() );
    	  	return false;
        }
        return true;
    }
    
    @Override
    public String toString() {
    	
    	// The Y/N flags are printed raw, charge is printed through isCharge as true or false, and
    	// open time is left out.
    	StringBuffer buff  = new StringBuffer();
		buff.append( " chapterID : " + nChapterID );
		buff.append( "\n nNo : " + nNo );
		buff.append( "\n strTitle : " + strTitle );

		buff.append( "\n strTel : " + strTel );
		buff.append( "\n strVoice : " + strVoice );
		buff.append( "\n strAsmr : " + strAsmr );
		buff.append( "\n strAdTel : " + strAdTel );
		buff.append( "\n strAdVoice : " + strAdVoice );
		buff.append( "\n strAdAsmr : " + strAdAsmr );
		
		buff.append( "\n nUse : " + nUse );
		buff.append( "\n nRating : " + nRating );
		buff.append( "\n nRead_log : " + nRead_log );
		buff.append( "\n isCharge : " + isCharge() );

    	return buff.toString();
    }
}
