/*
 * Callbacks for one request: deliver data, report a failure category, and signal completion.
 */
package com.zalbero.qmwj.utils.http;

import org.json.JSONException;

public interface IUpdateUI<T> {

	void updata(T data) throws JSONException;

	void sendFail(ExceptionType type);

	void finish();

}
