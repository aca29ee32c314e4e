package com.allefen.QDay.core;

import android.os.Handler;
import android.os.Looper;

import com.allefen.QDay.MainActivity;
import com.allefen.QDay.Setting.Setting;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends every server request: GET or POST to Setting.GetUrl()/controller/action[/params], with the
 * token as "Authorization: Bearer" once set. POST bodies go out as JSON. The answer is read into
 * the given class (String.class gets the raw text) and passed to OnSucceed; a failed connection, a
 * status other than 2xx or an answer that does not parse goes to OnError once. Nothing is retried
 * here: retrying is the screens' job, through IView.SendRequest.
 */
public class Presenter {
    private static final int TIMEOUT_MS = 15000;
    private static Presenter global;
    private final ObjectMapper mapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    private RequestQueue queue;
    private volatile String SERVER_KEY = "";

    public static Presenter get_global() {
        if (global == null)
            global = new Presenter();
        return global;
    }

    public void setSERVER_KEY(String token) {
        SERVER_KEY = token;
    }

    public <T> void GetAction(IView<T> view, String controller, String action, String params, Class<T> cls) {
        send(Request.Method.GET, view, controller, action, params, null, cls);
    }

    public <T> void PostAction(IView<T> view, String controller, String action, String params, Object body, Class<T> cls) {
        byte[] json;
        try {
            json = mapper.writeValueAsBytes(body);
        } catch (Exception e) {
            // Still answered later on the main thread, like every other failure.
            new Handler(Looper.getMainLooper()).post(() -> view.OnError(Setting.ServerError(), -1));
            return;
        }
        send(Request.Method.POST, view, controller, action, params, json, cls);
    }

    private <T> void send(int method, IView<T> view, String controller, String action, String params, byte[] body, Class<T> cls) {
        String url = Setting.GetUrl() + "/" + controller + "/" + action
                + (params == null || params.isEmpty() ? "" : "/" + params);
        Request<T> request = new Request<T>(method, url, error -> onFailure(view, error)) {
            @Override
            protected Response<T> parseNetworkResponse(NetworkResponse response) {
                // Read as UTF-8 whatever charset the header names (the texts are Persian).
                try {
                    T result = cls == String.class
                            ? cls.cast(new String(response.data, StandardCharsets.UTF_8))
                            : mapper.readValue(response.data, cls);
                    return Response.success(result, null);
                } catch (Exception e) {
                    return Response.error(new ParseError(e));
                }
            }

            @Override
            protected void deliverResponse(T response) {
                view.OnSucceed(response);
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                if (SERVER_KEY != null && !SERVER_KEY.isEmpty())
                    headers.put("Authorization", "Bearer " + SERVER_KEY);
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                return body;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, 1f));
        request.setShouldCache(false);
        getQueue().add(request);
    }

    /**
     * The message is the server's "message" when its error body has one, else Setting.ServerError();
     * the code is the HTTP status, or -1 without a response (no connection, timeout, parse error).
     */
    private void onFailure(IView<?> view, VolleyError error) {
        String msg = Setting.ServerError();
        int code = -1;
        NetworkResponse response = error.networkResponse;
        if (response != null) {
            code = response.statusCode;
            try {
                JsonNode message = mapper.readTree(response.data).get("message");
                if (message != null && message.isTextual() && !message.asText().isEmpty())
                    msg = message.asText();
            } catch (Exception ignored) {
                // Not JSON: keep the default text.
            }
        }
        view.OnError(msg, code);
    }

    private RequestQueue getQueue() {
        if (queue == null)
            queue = Volley.newRequestQueue(MainActivity.getGlobal().getApplicationContext());
        return queue;
    }
}
