/*
 * Part of the stub backend that stands in for the prisons' backend and the portal, which don't
 * exist here (see StubServer). Remote visits: the prisoner's data, where and when visits can be
 * held (free slots computed from the weekly schedule minus the bookings), booking with an SMS code
 * paid from the balance or with a coupon, the prison's review (a test hook here), refunds, the
 * user's current visit, the records, the push that rings the app when a visit starts and the visit
 * room page.
 */
package stubserver;

import static stubserver.Req.obj;

import java.io.IOException;
import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

final class VisitActions {

    static final String[] STATUS_NAMES = {"审核中", "预约成功", "预约失败", "已退款", "已结束"};
    static final DateTimeFormatter DAY_KEY = DateTimeFormatter.ofPattern("yyyyMMdd");

    static void register(StubServer s) {
        s.app("user_f_info", VisitActions::prisonerInfo);
        s.app("addrstatus_list", VisitActions::addresses);
        s.app("vt_list", VisitActions::freeSlots);
        s.app("ts_smess", VisitActions::bookingCode);
        s.app("ts_create", r -> book(r, false));
        s.app("ts_create_coupon", r -> book(r, true));
        s.app("coupon_active", r -> coupons(r, true));
        s.app("coupon_over", r -> coupons(r, false));
        s.app("ts_info", VisitActions::currentVisit);
        s.app("ts_list", VisitActions::records);
        s.app("ts_yy_list", VisitActions::bookings);
        s.app("money_back", VisitActions::refund);
        s.app("ts_end", VisitActions::end);
        s.page("/room_1/index.html", VisitActions::roomPage);
    }

    /** A weekly slot on one day. vt_id = "<address>-<yyyyMMdd>-<index in the schedule>". */
    static final class Opening {
        final String vt_id;
        final int index;
        final Store.Slot slot;
        final LocalDate day;
        final long sdt, edt;

        Opening(int index, Store.Slot slot, LocalDate day) {
            this.vt_id = slot.addr + "-" + day.format(DAY_KEY) + "-" + index;
            this.index = index;
            this.slot = slot;
            this.day = day;
            this.sdt = day.atTime(LocalTime.parse(slot.stime)).atZone(ZoneId.systemDefault()).toEpochSecond();
            this.edt = day.atTime(LocalTime.parse(slot.etime)).atZone(ZoneId.systemDefault()).toEpochSecond();
        }
    }

    /** The slot index of the schedule at address addr on day, or null when there is none. */
    static Opening opening(Store store, int addr, LocalDate day, int index) {
        if (index < 0 || index >= store.schedule.size()) return null;
        Store.Slot slot = store.schedule.get(index);
        return slot.addr == addr && slot.weeks.contains(day.getDayOfWeek().getValue()) ? new Opening(index, slot, day) : null;
    }

