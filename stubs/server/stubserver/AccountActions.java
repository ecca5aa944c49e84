/*
 * Part of the stub backend that stands in for the prisons' backend and the portal, which don't
 * exist here (see StubServer). Accounts: version (and its archive), login, registration (with its
 * SMS code and the prison areas to choose from), password reset, the user's data and the change of
 * phone number.
 */
package stubserver;

import static stubserver.Req.obj;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class AccountActions {

    static void register(StubServer s) {
        s.app("version", AccountActions::version);
        s.app("login", AccountActions::login);
        s.app("prison_list", AccountActions::prisonAreas);
        s.app("register_user_smess", AccountActions::registerCode);
        s.app("user_register", AccountActions::register);
        s.app("forget_pw_smess", AccountActions::resetCode);
        s.app("forget_pw_upd", AccountActions::resetPassword);
        s.app("user_info", AccountActions::userInfo);
        s.app("user_send_mess", AccountActions::oldPhoneCode);
        s.app("user_send_mess_re", AccountActions::newPhoneCode);
        s.app("user_upd_mob", AccountActions::changePhone);
        s.page("/help/gxzm.html", r -> StubServer.html("关系证明", r.store.settings.texts.get("gxzm").split("\n")));
    }

    /** version: VersonBean, the current app version and the prison's terms. */
    static Object version(Req r) {
        Store.Settings s = r.store.settings;
        return r.reply("ok", "获取成功", obj("cs_a_jsd_v", s.cs_a_jsd_v, "cs_i_jsd_v", s.cs_i_jsd_v, "cs_fxry_name", s.cs_fxry_name,
                "cs_jq_name", s.cs_jq_name, "cs_js_add_fx", s.cs_js_add_fx, "cs_js_name", s.cs_js_name, "cs_jy_name", s.cs_jy_name,
                "cs_tsjegd", s.cs_tsjegd, "cs_tsry_name", s.cs_tsry_name, "cs_usercs_user0_zhssfz", s.cs_usercs_user0_zhssfz,
                "cs_zc_gxzm", s.cs_zc_gxzm, "updateUrl", r.url(s.updateUrl), "cs_user_gx", s.cs_user_gx));
    }

    /** The prison publishes app version v: version answers it, with a link to its archive (test hook). */
    static void publish(Store store, String v, byte[] archive) throws IOException {
        store.settings.cs_a_jsd_v = v;
        store.settings.updateUrl = store.save(new Req.Upload("app-" + v + ".apk", archive));
    }

    /** login(account, password, regId): UserBean with a new token; an earlier token stops working. */
    static Object login(Req r) {
        Store.User u = r.store.userByPhone(r.get("account"));
        if (u == null) return r.reply("nouser", "该手机号未注册");
        if (!u.us_pw.equals(r.get("password"))) return r.reply("pwerr", "密码错误");
        u.token = r.store.randomHex(32);
        u.regId = r.get("regId");
        Store.Prisoner p = r.store.prisoner(u.fx_id);
        return r.reply("ok", "登录成功", obj("pr_id", u.pr_id, "token", u.token, "us_acid", u.us_acid, "us_fid", u.fx_id,
                "us_frname", p.us_rname, "us_id", u.us_id, "us_mphone", u.us_mphone, "us_pic", r.url(u.us_pic),
                "us_rname", u.us_rname, "us_showid", "JS" + u.us_id));
    }

    /** prison_list: PrisonAllListBean, the prison areas a new user chooses from. */
    static Object prisonAreas(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Area a : r.store.areas) list.add(obj("pr_id", a.pr_id, "pr_tit", a.pr_tit));
        return r.reply("ok", "获取成功", list);
    }

    /** register_user_smess(phone): sends the code that user_register checks. */
    static Object registerCode(Req r) {
        if (!r.get("phone").matches("1\\d{10}")) return r.reply("err", "请输入正确的手机号");
        if (r.store.userByPhone(r.get("phone")) != null) return r.reply("reg", "该手机号已注册");
        r.store.sendSms(r.get("phone"));
        return r.reply("ok", "验证码已发送");
    }

    /**
     * user_register: a new family account, linked to the prisoner named by number (us_fident) and
     * name (us_rnamez) in the chosen area; head photo, ID card and relation proofs are files.
     */
    static Object register(Req r) throws IOException {
        Store store = r.store;
        String phone = r.get("us_mphone");
        if (store.userByPhone(phone) != null) return r.reply("reg", "该手机号已注册");
        if (r.get("us_pw").isEmpty() || r.get("us_rname").isEmpty() || r.get("us_sfznum").isEmpty()) {
            return r.reply("empty", "请填写完整的注册信息");
        }
        Store.Prisoner prisoner = null;
        for (Store.Prisoner p : store.prisoners) {
            if (p.us_ident.equals(r.get("us_fident")) && p.us_rname.equals(r.get("us_rnamez")) && p.pr_id.equals(r.get("pr_id"))) prisoner = p;
        }
        if (prisoner == null) return r.reply("nofx", "未找到该服刑人员，请核对监区、编号和姓名");
        if (!r.get("gx_index").matches("\\d+") || Integer.parseInt(r.get("gx_index")) >= store.settings.cs_user_gx.size()) {
            return r.reply("gx", "请选择与服刑人员的关系");
        }
        if (!store.useSms(phone, r.get("us_code"))) return r.reply("code", "验证码错误");
        Store.User u = new Store.User();
        u.us_id = store.newId();
        u.us_acid = store.newId();
        u.us_mphone = phone;
        u.us_pw = r.get("us_pw");
        u.us_rname = r.get("us_rname");
        u.us_sex = r.get("us_sex");
        u.us_sfznum = r.get("us_sfznum");
        u.us_addr = r.get("us_addr");
        u.gx_index = r.get("gx_index");
        u.pro_code = r.get("pro_code");
        u.cit_code = r.get("cit_code");
        u.pr_id = prisoner.pr_id;
        u.fx_id = prisoner.us_id;
        u.us_ymoney = "0.00";
        u.us_pic = r.files("headurl").isEmpty() ? "/static/img/avatar.png" : store.save(r.files("headurl").get(0));
        u.us_sfz0 = r.files("idcard").isEmpty() ? "" : store.save(r.files("idcard").get(0));
        for (Req.Upload proof : r.files("photoList")) u.proofs.add(store.save(proof));
        store.users.add(u);
        return r.reply("ok", "注册成功，请登录");
    }

    /** forget_pw_smess(phone): sends a code and answers it with the account id (the app checks it itself). */
    static Object resetCode(Req r) {
        Store.User u = r.store.userByPhone(r.get("phone"));
        if (u == null) return r.reply("nouser", "该手机号未注册");
        return r.reply("ok", "验证码已发送", obj("us_code", r.store.sendSms(u.us_mphone), "us_id", u.us_id));
    }

    /** forget_pw_upd(us_id, phone, code, pwd). */
    static Object resetPassword(Req r) {
        Store.User u = r.store.userByPhone(r.get("phone"));
        if (u == null || !u.us_id.equals(r.get("us_id"))) return r.reply("nouser", "该手机号未注册");
        if (r.get("pwd").isEmpty()) return r.reply("empty", "请输入密码");
        if (!r.store.useSms(u.us_mphone, r.get("code"))) return r.reply("code", "验证码错误或已失效");
        u.us_pw = r.get("pwd");
        u.token = null;
        return r.reply("ok", "密码修改成功，请重新登录");
    }

    /** user_info: UserinfoBean, the token's user. */
    static Object userInfo(Req r) {
        Store.User u = r.user;
        Store.Prisoner p = r.store.prisoner(u.fx_id);
        return r.reply("ok", "获取成功", obj("cit_code", u.cit_code, "pr_tit", r.store.area(u.pr_id).pr_tit, "pro_code", u.pro_code,
                "us_addr", u.us_addr, "us_gxname", r.store.relation(u), "us_id", u.us_id, "us_ident_0", p.us_ident,
                "us_mphone", u.us_mphone, "us_pic", r.url(u.us_pic), "us_rname", u.us_rname, "us_rname_0", p.us_rname,
                "us_sex", u.us_sex, "us_sfz0", r.url(u.us_sfz0), "us_sfznum", u.us_sfznum, "us_ymoney", u.us_ymoney));
    }

    /** user_send_mess: a code to the user's present phone, first step of changing it. */
    static Object oldPhoneCode(Req r) {
        r.store.sendSms(r.user.us_mphone);
        return r.reply("ok", "验证码已发送至原手机号");
    }

    /** user_send_mess_re(code, phone): checks the present phone's code, then sends one to the new phone. */
    static Object newPhoneCode(Req r) {
        if (!r.get("code").equals(r.store.smsCodes.get(r.user.us_mphone))) return r.reply("code", "原手机号验证码错误");
        if (!r.get("phone").matches("1\\d{10}")) return r.reply("err", "请输入正确的手机号");
        if (r.store.userByPhone(r.get("phone")) != null) return r.reply("reg", "该手机号已注册");
        r.store.smsCodes.remove(r.user.us_mphone);
        r.store.sendSms(r.get("phone"));
        return r.reply("ok", "验证码已发送至新手机号");
    }

    /** user_upd_mob(oldphone, newphone, newcode): the new number replaces the old; the user logs in again. */
    static Object changePhone(Req r) {
        Store.User u = r.user;
        if (!u.us_mphone.equals(r.get("oldphone"))) return r.reply("err", "原手机号不正确");
        if (r.store.userByPhone(r.get("newphone")) != null) return r.reply("reg", "该手机号已注册");
        if (!r.store.useSms(r.get("newphone"), r.get("newcode"))) return r.reply("code", "新手机号验证码错误");
        u.us_mphone = r.get("newphone");
        u.token = null;
        return r.reply("ok", "手机号修改成功，请重新登录");
    }
}
