/*
 * Part of the stub backend that stands in for the prisons' backend and the portal, which don't
 * exist here (see StubServer). The home page and what hangs off it: banners, news (read and
 * collected per user), notices (read per user), the user's messages, the fee notice, help and
 * feedback, with the pages they link to.
 */
package stubserver;

import static stubserver.Req.obj;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

final class HomeActions {

    static void register(StubServer s) {
        s.app("ro_inf", HomeActions::home);
        s.app("shoufei", HomeActions::feeNotice);
        s.app("notice_list", HomeActions::notices);
        s.app("message_list", HomeActions::messages);
        s.app("collect_upd", HomeActions::collect);
        s.app("collect_list", HomeActions::collections);
        s.app("collect_del", HomeActions::deleteCollections);
        s.app("feedback_upd", HomeActions::feedback);
        s.app("help_list", HomeActions::help);
        s.page("/pages/news.html", HomeActions::newsPage);
        s.page("/pages/notice.html", HomeActions::noticePage);
        s.page("/pages/message.html", HomeActions::messagePage);
        s.page("/pages/help.html", HomeActions::helpPage);
    }

    /** ro_inf: HomeBean, the banners, all news, the notices in force and the user's messages, newest first (left out when there is none). */
    static Object home(Req r) {
        Store store = r.store;
        Store.Banner ro = store.ro;
        List<Map<String, Object>> news = new ArrayList<>();
        for (Store.News n : newestFirst(store.news, n -> n.news_udt)) {
            news.add(obj("news_id", n.news_id, "news_tit", n.news_tit, "news_udt", n.news_udt, "news_img", r.url(n.news_img),
                    "news_url", r.url("/pages/news.html"), "readNum", String.valueOf(n.readNum),
                    "readStatus", Store.marked(store.newsReads, r.user.us_id, n.news_id) ? "1" : "0",
                    "collection", Store.marked(store.collections, r.user.us_id, n.news_id) ? "1" : "0",
                    "collNum", String.valueOf(Store.count(store.collections, n.news_id))));
        }
        List<Map<String, Object>> notices = new ArrayList<>();
        long now = Store.now();
        for (Store.Notice n : newestFirst(store.notices, n -> n.notice_sdt)) {
            if (Long.parseLong(n.notice_sdt) > now || Long.parseLong(n.notice_edt) < now) continue;
            notices.add(obj("notice_id", n.notice_id, "notice_sdt", n.notice_sdt, "notice_edt", n.notice_edt,
                    "notice_tit", n.notice_tit, "notice_url", r.url("/pages/notice.html")));
        }
        List<Map<String, Object>> messages = new ArrayList<>();
        for (Store.Message m : userMessages(r)) {
            messages.add(obj("text", m.text, "cdat", m.cdat, "mess_url", r.url("/pages/message.html?mess_id=" + m.mess_id)));
        }
        return r.reply("ok", "获取成功", obj("ro", obj("ro_id", ro.ro_id, "ro_img1", r.url(ro.imgs.get(0)), "ro_img2", r.url(ro.imgs.get(1)),
                "ro_img3", r.url(ro.imgs.get(2)), "update", ro.update), "news", news, "notice", notices, "tab_mess", messages.isEmpty() ? null : messages));
    }

    /** shoufei: the code "shoufei" and the notice text while visits cost money. */
    static Object feeNotice(Req r) {
        String fee = r.store.settings.cs_sfje1;
        if (new BigDecimal(fee).signum() <= 0) return r.reply("free", "远程视频探视免费");
        return obj("code", "shoufei", "tit", "远程视频探视每次收费" + fee + "元，费用从账户余额中扣除，请保持余额充足。");
    }

    /** notice_list: NoticeBean, the notices published so far, with the user's read marks. */
    static Object notices(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        int unread = 0;
        for (Store.Notice n : newestFirst(r.store.notices, n -> n.notice_sdt)) {
            if (Long.parseLong(n.notice_sdt) > Store.now()) continue;
            boolean read = Store.marked(r.store.noticeReads, r.user.us_id, n.notice_id);
            if (!read) unread++;
            list.add(obj("notice_id", n.notice_id, "notice_tit", n.notice_tit, "notice_sdt", n.notice_sdt, "notice_edt", n.notice_edt,
                    "notice_url", r.url("/pages/notice.html"), "readStatus", read ? 1 : 0));
        }
        Map<String, Object> reply = r.reply("ok", "获取成功", list);
        reply.put("unReadNum", String.valueOf(unread));
        return reply;
    }

