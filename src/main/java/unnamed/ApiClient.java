/*
 * Builds and sends every server request of the app. Each public method is a thin wrapper that lays
 * out name, value pairs and hands them to send. send picks a URL-encoded form, or a multipart form
 * when any value is a List, and enqueues the POST on the client from HttpClientProvider. The whole
 * reply body goes to the caller's callback on OkHttp's thread; a transport error or an unreadable
 * body only shows a toast through ToastUtil. No state is kept between calls, so requests may
 * overlap freely.
 */
package unnamed;

import android.app.Activity;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's network layer. Every call POSTs to url a form with the field "action" and the call's
 * named fields; local photos (List values: LocalMedia items or file paths) go as file parts of a
 * multipart form. The raw reply body reaches the callback on OkHttp's thread, so callers use
 * runOnUiThread. A request that fails tells the user and does not call back.
 */
public class ApiClient {

    /** Callers override one of the three names; each default hands the body on to the next. */
    public interface StringCallback {
        /**
         * Entry point that send reaches through callback::onResponse. The default forwards to
         * onResult, so a caller that overrides this method gets the body, and onResult and
         * onSuccess then run only if it calls them.
         */
        default void onResponse(String body) {
            onResult(body);
        }

        /**
         * Reached only when onResponse is not overridden; because it forwards, overriding onResult
         * keeps onSuccess from running.
         */
        default void onResult(String body) {
            onSuccess(body);
        }

        /**
         * Last link of the chain and empty, so a callback that overrides none of the three ignores
         * the reply.
         */
        default void onSuccess(String body) {
        }
    }

    /**
     * The single-method form that send takes. StringCallback is not a subtype of it, so the
     * wrappers adapt one with callback::onResponse, while submitUserInfo passes its ResultCallback
     * straight through.
     */
    public interface ResultCallback {
        void onResult(String body);
    }

    // Start, account and phone number

    public static void postAction(Activity activity, String url, String action, StringCallback callback) {
        // action is always the first field sent, whatever place the parameter has in a wrapper's
        // signature; this holds for every wrapper here.
        send(activity, url, callback::onResponse, "action", action);
    }

    /**
     * Despite its name this sends a POST, with the same body as postAction.
     */
    public static void get(Activity activity, String url, String action, StringCallback callback) {
        send(activity, url, callback::onResponse, "action", action);
    }

    public static void login(Activity activity, String url, String account, String password, String action, String regId, StringCallback callback) {
        // A null password or regId is not rejected; send turns it into an empty value.
        send(activity, url, callback::onResponse, "action", action, "account", account, "password", password, "regId", regId);
    }

    public static void requestPrisonList(Activity activity, String url, String action, String cit_code, StringCallback callback) {
        send(activity, url, callback::onResponse, "action", action, "cit_code", cit_code);
    }

    public static void requestPrisonInfo(Activity activity, String url, String action, String jf_id, StringCallback callback) {
        send(activity, url, callback::onResponse, "action", action, "jf_id", jf_id);
    }

    public static void requestPrisonAreas(Activity activity, String url, String action, StringCallback callback) {
        send(activity, url, callback::onResponse, "action", action);
    }

    public static void sendCode(Activity activity, String url, String action, String phone, StringCallback callback) {
        send(activity, url, callback::onResponse, "action", action, "phone", phone);
    }

    public static void register(Activity activity, String url, String action, String us_id, String pr_id, String us_mphone, String us_code, String us_pw,
                                String us_rnamez, String us_fident, String us_sfznum, String us_rname, String us_sex, String gx_index, String us_addr,
                                String pro_code, String cit_code, String headurl, String idcard, List<LocalMedia> photoList, StringCallback callback) {
        // headurl and idcard are wrapped in one-item lists so that send treats them as photo
        // paths. Each becomes a file part if the path names an existing file, and is otherwise
        // sent as its text. The lists also make this request always multipart, so every other
        // field goes as a text part.
        send(activity, url, callback::onResponse, "action", action, "us_id", us_id, "pr_id", pr_id, "us_mphone", us_mphone, "us_code", us_code,
                "us_pw", us_pw, "us_rnamez", us_rnamez, "us_fident", us_fident, "us_sfznum", us_sfznum, "us_rname", us_rname, "us_sex", us_sex,
                "gx_index", gx_index, "us_addr", us_addr, "pro_code", pro_code, "cit_code", cit_code, "headurl", Arrays.asList(headurl),
                "idcard", Arrays.asList(idcard), "photoList", photoList);
    }

