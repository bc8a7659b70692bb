/*
 * Test screen with three separate tools. Text typed into the edit box is mirrored live into the
 * label. The first button builds one fixed update reminder for each hard-coded child ID. Each
 * reminder goes to its own DBThread, which stores it through MessageService and then sets that
 * child's message-table update flag through TableUpdateService. getToken and send call a remote
 * HTTP API with OkHttp on worker threads; send posts the JSON built by getJSONStr. Both show the
 * raw response text in textTv1 through runOnUiThread.
 */
package com.example.appmessge;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.appmessge.Utils.DateTransUtils;
import com.example.appmessge.entity.Message;
import com.example.appmessge.service.MessageService;
import com.example.appmessge.service.TableUpdateService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TextActivity extends AppCompatActivity {
    private String TAG = "输出";
    DateTransUtils dtUtil = new DateTransUtils();
    private Button textBtn1, textBtn2;
    private TextView textTv1;
    private EditText textEt1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);

        textBtn1 = findViewById(R.id.text_btn_1);
        textBtn2 = findViewById(R.id.text_btn_2);
        textTv1 = findViewById(R.id.text_tv_1);
        textEt1 = findViewById(R.id.text_et_1);
        textEt1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every edit, so the label always holds the whole current text. Adding ""
            // turns the Editable into a String.
            @Override
            public void afterTextChanged(Editable s) {
                textTv1.setText(s + "");
            }
        });
        textBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every ID here gets an identical reminder. Each insert runs on its own thread, so
                // this order does not fix the order in which rows are stored.
                int[] arrChil = {528, 470, 472, 491, 682, 495, 496, 499, 501, 502, 506, 527, 529, 536, 541, 547, 597, 557, 614, 564, 570, 572, 571, 578, 576, 579, 580, 581, 589, 593, 594, 595, 601, 602, 603, 608, 609, 616, 839, 642, 619, 621, 622, 625, 629, 630, 633, 634, 635, 636, 797, 640, 643, 647, 648, 649, 650, 651, 652, 654, 657, 656, 658, 662, 683, 687, 690, 691, 692, 914, 694, 695, 696, 700, 701, 703, 705, 716, 706, 707, 708, 710, 713, 717, 773, 730, 729, 734, 736, 739, 756, 754, 755, 867, 757, 758, 759, 760, 762, 764, 763, 765, 766, 767, 768, 770, 776, 777, 787, 782, 786, 791, 792, 944, 794, 795, 798, 800, 801, 803, 805, 807, 808, 809, 973, 811, 813, 814, 817, 826, 819, 820, 821, 822, 823, 824, 825, 829, 827, 828, 830, 838, 833, 834, 836, 837, 841, 842, 843, 844, 846, 849, 850, 858, 857, 859, 868, 861, 862, 864, 870, 872, 873, 874, 876, 878, 880, 883, 890, 892, 893, 895, 898, 910, 902, 904, 908, 912, 913, 915, 917, 918, 919, 921, 922, 924, 927, 929, 930, 935, 933, 934, 938, 942, 946, 949, 950, 953, 955, 957, 958, 964, 959, 962, 963, 975, 968, 969, 974, 976, 977, 980, 981, 983};
                for(int i=0; i < arrChil.length; i++) {
                    Message mi = new Message();
                    mi.setChildId( arrChil[i] );
                    mi.setContentTitle( "应用更新提醒" );
                    mi.setContentText( "家长您好！365守护已发布新版本，请在完成家长端升级更新操作后，打开孩子端程序按提示要求完成孩子版的升级更新，如有问题可与我们在线客服联系。" );
                    mi.setToActivity( "应用管控" );
                    mi.setContentFlag(1);
                    mi.setCreateTime(dtUtil.getDateTime(0));
                    mi.setRemark("无");
                    mi.setCorp("家长");
                    // Returns at once because the insert happens on another thread. One click
                    // therefore starts one thread per ID in the array.
                    addMesssage(mi);
                }
            }
        });

        textBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Trades an authorization code for a token. appId, appSecret and code go unchanged into the
     * query string of a GET request. The work runs on a new thread, so the reply is shown in the
     * label instead of being returned.
     */
    public void getToken(String appId, String appSecret, String code){
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url_token = "https://marketing-api.vivo.com.cn/openapi/v1/oauth2/token?client_id=" + appId + "&client_secret=" + appSecret + "&grant_type=code&code=" + code;
                OkHttpClient client = new OkHttpClient().newBuilder().build();
                okhttp3.Request request = new okhttp3.Request.Builder().url(url_token).method("GET", null).build();
                Response response = null;
                // If the call fails, the exception is only printed and response stays null. The
                // label then shows the literal text "null".
                try {
                    response = client.newCall(request).execute();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                String resStr = "null";
                if (response != null) {
                    try {
                        // Reads the whole body into a string here on the worker thread, because
                        // Android does not allow network reads on the main thread.
                        resStr = response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                final String finalRes = resStr;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        textTv1.setText(finalRes);
                    }
                });
                // Closing after the UI post has no effect on the shown text, which was already
                // read into finalRes.
                if (response != null) {
                    response.close();
                }
            }
        }).start();
    }

    /**
     * Uploads one conversion event. The nonce is a 15-character number from getOutTradeNo and the
     * timestamp is the current epoch milliseconds. Both go into the URL along with the token and
     * advertiser ID, and getJSONStr supplies the JSON body.
     */
    public void send(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                String access_token = "YOUR_ACCESS_TOKEN";   //此处需要填写自己的甲方账号
                String nonce = getOutTradeNo();     //随机字符串，用流水号代替
                String timestamp_str = "" + System.currentTimeMillis();  //当前该时间的毫秒级时间戳

                String send_str = "https://marketing-api.vivo.com.cn/openapi/v1/advertiser/behavior/upload?access_token=" + access_token + "&timestamp=" + timestamp_str + "&nonce=" + nonce + "&advertiser_id=" + "YOUR_ADVERTISER_ID";
                OkHttpClient client = new OkHttpClient().newBuilder().build();
                MediaType mediaType = MediaType.parse("application/json");
                RequestBody body = RequestBody.create(mediaType, getJSONStr());
                okhttp3.Request request = new Request.Builder().url(send_str).method("POST", body).addHeader("Content-Type", "application/json").build();
                String resStr = "null";
                try {
                    // If execute or the body read throws, resStr keeps "null", and that is what
                    // the label shows.
                    Response response = client.newCall(request).execute();
                    resStr = response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final String finalRes = resStr;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        textTv1.setText(finalRes);
                    }
                });
            }
        }).start();
    }

    /**
     * Builds {"dataList":[{"userIdType":"other","userId":<date
     * string>,"cvType":"REGISTER","cvTime":<millis>}],"pkgName":"com.example.appmessge","srcId":...,"srcType":"app"}.
     * The user ID is the current date string from DateTransUtils.
     */
    public String getJSONStr(){
        JsonObject jsonObject = new JsonObject();
        JsonObject ChillBehaviorObject = new JsonObject();
        JsonArray ChillBehaviorListObject = new JsonArray();
        ChillBehaviorObject.addProperty("userIdType", "other");
        ChillBehaviorObject.addProperty("userId",  DateTransUtils.getNowDateSting());
        ChillBehaviorObject.addProperty("cvType", "REGISTER");
        ChillBehaviorObject.addProperty("cvTime", System.currentTimeMillis());
        ChillBehaviorListObject.add(ChillBehaviorObject);
        jsonObject.add("dataList", ChillBehaviorListObject);
        jsonObject.addProperty("pkgName", "com.example.appmessge");
        jsonObject.addProperty("srcId", "YOUR_SRC_ID");     //广告平台申请-数据源id
        jsonObject.addProperty("srcType", "app");
        return jsonObject.toString();
    }

    /**
     * Joins the month, day and time to the second with a random int, then keeps the first 15
     * characters. Example: "0315142530" plus 1234567890 gives "03151425301234567890", which is cut
     * to "031514253012345". A negative int puts its minus sign at index 10.
     */
    private String getOutTradeNo() {
        // 用SimpleDateFormat方法产生订单号
        SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss", Locale.getDefault());
        String nowTime = format.format(new Date());
        int randomNum = new Random().nextInt();
        String orderNo = nowTime + randomNum;
        orderNo = orderNo.substring(0, 15);
        return orderNo;
    }

    /**
     * Each call creates a new DBThread and starts its thread, so inserts run in parallel. The
     * method returns before the message is stored.
     */
    private void addMesssage(Message message) {
        DBThread dt = new DBThread();
        dt.setContext(this);
        dt.setMessage(message);
        dt.addMsgT.start();
    }

    /**
     * Holds the inputs for one background insert. addMsgT reads message only when it runs, so
     * setMessage must be called before addMsgT.start(). A Thread can be started only once, so each
     * message needs a new DBThread.
     */
    class DBThread {
        private Context context;
        private int childId, msgState;
        private String parentMsg;
        private Message message;

        // 新增消息
        Thread addMsgT = new Thread(new Runnable() {
            @Override
            public void run() {
                // The insert happens first. The "message" table flag for this child is set to 2
                // only after addMessage has returned.
                MessageService.addMessage(message);      // 新增
                String aTable= "message";
                int aFlag = 2;
                TableUpdateService.updTableUpdateFlag( message.getChildId(), aTable, aFlag );
            }
        });

        public void setMessage(Message message) {
            this.message = message;
        }

        public void setMsgState(int msgState) {
            this.msgState = msgState;
        }

        public void setParentMsg(String parentMsg) {
            this.parentMsg = parentMsg;
        }

        public void setContext(Context aContext) {
            context = aContext;
        }

        public void setChildId(int childId) {
            this.childId = childId;
        }

    }
}
