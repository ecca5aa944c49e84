/*
 * Part of the stub backend that stands in for the prisons' backend and the portal, which don't
 * exist here (see StubServer). Topping up the balance: the packages, top-up orders prepared for
 * WeChat Pay and Alipay (signed as those SDKs expect, with this stand-in's own keys), and the
 * paid orders. No payment provider reaches this server: the test hook StubServer.payLatestOrder
 * stands for the provider's confirmation.
 */
package stubserver;

import static stubserver.Req.obj;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.TreeMap;

final class PayActions {

    /** The key this stand-in signs Alipay orders with. */
    private static KeyPair alipayKeys;

    static void register(StubServer s) {
        s.app("money_list", PayActions::packages);
        s.app("order_create_wx", r -> createOrder(r, "1"));
        s.app("order_create_ali", r -> createOrder(r, "2"));
        s.app("order_list", PayActions::paidOrders);
    }

    /** money_list: MoneylistBean, the top-up packages. */
    static Object packages(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Package p : r.store.packages) list.add(obj("m_id", p.m_id, "price", p.price, "rprice", p.rprice, "text", p.text, "tit", p.tit));
        return r.reply("ok", "获取成功", list);
    }

    /** order_create_wx / order_create_ali(m_id = package, or money): an unpaid top-up, prepared for the provider. */
    static Object createOrder(Req r, String mode) throws GeneralSecurityException {
        Store.Order o = new Store.Order();
        if (!r.get("m_id").isEmpty()) {
            Store.Package p = null;
            for (Store.Package each : r.store.packages) if (each.m_id.equals(r.get("m_id"))) p = each;
            if (p == null) return r.reply("err", "充值套餐不存在");
            o.or_price = p.price;
            o.or_rprice = p.rprice;
        } else {
            BigDecimal amount = r.get("money").matches("\\d+(\\.\\d{1,2})?") ? new BigDecimal(r.get("money")) : BigDecimal.ZERO;
            if (amount.signum() <= 0) return r.reply("money", "请输入正确的充值金额");
            o.or_price = o.or_rprice = Store.money(amount);
        }
        o.or_id = r.store.newId();
        o.or_onum = "CZ" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")) + o.or_id;
        o.us_id = r.user.us_id;
        o.or_mode = mode;
        o.or_status = "0";
        o.or_cdt = String.valueOf(Store.now());
        r.store.orders.add(o);
        return mode.equals("1") ? weixinOrder(r, o) : alipayOrder(r, o);
    }

    /** WeixinBean: the fields of the SDK's PayReq, signed with the merchant key (MD5, as WeChat Pay's APP payment). */
    static Object weixinOrder(Req r, Store.Order o) throws GeneralSecurityException {
        Store.PayAccounts a = r.store.pay;
        String nonce = r.store.randomHex(32), time = String.valueOf(Store.now()), prepay = "wx" + o.or_onum;
        String signed = "appid=" + a.wx_appid + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + a.wx_mchid
                + "&prepayid=" + prepay + "&timestamp=" + time + "&key=" + a.wx_key;
        StringBuilder sign = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(signed.getBytes(StandardCharsets.UTF_8))) sign.append(String.format("%02X", b));
        return r.reply("ok", "下单成功", obj("apiKey", a.wx_appid, "mchId", a.wx_mchid, "orderId", prepay, "package", "Sign=WXPay",
                "nonceStr", nonce, "timeStamp", time, "sign", sign.toString()));
    }

    /** AlipayBean: data is the order string PayTask.payV2 takes, signed RSA2 over its sorted fields. */
    static Object alipayOrder(Req r, Store.Order o) throws GeneralSecurityException {
        if (alipayKeys == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            alipayKeys = generator.generateKeyPair();
        }
        Map<String, String> fields = new TreeMap<>();
        fields.put("app_id", r.store.pay.ali_appid);
        fields.put("biz_content", new Gson().toJson(obj("out_trade_no", o.or_onum, "total_amount", o.or_price, "subject", "账户充值",
                "product_code", "QUICK_MSECURITY_PAY")));
        fields.put("charset", "utf-8");
        fields.put("method", "alipay.trade.app.pay");
        fields.put("sign_type", "RSA2");
        fields.put("timestamp", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        fields.put("version", "1.0");
        StringJoiner content = new StringJoiner("&"), order = new StringJoiner("&");
        for (Map.Entry<String, String> f : fields.entrySet()) {
            content.add(f.getKey() + "=" + f.getValue());
            order.add(f.getKey() + "=" + URLEncoder.encode(f.getValue(), StandardCharsets.UTF_8));
        }
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(alipayKeys.getPrivate());
        signature.update(content.toString().getBytes(StandardCharsets.UTF_8));
        order.add("sign=" + URLEncoder.encode(Base64.getEncoder().encodeToString(signature.sign()), StandardCharsets.UTF_8));
        return r.reply("ok", "下单成功", order.toString());
    }

    /** order_list(page): RechargeRecordBean, the user's paid top-ups, last paid first. */
    static Object paidOrders(Req r) {
        List<Store.Order> paid = new ArrayList<>();
        for (Store.Order o : r.store.orders) if (o.us_id.equals(r.user.us_id) && o.or_status.equals("1")) paid.add(o);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Order o : r.page(HomeActions.newestFirst(paid, o -> o.or_paydt))) {
            list.add(obj("or_price", o.or_price, "or_paydt", o.or_paydt, "or_id", o.or_id, "or_onum", o.or_onum, "or_cnum", o.or_cnum,
                    "or_mode", o.or_mode, "or_modename", o.or_mode.equals("1") ? "微信支付" : "支付宝", "or_rprice", o.or_rprice,
                    "or_status", o.or_status, "or_statusname", "已支付"));
        }
        return r.paged(list, paid.size());
    }

    /** The provider's confirmation of the user's latest unpaid top-up (test hook). */
    static String payLatest(Store store, String phone) {
        Store.User u = store.userByPhone(phone);
        Store.Order latest = null;
        for (Store.Order o : store.orders) if (u != null && o.us_id.equals(u.us_id) && o.or_status.equals("0")) latest = o;
        if (latest == null) return null;
        latest.or_status = "1";
        latest.or_paydt = String.valueOf(Store.now());
        latest.or_cnum = store.randomHex(28);
        u.us_ymoney = Store.money(new BigDecimal(u.us_ymoney).add(new BigDecimal(latest.or_rprice)));
        store.message(u.us_id, "充值" + latest.or_rprice + "元已到账，当前余额" + u.us_ymoney + "元。");
        return latest.or_onum;
    }
}
