/*
 * Seven public string request fields, each starting as an empty string, plus the ccbParam
 * inherited from BaseReq.
 */
package com.eltavik.cardpass.bean.ccb;

public class FileUploadEntity extends BaseReq {
    public String USERID = ""; //用户号
    public String TXCODE = "";
    public String BRANCHID = "";
    public String File_Nm = "";
    public String File_Date = "";
    public String CCB_IBSVersion = "";
    public String ACTION = "";
}
