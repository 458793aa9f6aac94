/*
 * Declares a USS deployment destination that adds a location, an action code and a code page to
 * the general destination type.
 */
package com.ibm.etools.adm.wdz.contributors.uss;

import com.ibm.etools.adm.resources.IADMDestination;

public interface IUSSADMDestination extends IADMDestination {
	
	public static final int INQUIRE_FOLDER = 0;
	public static final int GET_FILE_LIST = 1;
	public static final int ADD_FILE = 2;
	public static final int INQUIRE_FILE = 3;
	public static final int REPLACE_FILE = 4;
	public static final int GET_FILE = 5;
	public static final int ADD_FOLDER = 6;
	
	/**
	 * Indexed by the action constants above, so actionTexts[GET_FILE] is "GetFile"; a new constant
	 * needs its text at the same index.
	 */
	public static final String []  actionTexts = {	"InquireFolder","GetFolderFilesList","AddFile","InquireFile",
		"ReplaceFile","GetFile","AddFolder"};
	
	
	public  IUSSADMLocation getLocation();
	public  void setLocation(IUSSADMLocation location);
	
	public  int getAction();
	public  void setAction(int action);

	public  String getCodePage();
	public  void setCodePage(String codePage);


}
