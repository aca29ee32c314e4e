/*
 * Handles incoming Firebase data messages by posting a system notification and reporting view,
 * click and install events as JSON to a push endpoint. OnGetNotification is the entry point. It
 * calls OnShowNotify, which stores the message's action and mdate in instance fields for getUrl
 * and getMdate. It then calls SendView. The Send* methods build a ReqSend, serialize it with
 * Jackson and post it through one shared Volley queue. A static field keeps the most recently
 * constructed instance for getGlobal.
 */
package com.allefen.QDay;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.allefen.QDay.Setting.nValue;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SendClickViewInstall
{

    private static SendClickViewInstall global;

    /**
     * Each construction replaces the instance returned by getGlobal. Before any construction,
     * getGlobal returns null.
     */
    public SendClickViewInstall() {
        global = this;
    }

    public static SendClickViewInstall getGlobal() {
        return global;
    }


    public static String actionNotify;
    String url = "", mdate = "";


    /**
     * Only data-map keys matter. With "message", a notification is shown and, if "mdate" exists, a
     * view is reported with title, message and action ("" when absent). Without "message", a view
     * is reported only if "mdate" exists, with the whole data map's toString as the title.
     */
    public void OnGetNotification(Context context, RemoteMessage remoteMessage)
    {
        if (remoteMessage.getData().get("message") != null)
        {
            OnShowNotify(context, remoteMessage);

            if (remoteMessage.getData().get("mdate") != null)
            {
                if (remoteMessage.getData().get("action") != null)
                    SendView(context, remoteMessage.getData().get("mdate"), remoteMessage.getData().get("title"), remoteMessage.getData().get("message"), remoteMessage.getData().get("action"));
                else
                    SendView(context, remoteMessage.getData().get("mdate"), remoteMessage.getData().get("title"), remoteMessage.getData().get("message"), "");
            }
        } else
        {
            if (remoteMessage.getData().get("mdate") != null)
                SendView(context, remoteMessage.getData().get("mdate"), remoteMessage.getData().toString(), "", "");
        }
    }

    public void OnShowNotify(Context context, RemoteMessage remoteMessage)
    {



        String titleNotify = remoteMessage.getData().get("title");
        String messageNotify = remoteMessage.getData().get("message");
        String action = "";
        String urlimgs = remoteMessage.getData().get("iconurl");


        if (remoteMessage.getData().get("action") != null)
            action = remoteMessage.getData().get("action");

        if (remoteMessage.getData().get("mdate") != null)
            mdate = remoteMessage.getData().get("mdate");


        // Stored for getUrl. Missing keys leave "" for action, while a missing mdate keeps the
        // value from an earlier message.
        url = action;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Uri alarmSound = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.sound_notify);


        String CHANNEL_ID = "my_channel_01";
        Notification.Builder builder = new Notification.Builder(context)
                .setContentTitle(titleNotify)
                .setContentText(messageNotify)
                .setAutoCancel(true)
                .setVibrate(new long[]{0, 0, 0, 0, 0})
                .setSmallIcon(R.drawable.notif_logo)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_logo))
                .setStyle(new Notification.BigTextStyle()
                        .bigText(messageNotify))
                .setSound(null);





        // From Android O onward, sound and vibration come from the channel, so the custom raw
        // sound and the 1000 ms pattern apply only there. Earlier versions use the builder's null
        // sound and all-zero vibration.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
        {
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_REQUEST)
                    .build();
            builder.setChannelId(CHANNEL_ID);
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "QDay", notificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{1000, 1000, 1000, 1000, 1000});
            notificationChannel.setSound(alarmSound, attributes);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Intent intent;

        if (action.length() < 7)
        {
            nValue.getGlobal().StartjoinModel = action;
            intent = new Intent(context, NotifyActivity.class);

        }
        else
        {
            intent = new Intent(context, URL_Executer.class);
            // This downloads the icon on the calling thread before the notification is posted.
            builder.setLargeIcon(getBitmapFromURL(urlimgs));
        }


        try
        {
            builder.setContentIntent(PendingIntent.getActivity(context.getApplicationContext(), 0, intent, 0));
            builder.getNotification().flags |= Notification.FLAG_AUTO_CANCEL;
            // The id is the sent time truncated to int, so messages sent at different moments get
            // separate notifications instead of replacing one another.
            notificationManager.notify((int) remoteMessage.getSentTime(), builder.build());
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Returns null on any IOException. That includes a null or malformed iconurl, since
     * MalformedURLException is an IOException. The stream and the connection are closed in all
     * cases.
     */
    public Bitmap getBitmapFromURL(String strURL)
    {
        HttpURLConnection connection = null;
        InputStream input = null;
        try {
            URL url = new URL(strURL);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            return myBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null)
                connection.disconnect();
        }
    }
    public void SendClick(Context context, String date, String title)
    {
        // Flags are strings: click "1", view and install "0". Field mapping follows the ReqSend
        // constructor's order.
        ReqSend reqSend = new ReqSend(context.getPackageName(), date, "0", "1", "0", "", "", title);
        ObjectMapper objectMapper = new ObjectMapper();
        try
        {
            SendRequest(context, objectMapper.writeValueAsString(reqSend));
        } catch (JsonProcessingException e)
        {
            e.printStackTrace();
        }

    }

    public void SendView(Context context, String date, String message, String titlePage, String url)
    {
        // Called from OnGetNotification as (mdate, title, message, action), so the JSON title gets
        // the notification title, description gets its text and action gets the action.
        ReqSend reqSend = new ReqSend(context.getPackageName(), date, "1", "0", "0", message, titlePage, url);
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            SendRequest(context, objectMapper.writeValueAsString(reqSend));
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    public void SendInstall(Context context)
    {
        // Install reports send a fixed literal in the date field and empty texts.
        ReqSend reqSend = new ReqSend(context.getPackageName(), "نصب", "0", "0", "1", "", "", "");
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            SendRequest(context, objectMapper.writeValueAsString(reqSend));
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }


    public String getUrl() {
        if (url.startsWith("http://"))
            return url;
        if (url.startsWith("https://"))
            return url;
        else return "http://" + url;
    }

    public String getMdate() {
        return mdate;
    }

    private static RequestQueue requestQueue;

    /**
     * Created once, on the application context so no activity is kept alive. The method is
     * synchronized so concurrent first calls share one queue.
     */
    private static synchronized RequestQueue getQueue(Context context) {
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        return requestQueue;
    }

    /**
     * Uses one shared Volley queue for all calls. A JSON parse failure drops the report without
     * sending anything.
     */
    private void SendRequest(Context context, String requestJsonobject) {

        RequestQueue queue = getQueue(context);

        JSONObject changeGroup = null;
        try {
            // The Jackson string is parsed again because JsonObjectRequest takes a JSONObject
            // body.
            changeGroup = new JSONObject(requestJsonobject);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        // The endpoint can be replaced through the "qday.push" system property; otherwise the
        // built-in default is used.
        String URL = System.getProperty("qday.push", "http://push.example/pushPanel/v2/views.php");

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, URL, changeGroup,

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response)
                    {
                        // The response body is not used; only sending matters.
                        response.toString();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();

            }
        }) {

            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                headers.put("Accept", "application/json");
                return headers;
            }

        };


        queue.add(jsonObjReq);

    }


    public class ReqSend
    {

        @JsonProperty("appName")
        private String appName;

        @JsonProperty("date")
        private String date;

        @JsonProperty("view")
        private String view;


        @JsonProperty("click")
        private String click;


        @JsonProperty("install")
        private String install;

        @JsonProperty("title")
        private String title;

        @JsonProperty("action")
        private String action;

        @JsonProperty("description")
        private String description;

        /**
         * The parameter names differ from the JSON keys: message goes to "title", titlePage to
         * "description" and url to "action".
         */
        public ReqSend(String appName, String date,
                       String view, String click,
                       String install, String message,
                       String titlePage, String url)
        {
            this.appName = appName;
            this.date = date;
            this.view = view;
            this.click = click;
            this.install = install;
            this.title = message;
            this.action = url;
            this.description = titlePage;
        }


    }


}
