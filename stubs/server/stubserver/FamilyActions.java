/*
 * Part of the stub backend that stands in for the prisons' backend and the portal, which don't
 * exist here (see StubServer). The user's family members, who may join the user's visits.
 */
package stubserver;

import static stubserver.Req.obj;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Each handler reads the caller's account from r.user and keeps all users' members in the one
 * shared store.members list.
 */
final class FamilyActions {

    /**
     * Binds the three app action names to handlers; each handler returns the reply object for its
     * action.
     */
    static void register(StubServer s) {
        s.app("user_sub_list", FamilyActions::members);
        s.app("user_sub_add", FamilyActions::add);
        s.app("user_sub_del", FamilyActions::delete);
    }

    /** user_sub_list: MyfamilymembersBean, the user's family members in the order added. */
    static Object members(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Member m : r.store.members) {
            // A member belongs to the user whose us_id it carries, so other users' members are
            // skipped here.
            if (!m.us_id.equals(r.user.us_id)) continue;
            List<String> proofs = new ArrayList<>();
            // Stored proofs are paths; r.url turns each into a link, as it does for sub_pic and
            // both card images.
            for (String proof : m.proofs) proofs.add(r.url(proof));
            list.add(obj("sub_id", m.sub_id, "sub_name", m.sub_name, "sub_pic", r.url(m.sub_pic), "sub_releation", m.sub_releation,
                    "sub_releation_name", m.sub_releation_name, "sub_sex", m.sub_sex, "sub_phone", m.sub_phone, "sub_sfznum", m.sub_sfznum,
                    "sub_addr", m.sub_addr, "sub_sfz0", r.url(m.sub_sfz0), "sub_sfz1", r.url(m.sub_sfz1), "sub_sfztime", m.sub_sfztime,
                    "sub_sfzunit", m.sub_sfzunit, "us_id", m.us_id, "gx_list", proofs));
        }
        Map<String, Object> reply = r.reply("ok", "获取成功", list);
        // sumnum counts only this user's members, and since everything comes back in one page,
        // pagenum is always 1.
        reply.put("sumnum", list.size());
        reply.put("pagenum", 1);
        return reply;
    }

    /**
     * user_sub_add(relation, sfzz = relation code, us_rname, us_sex, fullid, addr, mphone, img, idcardimg,
     * codeimg as data URLs, photos = relation proofs as files).
     */
    static Object add(Req r) throws IOException {
        Store store = r.store;
        if (r.get("us_rname").isEmpty() || r.get("fullid").isEmpty()) return r.reply("empty", "请填写家属姓名和身份证号");
        // A duplicate is the user's own ID number or one already among this user's members;
        // another user's member with the same number does not count, so users A and B may both add
        // member X.
        boolean known = r.get("fullid").equals(r.user.us_sfznum);
        for (Store.Member m : store.members) known |= m.us_id.equals(r.user.us_id) && m.sub_sfznum.equals(r.get("fullid"));
        if (known) return r.reply("exist", "该家属已添加");
        Store.Member m = new Store.Member();
        m.sub_id = store.newId();
        m.us_id = r.user.us_id;
        m.sub_name = r.get("us_rname");
        m.sub_releation = r.get("sfzz");
        m.sub_releation_name = r.get("relation");
        m.sub_sex = r.get("us_sex");
        m.sub_phone = r.get("mphone");
        m.sub_sfznum = r.get("fullid");
        m.sub_addr = r.get("addr");
        m.sub_sfztime = r.get("sub_sfztime");
        m.sub_sfzunit = r.get("sub_sfzunit");
        m.sub_pic = store.saveDataUrl(r.get("img"));
        // An empty saved path means no photo was taken from img; only the photo falls back to the
        // default avatar, while empty card images stay empty.
        if (m.sub_pic.isEmpty()) m.sub_pic = "/static/img/avatar.png";
        m.sub_sfz0 = store.saveDataUrl(r.get("idcardimg"));
        m.sub_sfz1 = store.saveDataUrl(r.get("codeimg"));
        // Relation proofs arrive as uploaded files under photos, not as data URLs like the images
        // above.
        for (Req.Upload proof : r.files("photos")) m.proofs.add(store.save(proof));
        store.members.add(m);
        return r.reply("ok", "添加成功");
    }

    /** user_sub_del(sub_id = "4&9"). */
    static Object delete(Req r) {
        // "4&9" splits into ["4", "9"]; ids matching none of this user's members are ignored, and
        // the reply is ok even if nothing was removed.
        List<String> ids = Arrays.asList(r.get("sub_id").split("&"));
        r.store.members.removeIf(m -> m.us_id.equals(r.user.us_id) && ids.contains(m.sub_id));
        return r.reply("ok", "删除成功");
    }
}