    static Opening opening(Store store, String vt_id) {
        String[] parts = vt_id.split("-");
        if (parts.length != 3 || !parts[0].matches("\\d+") || !parts[2].matches("\\d+")) return null;
        try {
            return opening(store, Integer.parseInt(parts[0]), LocalDate.parse(parts[1], DAY_KEY), Integer.parseInt(parts[2]));
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** Bookings in review or approved that hold the slot. */
    static int booked(Store store, String vt_id) {
        int n = 0;
        for (Store.Visit v : store.visits) if (v.vt_id.equals(vt_id) && (v.ts_validstatus.equals("0") || v.ts_validstatus.equals("1"))) n++;
        return n;
    }

    /** user_f_info: FXPersonalBean, the user's prisoner and what a visit costs. */
    static Object prisonerInfo(Req r) {
        Store.Settings s = r.store.settings;
        Store.Prisoner p = r.store.prisoner(r.user.fx_id);
        return r.reply("ok", "获取成功", obj("us_rname", p.us_rname, "us_pic", r.url(p.us_pic), "cs_yqm", s.cs_yqm, "cs_sfje1", s.cs_sfje1,
                "us_ident", p.us_ident, "us_id", p.us_id, "pr_name", r.store.area(p.pr_id).pr_tit, "cs_ts_max_len", s.cs_ts_max_len,
                "cs_tsjegd", Integer.parseInt(s.cs_tsjegd)));
    }

    /** addrstatus_list: AddrstatuslistBean, where visits are held. */
    static Object addresses(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Address a : r.store.addresses) list.add(obj("tit", a.tit, "val", a.val));
        return r.reply("ok", "获取成功", list);
    }

    /** vt_list(key = address, start, end = yyyy-MM-dd, end excluded): DatelistBean, the free future slots by day "yyyyMMdd". */
    static Object freeSlots(Req r) {
        LocalDate start, end;
        try {
            start = LocalDate.parse(r.get("start"));
            end = LocalDate.parse(r.get("end"));
        } catch (DateTimeParseException e) {
            return r.reply("err", "日期格式有误");
        }
        if (!r.get("key").matches("\\d+")) return r.reply("err", "请选择探视地点");
        Store.Area area = r.store.area(r.user.pr_id);
        Map<String, List<Map<String, Object>>> days = new TreeMap<>();
        for (LocalDate day = start; day.isBefore(end) && day.isBefore(start.plusDays(62)); day = day.plusDays(1)) {
            for (int i = 0; i < r.store.schedule.size(); i++) {
                Opening o = opening(r.store, Integer.parseInt(r.get("key")), day, i);
                if (o == null || o.sdt <= Store.now() || booked(r.store, o.vt_id) >= o.slot.lines) continue;
                days.computeIfAbsent(day.format(DAY_KEY), k -> new ArrayList<>()).add(obj("pr_id", area.pr_id, "pr_tit", area.pr_tit,
                        "vt_id", o.vt_id, "vt_price", r.store.settings.cs_sfje1, "vt_num", o.slot.num, "vt_type", 1,
                        "vt_stime", o.slot.stime, "vt_etime", o.slot.etime, "vt_showid", "第" + (i + 1) + "场",
                        "vt_sdt", o.sdt, "vt_edt", o.edt, "vt_sdate", Integer.parseInt(day.format(DAY_KEY)),
                        "vt_sweek", day.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.CHINA), "vt_isshow", 1,
                        "vt_ynum", String.valueOf(booked(r.store, o.vt_id))));
            }
        }
        return r.reply("ok", "获取成功", days);
    }

    /**
     * ts_smess(cy_id, add_address_val, ts_stime, ts_etime, vtid, ...): sends the booking's code to
     * the user's phone and answers the booking's number (SmssBean), which ts_create then names.
     */
    static Object bookingCode(Req r) {
        Store store = r.store;
        Opening o = opening(store, r.get("vtid"));
        if (o == null || !String.valueOf(o.slot.addr).equals(r.get("add_address_val"))
                || !String.valueOf(o.sdt).equals(r.get("ts_stime")) || !String.valueOf(o.edt).equals(r.get("ts_etime"))) {
            return r.reply("err", "探视时间有误，请重新选择");
        }
        if (o.sdt <= Store.now()) return r.reply("err", "该时段已过，请重新选择");
        if (booked(store, o.vt_id) >= o.slot.lines) return r.reply("full", "该时段已约满，请选择其他时间");
        if (!r.user.fx_id.equals(r.get("cy_id"))) return r.reply("err", "服刑人员信息有误");
        Store.Visit v = new Store.Visit();
        v.ts_id = store.newId();
        v.ts_onum = "TS" + o.day.format(DAY_KEY) + v.ts_id;
        v.ts_cnum = "8" + v.ts_id;
        v.us_id = r.user.us_id;
        v.fx_id = r.user.fx_id;
        v.pr_id = r.user.pr_id;
        v.vt_id = o.vt_id;
        v.addr = o.slot.addr;
        v.ts_sdt = String.valueOf(o.sdt);
        v.ts_edt = String.valueOf(o.edt);
        v.code = store.sendSms(r.user.us_mphone);
        store.drafts.removeIf(d -> d.us_id.equals(r.user.us_id));
        store.drafts.add(v);
        return r.reply("ok", "验证码已发送", obj("ts_code", "", "ts_id", v.ts_id, "ts_onum", v.ts_onum));
    }

