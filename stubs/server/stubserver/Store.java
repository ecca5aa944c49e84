/*
 * Part of the stub backend that stands in for the prisons' backend and the portal, which don't
 * exist here (see StubServer). The server's state: loaded from seed.json at start, kept in memory
 * and changed only by requests (and the test hooks of StubServer). Field names follow the app's
 * beans where a record is shown to the app.
 */
package stubserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class Store {

    // ---- portal: which prisons each city has
    static final class City {
        String cit_code, cit_tit, pro_code, pro_tit;
        List<String> jf_ids = new ArrayList<>();
    }

    static final class Prison {
        String jf_id, jf_tit, jf_ip;
    }

    // ---- the prison: its settings, areas, prisoners and registered users
    static final class Settings {
        String cs_a_jsd_v, cs_i_jsd_v, cs_fxry_name, cs_jq_name, cs_js_add_fx, cs_js_name, cs_jy_name, cs_tsjegd,
                cs_tsry_name, cs_usercs_user0_zhssfz, cs_zc_gxzm;
        /** Relations a family member may have to the prisoner; a user's gx_index points in here. */
        List<String> cs_user_gx = new ArrayList<>();
        /** Fee of one visit, and how many people may join one. */
        String cs_sfje1, cs_ts_max_len;
        int cs_yqm;
        /** Where the archive of version cs_a_jsd_v is served; none in the seed (see AccountActions.publish). */
        String updateUrl;
        /** Texts of the plain pages (agreement, privacy, features, relation proof help). */
        Map<String, String> texts = new HashMap<>();
    }

    static final class Area {
        String pr_id, pr_tit;
    }

    static final class Prisoner {
        String us_id, us_rname, us_ident, pr_id, us_pic;
    }

    static final class User {
        String us_id, us_mphone, us_pw, us_rname, us_sex, us_sfznum, us_addr, gx_index, pro_code, cit_code,
                pr_id, fx_id, us_ymoney, us_pic, us_sfz0, us_acid, token, regId;
        List<String> proofs = new ArrayList<>();
    }

    // ---- home: banners, news, notices, the users' messages, help, collections, feedback
    static final class Banner {
        String ro_id, update;
        List<String> imgs = new ArrayList<>();
    }

    static final class News {
        String news_id, news_tit, news_udt, news_img, text;
        /** Reads before the seed; each user's first read adds one. */
        int readNum;
    }

    static final class Notice {
        String notice_id, notice_tit, notice_sdt, notice_edt, text;
    }

    static final class Message {
        String mess_id, us_id, text, cdat;
    }

    static final class Help {
        String help_id, help_tit, text;
    }

    /** A user's mark on a news item or a notice: collected, read. */
    static final class Mark {
        String us_id, id, cdat;

        Mark(String us_id, String id) {
            this.us_id = us_id;
            this.id = id;
            this.cdat = String.valueOf(now());
        }
    }

    static final class Feedback {
        String us_id, conten, cdat;
        List<String> imgs = new ArrayList<>();
    }

    // ---- visits: where and when they can be held, coupons, family members, bookings
    static final class Address {
        int val;
        String tit;
    }

    /** A weekly visit slot at an address: on these ISO weekdays (1 = Monday), lines visits at a time. */
    static final class Slot {
        int addr, lines;
        List<Integer> weeks = new ArrayList<>();
        String stime, etime, num;
    }

    static final class Coupon {
        String cou_num, us_id, atype, cou_cdt, active_time, cou_cnum, cou_isuse, cou_usedt;
    }

    static final class Member {
        String sub_id, us_id, sub_name, sub_pic, sub_releation, sub_releation_name, sub_sex, sub_phone, sub_sfznum, sub_addr,
                sub_sfz0, sub_sfz1, sub_sfztime, sub_sfzunit;
        List<String> proofs = new ArrayList<>();
    }

    /** One who takes part in a visit: the user ("1") or one of the user's family members ("2"), as at booking. */
    static final class Visitor {
        String id, type, pic, name, gx, phone;
    }

    /**
     * A booking. ts_validstatus: "0" in review, "1" approved, "2" refused, "3" refunded, "4" ended.
     * ts_paystatus: "0" paid from the balance (fee), "1" paid with a coupon (cou_num).
     */
    static final class Visit {
        String ts_id, ts_onum, ts_cnum, us_id, fx_id, pr_id, vt_id, ts_sdt, ts_edt, ts_yy_dt, ts_validstatus, ts_paystatus,
                fee, cou_num, ts_smdt = "0", ts_emdt = "0", ts_bz;
        int addr;
        /** The SMS code of a booking not yet made. */
        String code;
        List<Visitor> visitors = new ArrayList<>();
    }

    // ---- payment: top-up packages, the payment providers' accounts, top-up orders
    static final class Package {
        String m_id, price, rprice, text, tit;
    }

    static final class PayAccounts {
        String wx_appid, wx_mchid, wx_key, ali_appid;
    }

    /** A top-up: or_price is paid, or_rprice goes to the balance. or_status "0" unpaid, "1" paid. or_mode "1" WeChat, "2" Alipay. */
    static final class Order {
        String or_id, or_onum, or_cnum = "", us_id, or_mode, or_price, or_rprice, or_status, or_paydt = "", or_cdt;
    }

    List<City> cities = new ArrayList<>();
    List<Prison> prisons = new ArrayList<>();
    Settings settings = new Settings();
    List<Area> areas = new ArrayList<>();
    List<Prisoner> prisoners = new ArrayList<>();
    List<User> users = new ArrayList<>();
    Banner ro = new Banner();
    List<News> news = new ArrayList<>();
    List<Notice> notices = new ArrayList<>();
    List<Message> messages = new ArrayList<>();
    List<Help> help = new ArrayList<>();
    List<Mark> collections = new ArrayList<>();
    List<Mark> newsReads = new ArrayList<>();
    List<Mark> noticeReads = new ArrayList<>();
    List<Feedback> feedback = new ArrayList<>();
    List<Address> addresses = new ArrayList<>();
    List<Slot> schedule = new ArrayList<>();
    List<Coupon> coupons = new ArrayList<>();
    List<Member> members = new ArrayList<>();
    /** Bookings whose SMS code was sent but which were not made yet. */
    List<Visit> drafts = new ArrayList<>();
    List<Visit> visits = new ArrayList<>();
    List<Package> packages = new ArrayList<>();
    PayAccounts pay = new PayAccounts();
    List<Order> orders = new ArrayList<>();
    /** Next number handed out as an id. */
    int nextId = 1000;

    /** The last SMS code sent to each phone. */
    transient Map<String, String> smsCodes = new HashMap<>();
    transient Path uploads;
    private transient final Random random = new Random();

    static Store load(Path seed) throws IOException {
        Store store;
        try (Reader in = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            store = new Gson().fromJson(in, Store.class);
        }
        store.smsCodes = new HashMap<>();
        store.uploads = Files.createTempDirectory("stubserver-uploads");
        return store;
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Stands in for SMS delivery: logs the code it would send and keeps it for the check. */
    String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return code;
    }

    /** Whether code is the one last sent to phone; a matching code is used up. */
    boolean useSms(String phone, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) return false;
        smsCodes.remove(phone);
        return true;
    }

    /** A random hex string, for tokens and payment nonces. */
    String randomHex(int chars) {
        StringBuilder s = new StringBuilder();
        while (s.length() < chars) s.append(Integer.toHexString(random.nextInt(16)));
        return s.toString();
    }

    /** Keeps an uploaded file; the answer is the path it is served under. */
    String save(Req.Upload upload) throws IOException {
        String name = newId() + "-" + upload.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        Files.write(uploads.resolve(name), upload.bytes);
        return "/uploads/" + name;
    }

    /** Keeps an image sent as a data URL ("data:image/png;base64,..."); "" when it holds none (the app sends "...,null" then). */
    String saveDataUrl(String dataUrl) throws IOException {
        int comma = dataUrl.indexOf(',');
        if (!dataUrl.startsWith("data:") || comma < 0) return "";
        String payload = dataUrl.substring(comma + 1);
        return payload.isEmpty() || payload.equals("null") ? "" : save(new Req.Upload("image.png", Base64.getMimeDecoder().decode(payload)));
    }

    User userByToken(String token) {
        for (User u : users) if (token.equals(u.token)) return u;
        return null;
    }

    User userByPhone(String phone) {
        for (User u : users) if (phone.equals(u.us_mphone)) return u;
        return null;
    }

    User user(String us_id) {
        for (User u : users) if (u.us_id.equals(us_id)) return u;
        return null;
    }

    Prisoner prisoner(String us_id) {
        for (Prisoner p : prisoners) if (p.us_id.equals(us_id)) return p;
        return null;
    }

    Area area(String pr_id) {
        for (Area a : areas) if (a.pr_id.equals(pr_id)) return a;
        return null;
    }

    String relation(User u) {
        int i = Integer.parseInt(u.gx_index);
        return i >= 0 && i < settings.cs_user_gx.size() ? settings.cs_user_gx.get(i) : "";
    }

    /** Leaves the user a message (shown in the message list and on the home page). */
    void message(String us_id, String text) {
        Message m = new Message();
        m.mess_id = newId();
        m.us_id = us_id;
        m.text = text;
        m.cdat = String.valueOf(now());
        messages.add(m);
    }

    static boolean marked(List<Mark> marks, String us_id, String id) {
        for (Mark m : marks) if (m.us_id.equals(us_id) && m.id.equals(id)) return true;
        return false;
    }

    static int count(List<Mark> marks, String id) {
        int n = 0;
        for (Mark m : marks) if (m.id.equals(id)) n++;
        return n;
    }

    Address address(int val) {
        for (Address a : addresses) if (a.val == val) return a;
        return null;
    }

    Visit visit(String ts_id) {
        for (Visit v : visits) if (v.ts_id.equals(ts_id)) return v;
        return null;
    }

    News news(String news_id) {
        for (News n : news) if (n.news_id.equals(news_id)) return n;
        return null;
    }

    /** Amounts are kept as strings with two decimals, as the app shows them. */
    static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