    /**
     * Sends the same fields as sendCode, so only the action the caller passes tells the two apart.
     * The overload of the same name with visit fields is chosen by its longer argument list.
     */
    public static void sendSmsCode(Activity activity, String url, String action, String phone, StringCallback callback) {
        send(activity, url, callback::onResponse, "action", action, "phone", phone);
    }

    public static void resetPassword(Activity activity, String url, String action, String us_id, String phone, String code, String pwd, StringCallback callback) {
        send(activity, url, callback::onResponse, "action", action, "us_id", us_id, "phone", phone, "code", code, "pwd", pwd);
    }

    public static void fetch(Activity activity, String url, String action, String token, String us_id, StringCallback callback) {
        send(activity, url, callback::onResponse, "action", action, "token", token, "us_id", us_id);
    }

    public static void fetchUserInfo(Activity activity, String url, String action, String token, String us_id, StringCallback callback) {
        send(activity, url, callback::onResponse, "action", action, "token", token, "us_id", us_id);
    }

    public static void post(Activity activity, String url, String action, String us_id, String token, StringCallback callback) {
        send(activity, url, callback::onResponse, "action", action, "us_id", us_id, "token", token);
    }

    /**
     * Java picks among the post overloads by argument count: two strings after token are sent as
     * code and phone, while three pick the next overload, which sends oldphone, newphone and
     * newcode.
     */
    public static void post(Activity activity, String url, String action, String us_id, String token, String code, String phone, StringCallback callback) {
        send(activity, url, callback::onResponse, "action", action, "us_id", us_id, "token", token, "code", code, "phone", phone);
    }

    public static void post(Activity activity, String url, String action, String us_id, String token, String oldphone, String newphone, String newcode, StringCallback callback) {
        send(activity, url, callback::onResponse, "action", action, "us_id", us_id, "token", token, "oldphone", oldphone, "newphone", newphone, "newcode", newcode);
    }

    // Home, messages, news, help, feedback

    public static void postWithToken(Activity activity, String url, String token, String us_id, String action, StringCallback callback) {
        // The parameter order here (token, us_id, action) differs from requestHomeInfo's (action,
        // token, us_id). All of them are Strings, so a swapped call still compiles and sends the
        // values under the wrong names; callers must match each signature.
        send(activity, url, callback::onResponse, "action", action, "token", token, "us_id", us_id);
    }

    public static void requestHomeInfo(Activity activity, String url, String action, String token, String us_id, StringCallback callback) {
        send(activity, url, callback::onResponse, "action", action, "token", token, "us_id", us_id);
    }

    public static void requestFeeNotice(Activity activity, String url, String action, String token, String us_id, StringCallback callback) {
        send(activity, url, callback::onResponse, "action", action, "token", token, "us_id", us_id);
    }

    public static void requestList(Activity activity, String url, String token, String us_id, String action, StringCallback callback) {
        send(activity, url, callback::onResponse, "action", action, "token", token, "us_id", us_id);
    }

    public static void collectNews(Activity activity, String news_id, String url, String token, String us_id, String action, StringCallback callback) {
        // news_id comes before url in this signature and in deleteCollections, unlike the other
        // wrappers.
        send(activity, url, callback::onResponse, "action", action, "news_id", news_id, "token", token, "us_id", us_id);
    }

    public static void requestCollectList(Activity activity, String url, String token, String us_id, String action, StringCallback callback) {
        send(activity, url, callback::onResponse, "action", action, "token", token, "us_id", us_id);
    }

    public static void deleteCollections(Activity activity, String news_id, String url, String token, String us_id, String action, StringCallback callback) {
        send(activity, url, callback::onResponse, "action", action, "news_id", news_id, "token", token, "us_id", us_id);
    }

