/*
 * Part of the stub backend that stands in for the prisons' backend and the portal, which don't
 * exist here (see StubServer). The portal: the prisons of a city, one prison's server info
 * (every prison here is served by this same server), and the portal's plain pages.
 */
package stubserver;

import static stubserver.Req.obj;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

final class PortalActions {

    static void register(StubServer s) {
        s.portal("jf_list", PortalActions::prisonList);
        s.portal("jf_inf", PortalActions::prisonInfo);
        s.page("/jy/xieyi_inf.html", PortalActions::agreementPage);
        s.page("/jy/gongneng_inf.html", r -> StubServer.html("功能介绍", r.store.settings.texts.get("gongneng")));
    }

    /** jf_list(cit_code): ProvinceBean, the prisons of that city. */
    static Object prisonList(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.City city : r.store.cities) {
            if (!city.cit_code.equals(r.get("cit_code"))) continue;
            for (Store.Prison p : r.store.prisons) {
                if (city.jf_ids.contains(p.jf_id)) list.add(obj("jf_id", p.jf_id, "jf_tit", p.jf_tit, "jf_domain", r.base, "jf_ip", p.jf_ip));
            }
        }
        return r.reply("ok", list.isEmpty() ? "该地区暂无开通服务的监狱" : "获取成功", list);
    }

    /** jf_inf(jf_id): JyfwqinfBean, where the app finds the prison's API. */
    static Object prisonInfo(Req r) {
        for (Store.Prison p : r.store.prisons) {
            if (!p.jf_id.equals(r.get("jf_id"))) continue;
            return r.reply("ok", "获取成功", obj("jf_id", p.jf_id, "jf_logo", r.url("/static/img/logo-" + p.jf_id + ".png"),
                    "jf_tit", p.jf_tit, "jf_ip", p.jf_ip, "jf_turn", List.of(), "jf_domain", r.base,
                    "I_UPD_URL", "", "A_UPD_URL", "", "A_FXUPD_URL", "",
                    "APP_API_DIR", obj("APPAPIURL", "/api/app", "APPWSSURL", "", "APPFXURL", ""),
                    "cs_zc_gxzm", r.store.settings.cs_zc_gxzm));
        }
        return r.reply("err", "未找到该监狱");
    }

    /** The user agreement (xy_id = base64 "1") or the privacy policy ("2"). */
    static String agreementPage(Req r) {
        String id;
        try {
            id = new String(Base64.getDecoder().decode(r.get("xy_id")), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        String text = r.store.settings.texts.get("xieyi_" + id);
        return text == null ? null : StubServer.html(id.equals("1") ? "用户协议" : "隐私政策", text.split("\n"));
    }
}