    /** message_list: MessageBean, the user's messages. */
    static Object messages(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Message m : userMessages(r)) {
            list.add(obj("text", m.text, "cdat", m.cdat, "notice_url", r.url("/pages/message.html?mess_id=" + m.mess_id)));
        }
        Map<String, Object> reply = r.reply("ok", "获取成功", list);
        reply.put("sumnum", String.valueOf(list.size()));
        reply.put("pagenum", 1);
        return reply;
    }

    /** collect_upd(news_id): collects the news for the user, or takes it out of the collection when it is in. */
    static Object collect(Req r) {
        if (r.store.news(r.get("news_id")) == null) return r.reply("err", "该新闻不存在");
        if (r.store.collections.removeIf(c -> c.us_id.equals(r.user.us_id) && c.id.equals(r.get("news_id")))) return r.reply("ok", "已取消收藏");
        r.store.collections.add(new Store.Mark(r.user.us_id, r.get("news_id")));
        return r.reply("ok", "收藏成功");
    }

    /** collect_list: MycollectionBean, the news the user collected, last collected first. */
    static Object collections(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Mark c : newestFirst(r.store.collections, c -> c.cdat)) {
            Store.News n = r.store.news(c.id);
            if (!c.us_id.equals(r.user.us_id) || n == null) continue;
            list.add(obj("news_id", n.news_id, "news_tit", n.news_tit, "news_img", r.url(n.news_img), "news_url", r.url("/pages/news.html"),
                    "news_udt", n.news_udt, "readNum", String.valueOf(n.readNum), "collNum", String.valueOf(Store.count(r.store.collections, n.news_id))));
        }
        return r.reply("ok", "获取成功", list);
    }

    /** collect_del(news_id = "12&15"). */
    static Object deleteCollections(Req r) {
        List<String> ids = Arrays.asList(r.get("news_id").split("&"));
        r.store.collections.removeIf(c -> c.us_id.equals(r.user.us_id) && ids.contains(c.id));
        return r.reply("ok", "删除成功");
    }

    /** feedback_upd(conten, img files). */
    static Object feedback(Req r) throws IOException {
        if (r.get("conten").isEmpty()) return r.reply("empty", "请填写反馈内容");
        Store.Feedback f = new Store.Feedback();
        f.us_id = r.user.us_id;
        f.conten = r.get("conten");
        f.cdat = String.valueOf(Store.now());
        for (Req.Upload img : r.files("img")) f.imgs.add(r.store.save(img));
        r.store.feedback.add(f);
        return r.reply("ok", "提交成功，感谢您的反馈");
    }

    /** help_list(keyword): HopeCenterBean, the help entries whose title holds the keyword. */
    static Object help(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Help h : r.store.help) {
            if (h.help_tit.contains(r.get("keyword"))) list.add(obj("help_id", h.help_id, "help_tit", h.help_tit, "help_url", r.url("/pages/help.html")));
        }
        Map<String, Object> reply = r.reply("ok", "获取成功", list);
        reply.put("sumnum", list.size());
        reply.put("pagenum", 1);
        return reply;
    }

    /** news.html?news_id=&us_id=: the article; the user's first visit counts as a read. */
    static String newsPage(Req r) {
        Store.News n = r.store.news(r.get("news_id"));
        if (n == null) return null;
        if (r.store.user(r.get("us_id")) != null && !Store.marked(r.store.newsReads, r.get("us_id"), n.news_id)) {
            r.store.newsReads.add(new Store.Mark(r.get("us_id"), n.news_id));
            n.readNum++;
        }
        return StubServer.html(n.news_tit, n.text.split("\n"));
    }

    /** notice.html?notice_id=&us_id=: the notice; marks it read for the user. */
    static String noticePage(Req r) {
        for (Store.Notice n : r.store.notices) {
            if (!n.notice_id.equals(r.get("notice_id"))) continue;
            if (r.store.user(r.get("us_id")) != null && !Store.marked(r.store.noticeReads, r.get("us_id"), n.notice_id)) {
                r.store.noticeReads.add(new Store.Mark(r.get("us_id"), n.notice_id));
            }
            return StubServer.html(n.notice_tit, n.text.split("\n"));
        }
        return null;
    }

    static String messagePage(Req r) {
        for (Store.Message m : r.store.messages) {
            if (m.mess_id.equals(r.get("mess_id"))) return StubServer.html("消息详情", m.text);
        }
        return null;
    }

    static String helpPage(Req r) {
        for (Store.Help h : r.store.help) {
            if (h.help_id.equals(r.get("help_id"))) return StubServer.html(h.help_tit, h.text.split("\n"));
        }
        return null;
    }

    private static List<Store.Message> userMessages(Req r) {
        List<Store.Message> mine = new ArrayList<>();
        for (Store.Message m : r.store.messages) if (m.us_id.equals(r.user.us_id)) mine.add(m);
        return newestFirst(mine, m -> m.cdat);
    }

    /** The items ordered by a time (epoch seconds as a string), latest first; equal times keep the later added first. */
    static <T> List<T> newestFirst(List<T> items, Function<T, String> time) {
        List<T> sorted = new ArrayList<>(items);
        Collections.reverse(sorted);
        sorted.sort(Comparator.comparingLong((T t) -> Long.parseLong(time.apply(t))).reversed());
        return sorted;
    }
}