    public static void searchByKeyword(Activity activity, String url, String action, String token, String keyword, StringCallback callback) {
        send(activity, url, callback::onResponse, "action", action, "token", token, "keyword", keyword);
    }

    public static void requestWithImages(Activity activity, String conten, String url, String token, String us_id, String action,
                                         String imgUrl1, String imgUrl2, String imgUrl3, String imgUrl4, StringCallback callback) {
        // All four paths share the name img, so up to four img parts go out. An existing file is
        // sent as a file part, a path that is not a file as text, and a null path is left out
        // because it is not a String. The List makes the form multipart even when no image is
        // given.
        send(activity, url, callback::onResponse, "action", action, "conten", conten, "token", token, "us_id", us_id,
                "img", Arrays.asList(imgUrl1, imgUrl2, imgUrl3, imgUrl4));
    }

    // Prisoner, visits, coupons

    public static void requestUserInfo(Activity activity, String url, String token, String us_id, String action, StringCallback callback) {
        send(activity, url, callback::onResponse, "action", action, "token", token, "us_id", us_id);
    }

    public static void requestPrisonerInfo(Activity activity, String url, String token, String us_id, String action, StringCallback callback) {
        send(activity, url, callback::onResponse, "action", action, "token", token, "us_id", us_id);
    }

    public static void requestInfo(Activity activity, String url, String token, String us_id, String action, StringCallback callback) {
        send(activity, url, callback::onResponse, "action", action, "token", token, "us_id", us_id);
    }

    public static void requestWithUserId(Activity activity, String url, String token, String us_id, String action, StringCallback callback) {
        send(activity, url, callback::onResponse, "action", action, "token", token, "us_id", us_id);
    }

    public static void requestAddressList(Activity activity, String url, String token, String action, StringCallback callback) {
        send(activity, url, callback::onResponse, "action", action, "token", token);
    }

    public static void requestDateList(Activity activity, String url, String key, String start, String end, String pr_id, String token, String action, StringCallback callback) {
        // key, start and end go as plain text exactly as the caller formats them.
        send(activity, url, callback::onResponse, "action", action, "key", key, "start", start, "end", end, "pr_id", pr_id, "token", token);
    }

    public static void sendSmsCode(Activity activity, String url, String action, String us_id, String cy_id, String add_address_val, String ts_stime,
                                   String ts_etime, String token, String us_id1, String pr_id, String vtid, StringCallback callback) {
        // us_id and us_id1 are two separate fields, each taken as the caller gives it.
        send(activity, url, callback::onResponse, "action", action, "us_id", us_id, "cy_id", cy_id, "add_address_val", add_address_val,
                "ts_stime", ts_stime, "ts_etime", ts_etime, "token", token, "us_id1", us_id1, "pr_id", pr_id, "vtid", vtid);
    }

    public static void createVisit(Activity activity, String url, String cy_id, String token, String us_id, String pr_id, String action, String ts_id,
                                   String add_address_val, String ts_suo_pid, String ts_stime, String ts_etime, String user_pay, String user_phone,
                                   String us_key, String cy_ri1_pid, String pr_person1, String pr_person2, String pr_person3, StringCallback callback) {
        // pr_person1 to pr_person3 are single photo paths wrapped as lists, so each existing file
        // becomes a file part and the whole request is multipart; user_pay and the other strings
        // become text parts.
        send(activity, url, callback::onResponse, "action", action, "cy_id", cy_id, "token", token, "us_id", us_id, "pr_id", pr_id, "ts_id", ts_id,
                "add_address_val", add_address_val, "ts_suo_pid", ts_suo_pid, "ts_stime", ts_stime, "ts_etime", ts_etime, "user_pay", user_pay,
                "user_phone", user_phone, "us_key", us_key, "cy_ri1_pid", cy_ri1_pid, "pr_person1", Arrays.asList(pr_person1),
                "pr_person2", Arrays.asList(pr_person2), "pr_person3", Arrays.asList(pr_person3));
    }

