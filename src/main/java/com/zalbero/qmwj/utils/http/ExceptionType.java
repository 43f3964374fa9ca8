/*
 * Categories of request failure, each carrying a user-facing message that callers read through
 * getDetail.
 */
package com.zalbero.qmwj.utils.http;

public enum ExceptionType {

	JsonMappingException("jso映射错误"),IOException("io错误"),Exception("未知错误"),NoNetworkException("没有网络"),RequestFailException("请求失败"),
	ParamsException("参数错误");

	private String detail;
	
	private ExceptionType(String detail) {
		this.detail=detail;
	}

	public String getDetail() {
		return detail;
	}

}
