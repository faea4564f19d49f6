/*
 * Parses the query part of a URL into a map of parameter names to values.
 */
package com.lib.jiabao_w.utils;

import java.util.HashMap;
import java.util.Map;

public class GetUrlParameter {
	
	//获取url中"?"之后的参数部分
	private static String TruncateUrlPage(String strURL) 
	{
		String strAllParam=null; 
		String[] arrSplit=null; 
		// The whole URL is lowercased, so keys come out lowercase.
		strURL=strURL.trim().toLowerCase(); 
		arrSplit=strURL.split("[?]"); 
		if(strURL.length()>1) 
		{ 
			if(arrSplit.length>1) 
			{ 
				// Only the last segment after a '?' is kept: "a?b?c=1" yields "c=1". Input of
				// length 0 or 1 returns null.
				for (int i=1;i<arrSplit.length;i++) 
				{ 
					strAllParam =arrSplit[i];
				} 
			} 
		} 
		return strAllParam; 
	}
	
	//解析后取得所有传入参数
    public static Map<String, String> urlSplit(String URL){
        Map<String, String> mapRequest = new HashMap<>();
        String[] arrSplit=null;       
        String strUrlParam=TruncateUrlPage(URL);
        if(strUrlParam==null){
            return mapRequest;
        }
        arrSplit=strUrlParam.split("[&]");
        for(String strSplit:arrSplit){
            String[] arrSplitEqual=null;            
            arrSplitEqual= strSplit.split("[=]");
            if(arrSplitEqual.length>1){                 
                // Only the part after the first '=' is kept and uppercased: "a=b=c" maps a to "B".
                // A repeated key keeps its last value.
                mapRequest.put(arrSplitEqual[0], arrSplitEqual[1].toUpperCase());
            }else{
                // A key with no '=' maps to ""; empty segments such as "&&" are skipped.
                if(!arrSplitEqual[0].isEmpty()){
                    mapRequest.put(arrSplitEqual[0], "");
                }        
            }
        }
        return mapRequest;
    }

}