    public static void createCouponVisit(Activity activity, String url, String cy_id, String token, String us_id, String pr_id, String action, String ts_id,
                                         String add_address_val, String ts_suo_pid, String ts_stime, String ts_etime, String user_pay, String user_phone,
                                         String us_key, String haoma, String pr_person1, String pr_person2, String pr_person3, StringCallback callback) {
        // Same layout as createVisit, except that haoma takes the place of cy_ri1_pid.
        send(activity, url, callback::onResponse, "action", action, "cy_id", cy_id, "token", token, "us_id", us_id, "pr_id", pr_id, "ts_id", ts_id,
                "add_address_val", add_address_val, "ts_suo_pid", ts_suo_pid, "ts_stime", ts_stime, "ts_etime", ts_etime, "user_pay", user_pay,
                "user_phone", user_phone, "us_key", us_key, "haoma", haoma, "pr_person1", Arrays.asList(pr_person1),
                "pr_person2", Arrays.asList(pr_person2), "pr_person3", Arrays.asList(pr_person3));
    }

    public static void getCouponList(Activity activity, String url, String token, String us_id, String action, String atype, StringCallback callback) {
        send(activity, url, callback::onResponse, "action", action, "token", token, "us_id", us_id, "atype", atype);
    }

    public static void requestPage(Activity activity, int page, String pr_id, String url, String token, String us_id, String action, StringCallback callback) {
        // page is an int, which send turns into its decimal text, so page 2 is sent as "2".
        send(activity, url, callback::onResponse, "action", action, "page", page, "pr_id", pr_id, "token", token, "us_id", us_id);
    }

    public static void requestOrderList(Activity activity, int page, String pr_id, String url, String token, String us_id, String action, StringCallback callback) {
        send(activity, url, callback::onResponse, "action", action, "page", page, "pr_id", pr_id, "token", token, "us_id", us_id);
    }

    public static void requestWithOrderNumber(Activity activity, String url, String token, String ts_onum, String action, StringCallback callback) {
        send(activity, url, callback::onResponse, "action", action, "token", token, "ts_onum", ts_onum);
    }

    public static void updateVisitStatus(Activity activity, String url, String token, String ts_id, String action, String ts_onum, String ts_cnum, StringCallback callback) {
        send(activity, url, callback::onResponse, "action", action, "token", token, "ts_id", ts_id, "ts_onum", ts_onum, "ts_cnum", ts_cnum);
    }

    // Balance and payment

    public static void query(Activity activity, String url, String action, String token, StringCallback callback) {
        send(activity, url, callback::onResponse, "action", action, "token", token);
    }

    public static void createWeixinOrder(Activity activity, String url, String action, String token, String pr_id, String us_id, String money,
                                         String paytype, String m_id, StringCallback callback) {
        // money, paytype and m_id go as text exactly as given. createAlipayOrder sends the same
        // fields, so the two differ only by the action the caller passes.
        send(activity, url, callback::onResponse, "action", action, "token", token, "pr_id", pr_id, "us_id", us_id, "money", money, "paytype", paytype, "m_id", m_id);
    }

    public static void createAlipayOrder(Activity activity, String url, String action, String token, String pr_id, String us_id, String money,
                                         String paytype, String m_id, StringCallback callback) {
        send(activity, url, callback::onResponse, "action", action, "token", token, "pr_id", pr_id, "us_id", us_id, "money", money, "paytype", paytype, "m_id", m_id);
    }

    public static void requestPage(Activity activity, String url, String action, String token, String us_id, int page, StringCallback callback) {
        // The argument order, not the name, selects this overload. It sends action, token, us_id
        // and page, without pr_id.
        send(activity, url, callback::onResponse, "action", action, "token", token, "us_id", us_id, "page", page);
    }

    // Family members

    public static void requestFamilyList(Activity activity, String url, String token, String us_id, String action, StringCallback callback) {
        send(activity, url, callback::onResponse, "action", action, "token", token, "us_id", us_id);
    }

