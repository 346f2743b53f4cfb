/*
 * Base for the back-end calls: a subclass supplies its path, a caller may set extra params, and
 * request posts them as a form body through one shared Volley queue. The body starts from
 * BpApplication's analytics params with this request's params added over them, so a key also
 * passed through setParams takes its value from setParams. Results go to a StringCallback, and the
 * returned RequestTask lets the caller cancel.
 */
package com.bp.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bp.BpApplication;
import com.bp.g.network.Urls;
import com.bp.net.http.callback.StringCallback;
import com.bp.net.http.task.RequestTask;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts the common device params plus the request's own params to one back-end path.
 */
public abstract class RequestBuilder {
    /**
     * Created lazily from the application context, so it holds no activity, and shared by every
     * request.
     */
    private static RequestQueue queue;

    private final String path;
    private Map<String, String> params = new HashMap<>();

    protected RequestBuilder(String path) {
        this.path = path;
    }

    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return queue;
    }

    public void setParams(Map<String, String> params) {
        // The map is kept, not copied, so changes made to it before request is called still reach
        // the body.
        this.params = params;
    }

    public String getUrl() {
        return Urls.baseUrl() + path;
    }

    public RequestTask request(final StringCallback callback) {
        final Map<String, String> body = BpApplication.getInstance().buildAnalyticsParams();
        body.putAll(params);
        StringRequest request = new StringRequest(Request.Method.POST, getUrl(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        callback.onSuccess(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onFailure();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                return body;
            }
        };
        // Answers change with the params, which a cache key does not hold.
        request.setShouldCache(false);
        getRequestQueue(BpApplication.getInstance()).add(request);
        return new RequestTask(request);
    }
}