    /**
     * ts_create / ts_create_coupon(ts_id, us_key, ts_suo_pid = "<us_id>&<sub_id>...", pr_person1..3
     * photos, haoma = coupon): makes the booking of ts_smess, in review, paid from the balance
     * (the prison's fee, else "-no-money") or with the coupon.
     */
    static Object book(Req r, boolean withCoupon) throws IOException {
        Store store = r.store;
        Store.User u = r.user;
        Store.Visit v = null;
        for (Store.Visit d : store.drafts) if (d.ts_id.equals(r.get("ts_id")) && d.us_id.equals(u.us_id)) v = d;
        if (v == null) return r.reply("err", "请先获取验证码");
        if (!v.code.equals(r.get("us_key"))) return r.reply("code", "验证码错误");
        Opening o = opening(store, v.vt_id);
        if (o.sdt <= Store.now()) return r.reply("err", "该时段已过，请重新选择");
        if (booked(store, v.vt_id) >= o.slot.lines) return r.reply("full", "该时段已约满，请选择其他时间");

        List<String> ids = new ArrayList<>(Arrays.asList(r.get("ts_suo_pid").split("&")));
        ids.removeIf(String::isEmpty);
        if (ids.isEmpty()) ids.add(u.us_id);
        List<Store.Visitor> visitors = new ArrayList<>();
        for (String id : ids) {
            Store.Visitor visitor = new Store.Visitor();
            visitor.id = id;
            if (id.equals(u.us_id)) {
                visitor.type = "1";
                visitor.pic = u.us_pic;
                visitor.name = u.us_rname;
                visitor.gx = store.relation(u);
                visitor.phone = u.us_mphone;
            } else {
                Store.Member m = null;
                for (Store.Member each : store.members) if (each.sub_id.equals(id) && each.us_id.equals(u.us_id)) m = each;
                if (m == null) return r.reply("member", "探视家属信息有误");
                visitor.type = "2";
                visitor.pic = m.sub_pic;
                visitor.name = m.sub_name;
                visitor.gx = m.sub_releation_name;
                visitor.phone = m.sub_phone;
            }
            visitors.add(visitor);
        }
        int max = Integer.parseInt(store.settings.cs_ts_max_len);
        if (visitors.stream().filter(x -> x.type.equals("2")).count() > max) return r.reply("many", "探视家属最多" + max + "位");

        if (withCoupon) {
            Store.Coupon coupon = null;
            for (Store.Coupon c : store.coupons) {
                if (c.cou_num.equals(r.get("haoma")) && c.us_id.equals(u.us_id) && usable(c)) coupon = c;
            }
            if (coupon == null) return r.reply("nocoupon", "探视券不可用");
            coupon.cou_isuse = "1";
            coupon.cou_usedt = String.valueOf(Store.now());
            v.ts_paystatus = "1";
            v.cou_num = coupon.cou_num;
            v.fee = "0.00";
        } else {
            BigDecimal fee = new BigDecimal(store.settings.cs_sfje1);
            BigDecimal balance = new BigDecimal(u.us_ymoney);
            if (balance.compareTo(fee) < 0) return r.reply("no-money", "账户余额不足，请先充值");
            u.us_ymoney = Store.money(balance.subtract(fee));
            v.ts_paystatus = "0";
            v.fee = Store.money(fee);
        }
        for (int i = 0; i < visitors.size() && i < 3; i++) {
            List<Req.Upload> photo = r.files("pr_person" + (i + 1));
            if (!photo.isEmpty()) visitors.get(i).pic = store.save(photo.get(0));
        }
        v.visitors = visitors;
        v.code = null;
        v.ts_validstatus = "0";
        v.ts_yy_dt = String.valueOf(Store.now());
        store.drafts.remove(v);
        store.visits.add(v);
        store.message(u.us_id, "您预约的" + when(v) + "远程视频探视已提交，请等待审核。");
        return r.reply("ok", "预约成功，请等待审核");
    }

