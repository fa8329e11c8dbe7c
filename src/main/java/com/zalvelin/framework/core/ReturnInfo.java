/*
 * Carries an operation's outcome: an integer code (SUCCESS, ERROR or PARTLYSUCCESS), a message and
 * an optional map of string parameters. A new instance starts as SUCCESS with a default success
 * message. succeed and failed set code and message together, and addParam creates the map on first
 * use.
 */
package com.zalvelin.framework.core;

import java.util.HashMap;
import java.util.Map;

public class ReturnInfo
{
  public static final int SUCCESS=0;
  public static final int ERROR=-1;
  public static final int PARTLYSUCCESS=1;
  
  
  private int retCode=SUCCESS;
  private String retMessage="操作成功";
  /**
   * Stays null until addParam or setRetParam runs, so getRetParam can return null.
   */
  private Map<String,String> retParam=null;
  
  public ReturnInfo()
  {
    super();
  }

  public ReturnInfo(String retMessage)
  {
    // A message-only constructor always reports SUCCESS.
    this(SUCCESS,retMessage);
  }

  public ReturnInfo(int retCode,String retMessage)
  {
    super();
    this.retCode = retCode;
    this.retMessage=retMessage;
  } 
  
  /**
   * Only SUCCESS counts; PARTLYSUCCESS and ERROR both give false.
   */
  public boolean isSuccess(){
    if(retCode == SUCCESS)
      return true;
    return false;
  }
  
  public void succeed(String retMessage){
    this.retCode = SUCCESS;
    this.retMessage=retMessage;
  }
  
  public void failed(String retMessage){
    this.retCode = ERROR;
    this.retMessage=retMessage;
  }
  
  public void addParam(String key,String value){
    if(retParam==null)
      retParam=new HashMap<String,String>(); 
    retParam.put(key, value);
  }
  
  @Override
  public String toString()
  {
    StringBuffer sb=new StringBuffer();
    sb.append("ReturnInfo").append("{ ")
      .append("retCode=").append(retCode).append(", ")
      .append("retMessage=").append(retMessage).append(", ")
      .append("retParam=").append(retParam).append(" }");
    return sb.toString();
  }

  public int getRetCode()
  {
    return retCode;
  }

  public void setRetCode(int retCode)
  {
    this.retCode = retCode;
  }

  public String getRetMessage()
  {
    // A null message reads back as the default success text only when the code is SUCCESS.
    // toString still shows null.
    return retMessage==null&&retCode==SUCCESS?"操作成功":retMessage;
  }

  public void setRetMessage(String retMessage)
  {
    this.retMessage = retMessage;
  }

  public Map<String, String> getRetParam()
  {
    return retParam;
  }

  public void setRetParam(Map<String, String> retParam)
  {
    this.retParam = retParam;
  }
}