    public static void submitUserInfo(Activity activity, String url, String action, String relation, String token, String us_id, String img, String sfzz,
                                      String us_rname, String us_sex, String fullid, String addr, String mphone, String sub_sfztime, String sub_sfzunit,
                                      String idcardimg, String codeimg, List<LocalMedia> photos, ResultCallback callback) {
        // img, idcardimg and codeimg are plain Strings here, so they go as text even when they
        // name files; only the photos list yields file parts. A non-null photos list, even an
        // empty one, makes the form multipart. A null one is sent as an empty text field in a
        // URL-encoded form.
        send(activity, url, callback, "action", action, "relation", relation, "token", token, "us_id", us_id, "img", img, "sfzz", sfzz,
                "us_rname", us_rname, "us_sex", us_sex, "fullid", fullid, "addr", addr, "mphone", mphone, "sub_sfztime", sub_sfztime,
                "sub_sfzunit", sub_sfzunit, "idcardimg", idcardimg, "codeimg", codeimg, "photos", photos);
    }

    public static void deleteFamilyMembers(Activity activity, String sub_id, String url, String token, String us_id, String action, StringCallback callback) {
        send(activity, url, callback::onResponse, "action", action, "sub_id", sub_id, "token", token, "us_id", us_id);
    }

    /**
     * fields are name, value pairs. A List value names local photos (LocalMedia or paths) and makes
     * the form multipart: each that is a file goes as a file part under that name, another path
     * ("" for none) as its text.
     */
    private static void send(Activity activity, String url, ResultCallback callback, Object... fields) {
        // Decided before any field is added, because every text field must go into the same body
        // type: one List anywhere turns all fields into multipart parts.
        boolean multipart = false;
        for (Object value : fields) multipart |= value instanceof List;
        FormBody.Builder form = new FormBody.Builder();
        MultipartBody.Builder parts = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Walks fields as name, value pairs, so the array must have an even length with a String
        // at each even index. An odd count throws at fields[i + 1] before any request is sent.
        for (int i = 0; i < fields.length; i += 2) {
            String name = (String) fields[i];
            if (fields[i + 1] instanceof List) {
                for (Object item : (List<?>) fields[i + 1]) {
                    // For LocalMedia the compressed file is used when the item reports
                    // compression, and its plain path otherwise. Any other item is taken as a path
                    // through String.valueOf.
                    LocalMedia media = item instanceof LocalMedia ? (LocalMedia) item : null;
                    File file = new File(String.valueOf(media == null ? item
                            : media.isCompressed() ? media.getCompressPath() : media.getPath()));
                    // Only an existing regular file is uploaded. A LocalMedia whose file is gone
                    // is skipped outright, since it is not a String.
                    if (file.isFile()) {
                        parts.addFormDataPart(name, file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
                    } else if (item instanceof String) {
                        // A String that is not a file, such as "" or the path of a missing file,
                        // is kept as text under the same name.
                        parts.addFormDataPart(name, (String) item);
                    }
                }
            } else {
                // null becomes an empty value rather than the text "null". Other values use
                // toString, so an int page 3 is sent as "3".
                String value = fields[i + 1] == null ? "" : fields[i + 1].toString();
                if (multipart) parts.addFormDataPart(name, value);
                else form.add(name, value);
            }
        }
        // Building a multipart body needs at least one part. The action field, which every wrapper
        // passes as a plain value, always provides it, even when a photo list is empty.
        Request request = new Request.Builder().url(url).post(multipart ? parts.build() : form.build()).build();
        // enqueue returns at once, and the reply is handled later on OkHttp's dispatcher thread.
        HttpClientProvider.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The toast is the only report of a failed request; callback is not called, so the
                // caller gets no signal.
                ToastUtil.show(activity, "网络请求失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                // try-with-resources closes the body after it is read in full. The HTTP status is
                // not checked, so an error reply with a readable body still reaches the callback.
                try (ResponseBody responseBody = response.body()) {
                    body = responseBody.string();
                } catch (IOException e) {
                    // A body that cannot be read is handled like a transport failure: the same
                    // toast, and no callback.
                    onFailure(call, e);
                    return;
                }
                // Runs after the stream is closed and receives the whole reply as one String.
                callback.onResult(body);
            }
        });
    }
}
