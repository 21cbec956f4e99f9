package com.brivirio.util;

/**
 * Values shared while a chapter's pages are parsed in order: each page saves what it shows, and
 * the next page that leaves a value empty carries the saved one.
 */
public class UDefine {

	// 배경, 캐릭터, 효과, 배경 음악, 선택지 캐릭터
	public static String SAVE_BG = "";
	public static String SAVE_CTER = "";
	public static String SAVE_EFFECT = "";
	public static String SAVE_BGM = "";
	public static String SAVE_REPLY_CTER = "";
}