    static boolean usable(Store.Coupon c) {
        return c.cou_isuse.equals("0") && Long.parseLong(c.active_time) > Store.now();
    }

    /** coupon_active / coupon_over(atype): VisitingvolumeBean, the user's coupons still usable, or used and expired ones. */
    static Object coupons(Req r, boolean active) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Coupon c : r.store.coupons) {
            if (!c.us_id.equals(r.user.us_id) || (!r.get("atype").isEmpty() && !r.get("atype").equals(c.atype)) || usable(c) != active) continue;
            list.add(obj("cou_cdt", c.cou_cdt, "cou_usedt", c.cou_usedt, "active_time", c.active_time, "cou_cnum", c.cou_cnum,
                    "cou_isuse", c.cou_isuse, "cou_num", c.cou_num));
        }
        Map<String, Object> reply = r.reply("ok", "获取成功", list);
        reply.put("sumnum", String.valueOf(list.size()));
        reply.put("pagenum", 1);
        return reply;
    }

    /** ts_info: TsinfoBean, the user's next visit in review or approved, else the last booking ("-none" without any). */
    static Object currentVisit(Req r) {
        Store.Visit current = null, last = null;
        for (Store.Visit v : r.store.visits) {
            if (!v.us_id.equals(r.user.us_id)) continue;
            last = v;
            boolean open = (v.ts_validstatus.equals("0") || v.ts_validstatus.equals("1")) && Long.parseLong(v.ts_edt) > Store.now();
            if (open && (current == null || Long.parseLong(v.ts_sdt) < Long.parseLong(current.ts_sdt))) current = v;
        }
        Store.Visit v = current != null ? current : last;
        if (v == null) return r.reply("none", "暂无探视预约");
        List<Map<String, Object>> people = new ArrayList<>();
        for (Store.Visitor x : v.visitors) {
            people.add(obj("us_acid", x.type.equals("1") ? r.user.us_acid : "", "us_id", x.id, "us_pic", r.url(x.pic), "us_rname", x.name));
        }
        return r.reply("ok", "获取成功", obj("ts_addrstatus", r.store.address(v.addr).tit, "ts_bz", v.ts_bz, "ts_cnum", v.ts_cnum,
                "ts_ctype", "1", "ts_ctypename", "视频探视", "ts_edt", v.ts_edt, "ts_id", v.ts_id, "ts_onum", v.ts_onum, "ts_sdt", v.ts_sdt,
                "ts_ssdt", Math.max(0, Long.parseLong(v.ts_sdt) - Store.now()), "ts_validstatus", v.ts_validstatus,
                "ts_validstatusname", STATUS_NAMES[Integer.parseInt(v.ts_validstatus)], "j_us_list", people,
                "to_us_acid", Integer.parseInt(v.fx_id), "us_acid", Integer.parseInt(r.user.us_acid)));
    }

    /** ts_list(page): VisitBean, the user's approved and ended visits, latest first. */
    static Object records(Req r) {
        List<Store.Visit> all = new ArrayList<>();
        for (Store.Visit v : r.store.visits) {
            if (v.us_id.equals(r.user.us_id) && (v.ts_validstatus.equals("1") || v.ts_validstatus.equals("4"))) all.add(v);
        }
        all.sort(Comparator.comparingLong((Store.Visit v) -> Long.parseLong(v.ts_sdt)).reversed());
        YearMonth month = YearMonth.now();
        int thisMonth = 0;
        for (Store.Visit v : all) {
            if (YearMonth.from(Instant.ofEpochSecond(Long.parseLong(v.ts_sdt)).atZone(ZoneId.systemDefault())).equals(month)) thisMonth++;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Visit v : r.page(all)) {
            List<Map<String, Object>> people = new ArrayList<>();
            for (Store.Visitor x : v.visitors) people.add(obj("us_type", x.type, "us_rname", x.name, "us_typename", typeName(x)));
            list.add(obj("pr_id", v.pr_id, "pr_tit", r.store.area(v.pr_id).pr_tit, "ts_onum", v.ts_onum, "ts_id", v.ts_id, "ts_cnum", v.ts_cnum,
                    "ts_edt", v.ts_edt, "ts_emdt", v.ts_emdt, "ts_sdt", v.ts_sdt, "ts_smdt", v.ts_smdt, "us_fid", v.fx_id,
                    "us_rname0", r.store.prisoner(v.fx_id).us_rname, "tsnum_month", thisMonth, "tsnum_sum", all.size(), "us_list", people));
        }
        return r.paged(list, all.size());
    }

    /** ts_yy_list(page): MyorderBean, all the user's bookings, last booked first. */
    static Object bookings(Req r) {
        List<Store.Visit> all = new ArrayList<>();
        for (Store.Visit v : r.store.visits) if (v.us_id.equals(r.user.us_id)) all.add(v);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Visit v : r.page(HomeActions.newestFirst(all, v -> v.ts_yy_dt))) {
            List<Map<String, Object>> people = new ArrayList<>();
            List<String> ids = new ArrayList<>();
            for (Store.Visitor x : v.visitors) {
                ids.add(x.id);
                people.add(obj("us_yypic", r.url(x.pic), "us_rname", x.name, "us_gx", x.gx, "us_mphone", x.phone,
                        "us_type", x.type, "us_typename", typeName(x)));
            }
            list.add(obj("pr_id", v.pr_id, "pr_tit", r.store.area(v.pr_id).pr_tit, "ts_addrstatus", r.store.address(v.addr).tit,
                    "ts_cnum", v.ts_cnum, "ts_edt", v.ts_edt, "ts_id", v.ts_id, "ts_onum", v.ts_onum, "ts_paystatus", v.ts_paystatus,
                    "ts_sdt", v.ts_sdt, "ts_validstatus", v.ts_validstatus, "ts_yy_dt", v.ts_yy_dt, "us_fid", v.fx_id,
                    "us_rname0", r.store.prisoner(v.fx_id).us_rname, "us_ids", ids, "us_list", people));
        }
        return r.paged(list, all.size());
    }

    /** money_back(ts_onum): refunds a booking still in review; the fee goes back to the balance, a coupon becomes usable again. */
    static Object refund(Req r) {
        Store.Visit v = null;
        for (Store.Visit each : r.store.visits) if (each.ts_onum.equals(r.get("ts_onum")) && each.us_id.equals(r.user.us_id)) v = each;
        if (v == null) return r.reply("err", "未找到该预约");
        if (!v.ts_validstatus.equals("0")) return r.reply("err", "该预约当前不能退款");
        giveBack(r.store, v);
        v.ts_validstatus = "3";
        r.store.message(v.us_id, "您预约的" + when(v) + "远程视频探视已退款。");
        return r.reply("ok", v.ts_paystatus.equals("0") ? "退款成功，费用已退回账户余额" : "退款成功，探视券已退回");
    }

    /** ts_end(ts_id, ts_onum, ts_cnum): the approved visit is over. */
    static Object end(Req r) {
        Store.Visit v = r.store.visit(r.get("ts_id"));
        if (v == null || !v.us_id.equals(r.user.us_id) || !v.ts_validstatus.equals("1")) return r.reply("err", "该探视不在进行中");
        v.ts_validstatus = "4";
        v.ts_emdt = String.valueOf(Store.now());
        return r.reply("ok", "探视已结束");
    }

    /**
     * room_1/index.html?ts_id=&token=...: the visit room. Opened in the visit's time the visit counts
     * as held; its button ends the visit and hands back to the app (window.android.jsfinish()).
     */
    static String roomPage(Req r) {
        Store.User u = r.store.userByToken(r.get("token"));
        Store.Visit v = r.store.visit(r.get("ts_id"));
        long now = Store.now();
        String text, button = "返回", script = "done();";
        if (u == null || v == null || !v.us_id.equals(u.us_id)) {
            text = "探视信息无效";
        } else if (v.ts_validstatus.equals("4")) {
            text = "本次探视已结束";
        } else if (!v.ts_validstatus.equals("1") || now < Long.parseLong(v.ts_sdt) - 600 || now > Long.parseLong(v.ts_edt)) {
            text = "当前不在探视时间（" + when(v) + "）";
        } else {
            if (v.ts_smdt.equals("0")) v.ts_smdt = String.valueOf(now);
            text = "正在与" + r.store.prisoner(v.fx_id).us_rname + "视频探视，" + when(v) + "开始";
            button = "结束探视";
            script = "fetch('/api/app', {method: 'POST', headers: {'Content-Type': 'application/x-www-form-urlencoded'},"
                    + " body: 'action=ts_end&token=" + u.token + "&ts_id=" + v.ts_id + "'}).finally(done);";
        }
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>远程视频探视</title></head>\n<body><h3>远程视频探视</h3>\n<p id=\"state\">" + StubServer.escape(text) + "</p>\n"
                + "<button id=\"finish\" onclick=\"finish()\">" + button + "</button>\n<script>\n"
                + "function done() { window.android.jsfinish(); }\nfunction finish() { " + script + " }\n</script>\n</body></html>\n";
    }

    // ---- the prison's review and the start push (test hooks of StubServer)

    /** The prison approves a booking in review. */
    static boolean approve(Store store, String ts_id) {
        Store.Visit v = store.visit(ts_id);
        if (v == null || !v.ts_validstatus.equals("0")) return false;
        v.ts_validstatus = "1";
        store.message(v.us_id, "您预约的" + when(v) + "远程视频探视已审核通过，请按时参加。");
        return true;
    }

    /** The prison refuses a booking in review; what was paid goes back. */
    static boolean refuse(Store store, String ts_id, String reason) {
        Store.Visit v = store.visit(ts_id);
        if (v == null || !v.ts_validstatus.equals("0")) return false;
        giveBack(store, v);
        v.ts_validstatus = "2";
        v.ts_bz = reason;
        store.message(v.us_id, "您预约的" + when(v) + "远程视频探视未通过审核：" + reason);
        return true;
    }

    /** The extras of the push that rings the app when an approved visit starts. */
    static Map<String, Object> push(Store store, String ts_id) {
        Store.Visit v = store.visit(ts_id);
        if (v == null || !v.ts_validstatus.equals("1")) return null;
        return obj("type", "fx_tanshi_qq", "ts_id", v.ts_id, "ts_onum", v.ts_onum, "ts_cnum", v.ts_cnum);
    }

    /** The prison moves a booking to start at sdt (epoch seconds), keeping its length. */
    static boolean reschedule(Store store, String ts_id, long sdt) {
        Store.Visit v = store.visit(ts_id);
        if (v == null) return false;
        v.ts_edt = String.valueOf(sdt + Long.parseLong(v.ts_edt) - Long.parseLong(v.ts_sdt));
        v.ts_sdt = String.valueOf(sdt);
        return true;
    }

    // ---- helpers

    static void giveBack(Store store, Store.Visit v) {
        if (v.ts_paystatus.equals("0")) {
            Store.User u = store.user(v.us_id);
            u.us_ymoney = Store.money(new BigDecimal(u.us_ymoney).add(new BigDecimal(v.fee)));
        } else {
            for (Store.Coupon c : store.coupons) {
                if (c.cou_num.equals(v.cou_num)) {
                    c.cou_isuse = "0";
                    c.cou_usedt = "";
                }
            }
        }
    }

    static String when(Store.Visit v) {
        return DateTimeFormatter.ofPattern("M月d日 HH:mm").format(Instant.ofEpochSecond(Long.parseLong(v.ts_sdt)).atZone(ZoneId.systemDefault()));
    }

    static String typeName(Store.Visitor x) {
        return x.type.equals("1") ? "本人" : "家属";
    }
}
